/*
 * Integer codes for a text's release state; TextConverter maps each to a status word.
 */
package com.ibm.util.persistence.dto;

public interface TextStatus {
	public final static int RELEASED_STATUS = 1;
	public final static int EDITED_STATUS = 2;
	public final static int ARCHIVED_STATUS = 3;
}
