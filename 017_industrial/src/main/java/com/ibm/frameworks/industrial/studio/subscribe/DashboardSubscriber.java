package com.ibm.frameworks.industrial.studio.subscribe;

import com.ibm.frameworks.industrial.base.subscribe.RSMVariableSubscribe;
import com.ibm.frameworks.industrial.studio.Messages;

import ilog.views.diagrammer.IlvDiagrammer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JOptionPane;

/**
 * Subscriber for Measurements from within the dashboard.
 *
 */
public class DashboardSubscriber {
	
	/**
	 * Maps a measurement id to the subscriptions that use it; an id is removed once its list is
	 * empty.
	 */
	private Hashtable<String, ArrayList<DashboardSubscription>> hm = null;
	private static DashboardSubscriber idefault = null;
	private DashboardSubscriber()
	{
		hm = new Hashtable<String, ArrayList<DashboardSubscription>>();
	}
	/**
	 * To get the default dashboard subscriber
	 * @return the default dashboard subscriber
	 */
	public static DashboardSubscriber getDefault(){
		if(idefault == null){
			idefault = new DashboardSubscriber();
		}
		return idefault;
	}
	
	/**
	 * Calls {@link RSMVariableSubscribe#subscribeToVariable(String, String, ActionListener[])}
	 * but prevents a duplicate subscription to the same data, without preventing the sending of data to multiple components.
	 * <br>If one wants to receive data from multiple sources but not have the data sent to the same component multiple times,
	 * this call is safe to use in place of the above mentioned method caller.
	 * 
	 * @param symbolId the symbol name of the symbol.
	 * @param propertyName the property name of the symbol.
	 * @param propertyType the kind of data we expect 
	 * @param measurementId the measurement name
	 * @param ilvdiagrammer the diagrammer of the component
	 * @param callBack the callback to be invoked when data arrives
	 */
	public void subscribeToMeasurement(String symbolId, String propertyName, String propertyType , String measurementId, IlvDiagrammer ilvdiagrammer, ActionListener callBack){
		// The variable is always subscribed with this type; the propertyType argument is only kept
		// in the record.
		final String PROPERTY_TYPE = "SI";
		
		DashboardSubscription dsOld = null;
		ArrayList<DashboardSubscription> list = hm.get(measurementId);
		if(list == null){
			list = new ArrayList<DashboardSubscription>();
			hm.put(measurementId, list);
		}
		DashboardSubscription ds = new DashboardSubscription(symbolId, propertyName, propertyType, measurementId, ilvdiagrammer);
		//check for pre-existing subscriptions
		for(int i=0 ; i<list.size() ; i++){
			if(list.get(i).equals(ds)){
				dsOld = list.get(i);
			}
		}
		// A duplicate call does nothing, so its callBack is never registered.
		if(dsOld == null){
			//create a new subscription
			try {
				// The record is added only after the subscribe call returns, so a failed attempt
				// leaves no entry and can be retried.
				RSMVariableSubscribe.getDefault().subscribeToVariable(ds.getMeasurementID(), PROPERTY_TYPE , new ActionListener[]{callBack});
				list.add(ds);
			} catch (Exception e) {
				JOptionPane.showMessageDialog(null,
						"Failed to Subscribe to measurement.\nPlease retry later and contact your system administrator if the error continues.\nERROR:"+e.getMessage(),
						"Error/ Exception", JOptionPane.ERROR_MESSAGE);
				// The callback still gets an event with the command CREATE_SUBSCRIBER_ERROR, so it
				// can react to the failure.
				callBack.actionPerformed(new ActionEvent(ds.getMeasurementID(), ActionEvent.ACTION_PERFORMED, "CREATE_SUBSCRIBER_ERROR"));
			}
		}
		
	}
	
	/**
	 * Unsubscribes from the specified measurement
	 * <br>
	 * this will remove the data from the callback so the data is correct
	 * 
	 * @param symbolId the symbol name of the symbol.
	 * @param propertyName the property name of the symbol.
	 * @param measurementId the measurement name
	 * @param ilvdiagrammer the diagrammer of the component
	 * @param callBack the callback to be invoked when data arrives
	 */
	public void unsubscribeFromMeasurement(String symbolId, String propertyName, String measurementId, IlvDiagrammer ilvdiagrammer, ActionListener callBack){
		DashboardSubscription ds = null;
		int i = 0;
		if(measurementId == null){
			System.out.println(Messages.getMessage("DashboardSubscriber.1"));
		}else{
			ArrayList<DashboardSubscription> list = hm.get(measurementId);
			if(list == null){
				//nothing to do
			}else{
				// propertyType can be null here because equals does not compare it.
				ds = new DashboardSubscription(symbolId, propertyName, null, measurementId, ilvdiagrammer);
				for( i=0 ; i<list.size() ; i++){
					if(list.get(i).equals(ds)){
						list.remove(i);
						//prevent memory leaks
						if(list.size()<1){
							// The last user of the measurement is gone, so the map entry is
							// dropped.
							hm.remove(measurementId);
						}
						RSMVariableSubscribe.getDefault().unsubscribeFromVariable(ds.getMeasurementID(), new ActionListener[]{callBack});
						return;
					}
				}
				// When no record matches, the loop ends with i equal to the list size, so the
				// variable is unsubscribed for this callBack anyway.
				if(i>=list.size()){
					RSMVariableSubscribe.getDefault().unsubscribeFromVariable(measurementId, new ActionListener[]{callBack});
				}
			}
		}
	}
	//keeps record of subscription info
	private class DashboardSubscription{
		private String measurementID = null;
		private String propertyName = null;
		private String propertyType = null;
		private String symbolID = null;
		private IlvDiagrammer ilvdiagrammer = null;
		public DashboardSubscription(){
			//default constructor
		}
		public DashboardSubscription(String symbolId, String propertyName, String propertyType, String measurementId, IlvDiagrammer diagrammer){
			this.setIlvdiagrammer(diagrammer);
			this.setMeasurementID(measurementId);
			this.setPropertyName(propertyName);
			this.setPropertyType(propertyType);
			this.setSymbolID(symbolId);
		}
		/**
		 * Compares four fields with equals; hashCode is not overridden, so matching is only done
		 * by the linear scans above.
		 */
		public boolean equals(Object obj){
			boolean bool = false;
			if(obj instanceof DashboardSubscription){
				DashboardSubscription sub = (DashboardSubscription)obj;
				bool = sub.getIlvdiagrammer().equals(getIlvdiagrammer()) && 
					sub.getMeasurementID().equals(getMeasurementID()) &&
					sub.getPropertyName().equals(getPropertyName()) &&
					sub.getSymbolID().equals(getSymbolID());
			}
			return bool;
		}
		/**
		 * @return the ilvdiagrammer
		 */
		public IlvDiagrammer getIlvdiagrammer() {
			return ilvdiagrammer;
		}
		/**
		 * @param ilvdiagrammer the ilvdiagrammer to set
		 */
		public void setIlvdiagrammer(IlvDiagrammer ilvdiagrammer) {
			this.ilvdiagrammer = ilvdiagrammer;
		}
		/**
		 * @return the measurementID
		 */
		public String getMeasurementID() {
			return measurementID;
		}
		/**
		 * @param measurementID the measurementID to set
		 */
		public void setMeasurementID(String measurementID) {
			this.measurementID = measurementID;
		}
		/**
		 * @return the propertyName
		 */
		public String getPropertyName() {
			return propertyName;
		}
		/**
		 * @param propertyName the propertyName to set
		 */
		public void setPropertyName(String propertyName) {
			this.propertyName = propertyName;
		}
		/**
		 * @return the propertyType
		 */
		public String getPropertyType() {
			return propertyType;
		}
		/**
		 * @param propertyType the propertyType to set
		 */
		public void setPropertyType(String propertyType) {
			this.propertyType = propertyType;
		}
		/**
		 * @return the symbolID
		 */
		public String getSymbolID() {
			return symbolID;
		}
		/**
		 * @param symbolID the symbolID to set
		 */
		public void setSymbolID(String symbolID) {
			this.symbolID = symbolID;
		}
		
	}
	
}
