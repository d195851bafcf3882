package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/** This is used for making model file upload request via JMS
 * 
 */
public class ModelFileUploadHelper extends RSMVisualRequestHelper {

	private static Logger logger = Logger.getLogger(ModelFileUploadHelper.class.getName());
	
	private static ModelFileUploadHelper instance = null;
	
	private ModelFileUploadHelper() {}
	
	/**
	 * Unlike the JMS helper, this lazy creation is not synchronized.
	 */
	public static ModelFileUploadHelper getDefault_2() {
		if (instance== null)
			instance = new ModelFileUploadHelper();
		return instance;
	}

	/**
	 * This method uploads each model file, shows the outcome in a dialog and returns the results
	 * @param filePaths - file paths of model files to be uploaded
	 * @return the result of each upload, each followed by ", "
	 */
	public String uploadFiles(ArrayList<String> filePaths) {
		String rslt = new String();
		
		try {
			String str;
			Object obj;
			// Each file gets its own dialog, and each dialog blocks until the user dismisses it.
			// An exception stops the loop and keeps the results gathered so far.
			for (int i=0; i< filePaths.size(); i++) {
				obj = ModelFileUploadJMSHelper.getDefault().startProcess(new File(filePaths.get(i)));
				if (obj instanceof java.lang.Exception) {
					str = ((Exception)obj).getMessage();
			        JOptionPane.showMessageDialog(null,
							Messages.getMessage("IICModelFileUploadErrorMsg") + str, 
							Messages.getMessage("IICModelFileUploadErrorTitle"), JOptionPane.ERROR_MESSAGE);
				}
				else {
					// A null result from startProcess throws here, and the catch below ends the
					// whole upload.
					str = obj.toString();
			        JOptionPane.showMessageDialog(null,
							Messages.getMessage("IICModelFileUploadSuccessMsg") + str, 
							Messages.getMessage("IICModelFileUploadSuccessTitle"), JOptionPane.INFORMATION_MESSAGE);				
				}
					// Every entry, including the last, is followed by ", ". For example, two
					// results a and b give "a, b, ".
					rslt +=  str + ", ";
			}
		} catch (Exception e) {
    		logger.log(Level.SEVERE, LogMessages.getMessage("UPDATE_PROPERTY_ERROR")); //$NON-NLS-1$
			e.printStackTrace();
			
		}
		return rslt;
	}
	
   	/**
     *	Returns the helper for this
     *        
     * 	@return  	the default helper
     * 
     */
    public static RSMVisualRequestHelper getDefault() {
        return ModelFileUploadHelper.getDefault_2();
    }
    
}
