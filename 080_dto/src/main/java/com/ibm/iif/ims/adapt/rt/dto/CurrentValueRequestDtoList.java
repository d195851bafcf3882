/*
 * Collects CurrentValueRequestDto objects in a Vector created on the first add and exposes them by
 * position, with the same count and index lookup behaviour as ClientHandleDtoList.
 */
package com.ibm.iif.ims.adapt.rt.dto;

import java.io.Serializable;
import java.util.Vector;

public class CurrentValueRequestDtoList implements Serializable{
	private static final long serialVersionUID = 1L;
	private Vector currentValues;

	public CurrentValueRequestDtoList() {
	}
	
	
	public void addCurrentValueRequestDto( CurrentValueRequestDto currentValueRequestDto) {
		if(currentValues== null){
			currentValues = new Vector();
		}
		currentValues.add(currentValueRequestDto);
	}

	
	public int size(){
		if(currentValues!= null){
			return currentValues.size();
		}else{
			return 0;
		}
	}
	
	
/**
 * Returns null before any add or when the element is null. An out-of-range index throws from
 * Vector.get.
 */
public CurrentValueRequestDto getCurrentValueRequestDto(int index){
		
		
		if(currentValues!= null){
		  if(currentValues.get(index) != null){
		 CurrentValueRequestDto currentValueRequestDto = (CurrentValueRequestDto) currentValues.get(index);
		 return currentValueRequestDto;
		  }
		  }else{
              return null;
		  }
		return  null;
	}
}
