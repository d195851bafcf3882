package com.ibm.mif.impl;

import com.ibm.mif.MifPackage;
import com.ibm.mif.NamedElement;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * An element of the configuration with a generated id (the XMI id that references use) and a name.
 */
public abstract class NamedElementImpl extends MifObjectImpl implements NamedElement {

	/** Every new element gets a unique id; loading a configuration replaces it with the stored one. */
	protected NamedElementImpl() {
		super();
		// The id is set at construction, so an element made in code can be referenced before it is
		// ever saved.
		setId(EcoreUtil.generateUUID());
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getNamedElement();
	}

	public String getId() {
		// Feature names are plain strings, so a misspelled name is not caught at compile time.
		return (String)get("id");
	}

	public void setId(String value) {
		set("id", value);
	}

	public String getName() {
		return (String)get("name");
	}

	public void setName(String value) {
		set("name", value);
	}
}
