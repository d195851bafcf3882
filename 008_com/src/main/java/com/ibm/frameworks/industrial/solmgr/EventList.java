package com.ibm.frameworks.industrial.solmgr;

import com.ibm.frameworks.industrial.solmgr.histlog.vo.EventHistoryVO;

public class EventList {
	/** this is the array for the event history */
	private EventHistoryVO [] evtHistVOArr = new EventHistoryVO[0];

	/**
	 * @return Returns the evtHistVOArr.
	 */
	public EventHistoryVO[] getEvtHistVOArr() {
		// Empty, not null, by default; the setter can still store null.
		return evtHistVOArr;
	}
	/**
	 * @param evtHistVOArr The evtHistVOArr to set.
	 */
	public void setEvtHistVOArr(EventHistoryVO[] evtHistVOArr) {
		this.evtHistVOArr = evtHistVOArr;
	}
}
