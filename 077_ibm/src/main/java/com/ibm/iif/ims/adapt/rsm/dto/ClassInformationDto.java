/*
 * Describes one class: its own triplet, the triplet of the class it subclasses, one triplet per
 * property and one entry per association. AllClassesAndPropertiesRespDto carries an array of
 * these. All fields start null, and arrays are kept by reference, so changing an array after
 * setting it changes what this object holds.
 */
package com.ibm.iif.ims.adapt.rsm.dto;

public class ClassInformationDto {
    private InformationTripletDto classDto;
    private InformationTripletDto subclassOfDto;
    private InformationTripletDto[] properties;
    private AssociationsDto[] associations;

    public InformationTripletDto getClassDto() {
        return classDto;
    }

    public void setClassDto(InformationTripletDto classDto) {
        this.classDto = classDto;
    }

    public InformationTripletDto[] getProperties() {
        return properties;
    }

    public void setProperties(InformationTripletDto[] properties) {
        this.properties = properties;
    }

    public InformationTripletDto getSubclassOfDto() {
        return subclassOfDto;
    }

    public void setSubclassOfDto(InformationTripletDto subclassOfDto) {
        this.subclassOfDto = subclassOfDto;
    }

    public AssociationsDto[] getAssociations() {
        return associations;
    }

    public void setAssociations(AssociationsDto[] associations) {
        this.associations = associations;
    }
}
