package com.ibm.iif.ims.adapt.rsm.dto;

import java.util.Arrays;

/**
 * DTO object for carrying getInstanceValuesForClass operation.
 *
 */
public class InstanceValuesForClassReqDto{
	//Name of the class whose instance values are to be retrieved.
	private String className;
	//Names of the properties whose values are to be retrieved.
	private String[] propertyNames;
	//Filter specification for the values to be retrieved.
	private FilterNodeDto filterNodeDto;

	/**
	 * Class name, property names and filter are all null until set; no checks are made here.
	 */
	public InstanceValuesForClassReqDto(){
		super();
	}
	public InstanceValuesForClassReqDto(String className){
		super();
		this.className=className;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public String[] getPropertyNames() {
		return propertyNames;
	}
	public void setPropertyNames(String[] propertyNames) {
		this.propertyNames = propertyNames;
	}
	public FilterNodeDto getFilterNodeDto() {
		return filterNodeDto;
	}
	public void setFilterNodeDto(FilterNodeDto filterNodeDto) {
		this.filterNodeDto = filterNodeDto;
	}

	@Override
	public String toString() {
		// propertyNames prints as "null" when not set.
		String tos="className:"+className+"\npropertyNames:";
		if(propertyNames!=null)
			tos+=Arrays.asList(propertyNames);
		else
			tos+=propertyNames;
		// The filter tree is printed recursively through FilterNodeDto.toString.
		tos+="\nfilterNodeDto:"+filterNodeDto;
		return tos;
	}
}
