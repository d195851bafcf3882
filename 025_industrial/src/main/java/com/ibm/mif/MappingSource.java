package com.ibm.mif;

import org.eclipse.emf.ecore.EObject;

/**
 * Where a mapped value comes from.
 */
public interface MappingSource extends EObject {
}
