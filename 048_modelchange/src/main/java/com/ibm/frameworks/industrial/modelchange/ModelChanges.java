/*
 * Runs model-change log operations over HTTP, choosing each one from the "rqstType" parameter and
 * running it through the shared ModelChangeHelper singleton, which init wires to the
 * container-injected facade. GET and POST both go through the public handleRequest. It calls the
 * private overload, which reads that operation's parameters, rebuilds any XML-encoded objects,
 * calls the helper, and returns null after logging if anything throws. The result is then either
 * XML-encoded and written to the response body, or, for the testModelChanges type only, put in the
 * session as text and forwarded to a JSP.
 */
package com.ibm.frameworks.industrial.modelchange;

import com.ibm.frameworks.industrial.aop.IICStudioServicesThrowLogger;
import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.util.EncodeObjectToXML;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.ejb.EJB;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class ModelChanges
 */
 
public class ModelChanges extends HttpServlet {
 	private static final long serialVersionUID = 9107382962162593445L;
 
   /**
    * Filled in by the container; init copies it into the helper, so helper calls made from
    * requests rely on init having run first.
    */
   @EJB private ModelChangeLocal modelChangeFacade;
    /**
     * @see HttpServlet#HttpServlet()
     */
    public ModelChanges() {
        super();
    }

	/**
	 * @throws ServletException 
	 * @see Servlet#init(ServletConfig)
	 */
	public void init(ServletConfig config) throws ServletException {
		
		// Hands the injected facade to the helper singleton so that every later getDefault() call
		// in the dispatch below reaches it.
		ModelChangeHelper.getDefault().setModelChangeFacade(modelChangeFacade);
	}

	/**
	 * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */

	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {

		handleRequest(request, response);
	}

	/**
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {

		handleRequest(request, response);
		
	}
	
	/**
	 * Copies the array into a new list, or returns an empty list when it is null; the catch block
	 * uses it to pack the failed call's arguments for the exception logger.
	 */
	private ArrayList<Object> getParmList(Object[] parms){
		
		ArrayList<Object> parmList = new ArrayList<Object>();
		if (parms != null){
			for(Object item : parms){
				parmList.add(item);
			}
			return parmList;
		}
		return parmList;
	}

	protected void handleRequest(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		
		String requestType = request.getParameter("rqstType");
		
		String resultType = request.getParameter("rsltType");
		
		resultType = resultType == null ? "object" : resultType;
		
		// The result is null whenever the chosen operation threw, because the private overload
		// catches and logs every exception itself.
		Object result = handleRequest(requestType, request);
		
		// The match ignores case, and only testModelChanges takes the JSP branch;
		// testJavaModelChanges runs the same test operation but its result is XML-encoded like
		// every other request type.
		if (!requestType.equalsIgnoreCase(ModelChangeHelper.testModelChanges)){
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// XMLEncoder writes a complete XML document for the object graph; a null result still
			// yields a document containing a null element.
			XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(baos)); 
			encoder.writeObject(result); 
			// Closing flushes the buffered encoder into baos; reading the bytes before this would
			// give partial or empty output.
			encoder.close();
			// The bytes become a String with the platform default charset.
			result = new String(baos.toByteArray());
			
			try {
				PrintWriter out = response.getWriter();
				out.print(result.toString());
				out.flush();
			} catch (IOException e) {
			}
		}
		else{
			
			// The JSP reads the text from the session under "rsltStr"; the string form is used
			// here instead of the XML encoding.
			request.getSession().setAttribute("rsltStr", result.toString());
			
			request.getRequestDispatcher("/testMCResponse.jsp").forward(request,
						response);

			
		}
	}
	
	/**
	 * Runs the operation named by requestType and returns its result, or null if parsing, decoding
	 * or the helper call throws.
	 */
	private Object handleRequest(String requestType, HttpServletRequest request){
		
		Object result = null;
		String text;
		
		try {
			// Both test types read the same four parameters and call the same helper method.
			if (requestType.equalsIgnoreCase(ModelChangeHelper.testModelChanges) ||requestType.equalsIgnoreCase(ModelChangeHelper.testJavaModelChanges)) {
				
				String parenturi = request.getParameter("parentUri");
				String uri = request.getParameter("uri");
				String changeType = request.getParameter("changeType");
				String attributeValue = request.getParameter("attributeValue");
				result = ModelChangeHelper.getDefault().testModelChangeEvents(uri, parenturi, changeType, attributeValue);
			}
			else if (requestType.equalsIgnoreCase(ModelChangeHelper.createModelChangeEvent)) {

				text = request.getParameter("listNode");
				// The parameter must hold XML in the XMLEncoder format that this servlet also
				// writes; its bytes use the default charset.
				ByteArrayInputStream bais = new ByteArrayInputStream(text.getBytes()); 
								
				// The stream passes through EncodeObjectToXML.checkDecodable before XMLDecoder
				// reads it; a decoded object of another type fails the cast below and lands in the
				// catch.
				XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(EncodeObjectToXML.checkDecodable(bais))); 
				ListNodeElement lne = (ListNodeElement)decoder.readObject(); 
				decoder.close();
				
				text = request.getParameter("time");
				// Long.parseLong throws NumberFormatException for a missing or malformed value,
				// such as "abc", which the catch turns into a null result.
				long eventTime = Long.parseLong(text);
				String userid = request.getParameter("userid");
				String operation = request.getParameter("operation");
				String parentHierarchy = request.getParameter("parentHierarchy");
				result = ModelChangeHelper.getDefault().createModelChangeEvent(lne, eventTime, userid, operation, parentHierarchy);
			}    
			else if (requestType.equalsIgnoreCase(ModelChangeHelper.deleteModelChangeByAckTime)) {

				text = request.getParameter("ackTime");
				long ackTime = Long.parseLong(text);
				result = ModelChangeHelper.getDefault().deleteModelChangeByAckTime(ackTime);
			}        
			else if (requestType.equalsIgnoreCase(ModelChangeHelper.deleteModelChangeByUser)) {

				text = request.getParameter("userid");
				result = ModelChangeHelper.getDefault().deleteModelChangeByUser(text);
			}                         
			else if (requestType.equalsIgnoreCase(ModelChangeHelper.deleteModelChangeByEventTime)) {

				text = request.getParameter("eventTime");
				long eventTime = Long.parseLong(text);
				result = ModelChangeHelper.getDefault().deleteModelChangeByEventTime(eventTime);
			}                          
			else if (requestType.equalsIgnoreCase(ModelChangeHelper.deleteModelChangeEvent)) {

				text = request.getParameter("eventTime");
				long eventTime = Long.parseLong(text);
				String rsmid = request.getParameter("rsmid");
				result = ModelChangeHelper.getDefault().deleteModelChangeEvent(rsmid, eventTime);
			}             
			else if (requestType.equalsIgnoreCase(ModelChangeHelper.updateModelChangeEvent)) {

				text = request.getParameter("changeEvent");
				ByteArrayInputStream bais = new ByteArrayInputStream(text.getBytes()); 
								
				XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(EncodeObjectToXML.checkDecodable(bais))); 
				ModelChangeLogElement mcle = (ModelChangeLogElement)decoder.readObject(); 
				decoder.close();
				
				result = ModelChangeHelper.getDefault().updateModelChangeEvent(mcle);
			}    
			else if (requestType.equalsIgnoreCase(ModelChangeHelper.listModelChangeEventByPnid)) {

				String userid = request.getParameter("userid");
				String pnidid = request.getParameter("pnidid");
				text = request.getParameter("isGetData");
				// Boolean.parseBoolean gives true only for "true" in any case, so a missing or
				// misspelled parameter means false.
				boolean getData = Boolean.parseBoolean(text);
				text = request.getParameter("isPNID");
				boolean isPNID = Boolean.parseBoolean(text);
				result = ModelChangeHelper.getDefault().listModelChangeEventByPnid(pnidid, userid, isPNID, getData);
			}    
			else if (requestType.equalsIgnoreCase(ModelChangeHelper.listAllModelChangeEvents)) {

				text = request.getParameter("isGetData");
				boolean getData = Boolean.parseBoolean(text);
				result = ModelChangeHelper.getDefault().listAllModelChangeEvents(getData);
			}    
			else if (requestType.equalsIgnoreCase(ModelChangeHelper.listModelChangeEventById)) {

				String rsmid = request.getParameter("rsmid");
				text = request.getParameter("isGetData");
				boolean getData = Boolean.parseBoolean(text);
				result = ModelChangeHelper.getDefault().listModelChangeEventById(rsmid, getData);
			}    
			else if (requestType.equalsIgnoreCase(ModelChangeHelper.listModelChangeEventByUserQuery)) {

				String query = request.getParameter("query");
				text = request.getParameter("isGetData");
				boolean getData = Boolean.parseBoolean(text);
				result = ModelChangeHelper.getDefault().listModelChangeEventByUserQuery(query, getData);
			}    
			else if (requestType.equalsIgnoreCase(ModelChangeHelper.listModelChangeEventByHierarchy)) {

				String hierarchy = request.getParameter("hierarchy");
				text = request.getParameter("isGetData");
				boolean getData = Boolean.parseBoolean(text);
				result = ModelChangeHelper.getDefault().listModelChangeEventByHierarchy(hierarchy, getData); 
			}  
			else {
				
				// An unmatched type is thrown here so that it takes the same log-and-return-null
				// path as a failed operation.
				throw new Exception("Unrecgnoized Request!!" + requestType);
			}
		}
		catch(Exception e){
			// Only the request type and the request object are logged as the failed call's
			// arguments.
			ArrayList<Object> parms = getParmList(new Object[]{requestType, request});
			IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "handleRequest", parms);
		}
		
		return result;
	}
}
