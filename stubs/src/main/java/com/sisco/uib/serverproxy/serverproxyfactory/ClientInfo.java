// Stand-in for the data bus server proxy library's ClientInfo: the bus client that opens a session
// with a server adapter.
package com.sisco.uib.serverproxy.serverproxyfactory;

import java.io.Serializable;

public class ClientInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String description;
    private String vendor;
    private Version version = new Version();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public String getVendor() {
        return vendor;
    }

    public Version getVersion() {
        return version;
    }
}
