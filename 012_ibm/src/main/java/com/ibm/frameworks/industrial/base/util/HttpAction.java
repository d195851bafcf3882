/*
 * Callback that withRedirects in HttpUrlConnectionHelper applies to each connection it opens, to
 * set up and send the request before the status is read; after a redirect it runs again on the new
 * connection.
 */
package com.ibm.frameworks.industrial.base.util;

import java.io.IOException;
import java.net.HttpURLConnection;

public interface HttpAction {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" + //$NON-NLS-1$
            "IBM Integrated Information Core PID 5724-Y59IB\n\n" + //$NON-NLS-1$
            "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
            "disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
            "IBM Corp.\n\n";//$NON-NLS-1$

    public void doRequest(HttpURLConnection aConnection) throws IOException;
}
