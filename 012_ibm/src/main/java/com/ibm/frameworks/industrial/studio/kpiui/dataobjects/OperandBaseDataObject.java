/*
 * Common type for the constant and input operand form objects; its single method lets callers flag
 * an operand as updated.
 */
package com.ibm.frameworks.industrial.studio.kpiui.dataobjects;

public interface OperandBaseDataObject  extends BaseDataObject{
	public static final String copyright = "Licensed Material - Property of IBM (C) " +
			"Copyright IBM Corporation 2011. All Rights Reserved. US Government Users Restricted " +
			"Rights - Use, duplication or disclosure restricted by GSA ADP " +
			"schedule contract with IBM Corp";
	
	
	public void setUpdate(boolean update);
	

}
