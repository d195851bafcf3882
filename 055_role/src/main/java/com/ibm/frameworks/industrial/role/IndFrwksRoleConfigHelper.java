package com.ibm.frameworks.industrial.role;

import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collection;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Singleton front for the RoleConfigurator EJB. Each public operation looks up the local home,
 * creates a bean and makes a single call. Queries return null on any failure; changes return an
 * error string starting with "Exception caught is".
 */
public class IndFrwksRoleConfigHelper
{
	private static IndFrwksRoleConfigHelper idefault = null;
	
	/**
	 * These values are what clients send as rqstType, compared case-insensitively. Changing one,
	 * including the "updatet" spellings, breaks every client that sends the current text.
	 */
	public static final String getRoleDataRequest = "getRoleData";
	public static final String getRoleDataByNameRequest = "getRoleDataByName";
	public static final String deleteRoleDataByIDRequest = "deleteRoleDataByID";
	public static final String deleteRoleDataByNameRequest = "deleteRoleDataByName";
	public static final String addRoleDataRequest = "addRoleData";
	public static final String updateRoleDataRequest = "updatetRoleData";
	
	public static final String getUserDataRequest = "getUserData";
	public static final String getUserDataByNameRequest = "getUserDataByName";
	public static final String getUserDataByRoleNameRequest = "getUserDataByRoleName";
	public static final String deleteUserDataByNameRequest = "deleteUserDataByName";
	public static final String addUserDataRequest = "addUserData";
	public static final String updateUserDataRequest = "updatetUserData";
	
	/**
	 *	Creates an instance of the IndFrwksRoleConfigHelper class.
	 */
	private IndFrwksRoleConfigHelper()
	{
		
	}
	
	/**
	 * 	Returns the default IndFrwksRoleConfigHelper instance.
	 *
	 *	@return	IndFrwksRoleConfigHelper the default IndFrwksRoleConfigHelper instance.
	 */
	public static IndFrwksRoleConfigHelper getDefault()
	{
		// Created lazily on the first call. The class has no instance fields, so every caller
		// shares an instance with no state.
		if(idefault == null)
		{
			idefault = new IndFrwksRoleConfigHelper();
		}
		return idefault;
	}
	
	/**
	 * 	Returns the RoleConfiguratorLocalHome object for the RoleConfigurator EJB.
	 *
	 *	@return	RoleConfiguratorLocalHome the RoleConfiguratorLocalHome object for the RoleConfigurator EJB.
	 */
	private RoleConfiguratorLocalHome getRoleConfigFacadeHome() throws CommandExtendException 
	{
		RoleConfiguratorLocalHome roleConfigHome = null;
		
		try
		{
			// Nothing is cached: every operation creates a new InitialContext and repeats the
			// lookup. A java:comp/env name resolves only within a component whose environment
			// declares ejb/RoleConfigurator.
			InitialContext initCtx = new InitialContext();
			Object o = initCtx.lookup("java:comp/env/ejb/RoleConfigurator");
			// narrow throws ClassCastException if the bound object is not a
			// RoleConfiguratorLocalHome. That exception is not a NamingException, so it leaves
			// this method unwrapped and reaches the caller's catch.
			roleConfigHome = (RoleConfiguratorLocalHome) PortableRemoteObject.narrow(o,RoleConfiguratorLocalHome.class);
			
		}
		catch(NamingException ne)
		{
			System.out.println("Naming exception getting IIFPnidFacadeLocalHome."+ne.toString());
			// A failed lookup becomes a CommandExtendException with message key CDIIC103 and the
			// JNDI name as its argument, keeping the NamingException as cause.
			String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC103", new String[] { "java:comp/env/ejb/RoleConfigurator"});	
			throw new CommandExtendException(ne.getMessage(),"CDIIC103",str, ne);
		}
		
		return roleConfigHome;
	}
	
	/**
	 * 	This method returns all Role data
	 *
	 *	@return 	Collection	A collection of all role data.
	 */
	public Collection getRoleData()
	{
		// The result stays null when the lookup, create or finder fails, so callers see failure
		// and a null finder result the same way.
		Collection rslt = null;
		try
		{
			RoleConfiguratorLocalHome home = getRoleConfigFacadeHome();
			RoleConfiguratorLocal facade = home.create();
			rslt = facade.findAllRoleInformation();
		}
		catch(Exception e1)
		{
			String str = "Exception caught is IndFrwksRoleConfigHelper.getRoleData()  " +e1.getLocalizedMessage() 
					+ " " + "xq0001";
			System.out.println(str);
		}
		return rslt;
	}
	
	/**
	 * 	This method returns the roles data for the role specified by name
	 *
	 *	@param	name	String		the name of the role to get data for.
	 *	@return 	Collection	A collection of the role data.
	 */
	public Collection getRoleDataByName(String name)
	{
		Collection rslt = null;
		try
		{
			RoleConfiguratorLocalHome home = getRoleConfigFacadeHome();
			RoleConfiguratorLocal facade = home.create();
			rslt = facade.findRoleInformationByName(name);
		}
		catch(Exception e1)
		{
			String str = "Exception caught is IndFrwksRoleConfigHelper.getRoleDataByName()  " +e1.getLocalizedMessage() 
							+ " " + "xq0001";
			System.out.println(str);
		}
		return rslt;
	}
	
	/**
	 * 	This method will delete the role info for the roleId given
	 *
	 *	@param	id	int		the id of the role to be deleted
	 *	@return 	String		a string with the outcome of the delete
	 */
	public String deleteRoleDataById(int id)
	{
		// "successful" is only a starting value: it is replaced by the facade's reply, or by the
		// error text if anything throws. The user operations start from "success" instead.
		String rslt = "successful";
		try
		{
			RoleConfiguratorLocalHome home = getRoleConfigFacadeHome();
			RoleConfiguratorLocal facade = home.create();
			// Delete by id sends a ConfigRole with only the id set, and delete by name one with
			// only the name set. The facade receives the same method call in both cases.
			ConfigRole aRole = new ConfigRole();
			aRole.setId(id);
			rslt = facade.deleteRoleInformation(aRole);
		}
		catch(Exception e1)
		{
			rslt = "Exception caught is IndFrwksRoleConfigHelper.deleteRoleDataById()  " +e1.getLocalizedMessage() 
											+ " " + "xq0001";
			System.out.println(rslt);
		}
		return rslt;
	}
	
	/**
	 * 	This method will delete the role info for the role name given
	 *
	 *	@param	name	String		the name of the role to be deleted
	 *	@return 	String		a string with the outcome of the delete
	 */
	public String deleteRoleDataByName(String name)
	{
		String rslt = "successful";
		try
		{
			RoleConfiguratorLocalHome home = getRoleConfigFacadeHome();
			RoleConfiguratorLocal facade = home.create();
			ConfigRole aRole = new ConfigRole();
			aRole.setName(name);
			rslt = facade.deleteRoleInformation(aRole);
		}
		catch(Exception e1)
		{
			rslt = "Exception caught is IndFrwksRoleConfigHelper.deleteRoleDataById()  " +e1.getLocalizedMessage() 
											+ " " + "xq0001";
			System.out.println(rslt);
		}
		return rslt;
	}
	
	/**
	 * 	This method will add the role info passed into the system
	 *
	 *	@param	aRole	ConfigRole		a ConfigRole Object
	 *	@return 	String		a string with the outcome of the add
	 */
	public String addRoleData(ConfigRole aRole)
	{
		String rslt = "successful";
		try
		{
			RoleConfiguratorLocalHome home = getRoleConfigFacadeHome();
			RoleConfiguratorLocal facade = home.create();
			
			// aRole is passed through as parsed from configData; nothing here checks its fields.
			rslt = facade.addRoleInformation(aRole);
		}
		catch(Exception e1)
		{
			rslt = "Exception caught is IndFrwksRoleConfigHelper.addRoleData()  " +e1.getLocalizedMessage() 
							+ " " + "xq0001";
			System.out.println(rslt);
		}
		return rslt;
	}
	
	/**
	 * 	This method will update the current role info with the one that has been passed
	 *	in
	 *
	 *	@param	aRole	ConfigRole		a ConfigRole Object
	 *	@return 	String		a string with the outcome of the update
	 */
	public String updateRoleData(ConfigRole aRole)
	{
		String rslt = "successful";
		try
		{
			RoleConfiguratorLocalHome home = getRoleConfigFacadeHome();
			RoleConfiguratorLocal facade = home.create();
			
			rslt = facade.upDateRoleInformation(aRole);
		}
		catch(Exception e1)
		{
			rslt = "Exception caught is IndFrwksRoleConfigHelper.updateRoleData()  " +e1.getLocalizedMessage() 
							+ " " + "xq0001";
			System.out.println(rslt);
		}
		return rslt;
	}
	
	/**
	 *	This method will return a collection for all user
	 *	information currently in the system
	 *
	 *	@return	Collection	A collection of all user data
	 */
	public Collection getUserData()
	{
		Collection rslt = null;
		try
		{
			RoleConfiguratorLocalHome home = getRoleConfigFacadeHome();
			RoleConfiguratorLocal facade = home.create();
			rslt = facade.getAllUserInformation();
		}
		catch(Exception e1)
		{
			String str = "Exception caught is IndFrwksRoleConfigHelper.getUserData()  " +e1.getLocalizedMessage() 
			+ " " + "xq0001";
			System.out.println(str);
		}
		return rslt;
	}
	
	/**
	 *	This method will return the system user data for the user specified
	 *
	 *	@param	name	String	the name of the user to return data for.
	 *	@return	Collection	The user data for the specified user.
	 */
	public Collection getUserDataByName(String name)
	{
		Collection rslt = null;
		try
		{
			RoleConfiguratorLocalHome home = getRoleConfigFacadeHome();
			RoleConfiguratorLocal facade = home.create();
			rslt = facade.getUserInformationByName(name);
		}
		catch(Exception e1)
		{
			String str = "Exception caught is IndFrwksRoleConfigHelper.getUserDataByName()  " +e1.getLocalizedMessage() 
			+ " " + "xq0001";
			System.out.println(str);
		}
		return rslt;
	}
	
	/**
	 * 	This method will return a collection representing user info
	 *
	 *	@param	roleName	String	a string with the role name to get user info for
	 *	@return 	Collection	the user info for the role
	 */
	public Collection getUserDataByRoleName(String roleName)
	{
		Collection rslt = null;
		try
		{
			RoleConfiguratorLocalHome home = getRoleConfigFacadeHome();
			RoleConfiguratorLocal facade = home.create();
			rslt = facade.getUserInformationByRoleName(roleName);
		}
		catch(Exception e1)
		{
			String str = "Exception caught is IndFrwksRoleConfigHelper.getUserDataByRoleName()  " +e1.getLocalizedMessage() 
			+ " " + "xq0001";
			System.out.println(str);
		}
		return rslt;
	}
	
	/**
	 * 	This method will delete user info data for the user name passed in
	 *
	 *	@param	name	String	the name of the user to delete data for
	 *	@return 	String		a string with the outcome of the delete
	 */
	public String deleteUserDataByName(String name)
	{
		String rslt = "success"; 
		try
		{
			RoleConfiguratorLocalHome home = getRoleConfigFacadeHome();
			RoleConfiguratorLocal facade = home.create();
			// Users are deleted by name string, unlike roles, which are deleted through a
			// ConfigRole.
			rslt = facade.deleteUserInformation(name);
		}
		catch(Exception e1)
		{
			rslt = "Exception caught is IndFrwksRoleConfigHelper.deleteUserDataByName()  " +e1.getLocalizedMessage() 
			+ " " + "xq0001";
			System.out.println(rslt);
		}
		return rslt;
	}
	
	/**
	 * 	This method will add user info for the ConfigUser object passed in
	 *
	 *	@param	aUser	ConfigUser		a ConfigUser object
	 *	@return 	String		a string with the outcome of the add
	 */
	public String addUserData(ConfigUser aUser)
	{
		String rslt = "success";
		try
		{
			RoleConfiguratorLocalHome home = getRoleConfigFacadeHome();
			RoleConfiguratorLocal facade = home.create();
			rslt = facade.addUserInformation(aUser);
		}
		catch(Exception e1)
		{
			rslt = "Exception caught is IndFrwksRoleConfigHelper.addUserData(ConfigUser aUser)  " +e1.getLocalizedMessage() 
			+ " " + "xq0001";
			System.out.println(rslt);
		}
		return rslt;
	}
	
	/**
	 * 	This method will update user info for the ConfigUser object passed in
	 *
	 *	@param	aUser	ConfigUser		a ConfigUser object
	 *	@return 	String		a string with the outcome of the update
	 */
	public String updateUserData(ConfigUser aUser)
	{
		String rslt = "success";
		try
		{
			RoleConfiguratorLocalHome home = getRoleConfigFacadeHome();
			RoleConfiguratorLocal facade = home.create();
			rslt = facade.updateUserInformation(aUser);
		}
		catch(Exception e1)
		{
			rslt = "Exception caught is IndFrwksRoleConfigHelper.updateUserData(ConfigUser aUser)  " +e1.getLocalizedMessage() 
			+ " " + "xq0001";
			System.out.println(rslt);
		}
		return rslt;
	}
	
	/**
	 *	This method reads in a file an returns it as a string
	 *	@param	filePath	String	The path of the file to be read in.
	 *	@return			String	The file data in string form.
	 */
	public static String readFile(String filePath)
	{
		// cnt counts the bytes read so far; data stays empty until the file is opened.
		int cnt = 0;
		byte[] data = new byte[0];

		try
		{
			File dataFile = new File(filePath);
			// A missing file gives an empty string rather than an exception, so callers cannot
			// tell it from an empty file.
			if (!dataFile.exists())
			{
				System.out.println("File does not exist!!!");

				return "";
			}
	
			FileInputStream fis = new FileInputStream(dataFile);
			// For a FileInputStream, available() gives the bytes left in the file, so the buffer
			// is sized to the whole file. For example, a 1200-byte file gives len 1200.
			int len = fis.available();
			data = new byte[len];
			
			// A single read may return fewer bytes than asked for, so reading repeats until cnt
			// reaches len.
			while((len - cnt) > 0)
			{
				cnt += fis.read(data,cnt,(len - cnt));
			}
		}
		catch(Exception ex)
		{
			// On an exception the buffer is still decoded: bytes read so far followed by zeros, or
			// nothing if the failure came before allocation.
			System.out.println("Exception reading file!!! "+ex.toString());
		}
		// new String(byte[]) decodes with the platform default charset, so non-ASCII content
		// depends on the JVM's settings.
		return(new String(data));
	}
}
