// Stand-in for the ping servlet of the REST reference client (ReferenceDriver, context
// ping-servlet): keeps the strings posted to it and answers them back.
package appserver.kpi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * POST …/ping/ stores the body and answers 201 with its URL in Location; GET …/ping/{n} answers
 * the stored body, GET of a name never posted answers it back as "pong {name}".
 */
public class PingServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    private final Map<String, String> posted = new LinkedHashMap<String, String>();

    @Override
    protected synchronized void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = req.getInputStream();
        for (int c; (c = in.read()) >= 0;) body.write(c);
        String id = String.valueOf(posted.size() + 1);
        posted.put(id, body.toString("UTF-8"));
        String uri = req.getRequestURL().toString();
        resp.setStatus(201);
        resp.setHeader("Location", (uri.endsWith("/") ? uri : uri + "/") + id);
        resp.setContentLength(0);
    }

    @Override
    protected synchronized void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        String uri = req.getRequestURI();
        String name = uri.endsWith("/") ? uri.substring(0, uri.length() - 1) : uri;
        name = name.substring(name.lastIndexOf('/') + 1);
        String answer = posted.containsKey(name) ? posted.get(name) : "pong " + name;
        byte[] bytes = answer.getBytes("UTF-8");
        resp.setContentType(req.getHeader("Accept") == null ? "text/plain" : req.getHeader("Accept"));
        resp.setContentLength(bytes.length);
        resp.getOutputStream().write(bytes);
    }
}
