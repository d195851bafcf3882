/*
 * Shared constants for the formula editor: the colour of function keywords, the bracket
 * characters, and the operator strings that fill the operators tree and, merged with the brackets,
 * form the text pane's symbol set.
 */
package com.ibm.frameworks.industrial.studio.kpi.editor;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

public class FormulaEditorDialogConstants {
	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of IBM\n\n"
			+ "IBM Integrated Information Core PID 5724-Y59IB\n\n"
			+ "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\n"
			+ "IBM Corp.\n\n";

	public static final String EDITOR_SELECTION_DIALOG_OK = "EDITOR_SELECTION_DIALOG_OK"; //$NON-NLS-1$

	public static final Color EDITOR_COLOR_FUNCTION = new Color(0, 110, 0);
	
	public static final List<Character> EDITOR_DEFAULT_BRACKETS = Arrays.asList('(', ')', '[', ']', '{', '}');
	
	/**
	 * Brackets appear both here and in EDITOR_DEFAULT_BRACKETS. createInstance skips duplicate
	 * characters when merging.
	 */
	public static final String[] EDITOR_OPERATORS_TEXTS = { 
			"+", "-", "*", "/", "%", "^", "^^", "&&", "||", "!", ">", "<", ">=", "<=", "!=", "==", "(", ")", "[", "]"
			};
	
	/**
	 * Message key that setValidationText looks up through Messages for the success text.
	 */
	public static final String EDITOR_VALIDATE_FORMULA_VALID = "EDITOR_VALIDATE_FORMULA_VALID"; //$NON-NLS-1$
	
}
