/*
 * Posts a string to the ping servlet through ReferenceRestClient, reads it back by the URI the
 * post returns, and checks how HttpUrlBuilder encodes paths and query parameters. The client is
 * configured from the builder with host, port and context, so the server that boot() starts must
 * be up.
 */
package com.ibm.frameworks.industrial.rest.client.reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.frameworks.industrial.rest.client.RestClient;
import com.ibm.frameworks.industrial.rest.client.http.HttpRestClientConfigurationBuilder;
import com.ibm.frameworks.industrial.rest.client.http.HttpUrlBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** ReferenceDriver's POST and GET through ReferenceRestClient, and the URL builder it rests on. */
public class ReferenceDriverTest {

    @BeforeClass
    public static void boot() throws Exception {
        appserver.Start.boot();
    }

    @Test
    public void postThenGet() {
        HttpRestClientConfigurationBuilder builder = HttpRestClientConfigurationBuilder.getInstance();
        builder.useHost("localhost");
        builder.usePort(appserver.Start.httpPort());
        builder.useContext("ping-servlet");
        // build() runs after host, port and context are set; the marshaller is given
        // application/xml as its content type.
        RestClient<String, String> client = new ReferenceRestClient(builder.build(), new ReferenceRestStringMarshaller("application/xml"));
        String uri = client.doCreate("teststring");
        assertTrue(uri, uri.matches("http://localhost:\\d+/ping-servlet/ping/\\d+"));
        assertEquals("teststring\n", client.doGet(uri));
        assertEquals("pong uri\n", client.doGet("uri"));
    }

    /** Query keys and values are encoded; the relative URI only when asked to. */
    @Test
    public void urlEncoding() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("name", "a&b c");
        params.put("exactMatch", "true");
        // With the flag true, the '/' in x/y becomes %2F, '&' becomes %26 and the space '+'; in
        // the next call a null port drops the :port part and false leaves x/y as a path.
        assertEquals("http://h:1/ctx/app/x%2Fy/?name=a%26b+c&exactMatch=true",
                HttpUrlBuilder.buildUrl(null, "h", 1, "ctx", "app", "x/y", true, params).toString());
        assertEquals("http://h/ctx/app/x/y/", HttpUrlBuilder.buildUrl(null, "h", null, "ctx", "app", "x/y", false).toString());
    }
}
