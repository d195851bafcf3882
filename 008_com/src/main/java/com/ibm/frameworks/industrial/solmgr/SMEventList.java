package com.ibm.frameworks.industrial.solmgr;

import com.ibm.frameworks.industrial.solmgr.histlog.vo.SMEventHistoryVO;

/**
 * <p>
 * Title: FrameWorks SolMgr Custom Logging (SMEventList.java)
 * </p>
 */

public class SMEventList {
	/** this is the array for the event history */
	private SMEventHistoryVO [] smevtHistVOArr = new SMEventHistoryVO[0];

	/**
	 * @return Returns the smevtHistVOArr.
	 */
	public SMEventHistoryVO[] getSmevtHistVOArr() {
		return smevtHistVOArr;
	}
	/**
	 * @param smevtHistVOArr The smevtHistVOArr to set.
	 */
	public void setSmevtHistVOArr(SMEventHistoryVO[] smevtHistVOArr) {
		this.smevtHistVOArr = smevtHistVOArr;
	}
}
