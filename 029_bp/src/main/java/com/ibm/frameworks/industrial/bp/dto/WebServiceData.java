package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

/**
 * Groups an array of WSDL URLs under a category and its parent category, along with the inherited
 * operation status fields. toString prints both category names, then one indexed line per URL.
 */
public class WebServiceData extends OperationStatus implements Serializable
{
	/**
	 * Stored and returned by reference. Callers that change the array after setting it change this
	 * object's contents.
	 */
	private String[] wsdlURLs = null;

    private String categoryName = null;
    private String parentCategoryName = null;

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        
        sb.append(" categoryName: ").append(getCategoryName()).append("\n");
        sb.append(" parentCategoryName: ").append(getParentCategoryName()).append("\n");
        // With URLs "a" and "b" the output ends " wsdlURLs[0] =a\n wsdlURLs[1] =b\n". A null array
        // prints no URL lines.
        if(wsdlURLs != null)
        {
            for(int i = 0; i < wsdlURLs.length; i++)
            {
                sb.append(" wsdlURLs[").append(i).append("] =").
                append(getWsdlURLs()[i]).append("\n");
            }
        }
        
        return sb.toString();
    }
    
    /**
     * @return Returns the categoryName.
     */
    public String getCategoryName() {
        return categoryName;
    }
    /**
     * @param categoryName The categoryName to set.
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
    

	/**
	 * @return Returns the wsdlURLs.
	 */
	public String[] getWsdlURLs() {
		return wsdlURLs;
	}

	/**
	 * @param wsdlURLs The wsdlURLs to set.
	 */
	public void setWsdlURLs(String[] wsdlURLs) {
		this.wsdlURLs = wsdlURLs;
	}

    /**
     * @return Returns the parentCategoryName.
     */
    public String getParentCategoryName() {
        return parentCategoryName;
    }

    /**
     * @param parentCategoryName The parentCategoryName to set.
     */
    public void setParentCategoryName(String parentCategoryName) {
        this.parentCategoryName = parentCategoryName;
    }
}
