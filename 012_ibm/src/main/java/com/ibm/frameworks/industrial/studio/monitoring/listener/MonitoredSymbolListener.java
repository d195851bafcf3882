package com.ibm.frameworks.industrial.studio.monitoring.listener;

import com.ibm.frameworks.industrial.studio.monitoring.Monitor;
import com.ibm.frameworks.industrial.studio.monitoring.MonitorManager;
import com.ibm.frameworks.industrial.studio.monitoring.MonitoredObjectUpdate;

import ilog.views.dashboard.IlvDashboardException;
import ilog.views.dashboard.IlvDashboardSymbol;
import ilog.views.sdm.event.SDMPropertyChangeEvent;
import ilog.views.sdm.event.SDMPropertyChangeListener;

/**
 * The MonitoredSymbolListener allows to register any symbol as a monitored symbol. Once monitoring has started on such a symbol,<br>
 * it will be notified of monitoring updates. Those updates are then used to modify a monitored property of<br>
 * this symbol.
 * */
public class MonitoredSymbolListener implements SDMPropertyChangeListener, Monitor<Double>{

	
	private static final String copyright = "Licensed Material - Property of IBM " +
	"(C) Copyright IBM Corporation 2011. All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
	"GSA ADP schedule contract with IBM Corp";
	
	private final IlvDashboardSymbol monitoredSymbol;
	private final String monitoredPropertyName;
	private final String updateSwitchPropertyName;

	private static final String DEFAULT_UPDATE_SWITCH = "updateOnEvent";

	/**
	 * Builds a new listener for the given symbol and its monitored property name, using the default update switch property.<br>
	 * The monitoredPropertyName will be modified on each monitoring update.
	 * @param monitoredSymbol the monitored symbol
	 * @param monitoredPropertyName the monitored property name
	 * */
	public MonitoredSymbolListener(final IlvDashboardSymbol monitoredSymbol, final String monitoredPropertyName){
		this.monitoredSymbol = monitoredSymbol;
		this.monitoredPropertyName = monitoredPropertyName;
		// Without an explicit switch name, the symbol's "updateOnEvent" property starts and stops
		// monitoring.
		this.updateSwitchPropertyName = DEFAULT_UPDATE_SWITCH;
	}
	
	/**
	 * Builds a new listener for the given symbol and its monitored property name.<br>
	 * The monitoredPropertyName will be modified on each monitoring update.
	 * @param monitoredSymbol the monitored symbol
	 * @param monitoredPropertyName the monitored property name
	 * @param updateSwitchPropertyName A boolean property whose changes start or stop the monitoring of this symbol.
	 * */
	public MonitoredSymbolListener(final IlvDashboardSymbol monitoredSymbol, final String monitoredPropertyName, final String updateSwitchPropertyName){
		this.monitoredSymbol = monitoredSymbol;
		this.monitoredPropertyName = monitoredPropertyName;
		this.updateSwitchPropertyName = updateSwitchPropertyName;
	}
	
	public void startMonitoringSymbol(){
		// The manager is given both the symbol and this listener, so stopMonitoringSymbol must
		// pass the same pair to cancel it.
		MonitorManager.getInstance().monitorObject(monitoredSymbol, this);
	}
	
	public void stopMonitoringSymbol(){
		MonitorManager.getInstance().stopMonitoringObject(monitoredSymbol, this);
	}

	@Override
	public void update(MonitoredObjectUpdate monitoredObjectUpdate) {
		try {
			// The update value is written as is to the monitored parameter; a failure is printed
			// and swallowed, so one bad update never stops later ones.
			monitoredSymbol.setParameterValue(monitoredPropertyName, monitoredObjectUpdate.getUpdate());
		} catch (IlvDashboardException e) {
			System.out.println("Error updating monitored symbol property:" + e.getMessage());
			e.printStackTrace();
		}
	}

	public void propertyChanged(SDMPropertyChangeEvent event) {
		if(isUpdateSwitchProperty(event)){
			// Only a Boolean true starts monitoring; null, a non-Boolean value such as the string
			// "true", or false all take the stop branch.
			if(isTrue(event.getNewValue())){
				startMonitoringSymbol();
			}else{
				stopMonitoringSymbol();
				// Turning the switch off also detaches this listener from the model, so a later
				// switch back to true is not seen here; monitoring resumes only if
				// startMonitoringSymbol is called directly or the listener is registered again.
				monitoredSymbol.getModel().removeSDMPropertyChangeListener(this);
			}
		}
	}
	private boolean isUpdateSwitchProperty(SDMPropertyChangeEvent event){
		// A null property name never matches, even when updateSwitchPropertyName is itself null.
		if(event.getPropertyName() != null && event.getPropertyName().equals(updateSwitchPropertyName)){
			return true;
		}
		
		return false;
	}
	private boolean isTrue(Object bool){
		if(bool != null && bool instanceof Boolean && (Boolean)bool){
			return true;
		}
		
		return false;
	}
}
