package com.ibm.iif.adapter.utility;

import java.util.ResourceBundle;

/**
 * Reads the server adapter's settings from the "serveradapter" resource bundle, loaded once per
 * class loader: the JNDI names and home classes of the services it uses, the UIB settings, the
 * item paths and the names and descriptions of the properties it reports. A missing key gives
 * null.
 */
public class PropertyLoader {

	/**
	 * Loaded when the class initializes. A missing bundle makes the class fail to load, so no
	 * getter can be reached.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle("serveradapter");

	/**
	 * Gives null for a null or absent key instead of the MissingResourceException the bundle would
	 * throw.
	 */
	public String getString(String key) {
		return containsKey(key) ? bundle.getString(key) : null;
	}

	public boolean containsKey(String key) {
		return key != null && bundle.containsKey(key);
	}

	/**
	 * Surrounding whitespace is ignored, so " 30 " gives 30. A missing key throws
	 * NullPointerException and a non-number throws NumberFormatException, with no default.
	 */
	private int getInt(String key) {
		return Integer.parseInt(getString(key).trim());
	}

	/** True only when serveradapter.testing is "true": the facades then answer with fixed data. */
	public boolean isTesting() {
		// A missing key gives null, which parseBoolean reads as false. Case is ignored, so "TRUE"
		// also turns testing on.
		return Boolean.parseBoolean(getString("serveradapter.testing"));
	}

	public String getServerProxyFactoryServiceJNDI() {
		return getString("serverproxyfactory.jndi");
	}

	public String getServerProxyFactoryServiceHome() {
		return getString("serverproxyfactory.home");
	}

	public String getResponseHandlerServiceJNDI() {
		return getString("responsehandler.jndi");
	}

	public String getResponseHandlerServiceHome() {
		return getString("responsehandler.home");
	}

	public String getServerAdapterServiceJNDI() {
		return getString("serveradapter.jndi");
	}

	public String getServerAdapterServiceHome() {
		return getString("serveradapter.home");
	}

	public String getEventListenerServiceJNDI() {
		return getString("eventlistener.jndi");
	}

	public String getEventListenerServiceHome() {
		return getString("eventlistener.home");
	}

	public String getAdapterCacheServiceJNDI() {
		return getString("adaptercache.jndi");
	}

	public String getAdapterCacheServiceHome() {
		return getString("adaptercache.home");
	}

	public String getWASProviderURL() {
		return getString("was.provider.url");
	}

	public String getAdapterWorkManagerJNDI() {
		return getString("serveradapter.workmanager.jndi");
	}

	public String getAsyncUpdateTCF() {
		return getString("asyncupdate.tcf.jndi");
	}

	public String getAsyncUpdateTopic() {
		return getString("asyncupdate.topic.jndi");
	}

	/**
	 * Like the other int getters, this throws instead of defaulting when its key is missing or not
	 * a number.
	 */
	public int getUIBRequestTimeout() {
		return getInt("uib.request.timeout");
	}

	public int getUIBSessionHeartbeat() {
		return getInt("uib.session.heartbeat");
	}

	public int getUIBRegistrarRequestTimeout() {
		return getInt("uib.registrar.request.timeout");
	}

	public String getServerAdapterVendor() {
		return getString("serverinfo.vendor");
	}

	public int getServerAdapterVersionMajor() {
		return getInt("serverinfo.version.major");
	}

	public int getServerAdapterVersionMinor() {
		return getInt("serverinfo.version.minor");
	}

	public int getServerAdapterVersionSubminor() {
		return getInt("serverinfo.version.subminor");
	}
}
