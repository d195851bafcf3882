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

/**
 * A custom Diagrammer Action Handler that calls a method on this class
 * You need to specify this class in your bean definitions and then 
 * the handler method will be called by IlvDiagrammerAction when it's time
 * for your IlvDiagrammerAction to perform its action.
 * This can be used as the default handler for all IlvDiagrammerActions that
 * target bean methods.
 * 
 */
public class IIFAboutActionHandler extends IlvDiagrammerAction.Handler
{
	/**
	 * instance constructor
	 */
	public IIFAboutActionHandler()
	{
	}
	
	/**
	 * instance constructor with property
	 */
	public IIFAboutActionHandler(String userName)
	{
	}
	
	/**
	 * Joins entries, each followed by ", "; for example {"a", "b"} gives "a, b, " and an empty
	 * array gives "".
	 */
	private String getStringArrayAsString(String[] data){
		StringBuffer retdata = new StringBuffer();
		for(int i=0 ; i<data.length ; i++){
			retdata.append(data[i]).append(", ");
		} 
		return retdata.toString();
	}
	/**
	 * Shows the about dialog with the user data and the product information.
	 * 
	 * @param event -- the event that caused the action to 
	 * be performed.
	 * @param iDiagrammer -- the IlvDiagrammer that is
	 * being acted upon.
	 */
	public void perform(ActionEvent event, IlvDiagrammer iDiagrammer) throws Exception
	{
		// A null reply is replaced by a localized placeholder so the dialog still shows.
		String aboutStr = RSMDataRequestHelper.getDefault().getAboutIIF();
		if(aboutStr == null){
			aboutStr = Messages.getMessage("DASHBOARD.EDITBAR.ABOUT.MISSING");
		}
		aboutStr = aboutStr + System.getProperty("line.separator");
		aboutStr = aboutStr + Messages.getMessage("PoweredByJViews") + System.getProperty("line.separator");
		String userDataStr = "";
		// User details come first in the dialog, then the about text and the powered-by line.
		userDataStr+=Messages.getMessage("DASHBOARD.EDITBAR.ABOUT.USERNAME")+ RSMVisualRequestHelper.getUserName() + System.getProperty("line.separator");
		userDataStr+=Messages.getMessage("DASHBOARD.EDITBAR.ABOUT.STUDIOROLE")+ JMSHelper.getDefault().getUserRole()+ System.getProperty("line.separator");
		userDataStr+=Messages.getMessage("DASHBOARD.EDITBAR.ABOUT.USERGROUPS")+ getStringArrayAsString( RoleConfigRequestHelper.getDefault().getUserGroupData()) + System.getProperty("line.separator");
		userDataStr+=Messages.getMessage("DASHBOARD.EDITBAR.ABOUT.USERROLE")+ getStringArrayAsString( RoleConfigRequestHelper.getDefault().getUserRoleData()) + System.getProperty("line.separator");
		// The diagrammer is the dialog parent, so the dialog is centred over it.
		JOptionPane.showMessageDialog(iDiagrammer, userDataStr+aboutStr, Messages.getMessage("DASHBOARD.EDITBAR.ABOUT.TITLE"), JOptionPane.INFORMATION_MESSAGE);   
	}
	
	/**
	 * @see ilog.views.diagrammer.application.IlvDiagrammerAction.Handler#perform(ilog.views.diagrammer.application.IlvDiagrammerAction, ilog.views.diagrammer.IlvDiagrammer, java.awt.event.ActionEvent)
	 */
	public void perform(IlvDiagrammerAction iDiagAction,IlvDiagrammer iDiag, ActionEvent event) throws Exception
	{
		// The handler entry point forwards to the two-argument perform; the action itself is not
		// used.
		this.perform(event, iDiag);
		
	}
}
