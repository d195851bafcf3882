package com.ibm.frameworks.industrial.studio.rules;

import com.ibm.frameworks.industrial.base.util.HttpAction;
import com.ibm.frameworks.industrial.base.util.HttpUrlConnectionHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides methods to load rules byte array from {rulesHostURL}/IndFrwksVizUIAppWeb/{file-name}.
 *
 */
public class RulesRequestHelper extends RSMVisualRequestHelper {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Contoso\n\n" +
			"Contoso Integrated Information Core PID 5724-Y59IB\n\n" +
			"(C) Copyright Contoso Ltd. 2011, All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with\n" +
			"Contoso Ltd.\n\n";

	private static final Logger logger = Logger.getLogger(RulesRequestHelper.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksVizServices");

	/**
	 * Created lazily without synchronization, so two threads calling first at the same time may
	 * each build a helper.
	 */
	private static RulesRequestHelper defaultHelper = null;
	
	private static boolean isTestMode = false;
	private static String rulesHostURL;
	
	private RulesRequestHelper(){

	}
	
	/**
	 * Return an instance of RulesRequestHelper.
	 * 
	 * @return RulesRequestHelper.
	 */
	public static RulesRequestHelper getDefaultHelper(){
		if(defaultHelper == null){
			defaultHelper = new RulesRequestHelper();
			
			// The returned value is discarded, so this call has no effect on the host chosen
			// below.
			System.getProperty("browser");
			//check, if the testing mode is on
			if(isTestMode){
				// rulesHostURL is fixed on first use; changing isTestMode or rsmhostURL afterwards
				// does not affect an existing helper.
				rulesHostURL = HttpUrlConnectionHelper.getProtocol() + "://localhost:9080";
			}else{
				rulesHostURL = rsmhostURL;
			}
		}

		return defaultHelper;
	}

	/** The same instance, under the name most callers use. */
	public static RulesRequestHelper getDefault_2() {
		return getDefaultHelper();
	}

	/**
	 * copy two buffers into rsltBuffer
	 */
	private byte [] copyBuffersIntoLargerBuffer(byte [] origBuffer, 
			byte [] newBuffer,
			int newBufferLength) {
		byte [] rsltBuffer = new byte [0];
		int cnt = 0;
		int offsetCnt = 0;

		// calculate the count
		if (origBuffer != null) cnt = origBuffer.length;
		// Only newBufferLength bytes of newBuffer are counted, not its full length, so a partly
		// filled chunk adds just its used bytes.
		if (newBuffer != null) cnt = cnt + newBufferLength;

		// allocate a new buffer for the results
		rsltBuffer = new byte [cnt];

		// copy origBuffer
		if (origBuffer != null && origBuffer.length > 0) {
			System.arraycopy(origBuffer, 0, rsltBuffer, 0, origBuffer.length);
			offsetCnt = origBuffer.length;
		}

		// now copy newBuffer
		if (newBuffer != null && newBuffer.length > 0) {
			// newBufferLength must not exceed newBuffer.length or arraycopy throws.
			System.arraycopy(newBuffer, 0, rsltBuffer, offsetCnt, newBufferLength);
		}

		return rsltBuffer;

	}

	/**
	 * Fetch a jar file from the server, containing rule sets into a byte array.
	 * @param jarFileName jar file name
	 * @return byte array
	 */
	public byte[] getRulesJarFile(final String jarFileName) {
		InputStream inStream = null;

		byte [] ruledata = new byte [0];
		int totalCnt = 0;

		String theURL = rulesHostURL+"/IndFrwksVizUIAppWeb/"+jarFileName;
		if (!isTestMode) {
			try {
				// set userid and password authenication support 
				Authenticator.setDefault(new MyAuthenticator());
				logger.log(Level.INFO, "CDIST0693I", theURL);
				URL getUrl = new URL(theURL);
				inStream = HttpUrlConnectionHelper.withRedirects(getUrl, new HttpAction() {
					@Override
					public void doRequest(HttpURLConnection connection) throws IOException{
						// A read timeout of 0 means wait indefinitely, so a stalled server blocks
						// this call.
						connection.setReadTimeout(0);
						connection.setUseCaches(false); 	
					}
				});
			} catch (Exception e) {
				logger.log(Level.SEVERE, "CDIST0694E", jarFileName);
				return ruledata;
			}
		} else {

			try {
				String classPath = "";

				classPath = System.getProperty("java.class.path");

				// Locates the jar by text search in the class path, then trims back to the
				// preceding path separator, e.g. "a.jar:lib/x.jar" with "x.jar" gives "lib/x.jar".
				int cnt = classPath.indexOf(jarFileName);

				if (cnt > -1) {

					classPath = classPath.substring(0, cnt + jarFileName.length());

					cnt = classPath.lastIndexOf(System.getProperty("path.separator"));

					if (cnt > -1) {

						classPath = classPath.substring(cnt + 1);

					} // if (cnt > -1)

					// If the name is absent from the class path inStream stays null, and the read
					// below throws, logs and returns an empty array.
					inStream = new FileInputStream (classPath);

				} // if (cnt > -1)

			} // try 
			catch ( Exception e ) {

				logger.log(Level.SEVERE, "CDIST0694E", jarFileName);
				return ruledata;
			}

		}

		try {
			// Starting at 256 forces a fresh 256-byte chunk on the first byte; each full chunk is
			// appended when the next byte arrives.
			int cnt = 256;
			int value;
			byte [] byteData = new byte [0];

			// Reads one byte at a time and regrows the result per 256-byte chunk, so cost grows
			// quadratically with file size.
			while ( (value = inStream.read()) > -1) {

				if (cnt > 255) {

					if (byteData.length > 0) {
						ruledata = copyBuffersIntoLargerBuffer(ruledata,
								byteData,
								cnt);
					}

					byteData = new byte [256];
					cnt = 0;
				}

				byteData [cnt++] = (byte) value;
				totalCnt++;
			} // while loop to read file to byte array buffer


			// Flushes the last, possibly partial chunk; e.g. 600 bytes gives two full chunks plus
			// 88 bytes here.
			if (cnt > 0) {
				ruledata = copyBuffersIntoLargerBuffer(ruledata,
						byteData,
						Math.min(cnt,byteData.length));

			}

			inStream.close();
			logger.log(Level.INFO, jarFileName+" file size: "+ruledata.length);
			
			return ruledata;
		} catch (Exception  e) {
			logger.log(Level.SEVERE, "CDIST0694E", jarFileName);
		}//end of try-catch block

		return ruledata;
	}

	/**
	 * Return the default helper.
	 * @return RSMVisualRequestHelper
	 */
	public static RSMVisualRequestHelper getDefault(){
		return getDefaultHelper();
	}
	
}
