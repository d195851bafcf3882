// Stand-in for the service component runtime's record of the J2C bindings: a named record holding
// native data.
package com.ibm.websphere.sca.j2c.data;

import commonj.connector.runtime.InboundNativeDataRecord;

public class J2CRecord implements InboundNativeDataRecord {

    private static final long serialVersionUID = 1L;

    private String name;
    private String description;
    private Object nativeData;

    public Object getNativeData() {
        return nativeData;
    }

    public void setNativeData(Object nativeData) {
        this.nativeData = nativeData;
    }

    public String getRecordName() {
        return name;
    }

    public void setRecordName(String name) {
        this.name = name;
    }

    public String getRecordShortDescription() {
        return description;
    }

    public void setRecordShortDescription(String description) {
        this.description = description;
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
