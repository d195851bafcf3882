package com.ibm.frameworks.industrial.studio.kpi.template;

import com.ibm.frameworks.industrial.studio.Messages;

/**
 * Constants used by the Template Form.
 * 
 */
public class KPITemplateFormConstants {

    // --------------------------------------------------------------
    // CONSTANTS
    // --------------------------------------------------------------
    @SuppressWarnings("unused")
    private static final String copyright = "Licensed Material - Property of IBM (C) Copyright IBM Corporation 2011. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP schedule contract with IBM Corp"; //$NON-NLS-1$

    // --------------------------------------------------------------
    // Menu Action Labels
    // --------------------------------------------------------------
    /** The action label for the save menu item. */
    public static final String ACTION_SAVE = Messages.getMessage("KPITEMPLATE.SAVE");

    /** The action label for the edit menu item. */
    public static final String ACTION_EDIT = Messages.getMessage("KPITEMPLATE.EDIT");

    /** The action label for the add menu item. */
    public static final String ACTION_ADD = Messages.getMessage("KPITEMPLATE.ADD");

    /** The action label for the remove menu item. */
    public static final String ACTION_REMOVE = Messages.getMessage("KPITEMPLATE.REMOVE");

    /** The action label for the cancel menu item. */
    public static final String ACTION_CANCEL = Messages.getMessage("KPITEMPLATE.CANCEL");

    // --------------------------------------------------------------
    // Form Labels
    // --------------------------------------------------------------
    /** The deprecated check box label. */
    public static final String LABEL_DEPRECATED = Messages.getMessage("KPITEMPLATE.DEPRECATED");

    /** The algorithm text label. */
    public static final String LABEL_ALGORITHM = Messages.getMessage("KPITEMPLATE.ALGORITHM");

    /** The description text field label. */
    public static final String LABEL_DESCRIPTION = Messages.getMessage("KPITEMPLATE.DESCRIPTION");

    /** The name field label. */
    public static final String LABEL_NAME = Messages.getMessage("KPITEMPLATE.NAME");

    /** The unit of measure label. */
    public static final String LABEL_UOM = Messages.getMessage("KPITEMPLATE.UOM");

    // --------------------------------------------------------------
    // Other Labels
    // --------------------------------------------------------------
    /** The Formula Editor title. */
    public static final String TITLE_FORMULA_EDITOR = Messages.getMessage("KPITEMPLATE.FORMULA.EDITOR");

    // --------------------------------------------------------------
    // Action Command Codes
    // --------------------------------------------------------------
    /** Action event code for addition of an input. */
    public static final String ACTION_ADD_INPUT_COMMAND = "TEMPLATE_FORM_ACTION_ADD_COMMAND";

    /** Action event code for removal of an input. */
    public static final String ACTION_REMOVE_INPUT_COMMAND = "TEMPLATE_FORM_ACTION_REMOVE_INPUT_COMMAND";

    /** Action event code for addition of a constant. */
    public static final String ACTION_ADD_CONSTANT_COMMAND = "TEMPLATE_FORM_ACTION_ADD_CONSTANT_COMMAND";

    /** Action event code for removal of a constant. */
    public static final String ACTION_REMOVE_CONSTANT_COMMAND = "TEMPLATE_FORM_ACTION_REMOVE_CONSTANT_COMMAND";

    /** Action event code for cancellation of changes. */
    public static final String ACTION_CANCEL_COMMAND = "TEMPLATE_FORM_ACTION_CANCEL_COMMAND";

    /** Action event code for saving the form information. */
    public static final String ACTION_SAVE_COMMAND = "TEMPLATE_FORM_ACTION_SAVE_COMMAND";

    /** The action event code for editing the algorithm - opens the formula editor. */
    public static final String ACTION_EDIT_COMMAND = "TEMPLATE_FORM_ACTION_EDIT_COMMAND";
}
