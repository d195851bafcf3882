package com.ibm.frameworks.industrial.wsdl.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Bean to store information for a WSDL file.
 * <p>
 * A service can define one or more ports (endpoints). A port is a federation of
 * a binding and the location used to locate the service.
 */
public class WsdlData implements Serializable {

    static final long serialVersionUID = -6305358015723288043L;
    
    /**
     * Copy right statement for this class.
     */
    private static final String copyWriteStmt = 
        "/** \n\t * (C)Copyright Example Vendor 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

    /**
     * Starts non-null so isEqual can call getService without a check; setService(null) would make
     * isEqual throw.
     */
    private ServiceVO service = new ServiceVO();
    private FileInfoVO fileInfo;
    /**
     * The original url where the WSDL file was obtained from.
     */
    private String originalUrl;

    /**
     * List of XSDs to be included in the WSDL Wrapper.
     */
    private ArrayList<String> includeXsdFiles = new ArrayList<String>();
    
    /**
     * List of imports to be included in the WSDL Wrapper.
     */
    private ArrayList<ImportVO> imports = new ArrayList<ImportVO>();

    /**
     * Generate a text representation of this object. Usefull for debugging and
     * logging purposes.
     * 
     * @return Text representation of this object.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n WsdlData==>");
        // Appending service calls its toString, so the whole nested tree is printed.
        sb.append(" service:").append(service);
        sb.append(" fileInfo:").append(fileInfo);
        sb.append(" originalUrl:").append(originalUrl);
        return sb.toString();
    }
    /**
     * Check the if the bean object values are valid, that is, whether a
     * service is set and it is valid.
     * 
     * @return boolean flag to indicate whether the information in this object
     *         are valid.
     */
    public boolean isValidWsdl() {
        boolean rc = false;
        // Short-circuit && keeps isValidWsdl from being called on a null service.
        if (getService() != null && getService().isValidWsdl()) rc = true;
        return rc;
    }
    
    /**
     * Compare this object value with another, and return true if they are the same value.
     * 
     * @param vo Object value to compare with.
     * @return boolean flag indicating if the objects are equal.
     */
    public boolean isEqual(WsdlData vo) {
        boolean isEqual = false;
        //check if the services are equal
        isEqual = vo.getService().isEqual(service);
        return isEqual;
    }
    
    //-----------------------------------------------------------
    // Getter and setter methods
    //-----------------------------------------------------------
    /**
     * Get the fileInfo value.
     * 
     * @return fileInfo value.
     */
    public FileInfoVO getFileInfo() {
        return fileInfo;
    }

    /**
     * Get the service value.
     * 
     * @return service value.
     */
    public ServiceVO getService() {
        return service;
    }

    /**
     * Set the fileInfo value.
     * 
     * @param fileInfo The fileInfo value.
     */
    public void setFileInfo(FileInfoVO fileInfo) {
        this.fileInfo = fileInfo;
    }

    /**
     * Set the service value.
     * 
     * @param service The service value.
     */
    public void setService(ServiceVO service) {
        this.service = service;
    }

    /**
     * Get the originalUrl value.
     * 
     * @return originalUrl value.
     */
    public String getOriginalUrl() {
        return originalUrl;
    }

    /**
     * Set the originalUrl value.
     * 
     * @param originalUrl The originalUrl value.
     */
    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }
    /**
     * Get the includeXsdFiles value.
     * 
     * @return includeXsdFiles value.
     */
    public ArrayList<String> getIncludeXsdFiles() {
        // Returns the live list, so callers change this object directly.
        return includeXsdFiles;
    }
    /**
     * Set the includeXsdFiles value.
     * 
     * @param includeXsdFiles The includeXsdFiles value.
     */
    public void setIncludeXsdFiles(ArrayList<String> includeXsdFiles) {
        this.includeXsdFiles = includeXsdFiles;
    }
    /**
     * Get the imports value.
     * 
     * @return imports value.
     */
    public ArrayList<ImportVO> getImports() {
        // Returns the live list, so callers change this object directly.
        return imports;
    }
    /**
     * Set the imports value.
     * 
     * @param imports The imports value.
     */
    public void setImports(ArrayList<ImportVO> imports) {
        this.imports = imports;
    }
    /**
     * Get the copy write statement.
     * 
     * @return Text value of the copy right statement.
     */
    public static String getCopyWriteStmt() {
        return copyWriteStmt;
    }
}
