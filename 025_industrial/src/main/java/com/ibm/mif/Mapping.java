package com.ibm.mif;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A list of field mappings.
 */
public interface Mapping extends EObject {

	/**
	 * Each entry sets one target, and the list keeps their order.
	 */
	EList<FieldMapping> getFieldMappings();
}
