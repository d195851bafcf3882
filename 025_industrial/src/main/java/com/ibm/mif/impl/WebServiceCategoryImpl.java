/*
 * Category node of a web-service tree. Its leaves are WebService elements under
 * "internalChildren", and it nests through "subCategories", which holds further WebServiceCategory
 * objects, so the tree can be walked recursively.
 */
package com.ibm.mif.impl;

import com.ibm.mif.MifPackage;
import com.ibm.mif.WebService;
import com.ibm.mif.WebServiceCategory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * Web services and sub categories of web services.
 */
public class WebServiceCategoryImpl extends CategoryImpl implements WebServiceCategory {

	protected WebServiceCategoryImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getWebServiceCategory();
	}

	@SuppressWarnings("unchecked")
	public EList<WebService> getInternalChildren() {
		return (EList<WebService>)get("internalChildren");
	}

	/**
	 * Each entry is itself a category with its own children and subcategories.
	 */
	@SuppressWarnings("unchecked")
	public EList<WebServiceCategory> getSubCategories() {
		return (EList<WebServiceCategory>)get("subCategories");
	}
}
