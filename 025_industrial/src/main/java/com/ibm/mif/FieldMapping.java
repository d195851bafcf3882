package com.ibm.mif;

import org.eclipse.emf.ecore.EObject;

/**
 * Sets one target from one source.
 */
public interface FieldMapping extends EObject {

	/**
	 * Any MappingTarget can also serve as a source, since MappingTarget extends MappingSource.
	 */
	MappingTarget getTo();

	void setTo(MappingTarget value);

	MappingSource getFrom();

	void setFrom(MappingSource value);
}
