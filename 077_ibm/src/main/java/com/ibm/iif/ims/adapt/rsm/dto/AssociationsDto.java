/*
 * Holds one association of a class: its information triplet and the URI of the associated class.
 * That URI is used to fetch the class and its properties.
 */
package com.ibm.iif.ims.adapt.rsm.dto;

public class AssociationsDto 
{
    private InformationTripletDto association;
    private String associatedClass; // URI for getting the class and it's properties.
    
    public String getAssociatedClass() {
        return associatedClass;
    }
    public void setAssociatedClass(String associatedClass) {
        this.associatedClass = associatedClass;
    }
    public InformationTripletDto getAssociation() {
        return association;
    }
    public void setAssociation(InformationTripletDto association) {
        this.association = association;
    }

}
