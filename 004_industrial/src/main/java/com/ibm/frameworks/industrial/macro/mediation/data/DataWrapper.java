/*
 * Untyped holder for a mediation's payload, which is replaced through setData and read through
 * getData.
 */
package com.ibm.frameworks.industrial.macro.mediation.data;

public interface DataWrapper {
	public void setData(Object data);
	public Object getData();

}
