package com.ibm.iif.ims.adapt.rsm.dto;

import java.io.Serializable;

/**
 * This class is a holder for all the information about the instance or joined instances.
 * 
 */
public class InstanceValueRespDto implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private boolean moreToCome = false;
	private PropertyValueDto[] propertyValueDto;

	public boolean isMoreToCome() {
		return moreToCome;
	}

	public void setMoreToCome(boolean moreToCome) {
		this.moreToCome = moreToCome;
	}

	public PropertyValueDto[] getPropertyValueDto() {
		return propertyValueDto;
	}

	public void setPropertyValueDto(PropertyValueDto[] propertyValueDto) {
		this.propertyValueDto = propertyValueDto;
	}
}
