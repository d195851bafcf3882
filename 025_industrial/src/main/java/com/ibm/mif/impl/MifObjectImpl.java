package com.ibm.mif.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The base of the model objects. Every feature is kept in the object's reflective settings
 * (eGet/eSet), so containment, references and XMI load/save are handled by the EMF runtime.
 */
public abstract class MifObjectImpl extends MinimalEObjectImpl.Container {

	protected MifObjectImpl() {
		super();
	}

	/**
	 * There are no static features, so every feature lives in the dynamic settings and eGet/eSet
	 * resolve it through the class built by MifPackageImpl.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	/**
	 * The name must match a feature declared on this class or on one of its supertypes in
	 * MifPackageImpl.
	 */
	protected Object get(String featureName) {
		return eGet(eClass().getEStructuralFeature(featureName));
	}

	/**
	 * Going through eSet keeps containment and change notification in the EMF runtime.
	 */
	protected void set(String featureName, Object value) {
		eSet(eClass().getEStructuralFeature(featureName), value);
	}

	/** The class and the attribute values, as the generated model code prints them. */
	public String toString() {
		// A proxy prints only the base form, without attribute values.
		if (eIsProxy()) {
			return super.toString();
		}
		StringBuffer result = new StringBuffer(super.toString());
		String separator = " (";
		for (EAttribute attribute : eClass().getEAllAttributes()) {
			result.append(separator).append(attribute.getName()).append(": ").append(eGet(attribute));
			separator = ", ";
		}
		if (separator.equals(", ")) {
			result.append(')');
		}
		return result.toString();
	}
}
