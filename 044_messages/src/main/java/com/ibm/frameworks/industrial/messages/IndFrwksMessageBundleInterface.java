/*
 * Contract for fetching a bundle's merged rows and its category.
 */
package com.ibm.frameworks.industrial.messages;

public interface IndFrwksMessageBundleInterface
{
	public Object[][] getCombinedContents() ;
	public String getCategory() ;
}
