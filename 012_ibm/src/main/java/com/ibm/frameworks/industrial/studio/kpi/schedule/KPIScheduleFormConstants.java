/*
 * Holds the schedule UI's strings of two kinds. One kind is display text, looked up through
 * Messages when the class is first loaded. The other is fixed command and component-name
 * identifiers that listeners compare with equals. Because the text fields are static final, each
 * message lookup happens a single time and later bundle changes are not seen.
 */
package com.ibm.frameworks.industrial.studio.kpi.schedule;

import com.ibm.frameworks.industrial.studio.Messages;

@SuppressWarnings("nls")
public class KPIScheduleFormConstants
{
    private static final String copyright =
        "Licensed Material - Property of Acme Works "
            + "(C) Copyright Acme Works 2011. "
            + "All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP schedule contract with Acme Works";
    
    /**
     * These are localized captions, not command identifiers; ActionEvent commands are compared
     * against the *_COMMAND values instead.
     */
    public static final String	ACTION_SAVE 	= Messages.getMessage("KPISCHEDULE.SAVE");	   
	public static final String	ACTION_EDIT 	= Messages.getMessage("KPISCHEDULE.EDIT");
	public static final String	ACTION_ADD 		= Messages.getMessage("KPISCHEDULE.ADD");
	public static final String	ACTION_REMOVE 	= Messages.getMessage("KPISCHEDULE.REMOVE");
	public static final String	ACTION_CANCEL 	= Messages.getMessage("KPISCHEDULE.CANCEL");
		
	/**
	 * Command identifiers matched exactly in KPIScheduleFormActionListener.actionPerformed; its
	 * remove branch compares a literal of the same value, so a change here must be made there too.
	 */
	public static final String ACTION_SAVE_COMMAND 	= "SCHEDULE_ACTION_SAVE_COMMAND";
	public static final String ACTION_EDIT_COMMAND 			= "SCHEDULE_ACTION_EDIT_COMMAND";
	public static final String ACTION_ADD_COMMAND 		= "SCHEDULE_ACTION_ADD_COMMAND";
	public static final String ACTION_REMOVE_COMMAND 		= "SCHEDULE_ACTION_REMOVE_COMMAND";
	public static final String ACTION_CANCEL_COMMAND 	= "SCHEDULE_ACTION_CANCEL_COMMAND";
	/**
	 * Fired by the listener on every selection change.
	 */
	public static final String ACTION_ENABLE_EDIT_TOOLBAR	= "ACTION_ENABLE_EDIT_TOOLBAR";
		
	public static final String LABEL_DEPRECATED 	= Messages.getMessage("KPISCHEDULE.DEPRECATED");
	public static final String LABEL_ALGORITHM 	= Messages.getMessage("KPISCHEDULE.ALGORITHM");
	public static final String LABEL_DESCRIPTION = Messages.getMessage("KPISCHEDULE.DESCRIPTION");
	public static final String LABEL_NAME 			= Messages.getMessage("KPISCHEDULE.NAME");
	public static final String LABEL_UOM 			= Messages.getMessage("KPISCHEDULE.UOM");
	public static final String TITLE_FORMULA_EDITOR = Messages.getMessage("KPISCHEDULE.FORMULA.EDITOR");

	public static final String LABEL_OWNER 			= Messages.getMessage("KPISCHEDULE.OWNER");

	/**
	 * Protected, so visible only within this package and to subclasses.
	 */
	protected static final String ERROR_TITLE_SAVE 	= Messages.getMessage("KPISCHEDULE.ERROR.TITLE.SAVE");
	protected static final String ERROR_MESSAGE_SAVE 	= Messages.getMessage("KPISCHEDULE.ERROR.MESSAGE.SAVE");

	public static final String ACTION_INSERT_ROW_TOOLTIP 	= Messages.getMessage("KPISCHEDULE.INSERT.ROW.TOOLTIP");
	/**
	 * Icon entries come from the message bundle too, so each holds whatever text its key maps to.
	 */
	public static final String ACTION_INSERT_ROW_ICON 				= Messages.getMessage("KPISCHEDULE.INSERT.ROW.ICON");	
	public static final String ACTION_EDIT_ROW_TOOLTIP 	= Messages.getMessage("KPISCHEDULE.EDIT.ROW.TOOLTIP");
	public static final String ACTION_EDIT_ROW_ICON 				= Messages.getMessage("KPISCHEDULE.EDIT.ROW.ICON");	
	public static final String ACTION_DELETE_ROW_TOOLTIP 	= Messages.getMessage("KPISCHEDULE.DELETE.ROW.TOOLTIP");
	public static final String ACTION_DELETE_ROW_ICON 			= Messages.getMessage("KPISCHEDULE.DELETE.ROW.ICON");		
	
	/**
	 * Same message key that the listener's add passes directly when titling the dialog.
	 */
	public static final String TITLE_CREATE_SCHEDULE 			  = Messages.getMessage("KPISCHEDULE.CREATE.NEW");		
	/**
	 * Same key as ACTION_EDIT and the dialog's initial title.
	 */
	public static final String TITLE_EDIT_SCHEDULE 			  = Messages.getMessage("KPISCHEDULE.EDIT");
	
	public static final String PROGRESS_CREATING				= Messages.getMessage("KPISCHEDULE.CREATE.PROGRESS.TITLE");
	public static final String PROGRESS_UPDATING				= Messages.getMessage("KPISCHEDULE.UPDATE.PROGRESS.TITLE");	
	public static final String PROGRESS_DELETING				= Messages.getMessage("KPISCHEDULE.DELETING.PROGRESS.TITLE");
	
	/**
	 * Name given to the chart's table so the double-click handler can recognise it.
	 */
	public static final String SCHEDULECHART_TABLE 	= "SCHEDULECHART_TABLE";
	/**
	 * Command fired by editSchedule and handled as edit.
	 */
	public static final String ACTION_SCHEDULE_EDIT = "ACTION_SCHEDULE_EDIT";
}
