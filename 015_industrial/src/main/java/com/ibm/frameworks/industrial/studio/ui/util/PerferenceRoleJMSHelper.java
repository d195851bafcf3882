/*
 * Role-perspective variant of the preference helper. It reuses every inherited request method but
 * overrides getType(), so their payloads carry the RolePerspective parm type. It keeps its own
 * lazily built shared instance, with connection settings copied from JMSHelper.getDefault().
 */
package com.ibm.frameworks.industrial.studio.ui.util;

public class PerferenceRoleJMSHelper extends com.ibm.frameworks.industrial.studio.ui.util.PerferenceJMSHelper {
	private static PerferenceRoleJMSHelper idefault = null;

	protected static final String perspectiveType = "RolePerspective";
	protected static final String userType = "UserProperties";

	public static String rolePreferenceName = "rolePreference";
	
	/**
	 * Process-wide flag with no behaviour of its own here; callers read and set it through the two
	 * static methods below.
	 */
	public static boolean isAllowedToLoad = false;
	
	public static boolean isAllowedToLoad(){
		return isAllowedToLoad;
	}
	
	public static void setAllowedToLoad( boolean canLoad){
		isAllowedToLoad = canLoad;
	}

	protected PerferenceRoleJMSHelper() {
	}

	public static PerferenceRoleJMSHelper getDefault() {
		if (idefault == null) {
			idefault = new PerferenceRoleJMSHelper();
			idefault.setSibBusName(JMSHelper.getDefault().getSibBusName());
			idefault.setSibPort(JMSHelper.getDefault().getSibPort());
			idefault.setHostName(JMSHelper.getDefault().getHostName());
			idefault.setSibProviderEndpoints(JMSHelper.getDefault()
					.getSibProviderEndpoints());
		}
		return idefault;
	}

	@Override
	protected String getType() {
		return perspectiveType;
	}

	/**
	 * A way to find all Role Perspective Properties
	 */
	public Object findAllRoleProperties() {
		return findAllPropertiesByType();
	}

	/**
	 * A way to update a Role Property
	 */
	public String updateRoleProperty(String userId, String property, String value) {
		return updateUserProperty(userId, property, value);
	}

	/**
	 * Delete a Role property
	 */
	public String deleteRoleProperty(String userId, String property) {
		return deleteAUserProperty(userId, property);
	}

	/**
	 * This hides the parent's getDefault_2, so a call through this class returns the role helper
	 * rather than the user-preference one.
	 */
	public static PerferenceJMSHelper getDefault_2() {
		return PerferenceRoleJMSHelper.getDefault();
	}

}
