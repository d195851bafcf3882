/*
 * Request input that holds item id strings in a list created empty on first call, so callers can
 * append to it directly.
 */
package com.ibm.iif.adapter.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReadCurrentBO extends RequestInBO implements Serializable {

	private List<String> itemIdsList = null;
	
	public List<String> getItemIdsList(){
		if(itemIdsList == null){
			itemIdsList = new ArrayList<String>();
		}
		return itemIdsList;
	}
}
