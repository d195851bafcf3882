/*
 * Abstract base for what a rule can trigger; eStaticClass ties instances to the package's abstract
 * Action class.
 */
package com.ibm.mif.impl;

import com.ibm.mif.Action;
import com.ibm.mif.MifPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * What an event processing rule triggers.
 */
public abstract class ActionImpl extends NamedElementImpl implements Action {

	protected ActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getAction();
	}
}
