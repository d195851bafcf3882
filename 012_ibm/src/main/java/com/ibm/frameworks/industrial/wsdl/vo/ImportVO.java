package com.ibm.frameworks.industrial.wsdl.vo;

import java.io.Serializable;

/**
 * An import of a WSDL file: the imported file, relative to the WSDL, and its target namespace.
 */
public class ImportVO implements Serializable {

    static final long serialVersionUID = -6305358015723288034L;

    private String fileName;
    private String nameSpace;

    /**
     * Both values are fixed at construction and there are no setters, so a changed import needs a
     * new object.
     */
    public ImportVO(String fileName, String nameSpace) {
        this.fileName = fileName;
        this.nameSpace = nameSpace;
    }

    public String toString() {
        return "\n ImportVO==> fileName:" + fileName + " nameSpace:" + nameSpace;
    }

    public String getFileName() {
        return fileName;
    }

    public String getNameSpace() {
        return nameSpace;
    }
}
