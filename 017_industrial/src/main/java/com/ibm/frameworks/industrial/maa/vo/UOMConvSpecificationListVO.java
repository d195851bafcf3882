package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable in a package the restricted object stream accepts, so it can be returned by the
 * object URL calls.
 */
public class UOMConvSpecificationListVO implements Serializable {
  
  private ArrayList<UOMConvSpecificationVO> uomConSpecificationVOList = new ArrayList<UOMConvSpecificationVO>();
   
  /**
   * Method to get the list of UOMConvSpecificationVO objects
   * @return ArrayList<UOMConvSpecificationVO>
   */
  public ArrayList<UOMConvSpecificationVO> getUOMConvSpecificationVOList() {
  
      // Returns the live list; changes made by callers affect this object.
      return uomConSpecificationVOList;
  }
  
  /**
   * Method to set the list of UOMConvSpecificationVO objects.
   * 
   * @param uomConSpecificationVO
   */
  public void setUOMConvSpecificationVOList(ArrayList<UOMConvSpecificationVO> uomConSpecificationVO) {
  
    // Stores the reference as given; passing null makes later add and lookup calls throw
    // NullPointerException.
    this.uomConSpecificationVOList = uomConSpecificationVO; 
  }
  
  /**
   * Method to add UOMConvSpecificationVO to the list.
   * 
   * @param uomConSpecificationVO
   */
  public void addUOMConvSpecificationVO(UOMConvSpecificationVO uomConSpecificationVO) {
  
      uomConSpecificationVOList.add(uomConSpecificationVO);
  }
  
  /**
   * Method to get UOMConvSpecificationVO object based on resourceID
   * @param resourceID
   * @return UOMConvSpecificationVO
   */
  public UOMConvSpecificationVO getUOMConvSpecificationVO(String resourceID) {
  
      UOMConvSpecificationVO uomConSpecificationVO = null;
      // The first match wins, ignoring case. The result is null when nothing matches or the
      // argument is null, and an element with a null resourceID throws.
      for (UOMConvSpecificationVO property : uomConSpecificationVOList) {
          if(property.getResourceID().equalsIgnoreCase(resourceID)) {
              uomConSpecificationVO = property;
              break;
          }
      }
      return uomConSpecificationVO;
  }
  
  private static final String copyWriteStmt = 
      "/** \n" +
      "\t * (C)Copyright Example Corp. 2004, 2003 \n" +
      "\t * ALL RIGHTS RESERVED \n" +
      "\t */"; 
  
  public static String getCopyWriteStmt() {
  
    return copyWriteStmt;
  }
}
