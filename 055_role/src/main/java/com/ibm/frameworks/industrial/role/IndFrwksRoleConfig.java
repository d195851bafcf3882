/*
 * Serves role and user configuration requests over HTTP, returning each result to the client as a
 * Java-serialized object. GET and POST both go through handleRequest, which reads the rqstType
 * parameter and passes it to handleObjectRequest. That method matches the type case-insensitively
 * against the helper's request constants and calls the matching method on the shared helper
 * singleton. Add and update requests first parse the configData parameter with
 * RoleConfigTreeParser. A failure inside a branch comes back as an error String, while any other
 * failure or an unmatched type yields null, which is still serialized and sent.
 */
package com.ibm.frameworks.industrial.role;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class IndFrwksRoleConfig extends HttpServlet
{
	private static final long serialVersionUID = 1L;
	
	public IndFrwksRoleConfig() 
	{
		super();
	}   
	
	public void init(ServletConfig parms) throws ServletException
	{
    }  
	
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException 
	{
		handleRequest(request, response);
	}  
	
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException 
	{
		handleRequest(request, response);
	}     
	
	/**
	 * The object is serialized fully into a memory buffer before anything reaches the response. A
	 * serialization error therefore propagates as an IOException before any bytes are written to
	 * the client.
	 */
	protected void handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException 
	{
		System.out.println("RoleConfigApp start");
		String requestType = request.getParameter("rqstType");
		Object obj = handleObjectRequest(requestType, request);
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		oos.writeObject(obj);
		oos.flush();
		// Closing the object stream flushes its remaining block data into the buffer, so
		// toByteArray below holds the complete serialized form.
		oos.close();
		baos.close();
		ServletOutputStream sos = response.getOutputStream();
		sos.write(baos.toByteArray());
		sos.flush();
		System.out.println("RoleConfigApp end");
	}
	
	/**
	 * Returns either the helper's result, an error String, or null. Null comes back when no
	 * request type matches or when the outer catch fires. A null requestType makes the first
	 * equalsIgnoreCase call throw, and that lands in the outer catch.
	 */
	private Object handleObjectRequest(String requestType, HttpServletRequest request) 
	{
		Object obj = null;
		try
		{
			System.out.println("RoleConfigApp requestType: "+requestType);
			//
			//	Role Configuration Requests
			//
			if(requestType.equalsIgnoreCase(IndFrwksRoleConfigHelper.getRoleDataRequest))
			{
				System.out.println("RoleConfigApp getRoleDataRequest start");
				obj = IndFrwksRoleConfigHelper.getDefault().getRoleData();
				System.out.println("RoleConfigApp getRoleDataRequest end");
			}
			else if(requestType.equalsIgnoreCase(IndFrwksRoleConfigHelper.getRoleDataByNameRequest))
			{
				String name = request.getParameter("name");
				obj = IndFrwksRoleConfigHelper.getDefault().getRoleDataByName(name);
			}
			else if(requestType.equalsIgnoreCase(IndFrwksRoleConfigHelper.deleteRoleDataByIDRequest))
			{
				String id = request.getParameter("id");
				try
				{
					// The id must be a decimal integer. For example, "12" deletes role 12, while
					// "abc" or a missing id throws NumberFormatException and becomes the error
					// String below.
					int cnt = Integer.parseInt(id);
					obj = IndFrwksRoleConfigHelper.getDefault().deleteRoleDataById(cnt);
				}
				catch(Exception e1)
				{
					obj = "deleteRoleDataByIDException: "+e1.toString();
				}
			}
			else if(requestType.equalsIgnoreCase(IndFrwksRoleConfigHelper.deleteRoleDataByNameRequest))
			{
				String name = request.getParameter("name");
				obj = IndFrwksRoleConfigHelper.getDefault().deleteRoleDataByName(name);
			}
			else if(requestType.equalsIgnoreCase(IndFrwksRoleConfigHelper.addRoleDataRequest))
			{
				String data = request.getParameter("configData");
				RoleConfigTreeParser rtp = new RoleConfigTreeParser();
				try
				{
					rtp.parseDocument(data);
					// Only the first parsed role is added. If configData describes three roles,
					// the roles at index 1 and 2 are ignored. An empty or null result list
					// produces the parse-failed message instead of a helper call.
					if(rtp.getRoleConfigData()!=null&&rtp.getRoleConfigData().size()>0)
					{
						obj = IndFrwksRoleConfigHelper.getDefault().addRoleData((ConfigRole)rtp.getRoleConfigData().get(0));
					}
					else
					{
						obj = "addRoleDataException: parse failed to create a ConfigRole.";
					}
				}
				catch(Exception e1)
				{
					obj = "addRoleDataException: "+e1.toString();
				}
			}
			else if(requestType.equalsIgnoreCase(IndFrwksRoleConfigHelper.updateRoleDataRequest))
			{
				String data = request.getParameter("configData");
				RoleConfigTreeParser rtp = new RoleConfigTreeParser();
				try
				{
					rtp.parseDocument(data);
					if(rtp.getRoleConfigData()!=null&&rtp.getRoleConfigData().size()>0)
					{
						// As with add, only the first parsed role is passed to the update.
						obj = IndFrwksRoleConfigHelper.getDefault().updateRoleData((ConfigRole)rtp.getRoleConfigData().get(0));
					}
					else
					{
						obj = "updatetRoleDataException: parse failed to create a ConfigRole.";
					}
				}
				catch(Exception e1)
				{
					obj = "updatetRoleDataException: "+e1.toString();
				}
			}
			//
			//	User Configuration Requests
			//
			else if(requestType.equalsIgnoreCase(IndFrwksRoleConfigHelper.getUserDataRequest))
			{
				obj = IndFrwksRoleConfigHelper.getDefault().getUserData();
			}
			else if(requestType.equalsIgnoreCase(IndFrwksRoleConfigHelper.getUserDataByNameRequest))
			{
				String name = request.getParameter("name");
				obj = IndFrwksRoleConfigHelper.getDefault().getUserDataByName(name);
			}
			else if(requestType.equalsIgnoreCase(IndFrwksRoleConfigHelper.getUserDataByRoleNameRequest))
			{
				String name = request.getParameter("name");
				obj = IndFrwksRoleConfigHelper.getDefault().getUserDataByRoleName(name);
			}
			else if(requestType.equalsIgnoreCase(IndFrwksRoleConfigHelper.deleteUserDataByNameRequest))
			{
				String name = request.getParameter("name");
				obj = IndFrwksRoleConfigHelper.getDefault().deleteUserDataByName(name);
			}
			else if(requestType.equalsIgnoreCase(IndFrwksRoleConfigHelper.addUserDataRequest))
			{
				String name = request.getParameter("name");
				String data = request.getParameter("configData");
				RoleConfigTreeParser rtp = new RoleConfigTreeParser();
				try
				{
					rtp.parseDocument(data);
					if(rtp.getRoleConfigData()!=null&&rtp.getRoleConfigData().size()>0)
					{
						// Unlike the role branches, a user gets every parsed role, with its name
						// taken from the separate name parameter.
						ConfigUser userData = new ConfigUser();
						userData.setName(name);
						userData.setRoles(rtp.getRoleConfigData());
						obj = IndFrwksRoleConfigHelper.getDefault().addUserData(userData);
					}
					else
					{
						obj = "addUserDataException: parse failed to create a ConfigRole.";
					}
				}
				catch(Exception e1)
				{
					obj = "addUserDataException: "+e1.toString();
				}
			}
			else if(requestType.equalsIgnoreCase(IndFrwksRoleConfigHelper.updateUserDataRequest))
			{
				String name = request.getParameter("name");
				String data = request.getParameter("configData");
				RoleConfigTreeParser rtp = new RoleConfigTreeParser();
				try
				{
					rtp.parseDocument(data);
					if(rtp.getRoleConfigData()!=null&&rtp.getRoleConfigData().size()>0)
					{
						// The user is rebuilt from the request alone, so the roles parsed from
						// configData make up the user's whole role list for the update.
						ConfigUser userData = new ConfigUser();
						userData.setName(name);
						userData.setRoles(rtp.getRoleConfigData());
						obj = IndFrwksRoleConfigHelper.getDefault().updateUserData(userData);
					}
					else
					{
						obj = "updatetUserDataException: parse failed to create a ConfigRole.";
					}
				}
				catch(Exception e1)
				{
					obj = "updatetUserDataException: "+e1.toString();
				}
			}
		}
		catch(Exception e1)
		{
			// The exception is only logged here. obj keeps whatever value it had, which is null
			// when the failure happens before any branch assigns it.
			System.out.println("Exception handling IndFrwksRoleConfig request: "+requestType+" Exception==>"+e1.toString());
		}
		return obj;
	}
}
