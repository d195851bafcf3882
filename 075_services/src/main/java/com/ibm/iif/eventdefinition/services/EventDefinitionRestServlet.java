package com.ibm.iif.eventdefinition.services;

import com.ibm.json.JSONError;
import com.ibm.json.JavaToJson;
import com.ibm.json.RESTHandler;
import com.ibm.json.URIMap;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.Principal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This class is the the main Servlet for all Resful Services
 */
public class EventDefinitionRestServlet extends HttpServlet {

    private static Logger logger = Logger.getLogger(EventDefinitionRestServlet.class.getName());
    private List uriHandlerMapList = null;

    /*
     * doGet and doPost, just pass on the request to the main process method.
     */
    /**
     * Delegating control to the process method
     */
    protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        process(req, res);
    }

    /*
     * doGet and doPost, just pass on the request to the main process method.
     */
    /**
     * Delegating control to the process method
     */
    protected void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        process(req, res);
    }

    /**
     * Not implemented
     */
    protected void doPut(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
    }

    /**
     * This is the place where all of our servlets mapping information is setup.
     * Each REST URI is mapped to its handler class and response type through a URIMap, read from the
     * properties file named by the "mapper" init parameter.
     */
    @Override
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        boolean initialisedOk = true;
        // Get the Reasources properties file where the mapping of REST to their handles resides.
        String restMapper = config.getInitParameter("mapper");
        // A missing or empty init parameter is logged and left to fail below, so every problem is
        // logged before the single exception.
        if (restMapper == null || "".equals(restMapper)) {
            logger.severe("The Mapper configuration for the Servlet is empty !!!");
            initialisedOk = false;
        }
        // load up the properties into a resource bundle
        ResourceBundle rb = initialisedOk ? ResourceBundle.getBundle(restMapper) : null;
        if (rb != null) {
            // get the number of handers
            int num = Integer.parseInt(rb.getString("number.handlers"));
            uriHandlerMapList = new ArrayList();
            for (int r = 1; r <= num; r++) {
                URIMap um = new URIMap();
                um.setUri(rb.getString("rest." + r + ".uri"));
                um.setHandler(rb.getString("rest." + r + ".handler"));
                um.setType(rb.getString("rest." + r + ".type"));
                uriHandlerMapList.add(um);
            }
        } else {
            logger.severe("Problem Loading Mapper Properties");
            initialisedOk = false;
        }

        // Throwing here stops the servlet from serving requests with a null mapping list.
        if (!initialisedOk) {
            logger.severe("Servlet initialisation failed - services not avaioable");
            throw new ServletException("*** Initialisation failure ***");
        }

    }

    /**
     * Returns the URI map associated with a request
     * 
     * @param req
     * @return the matching URI map, or null if none matches
     */
    public URIMap getURIMap(HttpServletRequest req) {
        URIMap map = null;
        // The first entry whose URI equals the path info exactly wins, so order in the properties
        // file decides duplicates.
        for (Iterator listIterator = uriHandlerMapList.iterator(); listIterator.hasNext();) {
            URIMap candidate = (URIMap) listIterator.next();
            // Path info may be null, and then no entry matches.
            if (candidate.getUri().equals(req.getPathInfo())) {
                map = candidate;
                break;
            }
        }
        return map;
    }

    /**
     * The process method will execute the appropriate RESTHandler method,
     * get the generated data from the result of the methods executed
     * and write the data to the servlet response
     */
    public void process(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        // Creates a session if none exists, so every request, even an unmatched one, can start a
        // session.
        HttpSession session = req.getSession();
        String contentType = req.getContentType();
        URIMap map = getURIMap(req);
        if (map != null) {

            try {
                Object[] obj = executeHandler(map, req.getMethod(), session, req);
                // set the content type and the Status for the response before writting out
                res.setContentType(map.getType());
                res.setStatus(HttpServletResponse.SC_OK);
                // Only the exact type "text/json" gets JSON serialization; any other mapped type
                // is written as plain text.
                if ("text/json".equals(map.getType())) {
                    // Serialize the data into the servlet response
                    writeJSONObject(res, obj, map);
                } else {
                    writeTextXmlObject(res, obj, map);
                }
            } catch (Exception e) {   
            	e.printStackTrace();
                logger.severe("Request not processed " + e );
                // Every handler failure, including a missing method or bad input, is reported with
                // status 404 rather than a server error.
                JSONError error = new JSONError(HttpServletResponse.SC_NOT_FOUND, e.getMessage());
                writeJSONError(req, res, error, contentType);
            }
        } else {
            JSONError error = new JSONError(HttpServletResponse.SC_NOT_FOUND, "The request for " + req.getPathInfo() + " has failed");
            writeJSONError(req, res, error, contentType);

        }

    }

    /**
     * Writes the errors as JSON obect back to the servlet response.
     * 
     * @param req The Servlet request
     * @param res The Servlet response
     * @param error The JSONError object
     * @param contentType The content type of the request
     * @throws ServletException
     * @throws IOException
     */
    protected void writeJSONError(HttpServletRequest req, HttpServletResponse res, JSONError error, String contentType)
                    throws ServletException, IOException {
        if (logger.isLoggable(Level.FINE)) {
            logger.fine("Inside writeJSON Error" + error);
        }
        // The writer is taken before the content type is set, so a charset given here is not
        // applied to it.
        PrintWriter writer = res.getWriter();
        // ensure that the content type is application/json else we have a problem.
        res.setContentType("application/json");
        res.setStatus(error.getStatus());
        writer.println(error.getError());
        writer.flush();

    }

    /**
     * Write the JSONobect back to the servlet response
     * 
     * @param res
     *            The Servlet Response
     * @param object
     *            The objects to serialize as JSON
     * @throws ServletException
     * @throws IOException
     */
    protected void writeJSONObject(HttpServletResponse res, Object object[], URIMap map) throws ServletException, IOException {
        PrintWriter writer = res.getWriter();
        Object json = null;
        try {
            // The whole result array is serialized, so a single handler result arrives wrapped in
            // an array.
            json = JavaToJson.serialize(object);

            // make a decision as to object and array or object
            if (json instanceof JSONObject) {
                ((JSONObject) json).serialize(writer, true);
                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("return obj: " + json);
                }
            } else if (json instanceof JSONArray) {
                ((JSONArray) json).serialize(writer, true);
                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("return array: " + json);
                }

            } else {
                // anything else is written in its string form
                writer.print(json);
                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("return: " + json);
                }
            }
            
        } catch (Exception e) {
            logger.severe("JSON write failed " + e + " cause " +  e.getCause() );
            e.printStackTrace(System.err);	
            // The original cause is only logged; callers see just this generic message.
            throw new IOException("JSON write failed");
        }
    }

    /**
     * Writing anything other than JSON back to the user
     * 
     * @param res
     *            The Servlet Response
     * @param objectArray
     *            The Text data that will be marshalled back to the response
     * @throws ServletException
     * @throws IOException
     */
    protected void writeTextXmlObject(HttpServletResponse res, Object objectArray[], URIMap map) throws ServletException, IOException {
        // The text path expects exactly one result, which the reflective call always produces.
        if (objectArray.length == 0) {
            logger.severe("no text data to return ");	
            throw new IOException("no text data to return");
        }
        if (objectArray.length > 1) {
            logger.severe("more than one text data object to return ");	
            throw new IOException("more than one text data object to return");
        }

        Object payload = objectArray[0];

        PrintWriter writer = res.getWriter();
        // the payload is written in its string form
        writer.print(payload);
    }

    /**
     * Instantiates the handler mapped to the request and invokes its service method for the HTTP method used.
     * 
     * @param map
     * @param method
     * @param session
     * @param request
     * @return Object
     * @throws Exception
     */
    private Object[] executeHandler(URIMap map, String method, HttpSession session, HttpServletRequest request) throws Exception {
        Object[] ret = null;

        // The handler class named in the mapping is loaded fresh and a new instance is made for
        // each request, so handlers keep no state between calls.
        Class handler = this.getClass().getClassLoader().loadClass(map.getHandler());
        Constructor ctor = null;

        // Requires a public no-argument constructor; otherwise this throws and the request fails
        // with 404.
        ctor = handler.getConstructor(null);

        System.out.println("In executeHandler method: " + method);
        if (ctor != null) {
            RESTHandler rh = null;
            rh = (RESTHandler) ctor.newInstance(null);
            rh.setSession(session);
            rh.setRequest(request);

            if (logger.isLoggable(Level.FINE)) {
                logger.fine("request " + request.getPathInfo());
            }
            // Methods other than GET, POST and DELETE fall through and return null.
            if (method.equals(Constants.METHOD_GET)) {
                // Copied because the request's parameter map cannot be modified, and the user name
                // must be put into it.
                Map params = new HashMap(request.getParameterMap());
                addUserName(request, params);
                System.out.println("GET Before call to callServiceMethod");
                ret = callServiceMethod(request, ret, handler, rh, params);
            } else if (method.equals(Constants.METHOD_POST)) {
                Map params = preparePostData(request);

                if (logger.isLoggable(Level.FINE)) {
                    logger.fine("calling method, " + request + ret + ", " + handler + ", " + rh + ", " + params);
                }
                System.out.println("POST Before call to callServiceMethod");
                ret = callServiceMethod(request, ret, handler, rh, params);
            } else if (method.equals(Constants.METHOD_DELETE)) {
                logger.severe("No DELETE request implementation not available " + request.getPathInfo());
                throw new Exception("DELETE request not supported,  not implemented " + request.getPathInfo());
            }
        }

        return ret;
    }

    /**
     * Invokes the handler method named by the request path with the parameter map.
     * 
     * @param request
     * @param ret
     * @param handler
     * @param rh
     * @param params
     * @return the result of the handler method wrapped in an array
     * @throws Exception
     */
    private Object[] callServiceMethod(HttpServletRequest request, Object[] ret, Class handler, RESTHandler rh, Map params) throws Exception {
        if (logger.isLoggable(Level.FINE)) {
            logger.fine("request " + ((request == null) ? "null " : request.getPathInfo()));
        }

        if (request == null) {
            throw new Exception("Got null http request");
        }
        // The path after the leading slash names the handler method, so "/readEventTypes" calls
        // readEventTypes(Map).
        String serviceMethodName = request.getPathInfo().substring(1);
        System.out.println("In callServiceMethod method: " + serviceMethodName);
        if (logger.isLoggable(Level.FINE)) {
            logger.fine("methodName " + serviceMethodName);
        }
        try {
            // Only methods declared on the handler class itself are found, not inherited ones.
            Method m = handler.getDeclaredMethod(serviceMethodName, new Class[] { Map.class });
         

            if (logger.isLoggable(Level.FINE)) {
                logger.fine("invoking method with this signature: " + m);
            }

            // Handler exceptions arrive wrapped in InvocationTargetException, and the real cause
            // is only in the log.
            Object rawResult = m.invoke(rh, new Object[] { params });
            // A void method gives a null result, which is still wrapped as a single element.
            ret = new Object[] { rawResult };

        }

        catch (NoSuchMethodException nme) {
            logger.severe("The rest-handler class must implement " + serviceMethodName);
            throw new Exception("Method not implemented " + serviceMethodName);
        } catch (Exception e) {
        	logger.severe("Exception " + e + "=" + e.getCause());
        	throw e;
        }

        return ret;
    }

    /**
     * This method is responsible for storing the posted request into a parameter map. The body is stored as a
     * String under the key "payload", together with the user name of the request principal. The POST
     * information is obtained from calling the getReader() method of the servlet request. The posted information is not
     * Url decoded.
     * 
     * @param request
     * @return
     * @throws IOException
     */
    protected Map preparePostData(HttpServletRequest request) throws IOException {
        if (logger.isLoggable(Level.FINE)) {
            logger.fine("path = " + request.getPathInfo());
        }
        // create a reader
        BufferedReader reader = request.getReader();
        StringBuffer requestBuf = new StringBuffer();
        // Read the content - this is not url encoded
        String line = null;
        requestBuf = new StringBuffer();
        // While we have data to read from the reader continue looping
        while ((line = reader.readLine()) != null) {
            requestBuf.append(line);
        }
        if (logger.isLoggable(Level.FINE)) {
            logger.fine("request =:" + requestBuf + ":");
        }
        Map payloadMap = new HashMap();
        // The body is kept as one String rather than the String arrays that GET parameters use.
        payloadMap.put("payload", requestBuf.toString());
        addUserName(request, payloadMap);

        return payloadMap;
    }

    private void addUserName(HttpServletRequest req, Map params) {
        Principal principal = req.getUserPrincipal();
        // Requests without an authenticated principal get the literal name "UNKNOWN", which still
        // passes getUserName's non-empty check.
        String userName = (principal == null) ? "UNKNOWN" : principal.getName();
        if (logger.isLoggable(Level.FINE)) {
            logger.fine("user name for request is " + userName);
        }
        // A client-supplied userName is never trusted; it is logged and replaced by the principal.
        if (params.get(Constants.USER_NAME_PARAM) != null) {
            logger.warning("Attempt to specifiy user identity in request parameter userName"
                    + "overriding with principal " + userName);
        }
        params.put(Constants.USER_NAME_PARAM, userName);
    }

}
