package com.ibm.frameworks.industrial.studio.kpiui.save;

import com.ibm.frameworks.industrial.studio.Messages;

/**
 * Represents the enum for the KPI-related save options: New, Update and Cancel.
 * 
 */
public enum SaveOption
{
	/**
	 * The choose option meaning that this kpi or template is a new item.
	 */
	NEW,
	/**
	 * The update option for when choosing to update a kpi or template.
	 */
	UPDATE,
	/**
	 * The cancel option for when choosing to cancel the kpi or template.
	 */
	CANCEL;

	/** The corresponding messages for the save options. */
	public final static String[] SAVE_OPTION_MESSAGES = {
			Messages.getMessage("KpiVersionSaveConflict.createNew"),
			Messages.getMessage("KpiVersionSaveConflict.update"),
			Messages.getMessage("KpiVersionSaveConflict.cancel") };
	/** The index used for the NEW message for save options. */
	public final static int NEW_INDEX = 0;
	/** The index used for the UPDATE message for save options. */
	public final static int UPDATE_INDEX = 1;
	/** The index used for the CANCEL message for save options. */
	public final static int CANCEL_INDEX = 2;
}
