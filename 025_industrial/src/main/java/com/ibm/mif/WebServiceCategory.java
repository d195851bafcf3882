package com.ibm.mif;

import org.eclipse.emf.common.util.EList;

/**
 * Web services and sub categories of web services.
 */
public interface WebServiceCategory extends Category {

	EList<WebService> getInternalChildren();

	/**
	 * Sub categories nest to any depth, and each is contained by its parent category.
	 */
	EList<WebServiceCategory> getSubCategories();
}
