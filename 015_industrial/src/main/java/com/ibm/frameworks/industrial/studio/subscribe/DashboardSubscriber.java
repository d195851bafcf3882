/*
 * Keeps a shared registry, keyed by measurement ID, of which diagram symbol properties display
 * which measurement. subscribeToMeasurement records a new entry and subscribes the caller's
 * listener to the variable through RSMVariableSubscribe; a call matching an existing entry changes
 * nothing. A failed subscribe shows an error dialog and sends the listener a
 * CREATE_SUBSCRIBER_ERROR event. unsubscribeFromMeasurement removes the matching entry, removes
 * the key once its list is empty, and unsubscribes the given listener. Matching is defined by
 * DashboardSubscription.equals.
 */
package com.ibm.frameworks.industrial.studio.subscribe;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVariableSubscribe;

import ilog.views.diagrammer.IlvDiagrammer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JOptionPane;

public class DashboardSubscriber {

    /**
     * Maps measurement ID to its subscriptions; Hashtable accepts no null key, so measurementID
     * must be non-null here, which unsubscribe checks before any lookup.
     */
    private Hashtable <String,ArrayList<DashboardSubscription>> hm = new Hashtable<String,ArrayList<DashboardSubscription>>();
    /**
     * Created on the first getDefault call.
     */
    private static DashboardSubscriber idefault = null;
    
    private DashboardSubscriber() {
        super();
    }
    
    public  static DashboardSubscriber getDefault() {
        if (idefault == null){
            idefault = new DashboardSubscriber();
        }
        return idefault;
    }
        
    public void subscribeToMeasurement(String symbolID, String propertyName, String propertyType, String measurementID, IlvDiagrammer ilvdiagrammer, ActionListener actionListener ){
        
        DashboardSubscription foundDash = null;
        // An empty list is created and stored under the key on first use for that measurement.
        ArrayList arrayListPropertyEventSub = (ArrayList) hm.get(measurementID);
        
        if (arrayListPropertyEventSub == null){
            arrayListPropertyEventSub = new ArrayList<DashboardSubscription>();
            hm.put(measurementID,arrayListPropertyEventSub);
        }
        
        // Equality compares diagram, measurement, property name and symbol ID only, so a call that
        // differs just in property type counts as a duplicate and its listener is not subscribed.
        DashboardSubscription test = new DashboardSubscription(symbolID, propertyName, propertyType, measurementID,ilvdiagrammer);
        // The loop keeps the last match, but only whether any match exists is used.
        for (int i=0;i<arrayListPropertyEventSub.size();i++){
            if (((DashboardSubscription)arrayListPropertyEventSub.get(i)).equals(test))
                foundDash = ((DashboardSubscription)arrayListPropertyEventSub.get(i));
        }
        
        if (foundDash == null){
            try {
                // The entry is added only after the subscribe call returns, so a failure leaves no
                // entry and a later call will try again.
                RSMVariableSubscribe.getDefault().subscribeToVariable(test.getMeasurementID(),"SI",new ActionListener[]{actionListener});
                arrayListPropertyEventSub.add(test);
            } catch (Exception e){
                // The dialog has no parent component and shows the exception message after the
                // fixed text.
                JOptionPane.showMessageDialog( null,"Failed to Subscribe to measurement.\nPlease retry later and contact your system administrator if the error continues.\nERROR:"+e.getMessage(), "Error/ Exception",JOptionPane.ERROR_MESSAGE);
                // Notify listener ...
                actionListener.actionPerformed(new ActionEvent( test.getMeasurementID(), ActionEvent.ACTION_PERFORMED, "CREATE_SUBSCRIBER_ERROR"));
            }
        }

    }
        
    public void unsubscribeFromMeasurement(String symbolID, String propertyName, String measurementID, IlvDiagrammer ilvdiagrammer, ActionListener actn){
        
        // A null ID prints a message and returns without touching the registry.
        if (measurementID == null){
            System.out.println(Messages.getMessage("DashboardSubscriber.1"));
            
            return;
        }
        
        ArrayList arrayListPropertyEventSub = (ArrayList) hm.get(measurementID);
        
        if (arrayListPropertyEventSub == null) return;
            
        // Property type is left null because equals does not compare it.
        DashboardSubscription test = new DashboardSubscription(symbolID, propertyName, null, measurementID,ilvdiagrammer);
        for (int i=0;i<arrayListPropertyEventSub.size();i++){
            if (((DashboardSubscription)arrayListPropertyEventSub.get(i)).equals(test)){
                // Removal is by index and is followed by the break below, so the index shift
                // caused by the removal never affects the loop.
                arrayListPropertyEventSub.remove(i);
                // Drop the entry once its last dashboard subscription is gone
                if (arrayListPropertyEventSub.size() < 1){
                    hm.remove(measurementID);
                }
                // Each symbol subscribed with its own listener, so the listener given here is
                // removed; the variable subscription goes with the last listener.
                RSMVariableSubscribe.getDefault().unsubscribeFromVariable(test.getMeasurementID(),new ActionListener[]{actn});
                // At most one entry is removed per call.
                break;
            }
        }
        
    }


        
        
        
        
    /**
     * Inner class that identifies one display of a measurement on one symbol property of one
     * diagram.
     */
    private class DashboardSubscription {
            
        private String measurementID = null;
        private String propertyName = null;
        private String propertyType = null;
        private String symbolID = null;
        private IlvDiagrammer ilvdiagrammer = null;
        
        public DashboardSubscription(){}

        public DashboardSubscription(String symbolID, String propertyName, String propertyType, String measurementID, IlvDiagrammer ilvdiagrammer){
            
            setIlvdiagrammer(ilvdiagrammer);
            setMeasurementID(measurementID);
            setPropertyName(propertyName);
            setPropertyType(propertyType);
            setSymbolID(symbolID);
        }
        
        /**
         * For example, (diagram D, symbol "S1", property "value", measurement "M1") equals another
         * subscription with the same four values, whatever either one's property type; an object
         * that is not a DashboardSubscription gives false.
         */
        @Override
        public boolean equals (Object obj){
        
            boolean equal = false;
            
            if (obj instanceof DashboardSubscription){
        
                DashboardSubscription tmp = (DashboardSubscription) obj;
                
                equal = (tmp.getIlvdiagrammer().equals(this.getIlvdiagrammer())&&tmp.getMeasurementID().equals(this.getMeasurementID()) && tmp.getPropertyName().equals(this.getPropertyName()) && tmp.getSymbolID().equals(this.getSymbolID()));
    
            }
    
            return equal;
        }
            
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

    }    
   
}
