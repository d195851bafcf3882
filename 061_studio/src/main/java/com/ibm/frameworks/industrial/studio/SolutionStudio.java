/*
 * Serves Solution Studio requests. GET and POST both go to handleRequest, which reads rqstType,
 * lets handleObjectRequest call the shared SolutionStudioHelper instance, and writes the result as
 * one Java-serialized object. init loads the message bundle once at startup, and refreshParameters
 * reloads it on demand. Unmatched request types, a blank rsmid, refreshParameters and any
 * exception all produce a serialized null.
 */
package com.ibm.frameworks.industrial.studio;

import com.ibm.frameworks.industrial.message.helper.SMMessageHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class SolutionStudio
 */
public class SolutionStudio extends HttpServlet implements Servlet 
{
     
    public SolutionStudio() 
    {
        super();
    }

	/**
	 * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse response)
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException 
	{
		handleRequest(request, response);
	}

	/**
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse response)
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException 
	{
		handleRequest(request, response);
	}

	/**
	 * @see HttpServlet#init()
	 */
	public void init() throws ServletException 
	{
		super.init();
		// Short delay before loading the message bundle
		try
		{
			// Waits 2.5 seconds before the first populateMessageBundle(false) call. If the sleep
			// is interrupted, the exception is ignored and loading still runs.
			Thread.sleep(2500);				
		}
		catch(Exception e)
		{				
		}
		SolutionStudioHelper.getDefault().populateMessageBundle(false);		
	}


	/**
	 * The result, null or not, is serialized fully into memory and then written to the response in
	 * one call.
	 */
	protected void handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException 
	{
		String requestType = request.getParameter("rqstType");	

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
	 * Each branch reads only its own parameters. A null requestType throws on the first comparison
	 * and, like any other exception, is printed and leaves obj null.
	 */
	private Object handleObjectRequest(String requestType, HttpServletRequest request)
	{
		String name;
		Object obj=null;
		
		try
		{
			if(requestType.equalsIgnoreCase("flushData"))
			{
				// The reply is the result of flushing the tree data. findRSMTreeData then runs for
				// the named user, which defaults to admin when userName is absent, and its result
				// is not returned.
				obj = SolutionStudioHelper.getDefault().flushRSMTreeData();
				name = request.getParameter("userName");
				name = name == null ? "admin" : name;
				SolutionStudioHelper.getDefault().findRSMTreeData(name);					
			}
			else if(requestType.equalsIgnoreCase("getData"))
			{
				name = request.getParameter("userName");
				name = name == null ? "admin" : name;
				obj =SolutionStudioHelper.getDefault().getRSMTreeData(name);					
			}
			else if(requestType.equalsIgnoreCase("getSubNodeData"))
			{
				// A null, empty or whitespace-only rsmid skips the helper call and returns null.
				String rsmid = request.getParameter("rsmid");
				if ( (rsmid != null) && (rsmid.trim().length() > 0) )
				{
					obj =SolutionStudioHelper.getDefault().getRSMTreeSubNodeData(rsmid);					
				}
			}
			else if(requestType.equalsIgnoreCase("aboutIIF"))
			{
				// Returns the text of the aboutIIF entry in the solStudio bundle.
				obj = SMMessageHelper.getFormattedMessage(SMMessageHelper.solStudio, "aboutIIF", null);
			}
			else if(requestType.equalsIgnoreCase("deleteAllCD"))
			{
				obj =SolutionStudioHelper.getDefault().deleteAllConnectivityDiagrams();
			}
			else if(requestType.equalsIgnoreCase("refreshParameters"))
			{
				// Reload the cached message bundle parameters
				SolutionStudioHelper.getDefault().populateMessageBundle(true);																			
			}
				
		}
		catch (Exception e1)
		{
			System.out.println("Exception handling SolutionStudio request: " + requestType  + " Exception==>" + e1.toString());
		}			

		return obj;
	}

}
