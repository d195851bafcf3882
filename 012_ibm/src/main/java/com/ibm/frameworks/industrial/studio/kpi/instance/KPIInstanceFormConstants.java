/*
 * Holds the KPI instance form's display strings and its action command strings. Each label and
 * title is resolved once through Messages.getMessage when the class is first loaded, so a later
 * change of locale does not update these values. The command strings are plain literals that the
 * action listener compares with ActionEvent.getActionCommand().
 */
package com.ibm.frameworks.industrial.studio.kpi.instance;

import com.ibm.frameworks.industrial.studio.Messages;

public class KPIInstanceFormConstants {
	private static final String copyright = "Licensed Material - Property of Example Corp (C) Copyright Example Corporation 2011. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP schedule contract with Example Corp";
	/**
	 * Button captions, resolved from the message bundle keys when the class is initialized.
	 */
	public static final String ACTION_SAVE = Messages.getMessage("KPIINSTANCE.SAVE");
	public static final String ACTION_EDIT = Messages.getMessage("KPIINSTANCE.EDIT");
	public static final String ACTION_ADD = Messages.getMessage("KPIINSTANCE.ADD");
	public static final String ACTION_REMOVE = Messages.getMessage("KPIINSTANCE.REMOVE");
	public static final String ACTION_CANCEL = Messages.getMessage("KPIINSTANCE.CANCEL");	
	public static final String LABEL_DEPRECATED = Messages.getMessage("KPIINSTANCE.DEPRECATED");
	public static final String LABEL_ALGORITHM = Messages.getMessage("KPIINSTANCE.ALGORITHM");
	public static final String LABEL_DESCRIPTION = Messages.getMessage("KPIINSTANCE.DESCRIPTION");
	public static final String LABEL_NAME = Messages.getMessage("KPIINSTANCE.NAME");
	public static final String LABEL_UOM = Messages.getMessage("KPIINSTANCE.UOM");
	public static final String TITLE_FORMULA_EDITOR = Messages.getMessage("KPIINSTANCE.FORMULA.EDITOR");
	public static final String LABEL_OWNER = Messages.getMessage("KPIINSTANCE.OWNER");
	/**
	 * Title and text of the error shown when a save is tried without an owner id.
	 */
	public static final String ERROR_TITLE_SAVE = Messages.getMessage("KPIINSTANCE.ERROR.TITLE.SAVE");
	public static final String ERROR_MESSAGE_SAVE = Messages.getMessage("KPIINSTANCE.ERROR.MESSAGE.SAVE");
	public static final String LABEL_TEMPLATE = Messages.getMessage("KPIINSTANCE.TEMPLATE");
	
	/**
	 * Action commands, compared with equals in the form's action listener, so each button must set
	 * exactly these values for its branch to run.
	 */
	public static final String ACTION_ADD_COMMAND 		= "INSTANCE_FORM_ACTION_ADD_COMMAND";
	public static final String ACTION_CANCEL_COMMAND 	= "INSTANCE_FORM_ACTION_CANCEL_COMMAND";
	public static final String ACTION_REMOVE_COMMAND 	= "INSTANCE_FORM_ACTION_REMOVE_COMMAND";
	public static final String ACTION_SAVE_COMMAND 		= "TEMPLATE_FORM_ACTION_SAVE_COMMAND";
	public static final String ACTION_EDIT_COMMAND 		= "INSTANCE_FORM_ACTION_EDIT_COMMAND";
	/**
	 * Commands for the constant dialog and for saving or cancelling inputs, kept apart from the
	 * main form commands.
	 */
	public static final String ACTION_CONSTANT_SAVE_COMMAND = "CONSTANT_DIALOG_ACTION_SAVE_COMMAND";
	public static final String ACTION_CONSTANT_CANCEL_COMMAND = "CONSTANT_DIALOG_ACTION_CANCEL_COMMAND";
	
	public static final String ACTION_SAVE_INPUT_COMMAND 		= "INSTANCE_FORM_ACTION_SAVE_INPUT_COMMAND";
	public static final String ACTION_SAVE_CANCEL_COMMAND 		= "INSTANCE_FORM_ACTION_SAVE_CANCEL_COMMAND";

}
