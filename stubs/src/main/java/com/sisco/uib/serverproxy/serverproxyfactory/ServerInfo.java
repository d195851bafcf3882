// Stand-in for the data bus server proxy library's ServerInfo: what a server adapter registers with
// the bus registrar (name, GUID, queue, vendor, version, interface type).
package com.sisco.uib.serverproxy.serverproxyfactory;

import java.io.Serializable;

public class ServerInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String description;
    private String vendor;
    private String queueName;
    private String uibGUID;
    private Version version;
    private InterfaceType interfaceType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getQueueName() {
        return queueName;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public String getUibGUID() {
        return uibGUID;
    }

    public void setUibGUID(String uibGUID) {
        this.uibGUID = uibGUID;
    }

    public void setVersion(Version version) {
        this.version = version;
    }

    public InterfaceType getInterfaceType() {
        return interfaceType;
    }

    public void setInterfaceType(InterfaceType interfaceType) {
        this.interfaceType = interfaceType;
    }
}
