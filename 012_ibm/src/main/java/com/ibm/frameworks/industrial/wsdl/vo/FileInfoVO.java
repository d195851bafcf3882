package com.ibm.frameworks.industrial.wsdl.vo;

import java.io.Serializable;

/**
 * File information of a WSDL file, held by WsdlData. Nothing sets it yet.
 */
public class FileInfoVO implements Serializable {

    /**
     * Holds no fields; the fixed UID keeps its serialized form stable.
     */
    static final long serialVersionUID = -6305358015723288033L;
}
