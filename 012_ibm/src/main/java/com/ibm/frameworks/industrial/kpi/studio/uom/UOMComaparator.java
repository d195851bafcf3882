package com.ibm.frameworks.industrial.kpi.studio.uom;

import java.util.Comparator;

/**
 * Compares two objects by their String values, ignoring case
 * 
 */
class UOMComaparator implements Comparator<Object> {

    /**
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     * 
     *      Method is used to compare the String values of two objects.
     */
	public int compare(Object object1, Object object2)
	{
		// Negating the reversed comparison gives ascending order ignoring case, e.g. "bar" sorts
		// before "Gauss". Null arguments throw from toString.
		return(object2.toString().compareToIgnoreCase(object1.toString()) * -1);

	}
}
