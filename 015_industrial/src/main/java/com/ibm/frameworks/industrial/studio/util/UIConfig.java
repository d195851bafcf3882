/*
 * Keeps one lazily created instance that, on first request, applies logging settings from the
 * Logger.properties resource and then loads config.properties into the Properties that flag
 * queries read. The constructor is private, so callers must go through getInstance.
 */
package com.ibm.frameworks.industrial.studio.util;

import com.ibm.frameworks.industrial.studio.LogMessages;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public class UIConfig {
	
	private static Logger logger = Logger.getLogger(UIConfig.class.getName());
	private static UIConfig instance;
	private Properties uiConfig;
	
	/**
	 * Logging is configured before the config file is read, so a load failure is logged under the
	 * new settings. An IOException from either step reaches the caller.
	 */
	public static UIConfig getInstance() throws IOException{
		if (instance == null){
			instance = new UIConfig();
			instance.configLogManager();
			instance.setUiConfig(instance.loadConfig());
		}
		return instance;
	}
	
	private UIConfig() {
	}
	public void setUiConfig(Properties uiConfig) {
		this.uiConfig = uiConfig;
	}
	
	public Properties loadConfig() throws IOException{
		
		Properties config = new Properties();
		// The resource name is resolved relative to this class's package.
		InputStream is = UIConfig.class.getResourceAsStream("config.properties");
		try {
			config.load(is);
		} catch (IOException e) {
			logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("UICONFIG.LOAD.FAIL"), "config.properties"), e);
			throw e;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					// A close failure is also rethrown, so a load whose reading succeeded still
					// fails overall.
					logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("IOSTREAM.CLOSE.FAIL"), "config.properties"), e);
					throw e;
				}
			}
		}
		
		return config;
	}
	public boolean isConnectionSemanticsEnabled(){
		// Only the text true, in any letter case, enables the feature. A missing key gives false.
		String enabled = (String) uiConfig.get("ui.semantics.enabled");
		if (enabled != null){
			return enabled.equalsIgnoreCase("true");
		}
		return false;
	}
	
	public void configLogManager() throws IOException {
		LogManager logManager = LogManager.getLogManager();
		InputStream is = UIConfig.class.getResourceAsStream("Logger.properties");
		try {
			logManager.readConfiguration(is);
			
			if (is != null){
				is.close();
			}
		} catch (SecurityException e){
			logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("SECURITY.ERROR.VALUE"), "Logger.properties"), e);
			throw e;
		}
		catch (IOException e) {
			logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("LOGCONFIG.LOAD.FAIL"), "Logger.properties"), e);
			throw e;
		} 
	}
	
}
