package com.ibm.frameworks.industrial.eam.utils;

import commonj.sdo.DataObject;

import java.io.Serializable;

public class BPELRequesterCacheVO implements Serializable
{
	private static final String copyWriteStmt = 
		"/** \n\t * (C)Copyright IBM Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
 
	private DataObject  inputDO;
	
	/*  (non-Javadoc) 
	 * @see java.lang.Object#toString() */
	public String toString ()
	{
		StringBuffer  rslt = new StringBuffer ();
		
		// A null inputDO prints as "NULL" rather than throwing, so toString is usable before
		// setInputDO.
		rslt.append ("Input DO: ").append ((inputDO != null ? inputDO.toString () : "NULL")).append ("\n");

		return rslt.toString ();
	}

	/** Returns the instance to cache
	 * @return inputDO
	 * @uml.property  name="inputDO" */
	public DataObject getInputDO ()
	{
		return inputDO;
	}

	/** Sets the instance to cache.
	 * @param  inputDO
	 * @uml.property  name="inputDO" */
	public void setInputDO (DataObject inputDO)
	{
		this.inputDO = inputDO;
	}
}
