/*
 * Fetches and submits model-review data over HTTP. Each public method fills a URL template with
 * rsmhostURL and URL-encoded arguments, then passes it to the inherited makeObjectURLCall. The
 * response is returned only when it has the expected type; anything else is reported on standard
 * output. Any exception is logged at SEVERE, so every method returns null on failure and callers
 * must check for it. One shared instance comes from getDefault, and its isAppletStarted flag
 * decides whether a String error response is also shown in a dialog.
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.iss.iic.model.management.dto.ProcessInstance;

import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class ModelServerDifferenceRequestHelper extends RSMVisualRequestHelper {
	
	private static Logger logger = Logger.getLogger(ModelServerDifferenceRequestHelper.class.getName());
	private static final String getProcessesReadyForReviewData = "{0}/iic_modelmanagement_web/MMProcess?rqstType=getActiveProcesses&readyForReview=true";
	private static final String retrieveProposedChangesData = "{0}/iic_modelmanagement_web/MMProcess?rqstType=retrieveProposedChanges&processName={1}";
	/**
	 * Placeholders are numbered by argument position, not by their order in the URL: {1} process
	 * name, {2} comment, {3} approved flag, {4} bind flag, matching the arguments given in
	 * submitReviewedChanges.
	 */
	private static final String submitReviewedChangesData = "{0}/iic_modelmanagement_web/MMProcess?rqstType=reviewChanges&processName={1}&approved={3}&bindModel={4}&comment={2}";
	private boolean isAppletStarted = false;
	private static ModelServerDifferenceRequestHelper defaultHelper = null;
	
	private ModelServerDifferenceRequestHelper(){
		
	}
	
	/**
	 * Creates the instance on the first call and returns the same object afterwards, so
	 * setAppletStarted affects every caller that goes through getDefault.
	 */
	public static ModelServerDifferenceRequestHelper getDefault() {
		if (defaultHelper == null)
			defaultHelper = new ModelServerDifferenceRequestHelper();
		return  defaultHelper ;
	}
	
	public ProcessInstance[] getProcessesReadyForApproval() {
		ProcessInstance[] processList = null;
		try {
			System.out.println("About to call getProcessesReadyForReviewData");
			String requestUrl = MessageFormat.format(getProcessesReadyForReviewData, rsmhostURL);
			Object response = makeObjectURLCall(requestUrl);
			
			// Any array passes this test, but the cast below succeeds only when the runtime type
			// is ProcessInstance[]. Another array type throws, is handled in the catch, and leaves
			// processList null.
			if (response != null && response instanceof Object[]){
				try{
					processList= (ProcessInstance[])response;
				}catch(Exception exc){
					String message = MessageFormat.format(Messages.getMessage("ModelDifferencesTableView.3"), "getProcessesReadyForApproval", "ProcessInstance[]", response == null ? "NULL" : response.getClass().getName());
					System.out.println(message);
					if (this.isAppletStarted && response != null && response instanceof String){
						JOptionPane.showMessageDialog(null, response.toString(), Messages.getMessage("PROCESSESREADYFORAPPROVALERROR"), JOptionPane.ERROR_MESSAGE);
					}	
				}
			} else {
				// Reached for a null or non-array response; the message names the method, the
				// expected type and the actual class, or NULL.
				String message = MessageFormat.format(Messages.getMessage("ModelDifferencesTableView.3"), "getProcessesReadyForApproval", "ProcessInstance[]", response == null ? "NULL" : response.getClass().getName());
				System.out.println(message);
				// A String response is taken as error text from the server and shown only when the
				// applet flag is set.
				if (this.isAppletStarted && response != null && response instanceof String){
					JOptionPane.showMessageDialog(null, response.toString(), Messages.getMessage("PROCESSESREADYFORAPPROVALERROR"), JOptionPane.ERROR_MESSAGE);
				}	
			}
		} catch (Exception e) {
			logger
					.log(
							Level.SEVERE,
							Messages
									.getMessage("ModelDifferencesTableView.0"));
			e.printStackTrace();
		}
		return processList;
	}

	public String retrieveProposedChanges(String processName) {
		String rslt = null;
		try {
			System.out.println("About to call retrieveProposedChanges on process: " + processName);
			// URLEncoder turns spaces into plus signs, so a process named Pump A is sent as
			// processName=Pump+A.
			String requestUrl = MessageFormat.format(retrieveProposedChangesData, rsmhostURL, URLEncoder.encode(processName, "UTF-8"));
			Object response = makeObjectURLCall(requestUrl);
			
			if (response != null && response instanceof String){
				rslt = response.toString();
			} else {
				String message = MessageFormat.format(Messages.getMessage("ModelDifferencesTableView.3"), "retrieveProposedChanges", "String", response == null ? "NULL" : response.getClass().getName());
				System.out.println(message);
			}	
		} catch (Exception e) {
			logger
					.log(
							Level.SEVERE,
							Messages
									.getMessage("ModelDifferencesTableView.1"));
			e.printStackTrace();
		}
		return rslt;
	}

	public String submitReviewedChanges(String processName, String comment, Boolean isApproved, Boolean bindModel) {
		String rslt = null;
		try {
			System.out.println("About to call submitReviewedChanges on process: " + processName + " with comment: " + comment);
			// A null isApproved or bindModel is sent as false. For example, isApproved TRUE and
			// bindModel null give approved=true&bindModel=false. A null comment makes URLEncoder
			// throw, which is caught and yields null.
			String requestUrl = MessageFormat.format(submitReviewedChangesData, rsmhostURL, URLEncoder.encode(processName, "UTF-8"), URLEncoder.encode(comment, "UTF-8"),
					                                 isApproved == null?"false":isApproved.toString(), bindModel == null?"false":bindModel.toString());
			Object response = makeObjectURLCall(requestUrl);
			
			if (response != null && response instanceof String){
				rslt = response.toString();
			} else {
				String message = MessageFormat.format(Messages.getMessage("ModelDifferencesTableView.3"), "submitReviewedChanges", "String", response == null ? "NULL" : response.getClass().getName());
				System.out.println(message);
			}
		} catch (Exception e) {
			logger
					.log(
							Level.SEVERE,
							Messages
									.getMessage("ModelDifferencesTableView.2"));
			e.printStackTrace();

		}
		return rslt;
	}

	public boolean isAppletStarted() {
		return isAppletStarted;
	}

	public void setAppletStarted(boolean isAppletStarted) {
		this.isAppletStarted = isAppletStarted;
	}
	
}
