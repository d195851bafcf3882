package com.ibm.frameworks.industrial.studio.kpi.editor.tooltip;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.calculator.FormulaFunction;

/**
 * Transforms descriptive information about a formula function into HTML text suitable for display
 * inside a tooltip.
 */
@SuppressWarnings("all")
public class FunctionTooltipBuilder {

	public static final String COPYRIGHT =
	    "\n\nLicensed Materials - Property of Example Corp\n\nExample Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n"; //$NON-NLS-1$

	/**
	 * These labels are resolved once, when the class is loaded, so a later change of locale does
	 * not change tooltips already built or yet to be built.
	 */
	public static final String FORMULA_FUNCTION_SAMPLE_USAGE = Messages.getMessage("FORMULAEDITOR.FORMULA_FUNCTION_SAMPLE_USAGE"); //$NON-NLS-1$
	public static final String FORMULA_FUNCTION_NAME = Messages.getMessage("FORMULAEDITOR.FORMULA_FUNCTION_NAME"); //$NON-NLS-1$
	public static final String FORMULA_FUNCTION_DESCRIPTION = Messages.getMessage("FORMULAEDITOR.FORMULA_FUNCTION_DESCRIPTION"); //$NON-NLS-1$

	/**
	 * Takes various bits of information and combines them into a string suitable for display in
	 * a tooltip.
	 *
	 * @param function the function to build the tooltip message for
	 *
	 * @return the tooltip message
	 */
	public String buildFunctionTooltip(FormulaFunction function) {
		// The three function fields are appended as they are, without HTML escaping, so any markup
		// in a name, description or sample usage is rendered by the tooltip rather than shown as
		// text.
		StringBuffer buffer = new StringBuffer();
		buffer.append("<html>"); //$NON-NLS-1$
		buffer.append("<b>"); //$NON-NLS-1$
		buffer.append(FORMULA_FUNCTION_NAME);
		// The two non-breaking spaces keep a visible gap between each bold label and its value,
		// which ordinary spaces would collapse.
		buffer.append("&nbsp;&nbsp;</b>"); //$NON-NLS-1$
		buffer.append(function.getDescriptiveName());
		buffer.append("<br/>"); //$NON-NLS-1$
		buffer.append("<b>"); //$NON-NLS-1$
		buffer.append(FORMULA_FUNCTION_DESCRIPTION);
		buffer.append("&nbsp;&nbsp;</b>"); //$NON-NLS-1$
		buffer.append(function.getDescription());
		buffer.append("<br/>"); //$NON-NLS-1$
		buffer.append("<b>"); //$NON-NLS-1$
		buffer.append(FORMULA_FUNCTION_SAMPLE_USAGE);
		buffer.append("&nbsp;&nbsp;</b>"); //$NON-NLS-1$
		buffer.append(function.getSampleUsage());
		buffer.append("</html>"); //$NON-NLS-1$
		return buffer.toString();
	}

}
