/*
 * Keeps one shared helper that downloads role and user configuration from a role server as
 * serialized lists and uses the role data to prune a navigation tree. The first call to
 * getInstance(String) sets the server base URL and runs initializeHash, which fetches the user
 * list and then the role list through makeObjectURLCall. trimTreeData then gathers the areas of
 * the given roles and recursively removes tree branches that lead to none of those areas. Inside
 * each kept area node, pruneEquipment drops equipment nodes whose type is not listed for that
 * area.
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.role.ConfigArea;
import com.ibm.frameworks.industrial.role.ConfigEquipment;
import com.ibm.frameworks.industrial.role.ConfigRole;
import com.ibm.frameworks.industrial.role.ConfigUser;
import com.ibm.frameworks.industrial.base.util.IIFBaseRequestHelper;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.Messages;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class VizObjectHelper {

	private static final String getRoleDataStr = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?rqstType=getRoleData";
	private static final String getUserDataStr = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?rqstType=getUserData";
	public static final String equiupmentTypeStr = "cim:RSM_WorkEquipment";

	/**
	 * Shared by every caller; created lazily by either getInstance overload.
	 */
	private static VizObjectHelper instance = null;
	/**
	 * Base URL that the request paths are appended to; it is set only on the first call to
	 * getInstance(String).
	 */
	private static String roleHostUrl = null;

	private ArrayList<ConfigRole> roleData = null;
	// contains connectivity node folder, which should not be removed.
	private String[] specialFolders = {
			"local:folder/myDiagrams",
			"local:folder/otherDiagrams",
			"CONNECTIVITYDIAGRAMFOLDER" };

	private ArrayList<ConfigUser> userData = null;

	private VizObjectHelper() {
	}

	public static VizObjectHelper getInstance() {
		if (instance == null) {
			instance = new VizObjectHelper();
		}
		return instance;
	}

	/**
	 * Only the call that creates the instance stores the URL and loads data, so later calls ignore
	 * their argument and return the existing instance.
	 */
	public static VizObjectHelper getInstance(String aURL) {
		if (instance == null) {
			instance = new VizObjectHelper();
			System.out.println("VizObjectHelper URL: " + aURL);
			roleHostUrl = aURL;
			instance.initializeHash();
		}
		return instance;
	}

	/**
	 * Loads user data before role data, and each fetch updates its field only when the server
	 * returns a non-null object.
	 */
	public void initializeHash() {
		System.out.println("VizObjectHelper initializeHash start ");

		// Get the login user details
		getUserDataCall();

		System.out.println("VizObjectHelper initializeHash got user data ");

		// Get some Role Data
		getRoleDataInfo();

		System.out.println("VizObjectHelper initializeHash got role data ");
		System.out.println("VizObjectHelper initializeHash end ");

	}

	/**
	 * Builds the request URL from the base URL and the role path. On a null result or a failed
	 * cast it keeps and returns the previously stored list.
	 */
	public ArrayList<ConfigRole> getRoleDataInfo() {
		Object rslt = null;

		String aURL = roleHostUrl + getRoleDataStr;

		rslt = makeObjectURLCall(aURL);
		if(rslt == null){
			System.out.println("Error: Get Role config data is null." );
		}
		else{
			try{
				this.roleData = (ArrayList<ConfigRole>) rslt;
			}
			catch(Exception e){
				System.out.println("Error: Convert Get Role config data to ArrayList<ConfigRole> failed." );
			}
		}
		
		return roleData;
	}

	
	/**
	 * Same flow as getRoleDataInfo, but fetches the user list and returns the last stored user
	 * list when the call fails.
	 */
	public ArrayList<ConfigUser> getUserDataCall() {

		Object rslt = null;

		String aURL = roleHostUrl + getUserDataStr;

		rslt = makeObjectURLCall(aURL);
		if(rslt == null){
			System.out.println("Error: Get User config data is null." );
		}
		else{
			try{
				this.userData = (ArrayList<ConfigUser>) rslt;
			}
			catch(Exception e){
				System.out.println("Error: Convert Get User config data to ArrayList<ConfigUser> failed." );
			}
		}
		return userData;

	}

	/**
	 * Any exception while connecting or reading is printed and turns into a null result, which
	 * callers treat as "no data".
	 */
	protected Object makeObjectURLCall(String inputUrl) {

		String theURL = inputUrl.trim();
		Object obj = null;

		try {
			// Installs the authenticator JVM-wide on every call, so it also supplies credentials
			// to other URL connections in the process.
			Authenticator.setDefault(new MyAuthenticator());
			URL getUrl = new URL(theURL);

			URLConnection con = getUrl.openConnection();

			con.setUseCaches(false);

			InputStream inStream = con.getInputStream();
			// Reads a single serialized object through the restricted stream helper, not a plain
			// ObjectInputStream.
			ObjectInputStream ois = IIFBaseRequestHelper.newRestrictedObjectInputStream(inStream);
			obj = ois.readObject();
			inStream.close();

		} catch (Exception e) {
			System.out.println("Exception makeObjectURLCall URL: " + theURL
					+ " exception: " + e.toString());
		}

		return obj;
	}

	/**
	 * Treats null, blank and the text "Key Not Found" (ignoring case) as a missing message value.
	 */
	private static boolean isInvalidKeyValue(String value) {
		if ((value == null) || (value.trim().length() < 1)
				|| (value.equalsIgnoreCase("Key Not Found")))
			return true;
		else
			return false;
	}

	/**
	 * Supplies credentials from the message resources, falling back to the class constants for
	 * each value that is missing.
	 */
	static class MyAuthenticator extends Authenticator {
		private static String theUser = "wpsadmin";
		private static String thePwd = "<password>";

		@Override
		public PasswordAuthentication getPasswordAuthentication() {
			String userid = Messages.getMessage("RestAuthenticator.userid");
			userid = isInvalidKeyValue(userid) ? theUser : userid;
			String pwd = Messages.getMessage("RestAuthenticator.password");
			pwd = isInvalidKeyValue(pwd) ? thePwd : pwd;
			System.err.println("vizObjHlpr Feeding username and password for "
					+ getRequestingScheme());
			return (new PasswordAuthentication(userid, pwd.toCharArray()));
		}
	}

	/**
	 * Returns null for a null tree or an empty role list. Areas of every role whose name matches
	 * one of the given names, ignoring case, are combined, and duplicates are kept.
	 */
	public ListNodeElement trimTreeData(ListNodeElement lne, String roleNames[]) {
		ListNodeElement rslt = null;
		ArrayList<ConfigArea> areas = new ArrayList<ConfigArea>();

		System.out.println("VizObjectHelper trimTreeData start ");

		if ((lne == null) || (roleNames == null) || (roleNames.length < 1)) {

			// invalid input
			return rslt;
		}

		for (int i = 0; i < getRoleData().size(); i++) {
			for (int j = 0; j < roleNames.length; j++) {
				if (getRoleData().get(i).getName()
						.equalsIgnoreCase(roleNames[j])) {
					areas.addAll(getRoleData().get(i).getAreas());
				}
			}
		}
		System.out
				.println("VizObjectHelper trimTreeData about to trim tree with combined list ");
		rslt = trimTreeData(lne, areas);

		System.out.println("VizObjectHelper trimTreeData end ");

		return rslt;
	}

	/**
	 * Returns lne if its id matches an area or if any non-special child survives, otherwise null,
	 * and the caller then removes the node. For example, a root with child A matching an area and
	 * child B matching none keeps A, drops B and is returned.
	 */
	private ListNodeElement trimTreeData(ListNodeElement lne,
			ArrayList<ConfigArea> areas) {

		ListNodeElement rsltNode = null;
		ListNodeElement temprsltNode = null;

		for (int i = 0; i < areas.size() && rsltNode == null; i++) {
			if (lne.getInfo().getId().getId()
					.equalsIgnoreCase(areas.get(i).getId())) {
				rsltNode = lne;
				// now prune the equipment in this node
				ArrayList<ConfigEquipment> equipment = areas.get(i)
						.getEquipment();
				pruneEquipment(lne, areas, equipment);
			}
		}
		// go down the list
		if (rsltNode == null && lne.getChildren() != null) {

				// Walks the children backwards so that removing index j does not shift children
				// still to be visited.
				for (int j = lne.getChildren().size() - 1; j >= 0; j--) {
					// do not modify the special folder. E.g. Name for Project
					// diagram folder may change, but id won't. So check id.
					if (!isSpecialFolder(lne.getChildren().get(j).getInfo()
							.getId().getId())) {
						temprsltNode = trimTreeData(
								lne.getChildren().get(j), areas);
						if (temprsltNode != null) {
							rsltNode = lne;
						} else {
							lne.getChildren().remove(j);
						}
					}
				}
		}

		return rsltNode;
	}

	/**
	 * Subtrees inside a matched area are not checked against areas again; only their equipment
	 * leaves are filtered.
	 */
	private void pruneEquipment(ListNodeElement lne,
			ArrayList<ConfigArea> areas, ArrayList<ConfigEquipment> equipment) {
		if (lne.getChildren() == null) {
			return;
		}
		for (int j = lne.getChildren().size() - 1; j >= 0; j--) {

			if (!lne.getChildren().get(j).getInfo().getResourceClass()
					.equalsIgnoreCase(equiupmentTypeStr)) {

				// go to the next level of the tree.

				/*
				 * check to see if there are other areas under this one. If so,
				 * add the equipment controlled by them into the list to use for
				 * deciding if the equipment is valid or not. Some equipment is
				 * duplicated in the areas
				 */
				ArrayList<ConfigEquipment> equipmentToUse = new ArrayList<ConfigEquipment>();
				equipmentToUse.addAll(equipment);

				// A nested area's equipment is added to the inherited list, and only the first
				// matching area is used.
				for (int i = 0; i < areas.size(); i++) {
					if (lne.getChildren().get(j).getInfo().getId().getId()
							.equalsIgnoreCase(areas.get(i).getId())) {
						equipmentToUse.addAll(areas.get(i).getEquipment());
						break;
					}
				}

				pruneEquipment(lne.getChildren().get(j), areas, equipmentToUse);

			} else {
				// one of the types of equipment. Check it now
				boolean foundMatch = false;
				// Equipment is kept when its type equals an equipment name in the list passed to
				// this level, ignoring case.
				for (int i = 0; i < equipment.size() && foundMatch == false; i++) {
					if (lne.getChildren().get(j).getInfo().getType()
							.equalsIgnoreCase(equipment.get(i).getName())) {
						foundMatch = true;
					}
				}
				if (!foundMatch) {
					// child[j] is not in the equipment list. Remove it.
					lne.getChildren().remove(j);
				}
			}
		}

	}

	/**
	 * Compares ids ignoring case, so names that change do not affect the check.
	 */
	private boolean isSpecialFolder(String id) {
		for (int i = 0; i < this.specialFolders.length; i++) {
			if (this.specialFolders[i].equalsIgnoreCase(id)) {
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

	public void setRoleData(ArrayList<ConfigRole> roleData) {
		this.roleData = roleData;
	}

	/**
	 * Returns the first user whose name matches ignoring case, or null when there is no match or
	 * no user data.
	 */
	public ConfigUser getUserDataByName(String name) {
		ConfigUser rslt = null;
		if (getUserData() != null && getUserData().size() > 0) {
			for (int i = 0; i < getUserData().size(); i++) {
				if (getUserData().get(i).getName().equalsIgnoreCase(name)) {
					rslt = getUserData().get(i);
					break;
				}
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
