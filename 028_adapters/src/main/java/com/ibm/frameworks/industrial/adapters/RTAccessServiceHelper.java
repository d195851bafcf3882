package com.ibm.frameworks.industrial.adapters;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.role.ConfigArea;
import com.ibm.frameworks.industrial.role.ConfigEquipment;
import com.ibm.frameworks.industrial.role.ConfigRole;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.iif.ldap.IIFLDAPHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The RTAccessServiceHelper class provides the capabilities to 
 * determine if a user role is allowed to access a measurement.
 */
public class RTAccessServiceHelper {

    /**
     * Compile-time constant, so the guarded tracing in this class always runs.
     */
    private static final boolean isTestMode = true;
    private static final String getParentHiearchyData = "{0}/IndFrwsVizServices/obj?rqstType=getParentHierarchyForMeasurementId&measurementID={1}";
    // Singleton instance
    private static RTAccessServiceHelper idefault = null;


    // HashMap that manages measurementID listnodeelement object connections to ListNodeElement list
    private HashMap<String, ListNodeElement> hm = new HashMap<String, ListNodeElement>();

    // Base URL built from the configured default host name and port
    private static String roleHostUrl =  "http://" + MessageHelper.getFormattedMessage(MessageHelper.solStudio, "defaultHostName", null) + ":" + MessageHelper.getFormattedMessage(MessageHelper.solStudio, "defaultHostPort", null);
    /*
     * Private Constructor
     */
    private RTAccessServiceHelper (){
    }

    /**
     * Returns the shared helper instance.
     * @return the shared helper instance.
     */
    public static RTAccessServiceHelper getDefault(){
        // Created lazily on first use; this check is not synchronised.
        if (idefault == null) {
            idefault = new RTAccessServiceHelper();

        }
        return idefault;
    }

    public void resetHashMap(){	
   	// this method is used to erase the cached measurementID reference data stored in the HashMap
   	synchronized(hm){
           System.out.println("Clearing out measurement hashmap in RTAccessServiceHelper");
	   // A new map replaces the old one; dropped entries are fetched again on the next check for
	   // that measurement.
	   hm = new HashMap<String, ListNodeElement>();
        }
    }

   /** 
    * This method returns the cached parent hierarchy (roots up to the root Node)
    * of the measurementID, or null if it is not cached yet.
    * 
    * @param measurementID
    * @return a recursive listnodeelement object.
    */
   public ListNodeElement getParentHierarchyForMeasurementID(final String measurementID){
   	ListNodeElement lne = null;
   	synchronized(hm){
              // null means not cached yet; failed lookups are never stored, so they are retried on
              // every call.
              lne = hm.get(measurementID);
   	}
   	return lne;
   }

   /** 
    * This method determines if the user role is allowed to access the measurement via
    * the role names and the hierarchy (roots) associated with the measurementID.
    * @param roleNames
    * @param measurementID
    * @return a Boolean of whether or not to allow the user role access to the measurement
    */
   public boolean isRoleAuthorizedForMeasurement(final String[] roleNames,final String measurementID){
   	boolean isAllowed = false;
	
       	// See if the measurement ID already has associated hierarchy data
        ListNodeElement lne = getParentHierarchyForMeasurementID(measurementID);
   	if (lne == null){
           // No hierarchy data exists so go get this data from the model.
           if (isTestMode) System.out.println("RTAccessServiceHelper about to call VizServices to find parent hiearchy for measurementid: "+ measurementID) ;
           // The fetch runs outside the lock, so two callers may fetch the same ID and the later
           // put replaces the earlier one.
           lne = findParentHiearchy(measurementID);
           if (isTestMode)System.out.println("RTAccessServiceHelper finished calling VizServices to find parent hiearchy for measurementid: "+ measurementID);
           if (lne == null){
              // The measurement parent hierarchy could not be retrieved, so access is not allowed.
              System.out.println("We can not retrieve the parent hiearchy for measurement "+ measurementID + " so access will not be allowed.");
              // A hierarchy that cannot be retrieved denies access and is not cached.
              return false;
           }
           synchronized(hm){
              if (isTestMode) System.out.println("RTAccessServiceHelper storing parent hiearchy for measurementid: "+ measurementID) ;
	      hm.put(measurementID, lne);
	      }
	}
   		
   	//  Now that we have the data we must validate that info.
   	isAllowed = validateHierarchyData(lne, roleNames);
	
   	return isAllowed;
   }

  private boolean validateHierarchyData(final ListNodeElement lne, final String[] roleNames){
	boolean isAllowed = false;
   	ArrayList<ConfigArea> areas = new ArrayList<ConfigArea>();
   	if (isTestMode) System.out.println("RTAccessServiceHelper validateHierarchyData start " ) ;
   	
   	// This method will compare the hiearchy data to the user role info.
   	if (lne == null || roleNames == null || roleNames.length < 1) {
   		if (isTestMode) System.out.println("RTAccessServiceHelper validateHierarchyData lne == null || roleNames == null || roleNames.length < 1 thus DISALLOWED!!!! " ) ;
	   	
           // No properly details so disallow the request.
           isAllowed = false;
           return isAllowed;
   	}
	   	
   	// We need to get the Config Roles data so that we can get the areas for each area in the tree up to the root and 
   	//  we add those areas to a list, Then the tree is checked and if the area is enabled, then move to the next
   	// tree item if it also is enabled, then if the equipment for that asset hiearchy is enabled, then the measurement is allowed.
   	// So if the parents are enabled, so are the children!
   	
   	ArrayList<ConfigRole> roleData = IIFLDAPHelper.getDefault().getRoleData();
   	
   	// Role names match case-insensitively, and every matching role contributes its areas, so a
   	// user with several roles gets the union of their areas.
   	for (int i = 0; i < roleData.size(); i++){
   		for (int j = 0; j < roleNames.length; j++){
   			if (roleData.get(i).getName().equalsIgnoreCase(roleNames[j])){
   				areas.addAll(roleData.get(i).getAreas());
   			}
   		}
   	}
   	
   	if (isTestMode) System.out.println("RTAccessServiceHelper validateHierarchyData about to validate tree with combined list ") ;
   	
   	// Now we have the areas for equipment, now we traverse the recursive asset hiearchy and allow if one is found.   	
    isAllowed = isAllowedEquipmentInParentHierarchy(lne, areas);
    if (isTestMode) System.out.println("RTAccessServiceHelper validateHierarchyData end " ) ;
    return isAllowed;
   }
  
  	/**
  		* This method traverses the hierarchy and if in the appropiate area the equipment can be found then
  		*	and is allowed to view measurements, then the measurement is allowed and true is returned, otherwise, false is returned
  		*/
  	private boolean isAllowedEquipmentInParentHierarchy(final ListNodeElement ilne, final ArrayList<ConfigArea> areas){
		boolean isInHierarchy = false;
      		ListNodeElement lne = ilne;
		ArrayList<ConfigEquipment> theequipment = new ArrayList<ConfigEquipment>();
		// traverse the tree looking for areas that are in the lne list
	        if (isTestMode) System.out.println("isAllowedEquipmentInParentHierarchy area size: " + areas.size());
     		// Walks down from the root following only the first child at each level, collecting
     		// equipment from every area whose id equals a node id, ignoring case. The loop stops
     		// on the last node of that path, which is never null here.
     		while(lne != null){ 
     			for (int i = 0; i < areas.size(); i++){
	 		      if (isTestMode) System.out.println("isAllowedEquipmentInParentHierarchy Checking areas: " + lne.getInfo().getLabel() );
	 		      if (lne.getInfo().getId().getId().equalsIgnoreCase(areas.get(i).getId()) ){
	     		                if (isTestMode) System.out.println("isAllowedEquipmentInParentHierarchy MATCH!!!");
	     		                theequipment.addAll(areas.get(i).getEquipment());
	     		      }
     		         }
     		 	  if (lne.getChildren() != null && lne.getChildren().size() > 0){
     		 		lne = lne.getChildren().get(0);
     		       }else{
     		     		break;
     		         }
     		}
	
		// lne is now the last node on the first-child path; only its type is compared with the
		// collected equipment.
		if (isTestMode) System.out.println("isAllowedEquipmentInParentHierarchy Checking equipment for node: " + lne.getInfo().getLabel());
		if (lne != null){
		// need to get the equipment and see if there is a match, if so - return true and allow the measurement to be viewed.
		for (int i = 0; i < theequipment.size(); i++){
			if(isTestMode) System.out.println("isAllowedEquipmentInParentHierarchy Type: " + lne.getInfo().getType() + " equipment: " + theequipment.get(i).getName() + " view measurements: " 
				+ theequipment.get(i).getViewMeasurements());
			// Needs the equipment name to equal the node type, ignoring case, and a view count
			// above zero. A "Pump" node with equipment "pump" and viewMeasurements 1 is allowed;
			// viewMeasurements 0 is not.
			if (lne.getInfo().getType().equalsIgnoreCase(theequipment.get(i).getName()) && theequipment.get(i).getViewMeasurements() > 0){
				// MATCHING equipment info.
				isInHierarchy = true;
				break;
			}
		}
     		}
     		
		return isInHierarchy;
	}
   
   /** 
    * This method retrieves the measurementID roots(asset hierarchy)
    * from the hierarchy provider via a private service call: getParentHierarchyForMeasurementId.
    * @param measurementID
    * @return a data structure recursive hierarchy TreeNode object.
    */
   private ListNodeElement findParentHiearchy(final String measurementID){
   	ListNodeElement lne = null;
   	Object rslt = null;
   	// Locate the appropiate data via the passed in measurementID
   	String aURL = MessageFormat.format(getParentHiearchyData, roleHostUrl, measurementID);
   	rslt  = IIFLDAPHelper.getDefault().makeObjectURLCall(aURL);
   	   	
   	// A null response yields null, which the caller treats as access denied.
   	if (rslt == null){
   		System.out.println("Error: findParentHiearchy(String measurementID) data is null. measurementID: " + measurementID);
   	}else{
   		try {
   			// A response of another type fails this cast, is logged, and also yields null.
   			lne = (ListNodeElement) rslt;
   		} catch (Exception e1) {
   			System.out.println("Error: Convert findParentHiearchy data to ListNodeElement failed. measurementID: " + measurementID);
   		}
   	}
   	return lne;
   }

   public static String getRoleHostUrl(){
       return roleHostUrl;
   }	
}
