/*
 * Abstract base of the category classes; the factory has no case for Category, so only its
 * concrete subclasses can be created.
 */
package com.ibm.mif.impl;

import com.ibm.mif.Category;
import com.ibm.mif.MifPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * A named group of configuration elements.
 */
public abstract class CategoryImpl extends NamedElementImpl implements Category {

	protected CategoryImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getCategory();
	}
}
