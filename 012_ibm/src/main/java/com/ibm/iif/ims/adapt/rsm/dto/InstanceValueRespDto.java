/*
 * Serializable response carrying an array of PropertyValueDto values and a moreToCome flag;
 * toString lists the array elements, or prints null when no array is set.
 */
package com.ibm.iif.ims.adapt.rsm.dto;

import java.io.Serializable;
import java.util.Arrays;

/**
 * DTO object for carrying the response of an GDA operation carrying property
 * values.
 */
public class InstanceValueRespDto implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Stays false unless setMoreToCome is called.
	 */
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

	@Override
	public String toString() {
		
		String tos="moreToCome:"+moreToCome+
		"\npropertyValueDto:";
		if(propertyValueDto!=null)
			tos+=Arrays.asList(propertyValueDto);
		else
			tos+=propertyValueDto;
		
		return tos;
	}
}
