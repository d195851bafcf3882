/*
 * Role-perspective variant of the preference helper. Because getType is overridden, the inherited
 * find, update and delete calls send "RolePerspective" as the parameter type. getDefault_3 lazily
 * creates an instance separate from the parent's, and the static getDefault hides the parent's and
 * returns it. isAllowedToLoad is a shared static flag.
 */
package com.ibm.frameworks.industrial.studio.ui.util;

public class PerferenceRoleJMSHelper extends PerferenceJMSHelper {
	private static PerferenceRoleJMSHelper idefault = null;
	protected static final String perspectiveType = "RolePerspective";
	protected static final String userType = "UserProperties";
	public static String rolePreferenceName = "rolePreference";

	public static boolean isAllowedToLoad() {
		return isAllowedToLoad;
	}

	public static void setAllowedToLoad(boolean isAllowedToLoad) {
		PerferenceRoleJMSHelper.isAllowedToLoad = isAllowedToLoad;
	}

	public static boolean isAllowedToLoad = false;

	protected PerferenceRoleJMSHelper() {

	}

	public static PerferenceRoleJMSHelper getDefault_3() {
		if (idefault == null) {
			idefault = new PerferenceRoleJMSHelper();
		}
		return idefault;
	}

	@Override
	protected String getType() {
		return perspectiveType;
	}

	/**
	 * The user is the current user name taken from RSMVisualRequestHelper.
	 */
	public Object findAllRoleProperties() {
		return findAllPropertiesByUser(RSMVisualRequestHelper.getUserName());
	}

	public String updateRoleProperty(String userId, String parmname, String parmvalue) {
		return updateUserProperty(userId, parmname, parmvalue);
	}

	public String deleteRoleProperty(String userId, String parmname) {
		return deleteAUserProperty(userId, parmname);
	}

	public static PerferenceJMSHelper getDefault() {
		return getDefault_3();
	}

}
