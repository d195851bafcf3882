/*
 * JAXB binding of a server status, built through setters and the live list of interface versions.
 * StatusInfo, VendorInfo and SupportedInterfaceVersions are written as child elements in that
 * order, and StartTime and ProductVersion are written as attributes.
 */
package com.ibm.iif.adapter.hsda.binding;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The server's status: state text, vendor, product version, start time and the interface versions
 * it supports.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServerStatus", propOrder = {
    "statusInfo",
    "vendorInfo",
    "supportedInterfaceVersions"
})
public class ServerStatus {

    @XmlElement(name = "StatusInfo")
    protected String statusInfo;
    @XmlElement(name = "VendorInfo")
    protected String vendorInfo;
    // One SupportedInterfaceVersions element is written per list entry, and an empty list writes
    // none.
    @XmlElement(name = "SupportedInterfaceVersions")
    protected List<InterfaceVersion> supportedInterfaceVersions;
    // Marked required, yet only setStartTime fills it, so a status marshalled without that call
    // has no StartTime attribute.
    @XmlAttribute(name = "StartTime", required = true)
    protected XMLGregorianCalendar startTime;
    @XmlAttribute(name = "ProductVersion")
    protected String productVersion;

    public void setStatusInfo(String value) {
        this.statusInfo = value;
    }

    public void setVendorInfo(String value) {
        this.vendorInfo = value;
    }

    public List<InterfaceVersion> getSupportedInterfaceVersions() {
        // There is no setter for this list: callers add versions to the list returned here, which
        // is created on first access.
        if (supportedInterfaceVersions == null) {
            supportedInterfaceVersions = new ArrayList<InterfaceVersion>();
        }
        return this.supportedInterfaceVersions;
    }

    public void setStartTime(XMLGregorianCalendar value) {
        this.startTime = value;
    }

    public void setProductVersion(String value) {
        this.productVersion = value;
    }
}
