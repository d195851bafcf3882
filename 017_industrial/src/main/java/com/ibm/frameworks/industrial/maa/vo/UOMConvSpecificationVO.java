/*
 * Serializable holder for a resource ID and two string values, with plain getters and setters and
 * no validation. UOMConvSpecificationListVO looks up entries by calling
 * getResourceID().equalsIgnoreCase, so every entry added there needs a non-null resourceID.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;

public class UOMConvSpecificationVO implements Serializable {
  
  private String resourceID;
  private String uibFromBackendValue;
  private String uibToBackendValue;

   
  public String getResourceID() {
  
    return resourceID;
  }
  
  public void setResourceID(String resourceID) {
  
    this.resourceID = resourceID;
  }
  
  public String getUibFromBackendValue() {
  
    return uibFromBackendValue;
  }
  
  public void setUibFromBackendValue(String uibFromBackendValue) {
  
    this.uibFromBackendValue = uibFromBackendValue;
  }
  
  public String getUibToBackendValue() {
  
    return uibToBackendValue;
  }
  
  public void setUibToBackendValue(String uibToBackendValue) {
  
    this.uibToBackendValue = uibToBackendValue;
  }
}
