/*
 * Fetches role and user configuration lists from a remote HTTP service as serialized Java objects,
 * caches them in one shared instance, and uses the role data to prune a ListNodeElement tree in
 * place. The first getInstance(String) call records the host and loads users and then roles. Both
 * loads go through makeObjectURLCall, which installs a process-wide Authenticator before
 * connecting. trimTreeData first gathers the areas of the requested roles. It then recursively
 * keeps the nodes matching those areas, removes branches without a match, and filters the
 * equipment children under each matched node against the equipment its areas allow.
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.base.util.HttpAction;
import com.ibm.frameworks.industrial.base.util.HttpUrlConnectionHelper;
import com.ibm.frameworks.industrial.base.util.IIFBaseRequestHelper;
import com.ibm.frameworks.industrial.role.ConfigArea;
import com.ibm.frameworks.industrial.role.ConfigEquipment;
import com.ibm.frameworks.industrial.role.ConfigRole;
import com.ibm.frameworks.industrial.role.ConfigUser;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.Messages;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class VizObjectHelper {

	public static final String COPYRIGHT = "\n\n" + "Licensed Materials - Property of IBM\n\n" //$NON-NLS-1$ 
			+ "IBM Integrated Information Core PID 5724-Y59IB\n\n" //$NON-NLS-1$
			+ "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or\n" //$NON-NLS-1$
			+ "disclosure restricted by GSA ADP Schedule Contract with\n" //$NON-NLS-1$
			+ "IBM Corp.\n\n"; //$NON-NLS-1$
	
    // logger messages come from the plugin's resource bundle
    private static final Logger logger = Logger.getLogger(
            VizObjectHelper.class.getCanonicalName(), 
            "com.ibm.frameworks.industrial.studio.log_IndFrwksVizServices");

        /**
         * Relative service paths that are appended to roleHostUrl; the rqstType parameter selects
         * which list the server returns.
         */
        private static final String getRoleDataStr = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?rqstType=getRoleData";
        private static final String getUserDataStr = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?rqstType=getUserData";

    /**
     * Resource class that pruneEquipment treats as an equipment leaf, compared ignoring case.
     */
    public static final String equiupmentTypeStr = "cim:RSM_WorkEquipment";
    public static final String folderTypeStr     = "local:folder";
    

    
	/**
	 * Lazily created shared instance; roleHostUrl is static and is set only by the
	 * getInstance(String) call that creates it.
	 */
	private static VizObjectHelper idefault = null;
	
	private static String roleHostUrl = null;
	
	private ArrayList<ConfigRole>roleData = null;
	/**
	 * Ids of folder nodes that trimTreeData neither removes nor descends into, compared ignoring
	 * case.
	 */
	private String[] specialFolders = {"local:folder/myDiagrams", "local:folder/otherDiagrams", "CONNECTIVITYDIAGRAMFOLDER"};

	private ArrayList<ConfigUser>userData = null;
	
	// Singleton
	private VizObjectHelper() {
		super();
	}
	
	/**
	 * If this is the first call, the instance gets no host URL and no data, and a later
	 * getInstance(String) will not initialize it because idefault is already set.
	 */
	public static VizObjectHelper getInstance() {
		if (idefault == null) {
			idefault = new VizObjectHelper();
		}
		return idefault;
	}
	
	/**
	 * Only the call that creates the instance records aURL and loads data; a later call with a
	 * different host still returns the instance bound to the first host.
	 */
	public static VizObjectHelper getInstance(String aURL) {
		
		if (idefault == null) {
			idefault = new VizObjectHelper();
			logger.log(Level.INFO, "CDIST0804I", aURL);  //$NON-NLS-1$
			roleHostUrl = aURL;
			idefault.initializeHash();
		}
		return idefault;
	}

	
	/**
	 * Loads users before roles; a failed fetch is only logged and leaves that list as it was,
	 * which is null on the first load.
	 */
	public void initializeHash() {
		
		logger.log(Level.INFO, "CDIST0805I"); //$NON-NLS-1$
		getUserDataCall();
		logger.log(Level.INFO, "CDIST0806I"); //$NON-NLS-1$
		getRoleDataInfo();
		logger.log(Level.INFO, "CDIST0807I"); //$NON-NLS-1$
        logger.log(Level.INFO, "CDIST0808I"); //$NON-NLS-1$
	}
	
	/**
	 * Builds the URL from roleHostUrl plus the role path; on a null result it keeps the existing
	 * roleData, so the return value can be an older list or null.
	 */
	public ArrayList<ConfigRole> getRoleDataInfo() {
		Object rslt = null;
		
		String aURL = roleHostUrl + getRoleDataStr;
		rslt = makeObjectURLCall(aURL);
        
        if (rslt == null) {   
            logger.log(Level.SEVERE, "CDIST0809E");  //$NON-NLS-1$
        } else {
            try {
        	    roleData = (ArrayList<ConfigRole>) rslt;
		    } catch (Exception e) {
            	logger.log(Level.SEVERE, "CDIST0752E"); //$NON-NLS-1$
		    }
        }
		return roleData;
	}
	

	/**
	 * Same flow as getRoleDataInfo but for users: on a null result userData keeps its previous
	 * value.
	 */
	public ArrayList<ConfigUser> getUserDataCall() {
		Object rslt = null;
		
		String aURL = roleHostUrl + getUserDataStr;
		rslt = makeObjectURLCall(aURL);
        
        if (rslt == null) {   
            logger.log(Level.SEVERE, "CDIST0762E");  //$NON-NLS-1$
        } else {
            try {
        	    userData = (ArrayList<ConfigUser>) rslt;
		    } catch (Exception e) {
            	logger.log(Level.SEVERE, "CDIST0763E"); //$NON-NLS-1$
		    }
        }
    	return userData;
    }
	

	
	/**
	 * Sets the JVM-wide default Authenticator on every call, so it also serves any later
	 * authenticated connection in the process. Any exception, from network or deserialization, is
	 * logged with the URL and turns into a null result, so callers cannot tell the causes apart.
	 */
	protected Object makeObjectURLCall(String itheURL) {		

		String theURL = itheURL.trim();
		Object obj = null;
		
		try {
		
			// format the request String as a URL
		    Authenticator.setDefault(new MyAuthenticator());
		    URL getUrl = new URL(theURL);
			InputStream inStream = HttpUrlConnectionHelper.withRedirects(
					getUrl, 
					new HttpAction() {
						@Override
		        	public void doRequest(HttpURLConnection connection)
								throws IOException {
		           		connection.setUseCaches(false);
						}

			        });
			// Reads exactly one object from the response; the caller casts it to the expected list
			// type.
			ObjectInputStream ois = IIFBaseRequestHelper.newRestrictedObjectInputStream(inStream);
			obj = ois.readObject();
			inStream.close();
	
		} catch (Exception e) {
			logger.log(Level.SEVERE, "CDIST0810E",  //$NON-NLS-1$
						new Object[]{theURL, e.toString()});  			
		}
	
	    return obj;
		
	}
	
    /**
     * True for null, empty or whitespace-only values, or the literal "Key Not Found" in any case;
     * such values are replaced by bundle defaults.
     */
    private static boolean isInvalidKeyValue (String str) {
        if (str==null || str.trim().length()<1 || str.equalsIgnoreCase("Key Not Found") ) //$NON-NLS-1$
        	return true;
        return false;
    }
    
    /**
     * Answers each authentication challenge with the user and password from IIFBaseRequestHelper,
     * falling back separately for each value to bundle entries read once at class load.
     */
    static class MyAuthenticator extends Authenticator {
    	private static String theUser = Messages.getMessage("RestAuthenticator.userid"); //$NON-NLS-1$
    	private static String thePwd = Messages.getMessage("RestAuthenticator.password"); //$NON-NLS-1$

        @Override
        public PasswordAuthentication getPasswordAuthentication() {
            String userid = IIFBaseRequestHelper.getUserName();
            userid = (VizObjectHelper.isInvalidKeyValue(userid))?theUser:userid;
               
            String pwd = IIFBaseRequestHelper.getPassword();
            pwd = (VizObjectHelper.isInvalidKeyValue(pwd))?thePwd:pwd;
               
            // Logs only the scheme, never the credentials.
            logger.log(Level.INFO, "CDIST0811I", getRequestingScheme());  //$NON-NLS-1$
            
            return (new PasswordAuthentication(userid, pwd.toCharArray()));
        }
    }
    
	/**
	 * Returns null for a null tree or for null or empty roleNames. Otherwise it needs role data
	 * loaded and collects the areas of every role whose name matches any entry ignoring case; a
	 * name listed twice adds its areas twice. The tree passed in is modified in place.
	 */
	public ListNodeElement trimTreeData(ListNodeElement lne, String[]roleNames) {
		ListNodeElement rslt = null;
		
		ArrayList<ConfigArea> areas = new ArrayList<ConfigArea>();
		
		logger.log(Level.INFO, "CDIST0812I");  //$NON-NLS-1$
		if (lne == null || roleNames == null || roleNames.length < 1) return rslt;
		
		for (int i=0; i < getRoleData().size(); i++) {
			for (int j=0; j < roleNames.length; j++) {
				if (getRoleData().get(i).getName().equalsIgnoreCase(roleNames[j])) {
					areas.addAll(getRoleData().get(i).getAreas());
				}
			}
		}
		
		logger.log(Level.INFO, "CDIST0813I");  //$NON-NLS-1$
		rslt = trimTreeData(lne, areas);
		logger.log(Level.INFO, "CDIST0814I");  //$NON-NLS-1$
		
		return rslt;
	}
	
	
	
	/**
	 * The first area whose id matches this node's id wins: the node is kept and its equipment
	 * pruned, and its subtree is not searched for further areas. Otherwise children are walked
	 * from last to first so removals do not shift unvisited indices. A child subtree containing a
	 * match keeps the parent, and other children are removed. Special-folder children are left
	 * untouched but do not keep the parent alive. Example: root R with child A matching and child
	 * B with no match below it: B is removed and R is returned.
	 */
	private ListNodeElement trimTreeData(ListNodeElement lne, ArrayList<ConfigArea> areas) {
		ListNodeElement rsltNode = null;
		int childIndex = 0;
		
		for (int i = 0; i < areas.size() && rsltNode == null; i++) {
			if (lne.getInfo().getId().getId().equalsIgnoreCase(areas.get(i).getId())) {
				rsltNode = lne;
				pruneEquipment(lne, areas, areas.get(i).getEquipment());
				// The loop ends here because rsltNode is now non-null.
				continue;
			}
		}
			
		if (rsltNode == null && lne.getChildren() != null) {
			for (childIndex=lne.getChildren().size()-1; childIndex >= 0; childIndex--) {
				if (!isSpecialFolder(lne.getChildren().get(childIndex).getInfo().getId().getId())) {
					ListNodeElement temprsltNode = trimTreeData(lne.getChildren().get(childIndex), areas);
					if (temprsltNode != null) {
						rsltNode = lne;
					} else {
						lne.getChildren().remove(childIndex);
					}
				}
			}
		}
		
		return rsltNode;
	}

	// Recursive routine to handle the child elements below this node
	private void pruneEquipment(ListNodeElement lne, ArrayList<ConfigArea> areas, ArrayList<ConfigEquipment> equipment) {
		int childIndex = 0;
			
		if (lne.getChildren() == null) return;
		
		for (childIndex=lne.getChildren().size()-1; childIndex >= 0; childIndex--) {
			if (!lne.getChildren().get(childIndex).getInfo().getResourceClass().equalsIgnoreCase(equiupmentTypeStr)) {
				
				// A copy per child keeps one branch's additions from leaking into its siblings.
				ArrayList<ConfigEquipment> equipmentToUse = new ArrayList<ConfigEquipment>();
				equipmentToUse.addAll(equipment);
				
				for (int i = 0; i < areas.size(); i++) {
					if (lne.getChildren().get(childIndex).getInfo().getId().getId().equalsIgnoreCase(areas.get(i).getId())) {
						equipmentToUse.addAll(areas.get(i).getEquipment());
						break;
					}
				}
				pruneEquipment(lne.getChildren().get(childIndex), areas, equipmentToUse);
			} else {
				boolean foundMatch = false;
				for (int i = 0; i < equipment.size() && !foundMatch; i++) {
					if (lne.getChildren().get(childIndex).getInfo().getType().equalsIgnoreCase(equipment.get(i).getName())) {
						foundMatch = true;
					}
				}
				// The equipment child's type matched no allowed equipment name, ignoring case, so
				// it is dropped.
				if (!foundMatch) {
					lne.getChildren().remove(childIndex);
				}
			}
			
		}
		
	}

	private boolean isSpecialFolder(String id) {
		for (int i = 0; i < specialFolders.length; i++) {
			if (specialFolders[i].equalsIgnoreCase(id)) {
				return true;
			}
		}
	    return false;
	}
	
	public void handleModelDeleteEvent(String uri) {
		
	}
	
	public ArrayList<ConfigRole> getRoleData() {
		return roleData;
	}

	/**
	 * Replaces the cached roles that trimTreeData reads through getRoleData.
	 */
	public void setRoleData(ArrayList<ConfigRole> roleData) {
		this.roleData = roleData;
	}

	/**
	 * Returns the first user whose name equals name ignoring case, or null when none matches or no
	 * user data is loaded.
	 */
	public ConfigUser getUserDataByName(String name) {
		ConfigUser rslt = null;
		
		if (getUserData() == null || getUserData().size() <= 0) return rslt;
		
		for (int i=0; i < getUserData().size(); i++) {
			if (getUserData().get(i).getName().equalsIgnoreCase(name)) {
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
