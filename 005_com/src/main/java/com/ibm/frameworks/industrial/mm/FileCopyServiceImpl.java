package com.ibm.frameworks.industrial.mm;

import com.ibm.websphere.sca.ServiceBusinessException;
import com.ibm.websphere.sca.ServiceManager;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

/*
 * WBI Service Implementation
 * "FileCopyServiceImpl"
 */
public class FileCopyServiceImpl {

    private static final String COPYRIGHT = "(C) Copyright Example Vendor 2007, 2008.";

    
    private static Logger logger = Logger.getLogger(FileCopyServiceImpl.class.getName());

    
    // Use this utility method to get a reference to the service component from within the implementation business logic...
    private Object getMyService () {
            return ServiceManager.INSTANCE.locateService("self");
    }
    

    
    /**
     * Copy a file
     *
     * @param String originalFile - name of file to copy
     * @param String newFile - name of new file
     * @return new file name
     */
    public String copy(String originalFile, String newFile) {
    	
    	String output = "";

        // A null source name returns null rather than an empty string, so callers can tell "no
        // input" apart from "nothing copied".
        if (originalFile == null) {
        	return null;
        }
        
        if ("".equals(originalFile)) {
        	return "";
        }

        try {
            File orig = new File(originalFile);

            // A missing source is logged and not treated as an error; the method then returns the
            // empty output without calling FileHelper.
            if (orig.exists()) {
            	logger.info("copy: [" + originalFile + "] to [" + newFile + "]");
            	output = FileHelper.copy(originalFile, newFile);
            } else {
            	logger.info("copy: [" + originalFile + "] not found, exiting");
            }
        	
        } catch (IOException e) {
        	// I/O failures surface to the SCA caller as a business exception carrying only the
        	// message text; the stack trace is dropped.
        	throw new ServiceBusinessException(e.getMessage());
        }
    	return output;
    }
    
    /**
     * Move a file into another directory
     *
     * @param String originalFile - name of file to move
     * @param String newDirectory - name of new directory
     * @return new file name
     */
    public String move(String originalFile, String newDirectory) {
    	
    	String newFile = "";

        // Same contract as copy: null in gives null out, empty in gives empty out.
        if (originalFile == null) {
        	return null;
        }
        
        if ("".equals(originalFile)) {
        	return "";
        }

        try {
            File orig = new File(originalFile);

            // When the source does not exist, nothing is moved and the empty newFile is returned,
            // so callers must treat "" as "not moved".
            if (orig.exists()) {
            	logger.info("move: [" + originalFile + "] to [" + newDirectory + "]");
            	newFile = FileHelper.move(originalFile, newDirectory);
            } else {
            	logger.info("move: [" + originalFile + "] not found, exiting");
            }
        	
        } catch (IOException e) {
        	throw new ServiceBusinessException(e.getMessage());
        }
    	return newFile;
    }

    }
