/*
 * Reads each named file fully into memory, packs the names and bytes into one
 * ModelFileUploadListVO, and sends it with an uploadFiles request of type FILEUPLOAD through the
 * inherited makeObjectCall. It returns the reply as a string, or null if any step throws.
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.model.file.ModelFileUploadListVO;
import com.ibm.frameworks.industrial.model.file.ModelFileUploadVO;
import com.ibm.frameworks.industrial.studio.LogMessages;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ModelFileJMSHelper extends JMSHelper {
	
	private static Logger logger = Logger.getLogger(ModelFileJMSHelper.class.getName());

	// treat as a singleton
	private static ModelFileJMSHelper idefault = null;
	
	private ModelFileJMSHelper() {
		super();
	}
	
	/**
	 * Not synchronized, unlike JMSHelper.getDefault. It keeps its own static instance, so
	 * JMSHelper.getDefault returns a different object.
	 */
	public static ModelFileJMSHelper getDefault() {
		if (idefault == null) {
			idefault = new ModelFileJMSHelper();
		}
		return idefault;
	}
	
	public String uploadFiles (String dirName, ArrayList<String> fileNames) {
		HashMap<String,String> hm = new HashMap<String,String>();
		String rslt = null;
		try {
			ModelFileUploadListVO vo = new ModelFileUploadListVO();
			vo.setFiles(new ArrayList<ModelFileUploadVO>());
			for (int i=0; i<fileNames.size(); i++) {
				ModelFileUploadVO fvo = new ModelFileUploadVO();
				vo.getFiles().add(fvo);
				fvo.setFileName(fileNames.get(i));
				// The stored file name is opened as a path. The buffer is sized by available() and
				// filled by a single read call.
				FileInputStream fis = new FileInputStream(fvo.getFileName());
				int cnt = fis.available();
				byte[] data = new byte[cnt];
				fis.read(data);
				fis.close();
				fvo.setFileData(data);
			}
			hm.put("typeRequest", "uploadFiles");
			hm.put("directoryName", dirName);
			hm.put("MsgType", "FILEUPLOAD");
			Object objrslt = makeObjectCall(hm, vo);
			// A null reply throws here, which is caught, so the method returns null.
			rslt = objrslt.toString();
		} catch (Exception e) {
			logger.log(Level.SEVERE , LogMessages.getMessage("UPDATE_PROPERTY_ERROR")); //$NON-NLS-1$
			e.printStackTrace();
		}
		return rslt;		
	}
	

}
