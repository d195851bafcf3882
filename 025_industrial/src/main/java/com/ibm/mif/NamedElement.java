package com.ibm.mif;

import org.eclipse.emf.ecore.EObject;

/**
 * An element of the configuration with a generated id (the XMI id that references use) and a name.
 */
public interface NamedElement extends EObject {

	/**
	 * References point at this id, so it must stay unique and unchanged once saved.
	 */
	String getId();

	void setId(String value);

	String getName();

	void setName(String value);
}
