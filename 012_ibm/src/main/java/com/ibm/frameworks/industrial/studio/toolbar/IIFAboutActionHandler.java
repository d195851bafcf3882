/*
 * Shows an information dialog with the user's details and the server's about text when its
 * diagrammer action fires. The framework calls the three-argument perform, which hands off to
 * perform(event, diagrammer). That method fetches the about text, adds the user name, role, groups
 * and roles, and shows them all in one message box. Group and role arrays are shortened for the
 * dialog by getStringArrayAsString, while getStringArrayAsFullString writes them in full to
 * standard output.
 */
package com.ibm.frameworks.industrial.studio.toolbar;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.ui.util.JMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RoleConfigRequestHelper;

import ilog.views.diagrammer.IlvDiagrammer;
import ilog.views.diagrammer.application.IlvDiagrammerAction;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class IIFAboutActionHandler extends IlvDiagrammerAction.Handler {

	public static final String COPYRIGHT = "\n\n"
		+ "Licensed Materials - Property of IBM\n\n"
		+ "IBM Integrated Information Core PID 5724-Y59IB\n\n"
		+ "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "IBM Corp.\n\n";

	public IIFAboutActionHandler(String iuserName) {
	}

	public IIFAboutActionHandler() {
	}

	/**
	 * Appends each value followed by ", " and adds a newline once the current line passes 100
	 * characters, with cnt holding the buffer length just after the last newline. For example,
	 * values of 30 characters each add 32 characters apiece, so the fourth value brings the line
	 * to 128 and forces a break. The loop stops after four breaks and "..." is added in that case,
	 * even if no values were left. An empty array gives an empty string.
	 */
	private String getStringArrayAsString(String[] aValues) {
		StringBuffer sb = new StringBuffer();
		int cnt = 0, lneCnt=0;
		// limit to 4 lines for about box
		for (int i = 0; i < aValues.length && lneCnt < 4; i++) {
			sb.append(aValues[i]).append(", ");
			if (sb.length() - cnt > 100) {// too long
											// line
				lneCnt++;
				sb.append("\n");
				cnt = sb.length();
			}
		}
		
		if (lneCnt>= 4)
			sb.append("...");
		
		return sb.toString();
	}// end of getStringArrayAsString
	
	/**
	 * Keeps every value with no line limit, each one followed by ", ", including the last.
	 */
	private String getStringArrayAsFullString(String[] aValues) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < aValues.length; i++) {
			sb.append(aValues[i]).append(", ");
		}
		return sb.toString();
	}// end of getStringArrayAsFullString method
	
	public void perform(ActionEvent actionevent, IlvDiagrammer ilvdiagrammer) throws Exception {

		// A null result is replaced by a localized "missing" message, so the dialog always has an
		// about section.
		String isResultData = RSMDataRequestHelper.getDefault_2().getAboutIIF();
		isResultData = isResultData == null
				? Messages.getMessage("DASHBOARD.EDITBAR.ABOUT.MISSING") : isResultData;
		isResultData = isResultData + System.getProperty("line.separator")
		+ Messages.getMessage("PoweredByJViews")
		+ System.getProperty("line.separator");
		
		// The user block is built separately so that it comes before the about text in the dialog.
		String userData = Messages.getMessage("DASHBOARD.EDITBAR.ABOUT.USERNAME") + RSMVisualRequestHelper.getUserName()
						+ System.getProperty("line.separator");
		userData = userData + Messages.getMessage("DASHBOARD.EDITBAR.ABOUT.STUDIOROLE") + JMSHelper.getDefault_2().getUserRole()
				+ System.getProperty("line.separator");
		String[] sUserGroupData = RoleConfigRequestHelper.getDefault_2().getUserGroupData();
		String[] sUserRoleData = RoleConfigRequestHelper.getDefault_2().getUserRoleData();
		
		// Each array is added only when non-null. An empty array still adds its label, with
		// nothing after it.
		if( sUserGroupData != null)
		{
			String sLineBrokenData = getStringArrayAsString(sUserGroupData);
			System.out.println("User group Data: " + getStringArrayAsFullString(sUserGroupData));
			userData = userData + Messages.getMessage("DASHBOARD.EDITBAR.ABOUT.USERGROUPS") + sLineBrokenData
			+ System.getProperty("line.separator");
		}	
		if( sUserRoleData != null)
		{
			String sLineBrokenData = getStringArrayAsString(sUserRoleData);
			System.out.println("User role Data: " + getStringArrayAsFullString(sUserRoleData));
			userData = userData + Messages.getMessage("DASHBOARD.EDITBAR.ABOUT.USERROLE") + sLineBrokenData
			+ System.getProperty("line.separator");
		}	

		// showMessageDialog blocks until the user closes it, and the diagrammer is its parent
		// component.
		JOptionPane.showMessageDialog(ilvdiagrammer, userData + isResultData, Messages.getMessage("DASHBOARD.EDITBAR.ABOUT.TITLE"),
				JOptionPane.INFORMATION_MESSAGE);

	}// end of perform method

	/**
	 * Entry point used by the diagrammer action. The action argument is not used.
	 */
	public void perform(IlvDiagrammerAction action, IlvDiagrammer diagrammer,
		ActionEvent event) throws Exception {
		perform(event, diagrammer);
	}// end of perform method

}// end of IIFAboutActionHandler class
