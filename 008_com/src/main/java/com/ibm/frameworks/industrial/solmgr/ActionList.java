package com.ibm.frameworks.industrial.solmgr;

import com.ibm.frameworks.industrial.solmgr.histlog.vo.ActionHistoryVO;

/**
 * <p>
 * Title: SolMgr Custom Logging (ActionList.java)
 * </p>
 * Value Object holding a list of action history entries.
 */
public class ActionList {
	/** this is the array for the action history */
	private ActionHistoryVO [] actHistVOArr = new ActionHistoryVO[0];

	/**
	 * @return Returns the actHistVOArr.
	 */
	public ActionHistoryVO[] getActHistVOArr() {
		// The array is returned as is, not copied, so changes by the caller show up in this list.
		return actHistVOArr;
	}
	/**
	 * @param actHistVOArr The actHistVOArr to set.
	 */
	public void setActHistVOArr(ActionHistoryVO[] actHistVOArr) {
		// The array is kept as given; passing null replaces the empty default, so getters may then
		// return null.
		this.actHistVOArr = actHistVOArr;
	}

}
