package com.ibm.frameworks.industrial.solmgr;

public class EventListDisplay {
	/** this is the array for the event history */
	private SolMgrEventHistoryDisplayVO [] evtHistVOArr = new SolMgrEventHistoryDisplayVO[0];

	/**
	 * @return Returns the evtHistVOArr.
	 */
	public SolMgrEventHistoryDisplayVO[] getEvtHistVOArr() {
		// Holds display VOs; the array is returned without copying.
		return evtHistVOArr;
	}
	/**
	 * @param evtHistVOArr The evtHistVOArr to set.
	 */
	public void setEvtHistVOArr(SolMgrEventHistoryDisplayVO[] evtHistVOArr) {
		this.evtHistVOArr = evtHistVOArr;
	}
}
