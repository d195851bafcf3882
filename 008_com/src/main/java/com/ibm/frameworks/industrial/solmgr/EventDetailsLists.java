package com.ibm.frameworks.industrial.solmgr;

/**
 * <p>
 * Title: SolMgr Custom Logging (EventDetailsLists.java)
 * </p>
 * This Value Object holds a list of event states and a list of event groups.
 */
	public class EventDetailsLists {
		/** this is the list of available event states */
		public String [] evtStates;
		
		/** this is the list of available event groups */
		public String [] evtGroups;
		
		
		/**
		 * @return Returns the evtStates.
		 */
		public String[] getEvtStates() {
			// The arrays are public and returned without copying; both are null until set.
			return evtStates;
		}
		/**
		 * @param evtStates The evtStates to set.
		 */
		public void setEvtStates(String[] evtStates) {
			this.evtStates = evtStates;
		}
		/**
		 * @return Returns the event groups.
		 */
		public String[] getEvtGroups() {
			// Returns the same shared array reference, which may be null.
			return evtGroups;
		}
		/**
		 * @param evtGroups The evtGroups to set.
		 */
		public void setEvtGroups(String[] evtGroups) {
			this.evtGroups = evtGroups;
		}
		
	}
