/*
 * Extends the operation status holder with a category name, a parent category name and an array of
 * WSDL URL strings, and renders those three fields as readable text.
 */
package com.ibm.frameworks.industrial.client;

import java.io.Serializable;

public class WebServiceData extends OperationStatus implements Serializable {

	private static final long serialVersionUID = 4817004754796042220L;
	private String[] wsdlURLs = null;
    private String categoryName = null;
    private String parentCategoryName = null; 
    
    /**
     * Writes one line per category field and one line per array entry. For example, two URLs give
     * lines for wsdlURLs[0] and wsdlURLs[1]. A null array adds no URL lines, and the inherited
     * status fields are not printed.
     */
    public String toString() {
    	StringBuffer data = new StringBuffer();
     	data.append(" categoryName: ").append(getCategoryName()).append("\n");
     	data.append(" parentCategoryName: ").append(getParentCategoryName()).append("\n");
    	if (wsdlURLs != null) {
    		for (int i = 0; i < wsdlURLs.length; i++) {
    			data.append(" wsdlURLs[").append(i).append("] =")
    				.append(getWsdlURLs()[i]).append("\n");
    		}
    	}    	
    	return data.toString();
    }

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String[] getWsdlURLs() {
		return wsdlURLs;
	}

	public void setWsdlURLs(String[] wsdlURLs) {
		// Stores the caller's array reference itself, so later changes to that array show up in
		// toString.
		this.wsdlURLs = wsdlURLs;
	}

	public String getParentCategoryName() {
		return parentCategoryName;
	}

	public void setParentCategoryName(String parentCategoryName) {
		this.parentCategoryName = parentCategoryName;
	} 
}
