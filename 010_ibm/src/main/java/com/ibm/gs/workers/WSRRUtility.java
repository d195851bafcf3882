package com.ibm.gs.workers;

import com.ibm.gs.util.dto.GenericServiceFault;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

/**
 * Utility to invoke WSRR API to get service endpoint
 */
public class WSRRUtility {
    private static final Logger logger = Logger.getLogger(WSRRUtility.class.getName());

    protected String wsrrURL;

    public WSRRUtility(String wsrrURL) {
        this.wsrrURL = wsrrURL;
    }

    /**
     * given a service version name, gets the port endpoint URL from WSRR
     * @param serviceVersionName
     * @return URL
     */
    public String getServiceVersionEndpoint(String serviceVersionName) throws GenericServiceFault {
        String endpoint = null;
        try {
            // The name is spliced into the query between encoded single quotes (%27) without
            // further encoding, so a name containing a quote, space or reserved URL character
            // changes the query.
            URL url = new URL(wsrrURL + "/" +
                "WSRR/6.2/Metadata/XML/GraphQuery?query=/WSRR/GenericObject[@name=%27" +
                serviceVersionName + "%27]/wsrrtm_realizingEndpoints%28.%29/%28wsrrtm_itEndpoints%28.%29%20treat%20as" +
                    "%20element%28wsrrtm_itEndpoints,WSDLPort%29%29/SOAPAddress");

            InputStream urlStream = url.openStream();
            // The whole response is read in chunks of at most 10000 bytes.
            byte[] inputBuffer = new byte[10000];
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            int bytesRead;
            while ((bytesRead = urlStream.read(inputBuffer)) != -1) {
                response.write(inputBuffer, 0, bytesRead);
            }
            urlStream.close();
            // If the stream ends before any byte arrives, the input is empty.
            String input = response.toString();
            String lookFor = "name=\"location\" value=\"";
            // When the marker or the closing quote is absent, no endpoint is taken and null is
            // returned.
            int markerAt = input.indexOf(lookFor);
            int start = markerAt + lookFor.length();
            // The endpoint is the text after the marker up to the next double quote.
            int end = input.indexOf("\"", start);
            if (markerAt >= 0 && end >= 0) {
                endpoint = input.substring(start,end);
            }
        } catch (MalformedURLException e) {
            logger.severe(e.getMessage());
            // Malformed URL and I/O failures both surface as the same fault type with an empty
            // first argument.
            throw new GenericServiceFault("", e.getMessage(), e.getLocalizedMessage());
        } catch (IOException e) {
            logger.severe(e.getMessage());
            throw new GenericServiceFault("", e.getMessage(), e.getLocalizedMessage());
        }
        return endpoint;
    }

    public static void main(String argv[]) throws Exception {
        WSRRUtility wsrrUtility = new WSRRUtility((String) new com.ibm.iif.ims.adapt.config.RsmConfig().getContextParameters("GenericServiceConfig").get("wsrrURL"));
        System.out.println(wsrrUtility.getServiceVersionEndpoint("IIFWSAdapterExport1_IIFWSAdapterHttpService"));
    }

}
