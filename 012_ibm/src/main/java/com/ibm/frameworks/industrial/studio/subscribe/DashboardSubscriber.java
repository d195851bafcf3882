package com.ibm.frameworks.industrial.studio.subscribe;

import com.ibm.frameworks.industrial.base.subscribe.RSMVariableSubscribe;

import ilog.views.diagrammer.IlvDiagrammer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Singleton that keeps, for each measurement ID, the dashboard symbols bound to it, so the
 * variable is subscribed once per measurement and unsubscribed when its last symbol goes.
 */
public class DashboardSubscriber {
	
	private static final Logger logger = Logger.getLogger(DashboardSubscriber.class.getCanonicalName(),
	"com.ibm.frameworks.industrial.studio.log_IndFrwksVizUi");	//$NON-NLS-1$
	
	
	/**
	 * Keyed by measurement ID. A list is created on the first subscribe, and the entry is dropped
	 * when its list empties in unsubscribeFromMeasurement.
	 */
	private Hashtable<String, ArrayList<DashboardSubscription>> hm = new Hashtable<String, ArrayList<DashboardSubscription>>();
	
	private static DashboardSubscriber idefault = null;

	private class DashboardSubscription {
		private String measurementID = null;
		private String propertyName = null;
		private String propertyType = null;
		private String symbolID = null;
		private IlvDiagrammer ilvdiagrammer = null;

		public DashboardSubscription() {
		}

		public DashboardSubscription(String isymbolId, String ipropertyName,
				String ipropertyType, String imeasurementId,
				IlvDiagrammer iilvdiagrammer) {
			setIlvdiagrammer(iilvdiagrammer);
			setMeasurementID(imeasurementId);
			setPropertyName(ipropertyName);
			setPropertyType(ipropertyType);
			setSymbolID(isymbolId);
		}

		/**
		 * if the object is of type DashboardSubscription, Compare 2 subscriber
		 * objects Compare following: IlvDiagrammar, measurementID, symbolID,
		 * PropertyName
		 * 
		 */
		@Override
		public boolean equals(Object obj) {
			boolean bool = false;
			if (obj instanceof DashboardSubscription) {
				DashboardSubscription sub = (DashboardSubscription) obj;
				// Property type is not compared, so unsubscribe can build its probe with a null
				// type. A subscription with a null diagrammer, measurement, property name or
				// symbol ID throws NullPointerException here.
				bool = (sub.getIlvdiagrammer().equals(getIlvdiagrammer()))
						&& sub.getMeasurementID().equals(getMeasurementID())
						&& sub.getPropertyName().equals(getPropertyName())
						&& sub.getSymbolID().equals(getSymbolID());
				}
			return bool;
		}// end of equals

		public IlvDiagrammer getIlvdiagrammer() {
			return ilvdiagrammer;
		}

		public void setIlvdiagrammer(IlvDiagrammer ilvdiagrammer) {
			this.ilvdiagrammer = ilvdiagrammer;
		}

		public String getMeasurementID() {
			return measurementID;
		}

		public void setMeasurementID(String measurementID) {
			this.measurementID = measurementID;
		}

		public String getPropertyName() {
			return propertyName;
		}

		public void setPropertyName(String propertyName) {
			this.propertyName = propertyName;
		}

		public String getPropertyType() {
			return propertyType;
		}

		public void setPropertyType(String propertyType) {
			this.propertyType = propertyType;
		}

		public String getSymbolID() {
			return symbolID;
		}

		public void setSymbolID(String symbolID) {
			this.symbolID = symbolID;
		}

	}// end of DashboardSubscription class

	private DashboardSubscriber() {

	}

	/**
	 * Lazy creation without synchronization, so callers on more than one thread could each create
	 * an instance.
	 */
	public static DashboardSubscriber getDefault() {
		if (idefault == null) {
			idefault = new DashboardSubscriber();
		}
		return idefault;
	}// end of getdefault

	
	 

	public void subscribeToMeasurement(	String symbolId, String propertyName,
										String propertyType,
										String measurementId,
										IlvDiagrammer ilvdiagrammer,
										ActionListener actionListener) {
		DashboardSubscription ds, dsOld = null;

		// The list is put into the map before the server subscribe is tried, so a failed subscribe
		// leaves an empty list under this key.
		ArrayList<DashboardSubscription> list = hm.get(measurementId);
		if (list == null) {
			list = new ArrayList<DashboardSubscription>();
			hm.put(measurementId, list);
		}
		// check if the measurement is already subscribed to
		ds = this.new DashboardSubscription(symbolId, propertyName,
				propertyType, measurementId, ilvdiagrammer);

		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).equals(ds)) {
				dsOld = list.get(i);

			}
		}
		// A duplicate (same diagrammer, measurement, property and symbol) is ignored, and the
		// listener passed with it is never registered.
		if (dsOld == null) {
			try {
				// The server subscribe is attempted for every new symbol on a measurement, not
				// only the first one. The subscription is recorded only if this call returns
				// without throwing.
				RSMVariableSubscribe.getDefault().subscribeToVariable(ds
						.getMeasurementID(), "SI", new ActionListener[]{actionListener});

				// add this subscription to the subscription list for dashboard
				list.add(ds);

			} catch (Exception e) {
				JOptionPane
						.showMessageDialog(
								null,

								"Failed to Subscribe to measurement.\n"
										+ "Please retry later and contact your system administrator if the error continues."
										+ "\nERROR:" + e.getMessage(),
										"Error/ Exception", //$NON-NLS-1$
								JOptionPane.ERROR_MESSAGE);
				// On failure the caller's listener is told through an event whose source is the
				// measurement ID and whose command is "CREATE_SUBSCRIBER_ERROR".
				actionListener.actionPerformed(new ActionEvent(
					ds.getMeasurementID(), ActionEvent.ACTION_PERFORMED, "CREATE_SUBSCRIBER_ERROR"));
			}// end of catch
		}// end of if

	}// end of subscribeToMeasurement

	
	
	/**
	 * This methods unsubscribe a measurement
	 * 
	 * @param symbolId
	 * @param propertyName
	 * @param measurementId
	 * @param ilvdiagrammer
	 * @param actionListener
	 * 
	 * 
	 *            Removes the matching subscription from the list kept for the
	 *            measurement and unsubscribes the listener from the variable.
	 *            When the list becomes empty, the entry is removed from the
	 *            map. If no subscription matches, the listener is unsubscribed
	 *            as well.
	 */
	public void unsubscribeFromMeasurement(	String symbolId, 
											String propertyName,
											String measurementId,
											IlvDiagrammer ilvdiagrammer,
											ActionListener actionListener ) {
		
		// A null measurement ID has no map entry, so the call is logged and ignored.
		if (measurementId == null) {
			logger.log(Level.SEVERE, "CDIST0906E"); //$NON-NLS-1$
			return;
		}// end of if
		ArrayList<DashboardSubscription> list = hm.get(measurementId);
		// no subscriber for the variable
		if (list == null) {
			return;
		}

		DashboardSubscription ds = this.new DashboardSubscription(symbolId,
				propertyName, null, measurementId, ilvdiagrammer);
		// i is declared outside the loop so the check after it can tell whether a match was found.
		int i = 0;
		for (i=0; i < list.size(); i++) {
			if (list.get(i).equals(ds)) {
				list.remove(i);
				if (list.size() < 1) {
					hm.remove(measurementId);
				}//end of if
				RSMVariableSubscribe.getDefault().unsubscribeFromVariable(
						ds.getMeasurementID(),new ActionListener[]{actionListener});
				return;
			}// end of outer if
		}// end of for
		
		// Reached only when no match was found.
		if(i >= list.size())
			RSMVariableSubscribe.getDefault().unsubscribeFromVariable(measurementId, new ActionListener[]{actionListener});

	}

}// end of DashboardSubscriber class
