/*
 * Routes GET and POST requests to handler classes by the request's path info, using a table of
 * URI, handler class and content type that init loads from a resource bundle supplied by the
 * subclass. process finds the entry whose URI equals the path info and creates a new handler. It
 * gives the handler the session and request, then invokes the handler method named by the path
 * with a Map of parameters. GET passes query parameters and POST passes the raw body; both carry
 * the principal's name as "userName". Results are written as JSON or as plain text, depending on
 * the entry's type, and failures become JSON error responses.
 */
package com.ibm.service.servlet;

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
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Base class for all REST services from this particular project
 * 
 * This provides the initial entry point for all REST calls
 * for routing to the correct Handler class and then the Handler method.
 * It handles HTTP GET & POST methods
 * It routes based on the Path in the URL to a Handler class and method to be
 * called as per the mapper resource bundle
 * 
 * Create a Handler Class and a mapper properties bundle for use by each Servlet when it initializes
 */
@SuppressWarnings("unchecked")
public abstract class BaseRestJsonServlet extends HttpServlet {

     private static final String CLASS_NAME = BaseRestJsonServlet.class.getCanonicalName();
     private static Logger logger = Logger.getLogger(CLASS_NAME);

	private static final long serialVersionUID = 1L;

     protected ServletContext sc = null;
     protected RequestDispatcher rd = null;

     /**
      * Filled by init in the order rest.1 to rest.N; it is null until init completes, so routing
      * depends on init having run.
      */
     protected ArrayList urimapper = null;


    /**
     * Returns the first entry whose URI equals the path info exactly, or null when none does,
     * which process turns into a 404.
     */
    public URIMap getURIMap(HttpServletRequest req) {
		URIMap mr = null;
		Iterator t = urimapper.iterator();
		while (t.hasNext()) {
			URIMap m = (URIMap) t.next();
			if (m.getUri().equals(req.getPathInfo())) {
                mr = m;
                break;
			}
		}
		return mr;

	}
    /**
     * Only the first value of a multi-valued parameter is kept, because each parameter is read
     * with getParameter. Any failure is logged and rethrown wrapped in a RuntimeException.
     */
    public Map getURIParams(HttpServletRequest req) {
		String methodName = "getURIParams";
		try {
			Map params = new HashMap();
			Enumeration pe = req.getParameterNames();
			
			if (pe != null) {
				while (pe.hasMoreElements()) {
					Object obj = pe.nextElement();
					if (obj != null) {
						String val = req.getParameter(obj.toString());
						if (val != null)
							params.put(obj.toString(), val);
					}
				}
			}
			
		    addUserName(req, params);
			
			return params;
		} catch (Throwable t) {
			logger.severe("throw "+t);
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, t.getMessage(), t);

			throw new RuntimeException("BAAD" + t);
		}
	}

	/**
	 * Puts the name of the request's principal into params as "userName",
	 * replacing any value supplied by the caller.
	 * @param req
	 * @param params
	 */
	private void addUserName(HttpServletRequest req, Map params) {
		Principal principal = req.getUserPrincipal();

		// A request with no authenticated principal gets the literal name "UNKNOWN".
		String userName = principal == null ? "UNKNOWN" : principal.getName();
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("user name for request is "+userName);
		}
		
		//check if the UI has tried to spoof an identity
		if ( params.get("userName") != null){ 
			// but log the warning and continue
			logger.warning("Attempt to specifiy user identity in request parameter userName"
					+ "overriding with principal "+userName);
		}
		// The put comes after the warning, so the principal's name replaces any userName the
		// caller supplied.
		params.put("userName", userName);

	}
	
    public void process(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {
		String methodName = "process";

		// getSession() creates a session when none exists, so each request, even one that ends in
		// a 404, has a session.
		HttpSession session = req.getSession();
		String contentType = req.getContentType();
		
		URIMap map = getURIMap(req);
        
        if (map != null) {

			try {
				Object[] obj = executeHandler(map, req.getMethod(), session, req);

				res.setContentType(map.getType());
				res.setStatus(HttpServletResponse.SC_OK);
                // Only the exact type "text/json" is serialized as JSON; any other type is written
                // as a single plain value by writeTextXmlObject.
                if ("text/json".equals(map.getType())) {
    				writeJSONObject(res, obj, map);
                } else {
                    writeTextXmlObject(res, obj, map);
                }
			} catch (InvocationTargetException e) {
				// A handler method's own exception arrives wrapped, so the error message is taken
				// from the target exception and not from the wrapper.
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
				logger.severe("InvocationTarget Exception - Request not processed " + e.getTargetException());

				JSONError error = new JSONError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getTargetException().getMessage());
				logger.info("JSONError "+error);

				writeJSONError(req, res, error, contentType);
			} catch (Exception e) {
				// Any other failure becomes a 500 that carries the exception's own message,
				// including a missing handler method, DELETE, or a write failure.
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
				logger.severe("Request not processed " + e);

				JSONError error = new JSONError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
				writeJSONError(req, res, error, contentType);
			}
		} else {
			// An unmapped path gives a 404 without loading any handler class.
			JSONError error = new JSONError(HttpServletResponse.SC_NOT_FOUND, "The request for "+ req.getPathInfo()+" has failed");
			writeJSONError(req, res, error, contentType);
		}
		return;
	}
	
	/**
	 * Called to write out a JSON error message to the output print writer.
	 * @param req - HttpServletRequest
	 * @param res - HttpServletResponse
	 * @param error - JSONError object.
	 * @throws ServletException
	 * @throws IOException
	 */
	protected void writeJSONError(HttpServletRequest req, HttpServletResponse res, JSONError error, String contentType) throws ServletException, IOException{
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("Inside writeJSON Error"+error);
		}
		PrintWriter writer = res.getWriter();
		res.setContentType("application/json");
		res.setStatus(error.getStatus());
		writer.println(error.getError());
        writer.flush();
	}
	
	/**
	 * Serializes the returned objects to JSON and writes them to the response.
	 * @param res
	 * @param object
	 * @throws ServletException
	 * @throws IOException
	 */
	protected void writeJSONObject(HttpServletResponse res, Object[] object, URIMap map) throws ServletException, IOException {
		String methodName = "writeJSONObject";

		PrintWriter writer = res.getWriter();
		Object json = null;

		try {
			// For GET and POST, the array passed here always holds exactly one element: the
			// handler's return value.
			json = JavaToJson.serialize(object);
			
			// Objects and arrays are written through their own serialize method with true as the
			// flag; any other result is printed in its string form.
			if (json instanceof JSONObject){
				((JSONObject) json).serialize(writer, true);
				
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("return obj: "+json);
				}
			}else if (json instanceof JSONArray){
				((JSONArray) json).serialize(writer, true);
				
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("return array: "+json);
				}
			}else{
				writer.print(json);
				
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("return: "+json);
				}
			}
		} catch (Exception e) {
			logger.severe("JSON write failed " + e +" cause "+e.getCause());
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);

			// The original cause is only logged; process sees a plain IOException and reports it
			// through its general catch.
			throw new IOException("JSON write failed");
		}
	}

    /**
	 * handles the simple usecase of no complex return type ie only a single
	 * object written out as text
     */
    protected void writeTextXmlObject(HttpServletResponse res, Object[] objectArray, URIMap map) throws ServletException, IOException {

        // Exactly one object is required, and an empty or longer array throws IOException. A null
        // payload prints as "null".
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
		
		writer.print(payload);
	}


    /**
     * GET and POST share one path; executeHandler tells them apart with req.getMethod().
     */
    public void doGet(HttpServletRequest req, HttpServletResponse resp)
     throws ServletException, IOException {
		process(req, resp);
	}


	public void doPost(HttpServletRequest req, HttpServletResponse resp)
		throws ServletException, IOException {
		process(req, resp);
	}

	/**
	 * Loads the mapped class through this servlet's class loader and creates one instance per
	 * request with its public no-argument constructor. The class must implement RESTHandler, or
	 * the cast fails. DELETE throws; any other method returns null without calling the handler.
	 */
	private Object[] executeHandler(URIMap map, String method, HttpSession session, HttpServletRequest request) throws Exception  {

		Object[] ret = (Object[])null;
		Class handler = getClass().getClassLoader().loadClass(map.getHandler());
		Constructor ctor = null;
        ctor = handler.getConstructor(null);
		if (ctor != null) {
			RESTHandler rh = null;

            rh = (RESTHandler)ctor.newInstance(null);
			rh.setSession(session);
			rh.setRequest(request);
			
			if (logger.isLoggable(Level.FINE)) {
                logger.fine("request " + request.getPathInfo() );
			}
            if (method.equals("GET")) {

                Map params = getURIParams(request);

                ret = callServiceMethod(request, ret, handler, rh, params);

            } else if (method.equals("POST")) {

                // The POST body is passed as unparsed text, and query parameters on a POST are not
                // included in the map.
                Map params = preparePostData(request);
				if (logger.isLoggable(Level.FINE)) { 

					logger.fine("calling method, " + request + ret + ", " + handler + ", " + rh + ", " + params);
				}

                ret = callServiceMethod(request, ret, handler, rh, params);

            } else if (method.equals("DELETE")) {
                /* not supported at the moment */
				logger.severe("No DELETE request implementation not available " + request.getPathInfo());

				throw new Exception("DELETE request not supported,  not implemented "+request.getPathInfo());
			}
	    }
		return ret;
	}
	
    /**
	 * Invokes the handler method named by the request path with the given parameters.
	 * @param request
	 * @param ret
	 * @param handler
	 * @param rh
	 * @param params
	 * @return
	 * @throws Exception
	 */
	private Object[] callServiceMethod(HttpServletRequest request, Object[] ret, Class handler, RESTHandler rh, Map params) throws Exception {
		if (logger.isLoggable(Level.FINE)) {
            logger.fine("request " + (request == null ? "null " :request.getPathInfo()));
		}
        if (request==null){
            throw new Exception("Got null http request");
        }
        // The method name is the path info without its first character, so "/listItems" calls
        // listItems(Map). The method must be declared on the handler class itself with a parameter
        // of exactly Map, because getDeclaredMethod ignores inherited methods.
        String serviceMethodName = request.getPathInfo().substring(1);
		if (logger.isLoggable(Level.FINE)) {

            logger.fine("methodName " + serviceMethodName);
		}
		try {
			Method m = handler.getDeclaredMethod(serviceMethodName, new Class[] { Map.class });
			
			if (logger.isLoggable(Level.FINE)) {
				logger.fine("invoking method with this signature: "+m);
			}

			Object rawResult = m.invoke(rh, new Object[] { params });
			// The result is wrapped in a one-element array, so a null or void result still yields
			// an array of length one.
			ret = new Object[] {rawResult};

		} catch (NoSuchMethodException nme) {
			// A missing method is reported by name as a plain Exception, which process turns into
			// a 500.
			logger.severe("The rest-handler class must implement " + serviceMethodName);
			throw new Exception("Method not implemented " + serviceMethodName);
		} catch (Exception e) {
			logger.severe("Exception " + e +"="+e.getCause());
			// Other failures, including InvocationTargetException, are rethrown unchanged so that
			// process can unwrap the handler's own exception.
			throw e;
		}
		return ret;
	}


	/**
	 * Joins the body's lines with the line breaks dropped, so a multi-line body arrives as one
	 * string under "payload", next to the principal's "userName".
	 */
	protected Map preparePostData(HttpServletRequest request ) throws IOException {
		if ( logger.isLoggable(Level.FINE) ) {
			logger.fine("path = " + request.getPathInfo()); 
		}
		BufferedReader reader = request.getReader();		
		StringBuffer requestBuf = new StringBuffer();		
		
		String line = null;
		requestBuf = new StringBuffer();
		line = reader.readLine();
		while (line != null) {
			requestBuf.append(line);
			line = reader.readLine();
		}
		if ( logger.isLoggable(Level.FINE) ) {
			logger.fine("request =:" + requestBuf + ":");
		}
		
		
		Map payloadMap = new HashMap();
		payloadMap.put("payload", requestBuf.toString());
		
	    addUserName(request, payloadMap);
		
		return payloadMap;
	}
    protected String getTargetParam(HttpServletRequest req) {
		return req.getParameter("Target");
	}

    /**
     * Caches the servlet context on first use and stores the last dispatcher in rd, a field that
     * every request on this servlet instance shares.
     */
    protected void forwardToPage(HttpServletRequest req, HttpServletResponse resp, String url) throws ServletException, IOException {
		if (sc == null)
			sc = getServletContext();
		RequestDispatcher dispatcher = sc.getRequestDispatcher(url);
		rd = dispatcher;
		dispatcher.forward(req, resp);
	}


	protected Object getSessionAttr(HttpServletRequest req, String name) {
		return req.getSession().getAttribute(name);
	}

	protected void setSessionAttr(HttpServletRequest req, String name, Object val) {
		req.getSession().setAttribute(name, val);
	}

    protected void processCommon(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	}

	protected abstract ResourceBundle getMapperConfig(String mapperName);

	/**
	 * Builds urimapper from the bundle keys "number.handlers" and "rest.N.uri", "rest.N.handler"
	 * and "rest.N.type"; for example, number.handlers=2 reads rest.1.* and rest.2.*. An empty
	 * mapper name is still passed to getMapperConfig, but it fails init afterwards, as does a null
	 * bundle. A missing key or a non-numeric count throws from ResourceBundle or parseInt.
	 */
	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		boolean initialisedOk = true;
		
		ResourceBundle rb;
		String mapper = "" ;
		
		mapper = config.getInitParameter("mapper");		
		if (mapper == null || (mapper.equals(""))) {
			logger.severe("The Mapper configuration for the Servlet is empty !!!");
			initialisedOk = false;
		}
		rb = getMapperConfig(mapper);
		
		if (rb != null) {
			int num = Integer.parseInt(rb.getString("number.handlers"));
			urimapper = new ArrayList();
			for (int r = 1; r <= num; r++) {
				URIMap um = new URIMap();
				um.setUri(rb.getString("rest." + r + ".uri"));
				um.setHandler(rb.getString("rest." + r + ".handler"));
				um.setType(rb.getString("rest." + r + ".type"));
				urimapper.add(um);
			}
		} else {
			logger.severe("Problem Loading Mapper Properties");
			initialisedOk = false;				
		}

		if(! initialisedOk) {
			logger.severe("Servlet initialisation failed - services not available"); 
			throw new ServletException("*** Initialisation failure ***");
		}
 }

}
