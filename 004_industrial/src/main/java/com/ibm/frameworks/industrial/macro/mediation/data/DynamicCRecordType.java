/*
 * Empty, package-private and Serializable subclass of CLanguageRecordType that the C record
 * mediations fill field by field at run time.
 */
package com.ibm.frameworks.industrial.macro.mediation.data;

import com.ibm.record.ctypes.CLanguageRecordType;

import java.io.Serializable;

class DynamicCRecordType extends CLanguageRecordType implements Serializable {

    static final long serialVersionUID = -6305358015723288029L;
    

    public DynamicCRecordType() {
        super();
    }
}
