/*
 * Looks up a server adapter's numeric ID by fetching a serialized list of adapter instances over
 * HTTP and scanning it for a matching name. getServerAdapterID builds the target URL, either from
 * a caller-supplied base URL or from a host and port read through MessageHelper, and passes it to
 * makeObjectURLCall. That method opens the connection and reads one Java object through a stream
 * that rejects classes outside a fixed set of package prefixes. main runs a single lookup against
 * a sample adapter name.
 */
package com.ibm.frameworks.industrial.mm.masa;

import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.URL;
import java.net.URLConnection;
import java.text.MessageFormat;
import java.util.Iterator;

/**
 *
 * Applications requesting configuration services for server adapters.
 *
 */
public class ModelAwareServerAdapterConfigServices {

	/**
	 * MessageFormat fills {0} with the host, or host:port, for example "myhost:9082".
	 */
	protected static final String listServerAdapters = "http://{0}/IndFrwksMAServerAdapterServices/obj?rqstType=listServerAdapters";
    /**
     * Constructor.
     */
    public ModelAwareServerAdapterConfigServices() {
        super();
    }

    /**
     * getServerAdapterID
     * Get the adapterID for the named server adapter
     * 
     * @param adapter - name of the adapter
     * @param baseURL - baseurl for the running adapters
     */
    public int getServerAdapterID(String adapter, String baseURL) throws Exception {
		AdapterInstanceListVO rslt = null;
		// Stays -1 when no adapter in the returned list has the requested name.
		int adapterID = -1;
		
		String defaultHostName = MessageHelper.getFormattedMessage(MessageHelper.solStudio, "defaultHostName", null);
		String defaultHostPort = MessageHelper.getFormattedMessage(MessageHelper.solStudio, "defaultHostPort", null);
		// The port gets a colon prefix only when it is present, non-empty and not the "Key Not
		// Found" text; otherwise the URL carries the host alone.
		if ((defaultHostPort != null) && (defaultHostPort.length() > 0) && !("Key Not Found".equalsIgnoreCase(defaultHostPort))){
			defaultHostPort = ":" + defaultHostPort;
		} else {
			defaultHostPort = "";
		}
		String targetURL = (baseURL != null && baseURL.trim().length() > 0) ? baseURL.trim() + "?rqstType=listServerAdapters" : MessageFormat.format(listServerAdapters, defaultHostName + defaultHostPort);

		System.out.println("ModelAwareServerAdapterConfigServices::getServerAdapterID: calling " + targetURL);

		Object obj = makeObjectURLCall(targetURL);

		System.out.println("ModelAwareServerAdapterConfigServices::getServerAdapterID: Received object = " + obj);

		// Any result other than an AdapterInstanceListVO, including null, is treated as a failure
		// and thrown.
		if (obj != null && (obj instanceof AdapterInstanceListVO)) {
			rslt = (AdapterInstanceListVO) obj;
		} else {
			throw new Exception("Null");
		}
		System.out.println("ModelAwareServerAdapterConfigServices::getServerAdapterID: AdapterInstanceListVO = [" + rslt + "]");

		Iterator it = rslt.getAdapterInstanceList().iterator();
		AdapterInstanceVO ai;
		while (it.hasNext()){
			ai = (AdapterInstanceVO) it.next();
			// adapter must be non-null because equals is called on it; the scan stops at the first
			// match, so duplicate names yield the first ID.
			if (adapter.equals(ai.getAdapterName())){
				adapterID = ai.getAdapterID();
				break;
			}
		}
		
    	return adapterID;
    }

	/**
	 * Reads a serialized Java object from the given URL.
	 */
	protected Object makeObjectURLCall(String itheURL) throws Exception {
		String theURL = itheURL.trim();
		Object obj = null;

		try {
			URL getUrl;
			getUrl = new URL(theURL);

			URLConnection con;
			con = getUrl.openConnection();
			// Caching is turned off so each call fetches the current adapter list from the server.
			con.setUseCaches(false);

			InputStream inStream;
			inStream = con.getInputStream();

			ObjectInputStream ois;
			ois = newRestrictedObjectInputStream(inStream);

			obj = (Object) ois.readObject();
			inStream.close();
		} catch (Exception e) {
			// Failures are printed and then rethrown unchanged, so callers receive the original
			// exception.
			e.printStackTrace();
			throw e;
		}

		return obj;
	}

	private static ObjectInputStream newRestrictedObjectInputStream(InputStream in) throws IOException {
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				// Array descriptors are reduced to their element name before the check, so
				// "[Ljava.lang.String;" becomes "java.lang.String".
				String name = desc.getName().replaceFirst("^\\[+L?", "").replace(";", "");
				// A one-character name passes the check, which covers primitive arrays such as
				// "[I" reduced to "I"; any other name outside the listed prefixes fails before the
				// class is resolved.
				if (name.length() > 1 && !name.startsWith("java.lang.") && !name.startsWith("java.util.")
						&& !name.startsWith("java.math.") && !name.startsWith("com.ibm.frameworks.industrial.")
						&& !name.startsWith("com.ibm.iss.")) {
					throw new InvalidClassException(desc.getName(), "Unexpected class in stream");
				}
				return super.resolveClass(desc);
			}
		};
	}

    /**
     * main examples
     */
    public static void main(String[] args) {

        /* 
         * The baseURL defines where the adapter is running.  In general the correct value
         * would be http://{host}:{port}/IndFrwksMAServerAdapterServices/obj and the default value
         * uses port 9082.
         */

        String baseURL = "http://adapter-host.example:9082/IndFrwksMAServerAdapterServices/obj";		
        // An optional first argument replaces the sample base URL.
        if (args.length > 0)
            baseURL = args[0];

        try {
            ModelAwareServerAdapterConfigServices test = new ModelAwareServerAdapterConfigServices();

            int adapterID = test.getServerAdapterID("dev5opc", baseURL);
            System.out.println("AdapterID = " + adapterID);

        } catch (Exception e) {
            System.out.println("Exception in main: " + e.getMessage());
        }

    }

}
