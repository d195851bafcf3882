/*
 * Runs a manual check of the subscription path. main builds a tester, which registers one listener
 * for the first measurement ID with the "SI" unit preference, waits two minutes while events
 * print, then tears down every subscription through unsubscribeAll. Exceptions from subscribing or
 * tearing down are printed, not rethrown.
 */
package com.ibm.frameworks.industrial.base.subscribe.test;

import com.ibm.frameworks.industrial.base.subscribe.RSMVariableSubscribe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class IICSubscribeTester {

	public static final String [] measurementIDs ={
		"D617DE8E5D83437EB147176348C0570E/00011FCF"
	};


	public static void main(String[] args) {
		IICSubscribeTester obj = new IICSubscribeTester();
		obj.startSubscribers();
		
	}


	public void startSubscribers() {

		try {
			IICTestSubscriber ts1 = new IICTestSubscriber();
			ts1.setMeasurementID(measurementIDs[0]);
			RSMVariableSubscribe.getDefault().subscribeToVariable(measurementIDs[0], "SI", new ActionListener[]{ts1});
			// 120000 ms is two minutes; an interrupt only ends the wait early, and the teardown
			// below still runs.
			try {Thread.sleep(120000); } catch (Exception e1){}
			RSMVariableSubscribe.getDefault().unsubscribeAll();
		}
		catch(Exception e2){
			System.out.println("IICSubscribeTester==>startSubscribers() exception: " + e2.toString());
		}
	}
	
	
	/**
	 * Prints the ID it was given, the action command and the event source's text for each event it
	 * receives.
	 */
	private class IICTestSubscriber implements ActionListener {

		private String measurementID;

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

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * java.awt.event.ActionListener#actionPerformed(java.awt.event.
		 * ActionEvent)
		 */
		@Override
		public void actionPerformed(ActionEvent event) {

			System.out.println("Event received for  " +measurementID);
			System.out.println("Action Command: " + event.getActionCommand());
			System.out.println("Action data: "+ (event.getSource()).toString());

		}
	}


}
