package com.ibm.frameworks.industrial.solmgr;

import com.ibm.frameworks.industrial.solmgr.histlog.vo.ApplicationEventVO;

/**
 * <p>Title: FrameWorks SolMgr</p>
 */

public class AppLogList {
	/** this is the array for the application event history */
	private ApplicationEventVO [] appLogVOArr = new ApplicationEventVO[0];

	/**
	 * @return Returns the appLogVOArr.
	 */
	public ApplicationEventVO[] getAppLogVOArr() {
		// The array is returned as is, not copied; it is empty, never null, until the setter
		// stores null.
		return appLogVOArr;
	}

	/**
	 * @param appLogVOArr The appLogVOArr to set.
	 */
	public void setAppLogVOArr(ApplicationEventVO[] appLogVOArr) {
		// The array is stored as given, so a null argument replaces the empty default.
		this.appLogVOArr = appLogVOArr;
	}
	
}
