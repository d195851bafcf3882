/*
 * Sends one line of text to a TCP server and prints the one line it replies with. main joins every
 * argument after host and port with single spaces, writes that line through an auto-flushing
 * PrintWriter, reads one line back through a BufferedReader, then closes the streams and the
 * socket.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

public class Admin {
    public static void main(String[] args) throws IOException {

        // Host, port and at least one action word are required, so fewer than three arguments
        // prints usage and returns without connecting.
        if (args.length<3) {
            System.out.println("Usage: java Admin hostname port action parameters...");
            return;
        }

        Socket echoSocket = null;
        PrintWriter out = null;
        BufferedReader in = null;
        String response = "";

        try {
            echoSocket = new Socket(args[0], Integer.parseInt(args[1]));
            System.out.println("Socket created");
            out = new PrintWriter(echoSocket.getOutputStream(), true);
            in = new BufferedReader(new InputStreamReader(echoSocket.getInputStream()));

            String msg="";
            // Arguments from index 2 on are joined with spaces and the trailing space is trimmed,
            // so "h 9000 stop now" sends "stop now".
            for (int i=2; i<args.length;i++){
                msg+=args[i]+" ";
            }
            out.println(msg.trim());
            response=in.readLine();
            System.out.println(response);

        } catch (UnknownHostException e) {
            System.err.println("Unknown host : " + args[0]);
            // Every error path exits with status 1, so the close calls below run only after a
            // successful exchange.
            System.exit(1);
        } catch (IOException e) {
            System.err.println("IO Error while trying to connect to : " +
                    args[0] + "... No listener on port "
                    + args[1]);
            System.exit(1);
        } catch (NumberFormatException e) {
            System.err.println("The port number specified is invalid");
            System.exit(1);
        }

        out.close();
        in.close();
        echoSocket.close();
    }
}
