/*
 * Fetches user and role configuration from a remote role-configuration web application over HTTP
 * GET and keeps the results in one shared instance. Each response is read as a Java object stream
 * that only accepts classes from expected packages. getInstance(String) records the host URL and
 * loads user data, then role data, once; later calls reuse the cached lists. trimTreeData uses the
 * cached roles to reduce a visualizer tree response to folders, permitted area nodes and permitted
 * equipment for the given role names.
 */
package com.ibm.frameworks.industrial.viz.services;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.role.ConfigArea;
import com.ibm.frameworks.industrial.role.ConfigEquipment;
import com.ibm.frameworks.industrial.role.ConfigRole;
import com.ibm.frameworks.industrial.role.ConfigUser;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.TreeRootResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.VisualizerElementDto;
import com.ibm.util.EncodeString;

import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class VizRestHelper {

	private static final String getRoleDataStr = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?rqstType=getRoleData";
	private static final String getUserDataStr = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?rqstType=getUserData";
	public static final String equiupmentTypeStr = "cim:RSM_WorkEquipment";

	/**
	 * The shared instance is created by whichever getInstance overload runs first, so only that
	 * call decides whether a host URL is set and data is loaded.
	 */
	private static VizRestHelper idefault = null;

	/**
	 * Set only by getInstance(String) when it creates the instance; the request paths above are
	 * appended to it.
	 */
	private static String roleHostUrl = null;
	private ArrayList<ConfigRole> roleData = null;
	
	private static final String folderClass = "local:folder";
	   public static final String[] validAreaTypes = { 
		   "cim:ISA95_Enterprise", 
		   "cim:ISA95_Area",
		   "cim:ISA95_ProductionUnit" 
		   };
	
	private ArrayList<ConfigUser> userData = null;
	
		   

	   private VizRestHelper () {
			
		}
		
		
		/**
		 * Creating the instance here leaves roleHostUrl and both caches unset, and a later
		 * getInstance(String) will not fill them because the instance already exists.
		 */
		public static VizRestHelper getInstance() {
			if (idefault == null)
				idefault = new VizRestHelper();
			return idefault;
		}
		
		
		/**
		 * Only the call that creates the instance prints, stores aURL and loads data; once the
		 * instance exists, aURL is ignored.
		 */
		public static VizRestHelper getInstance(String aURL) {
			if (idefault == null) {
				idefault = new VizRestHelper();
				System.out.println("VizRestHelper URL: "+aURL);
				roleHostUrl = aURL;
				idefault.initializeHash();
			}
			return idefault;
		}
	
		/**
		 * Each fetch updates its cache only on success, so a failed fetch leaves the previously
		 * cached list (or null) in place.
		 */
		public void initializeHash() {
			System.out.println("VizRestHelper initializeHash start ");			
			getUserDataCall();	
			System.out.println("VizRestHelper initializeHash got user data ");			
			getRoleDataInfo();
			System.out.println("VizRestHelper initializeHash got role data ");			
			
			System.out.println("VizRestHelper initializeHash end ");
		}
	
	/**
	 * Returns the roleData field rather than rslt, so a null response or failed cast returns
	 * whatever was cached before.
	 */
	public ArrayList<ConfigRole> getRoleDataInfo() {
		ArrayList<ConfigRole> rslt = null;	
		Object obj = null;
		// Call the GET with ?rqstType=getRoleData
		String aURL=roleHostUrl+getRoleDataStr;
		obj = makeObjectURLCall(aURL);		
		if (obj == null)	
			System.out.println("Error: Get Role config data is null.");	
		else
		{
			// Validate response
			try {			
				// The cast checks only that obj is an ArrayList; element types are not checked
				// until a caller reads an element as ConfigRole.
				rslt = (ArrayList<ConfigRole>) obj;
				roleData = rslt;				
			}
			catch (Exception p_ae) {
				System.out.println("Error: Convert Get Role config data to ArrayList<ConfigRole> failed.");
			}			
		}
		return roleData;
	}

	public ArrayList<ConfigUser> getUserDataCall() {
		ArrayList<ConfigUser> rslt = null;	
		Object obj = null;
		
		// Call the GET with ?rqstType=getUserData
		String aURL=roleHostUrl+getUserDataStr;
		obj = makeObjectURLCall(aURL);
		if (obj == null)	
			System.out.println("Error: Get User config data is null.");	
		else
		{
			// Validate response
			try {			
				rslt = (ArrayList<ConfigUser>) obj;	
				userData = rslt;				
		    }
			catch (Exception p_ae) {
				System.out.println("Error: Convert Get User config data to ArrayList<ConfigUser> failed.");
			}			
		}
		
		return userData;
	}
	
 /**
  * Reads exactly one serialized object from the URL with caching disabled; any exception is
  * printed and turns into a null result.
  */
 protected Object makeObjectURLCall(String url) {
   String theURL = url.trim();
   Object obj = null;
   URL getUrl;
   try {
	  //Create the authenticator...
      Authenticator.setDefault(new MyAuthenticator());
      getUrl = new URL(theURL);
      URLConnection con = getUrl.openConnection();
      con.setUseCaches(false);
      java.io.InputStream inStream = con.getInputStream();
	  
	  // resolveClass runs for every class descriptor in the stream, including the list's element
	  // classes, so one class outside the accepted packages makes readObject throw
	  // InvalidClassException, which becomes a null result.
	  java.io.ObjectInputStream ois = new java.io.ObjectInputStream(inStream) {
		  @Override
		  protected Class<?> resolveClass(java.io.ObjectStreamClass desc) throws java.io.IOException, ClassNotFoundException {
			  if (!isExpectedClass(desc.getName()))
				  throw new java.io.InvalidClassException(desc.getName(), "Unexpected class in role configuration data");
			  return super.resolveClass(desc);
		  }
	  };
      obj = ois.readObject();
      inStream.close();
	 
    } catch (Exception e1) {
      System.out.println("VizRestHelper Exception makeObjectURLCall URL: " + theURL + " exception: " + e1.toString());
    }
   return obj;
  }
  

  // Role configuration data consists of the role classes and the java.lang / java.util types they hold
  private static boolean isExpectedClass(String name) {
	  String n = name;
	  // Array names are unwrapped before the package check: "[[I" strips to "I", a primitive, and
	  // is accepted; "[Ljava.lang.String;" strips to "java.lang.String".
	  if (n.startsWith("[")) {
		  while (n.startsWith("["))
			  n = n.substring(1);
		  if (n.length() == 1)
			  return true;
		  if (n.startsWith("L") && n.endsWith(";"))
			  n = n.substring(1, n.length() - 1);
	  }
	  // The package is the text before the last dot, so "java.util.ArrayList" gives "java.util"
	  // and is accepted, while "java.util.concurrent.X" gives "java.util.concurrent" and is
	  // rejected; a name without a dot gets an empty package, which matches nothing.
	  int idx = n.lastIndexOf('.');
	  String pkg = (idx < 0) ? "" : n.substring(0, idx);
	  // The accepted role package comes from ConfigRole's own class name, which also covers
	  // ConfigArea, ConfigEquipment and ConfigUser from the same package.
	  String roleName = ConfigRole.class.getName();
	  String rolePkg = roleName.substring(0, roleName.lastIndexOf('.'));
	  return pkg.equals("java.lang") || pkg.equals("java.util") || pkg.equals(rolePkg);
  }

  /**
   * Returns true for null, blank or "Key Not Found" in any letter case, which triggers the
   * built-in credential fallback.
   */
  private static boolean isInvalidKeyValue(String value) {
        boolean rslt = false;
		if (value == null || value.trim().length() < 1 || value.equalsIgnoreCase("Key Not Found")) {
	      rslt = true;	
		}
		return rslt;
	}
	
	// Supplies the credentials for the role configuration requests
	static class MyAuthenticator extends Authenticator {
		private static String theUser;
		private static String thePwd;

		static {
			theUser = "wpsadmin";
			thePwd = "PASSWORD_PLACEHOLDER";
		}

		@Override
        public PasswordAuthentication getPasswordAuthentication() {
		   // Configured values are read on every credential request. A configured password is
		   // decoded with EncodeString before use, while the built-in fallback is used as is.
		   String userid = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "username", null);
		   userid = (isInvalidKeyValue(userid)) ? theUser : userid;
		   String pwd = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "password", null);
		   pwd = (isInvalidKeyValue(pwd)) ? thePwd : EncodeString.decodeString(pwd);
		   
		   System.err.println("vizRestHlpr Feeding username and password for "
					+ getRequestingScheme());
		   
		   return (new PasswordAuthentication(userid, pwd.toCharArray()));
		}
	}
  
  
  
	
	/**
	 * Null response or empty roleNames return response unchanged; otherwise role data must already
	 * be cached. Areas from all matching roles are combined without removing duplicates: roles
	 * A{area1} and B{area1, area2} with roleNames ["a", "B"] give [area1, area1, area2]. response
	 * is filtered in place and returned.
	 */
	public TreeRootResponseDto trimTreeData(TreeRootResponseDto response, String[] roleNames) {

		ArrayList<ConfigArea> areas = new ArrayList<ConfigArea>();
		System.out.println("VizRestHelper trimTreeData start ");	
		if (response == null || roleNames == null || roleNames.length < 1)
			return response;
		for (int i=0; i<getRoleData().size(); i++) {
			for (int j=0; j<roleNames.length; j++) {
				if (getRoleData().get(i).getName().equalsIgnoreCase(roleNames[j]))
					areas.addAll( getRoleData().get(i).getAreas() );
			}			
		}
		System.out.println("VizRestHelper trimTreeData about to trim tree with combined list ");			
		trimTreeData(response, areas);		
		System.out.println("VizRestHelper trimTreeData end ");	
		return response;
	}

		
	  /**
	   * A null type never matches, because equalsIgnoreCase(null) is false.
	   */
	  public static boolean isValidAreaTypes(String type) {
		   for (int i=0; i<validAreaTypes.length; i++) {
			   if (validAreaTypes[i].equalsIgnoreCase(type) ) 
				   return true;
		   }
		   return false;
	   }
	   
	
	   /**
	    * Finds equipment only when the parent id belongs to an element already kept in list and
	    * matches a configured area id; returns that area's equipment list, or null.
	    */
	   private ArrayList<ConfigEquipment> findEquipmentTypes(ArrayList<VisualizerElementDto> list, ArrayList<ConfigArea> areas, String parentID) {
		   ArrayList<ConfigEquipment> equipment = null;  // stops at the first equipment list found
		   for (int i=0; i<list.size() && equipment == null; i++) {
			   if (list.get(i).getInfo().getId().getId().equalsIgnoreCase(parentID)) {
				   for (int j=0; j < areas.size(); j++) {
					   if ( parentID.equalsIgnoreCase( areas.get(j).getId() ) ) {
						   equipment = areas.get(j).getEquipment();
						   break;
					   }
				   }				  
			   }
		   }
		   return equipment;
	   }
	   
	   /**
	    * An area element is added once for each matching entry in areas, so duplicate areas add it
	    * again; resource classes that are not folder, area or equipment types are dropped.
	    */
	   private void trimTreeData(TreeRootResponseDto response, ArrayList<ConfigArea> areas) {			
			ArrayList<VisualizerElementDto> list = new ArrayList<VisualizerElementDto>();
			for (int j = 0; j < response.getElements().length; j++) {			
				
				if (response.getElements()[j].getInfo().getResourceClass().equalsIgnoreCase(folderClass) ) {
					list.add(response.getElements()[j]); // Always keep folder type in the tree
					continue;
				}
				
				if ( isValidAreaTypes( response.getElements()[j].getInfo().getResourceClass() )  ) {
					for (int i=0; i < areas.size(); i++) {
						if (response.getElements()[j].getInfo().getId().getId().equalsIgnoreCase( areas.get(i).getId() ) ) {
							list.add(response.getElements()[j]);
						}
					}				
				}
				else if (response.getElements()[j].getInfo().getResourceClass().equalsIgnoreCase(equiupmentTypeStr) ) {
					// A parent must come before its equipment in element order, since only
					// already-kept elements are searched.
					ArrayList<ConfigEquipment> equipment = findEquipmentTypes(list, areas, response.getElements()[j].getParentId());
					if (equipment != null) {
						for (int i=0; i < equipment.size(); i++) {
							if (equipment.get(i).getName().equalsIgnoreCase( response.getElements()[j].getInfo().getType() )  ) {
								list.add(response.getElements()[j]);
							}
						}
					}
				}
			}
			
			// Replace the response elements with the trimmed list
			response.setElements(list.toArray(new VisualizerElementDto[list.size()]));	
	   }
	   

	public ArrayList<ConfigRole> getRoleData() {
		return roleData;
	}


	public void setRoleData(ArrayList<ConfigRole> roleData) {
		this.roleData = roleData;
	}
	
	/**
	 * Returns the first user whose name matches case-insensitively, or null when nothing is cached
	 * or nothing matches.
	 */
	public ConfigUser getUserDataByName(String name) {
		ConfigUser rslt = null;
		if (getUserData() == null || getUserData().size() <= 0)
			return rslt;
		
		for (int i=0; i<getUserData().size(); i++) {
			if (getUserData().get(i).getName().equalsIgnoreCase(name) ) {
				rslt = getUserData().get(i);
				break;
			}
		}
		return rslt;
	}


	public ArrayList<ConfigUser> getUserData() {
		return userData;
	}


	public void setUserData(ArrayList<ConfigUser> userData) {
		this.userData = userData;
	}
	
}
