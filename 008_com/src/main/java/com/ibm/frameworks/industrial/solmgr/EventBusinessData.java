package com.ibm.frameworks.industrial.solmgr;

/**
 * <p>
 * Title: SolMgr Custom Logging (EventBusinessData.java)
 * </p>
 * Value Object holding the business data items of an event.
 */
public class EventBusinessData {
	
	/** this is the array for the event data */
	public EventDataItem[] evtDataItmList;

	/**
	 * @return Returns the evtDataItmList.
	 */
	public EventDataItem[] getEvtDataItmList() {
		// Null until set, because the field has no default; the array is shared, not copied.
		return evtDataItmList;
	}
	/**
	 * @param evtDataItmList The evtDataItmList to set.
	 */
	public void setEvtDataItmList(EventDataItem[] evtDataItmList) {
		// The field is also public, so it can be changed without this setter.
		this.evtDataItmList = evtDataItmList;
	}
}
