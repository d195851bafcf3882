package com.ibm.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.StringTokenizer;

/**
 * This would be a server socket that will listen on a port ( if specified).
 * The default by 12222 as the admin interface. It can be used to get details
 * like what's the logmask etc, modify the logmask etc at run time..
 * 
 * Currently user can interact with the LOG Admin interface using telNet client
 * For ex: Use MSDOS Window to do the following:
 * yourDirectory==> telnet <host> 12222
 * If no request is received within 10 seconds the connection is closed.
 * 
 * At command promt use the following commands:
 * => 1) SHUTDOWN - to close the server port i.e. 12222
 * => 2) SETDEFAULT - would set the file control back to default values
 * => 3) SETLOGMASK <<type>> <<mask>> - would set the log mask for the
 * 					specified log type
 * => 4) SETFILECONTROL <<type>> <<filename>> <<maxFileSize>> <<maxFiles>> - 
 * 					used to set the file control for the specified log type
 * => 5) GETINFO - would tell you the log types and there File control
 * 
 * <<<THIS CLASS IS STARTED INTERNALLY BY LogControl >>>
 * <<<DONOT USE IT DIRECTLY>>>
 * 
 *
 */
public class LogAdmin extends Thread{
	
	private PrintWriter out = null;
	private BufferedReader in = null;
	private ServerSocket srvrSocket = null;
	private int port = LogFileInitilizer.getAdminPort();
	private boolean bIsShutdown = false;
	private static LogAdmin self = null;
	boolean gotRequest=false;
	Socket socket;
	
	void setBIsShutdown( boolean isShutdown )
	{
		bIsShutdown = isShutdown;
	}

	public static boolean StartAdmin() {
		if (self == null) {
			try {
				self = new LogAdmin();
				self.start();
				return true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if(self.isAlive()) {
			return true;
		}
			
		return false;
	}
	
	
	private  LogAdmin() throws IOException {
            if (srvrSocket == null)
	    	srvrSocket = new ServerSocket(port);
	}

	public void run() {
                System.out.println("LOG ADMIN STARTED ON PORT:"+port);
		super.run();
		if (srvrSocket != null) {
			while (!bIsShutdown) {
				String inputLine = null;
				try {
                                        socket = srvrSocket.accept();
					// wait for max 10 sec to take request, 
					// else fall thru..
					socket.setSoTimeout(10*1000); 
					out = new PrintWriter(socket.getOutputStream(), true);
					in = new BufferedReader(new InputStreamReader(socket
							.getInputStream()));

					inputLine = in.readLine();
					gotRequest = true;
					// a client that disconnects without sending a line gives null
					if (inputLine != null) {
						HandleAction(inputLine, out, in);
					}
										
					socket.close();
					out.close();
					in.close();
				} catch (SocketTimeoutException e) {
					try {
						out.println("Time Out, No request Received...");
						socket.close();
						out.close();
						in.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				} catch (IOException e) {
                                        e.printStackTrace();
                                }
				
			}
			try {
				srvrSocket.close();
				System.out.println("Log Control Admin socket Closed...");
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}

	private void HandleAction(String inputLine, PrintWriter out,
			BufferedReader in) {
		if (inputLine.equalsIgnoreCase("SHUTDOWN")) {
			// this is to stop server socket listening thru update ad-min command
			bIsShutdown = true;	
			out.println("SUCCESS");
		} else if (inputLine.equalsIgnoreCase("SETDEFAULT")){
                        // Reset the log files and log masks to the
			// default values for log setting
			LogControl.InitFileLog(0, "GDAJNI_LOG.log", 
					10*1024*1024, 7);
                        LogControl.InitFileLog(1, "UIBStandard.log", 
					10*1024*1024, 7);  
                        LogControl.InitFileLog(2, "UIBError.log",
					10*1024*1024, 7);
                        LogControl.setLogMask(0, 0x01);
                        LogControl.setLogMask(1, 0x01);
                        LogControl.setLogMask(2, 0x03);
                        LogControl.setLogMask(3, 0x03);
                        LogControl.setLogMask(4, 0x01);
			out.println("SUCCESS");
                } else if (inputLine.equalsIgnoreCase("GETINFO")) {
			//Display File Settings
			out.println(LogControl.getInfo());
                } else if (inputLine.startsWith("SETLOGMASK")) {
			StringTokenizer st = new StringTokenizer(inputLine, " ");
			boolean howToUse = false;
			if (st.countTokens() != 3) howToUse = true;
			else {
                            try {
                                st.nextToken(); //SETLOGMASK
                                int type = Integer.parseInt(st.nextToken());
                                long mask = Long.parseLong(st.nextToken());
                                boolean result = LogControl.setLogMask(type, mask);
                                if (result) {
                                   howToUse = false; // no error
                                   out.println("SUCCESS");
                                } else {
                                   out.println("FAILED: correct usage -> SETLOGMASK <type(long)> <mask(long)>");
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                                howToUse = true;
                            } catch (Throwable t) {
                                t.printStackTrace();
                                howToUse = true;
                            }
                    }
				
			if (howToUse) {
				out.println("SETLOGMASK <type(long)> <mask(long)>");
			}
                } else if (inputLine.startsWith("SETFILECONTROL")) {	
			boolean howToUse = false;
			StringTokenizer st = new StringTokenizer(inputLine, " ");
			st.nextToken(); //SETFILECONTROL
			try {
				int type = Integer.parseInt(st.nextToken());
				String fileName = st.nextToken();
				long fileSize = Long.parseLong(st.nextToken());
				long fileCtrl = Long.parseLong(st.nextToken());
				// the log file stays in the log folder: a plain file name, as the defaults
				boolean result = fileName.equals(new File(fileName).getName())
						&& LogControl.InitFileLog(type, fileName,	fileSize, fileCtrl);				
				if (result) out.println("SUCCESS");
				else out.println("Failed: Correct Usge-> " +
                                "SETFILECONTROL <type(long)> <fileName(string)> <fileSize(long)> <fileCtrl(long)>");
			}
			catch (Exception e) {
				e.printStackTrace();
				howToUse = true;
			} catch (Throwable t) {
				t.printStackTrace();
				howToUse = true;
			}
				
			if (howToUse) {
				out.println("SETFILECONTROL <type(long)> <fileName(string)> <fileSize(long)> <fileCtrl(long)>");
			}
			
                } else {
			out.println(inputLine+" - NOT Supported Action...");
		}
	}

}
