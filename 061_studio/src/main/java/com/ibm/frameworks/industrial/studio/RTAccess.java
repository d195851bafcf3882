/*
 * Serves real-time access requests over HTTP. GET and POST both go to handleRequest, which reads
 * rqstType, lets handleObjectRequest choose a branch, and writes the result back as one
 * Java-serialized object. Each branch builds a fresh RTAccessUtil. The createSession branch makes
 * a new session through a JNDI context. The other branches look up an existing session by the
 * numeric sessionID, so a client calls createSession first and sends back its handle. A reply is a
 * session handle as a string, the Successful constant, or null.
 */
package com.ibm.frameworks.industrial.studio;

import com.ibm.frameworks.industrial.message.helper.SMMessageHelper;
import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDto;
import com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDtoList;
import com.ibm.frameworks.industrial.rtaccess.adapter.RTAccessSession;
import com.ibm.frameworks.industrial.rtaccess.adapter.RTAccessUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class RTAccess
 */
public class RTAccess extends HttpServlet implements Servlet {
	private static final long serialVersionUID = -5659330680909986501L;
	/**
	 * Sent as the reply after an unsubscribe, unsubscribe-all or heartbeat branch finishes without
	 * an exception.
	 */
	public static final String sucessfulResponse="Successful";
	/**
	 * The request-type values are matched to rqstType case-insensitively in handleObjectRequest,
	 * so "SUBSCRIBEDATA" selects the same branch as subscribeData.
	 */
	public static final String subscribeRequest="subscribeData";
	public static final String unsubscribeRequest="unsubscribeData";
	public static final String unsubscribeAllRequest="unsubscribeAllData";
	public static final String sendHeartbeatRequest="sendHeartbeat";
	public static final String createSessionRequest="createSession";
	 
    /**
     * Default constructor. 
     */
    public RTAccess() {
    }

	/**
	 * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse response)
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		handleRequest(request, response); 
	}

	/**
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse response)
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		
		handleRequest(request, response);
	}

	/**
	 * Serializes the result fully into memory before touching the response stream, so the body is
	 * written in one call and the client must read it with Java deserialization. A null result is
	 * still serialized and sent as a null object.
	 */
	protected void handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException 
	{
		// A missing rqstType reaches handleObjectRequest as null. Its first equalsIgnoreCase then
		// throws inside the try, so the reply is a serialized null.
		String requestType= request.getParameter("rqstType");	
		Object obj = handleObjectRequest(requestType, request);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		oos.writeObject(obj);
		oos.flush();
		oos.close();
		baos.close();
		ServletOutputStream sos = response.getOutputStream();
		sos.write(baos.toByteArray());
		sos.flush();
	}
	
	/**
	 * Turns the sessionID parameter into a long, returning -1 when it is null or not a number. For
	 * example, "42" gives 42 and "abc" gives -1. The -1 is passed on to getRTAccessSession
	 * unchanged.
	 */
	private long getSessionId(String sessionID)
	{
		long rslt = -1;
		try
		{
			rslt = Long.parseLong(sessionID);
		}
		catch(Exception e)
		{
			// Do nothing
		}
		return rslt;
	}

	/**
	 * Dispatches on requestType and returns the object to serialize. An exception in any branch is
	 * printed to standard output and leaves the result null. An unmatched requestType also yields
	 * null.
	 */
	private Object handleObjectRequest(String requestType, HttpServletRequest request)
	{
		Object obj=null;
		System.out.println("handleObjectRequest in: " + requestType );
		try
		{
			if(requestType.equalsIgnoreCase(subscribeRequest))
			{
				String prefix = request.getParameter("prefix");
				String sessionIdStr = request.getParameter("sessionID");
				long sessionID = getSessionId(sessionIdStr);
				String measurementStr = request.getParameter("measurements");
				// measurements is a comma-separated list of instance names, so "a,b" yields two
				// request DTOs. Empty tokens between commas are skipped by StringTokenizer, and a
				// missing parameter throws and ends in the catch.
				StringTokenizer st = new StringTokenizer(measurementStr, ",");
				CurrentValueRequestDtoList reqDtoList = new CurrentValueRequestDtoList();
				while(st.hasMoreTokens())
				{
					CurrentValueRequestDto dto=new CurrentValueRequestDto();
					dto.setInstance(st.nextToken());
					// Every DTO asks for the same property, whose name is read from the solStudio
					// message bundle under RSMMeasurementValueProperty on each pass of the loop.
					String measurementValueStr = SMMessageHelper.getFormattedMessage(SMMessageHelper.solStudio, "RSMMeasurementValueProperty", null);
					dto.setProperty(measurementValueStr);
					dto.setAysncUpdate(true);
					reqDtoList.addCurrentValueRequestDto(dto);
				}
		
				RTAccessUtil util = new RTAccessUtil();
				RTAccessSession sess = util.getRTAccessSession(sessionID);
				// Only a true result sets the reply to the session handle as a string. A false
				// result leaves obj null, which the client receives as a serialized null.
				boolean rslt = sess.subscribe(reqDtoList);
				if(rslt== true)
				{
					obj=Long.toString(sessionID);		
				}				
				System.out.println("handleObjectRequest subscribeRequest: " + obj);
			}
			else if(requestType.equalsIgnoreCase(unsubscribeRequest))
			{
				String sessionIdStr = request.getParameter("sessionID");
				long sessionID = getSessionId(sessionIdStr);
				String measurementStr = request.getParameter("measurements");
				StringTokenizer st = new StringTokenizer(measurementStr, ",");
				CurrentValueRequestDtoList reqDtoList = new CurrentValueRequestDtoList();
				while(st.hasMoreTokens())
				{
					CurrentValueRequestDto dto=new CurrentValueRequestDto();
					dto.setInstance(st.nextToken());
					// Here the property name comes from RsmConfig's measurementValue entry. Each
					// DTO gets the same instance and async flag as in the subscribe branch.
					dto.setProperty(RsmConfig.getRsmProperty("measurementValue"));
					dto.setAysncUpdate(true);
					reqDtoList.addCurrentValueRequestDto(dto);
				}
				RTAccessUtil util =new RTAccessUtil();
				RTAccessSession sess = util.getRTAccessSession(sessionID);
				sess.deleteSubscribedItems(reqDtoList);
				// The reply is Successful whenever deleteSubscribedItems returns without an
				// exception.
				obj=sucessfulResponse;
				System.out.println("handleObjectRequest unsubscribeRequest: " + obj);
			}
			else if(requestType.equalsIgnoreCase(unsubscribeAllRequest))
			{
				String sessionIdStr = request.getParameter("sessionID");
				long sessionID = getSessionId(sessionIdStr);
				RTAccessUtil util =new RTAccessUtil();
				RTAccessSession sess = util.getRTAccessSession(sessionID );
				// Acts on the whole session rather than a listed subset, so no measurements
				// parameter is read.
				sess.unSubscribe();
				obj=sucessfulResponse;
				System.out.println("handleObjectRequest unsubscribeAllRequest: " + obj);
			}
			else if(requestType.equalsIgnoreCase(sendHeartbeatRequest))
			{
				String sessionIdStr = request.getParameter("sessionID");
				long sessionID = getSessionId(sessionIdStr);
				RTAccessUtil util =new RTAccessUtil();
				RTAccessSession sess = util.getRTAccessSession(sessionID);
				// The reply is Successful unless the session lookup or the heartbeat call throws.
				sess.sendHeartBeat();
				obj=sucessfulResponse;
				System.out.println("handleObjectRequest sendHeartbeatRequest: " + obj);
			}
			else if(requestType.equalsIgnoreCase(createSessionRequest))
			{
				String prefix = request.getParameter("prefix");
				String clientInfo = request.getParameter("clientInfo");
				// A missing or empty clientInfo is replaced by a fixed default label before the
				// session is created.
				if((clientInfo==null) || (clientInfo.isEmpty()))
				{
					clientInfo = "Visulization Default";
				}
				Hashtable<String, String> env = new Hashtable<String, String>();

				// Get RMI
				String rtAccessRmi = SMMessageHelper.getFormattedMessage(SMMessageHelper.solStudio, "RtAccessRMI", null);
				// The JNDI context uses the WebSphere naming factory, with the provider URL taken
				// from the RtAccessRMI bundle entry. createRTAccessSession is handed this context.
				env.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.websphere.naming.WsnInitialContextFactory");
				env.put(Context.PROVIDER_URL, rtAccessRmi);
		
				InitialContext context = new InitialContext(env);
				RTAccessUtil util =new RTAccessUtil();
				RTAccessSession session= util.createRTAccessSession(60000, clientInfo, prefix, context, true);
				// The session handle is returned as a string, and the client sends it back as
				// sessionID in the other request types.
				long sessionID= session.getSessionHandle();
				obj =Long.toString(sessionID);
				System.out.println("handleObjectRequest createSessionRequest: " + obj);
			}
		
			System.out.println("handleObjectRequest out: " + requestType );
		}
		catch (Exception e1)
		{
			System.out.println("Exception handling SolutionStudio request: " + requestType  + " Exception==>" + e1.toString());
		}
		return obj;
	}


}
