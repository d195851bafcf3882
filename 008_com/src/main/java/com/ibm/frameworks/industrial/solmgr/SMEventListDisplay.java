package com.ibm.frameworks.industrial.solmgr;

/**
 * <p>
 * Title: FrameWorks SolMgr Custom Logging (SMEventListDisplay.java)
 * </p>
 */

public class SMEventListDisplay {
	/** this is the array for the event history */
	private SMEventHistoryDisplayVO [] smevtHistVOArr = new SMEventHistoryDisplayVO[0];

	/**
	 * @return Returns the smevtHistVOArr.
	 */
	public SMEventHistoryDisplayVO[] getSmevtHistVOArr() {
		return smevtHistVOArr;
	}
	/**
	 * @param smevtHistVOArr The smevtHistVOArr to set.
	 */
	public void setSmevtHistVOArr(SMEventHistoryDisplayVO[] smevtHistVOArr) {
		this.smevtHistVOArr = smevtHistVOArr;
	}
}
