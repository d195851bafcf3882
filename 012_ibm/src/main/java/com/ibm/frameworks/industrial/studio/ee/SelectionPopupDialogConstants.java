/*
 * Holds string constants for the selection popup dialog, whose OK handler passes
 * EDITOR_SELECTION_DIALOG_OK as the action command, with the selected list value as the event
 * source.
 */
package com.ibm.frameworks.industrial.studio.ee;

/**
 * Constants used by the selection popup dialog.
 *
 *
 */
public interface SelectionPopupDialogConstants {

    /**
     * Legal notice text built by concatenating lines, with blank lines between its paragraphs.
     */
    String COPYRIGHT = "\n"
        + "\nLicensed Materials - Property of Example Corp"
        + "\n"
        + "\nExample Corp Integrated Information Core PID 5724-Y59IB"
        + "\n"
        + "\n(C) Copyright Example Corp. 2011, All Rights Reserved"
        + "\n"
        + "\nUS Government Users Restricted Rights - Use, duplication or"
        + "\ndisclosure restricted by GSA ADP Schedule Contract with"
        + "\nExample Corp."
        + "\n"
        + "\n";
    /**
     * Used for constructing actionEvent event in SelectionPopupDialog.
     */
    String EDITOR_SELECTION_DIALOG_OK =
    "EDITOR_SELECTION_DIALOG_OK";

}
