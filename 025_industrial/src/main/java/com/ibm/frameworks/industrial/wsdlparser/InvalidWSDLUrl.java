/*
 * Records one URL whose WSDL read failed: the localized error text, its numeric code, how many
 * failed reads were counted and when the URL was last tried. The helper compares lastTimeAccessed
 * with a retry delay to skip rereads, and on a repeat failure raises the count and resets the
 * time.
 */
package com.ibm.frameworks.industrial.wsdlparser;

import java.io.Serializable;

public class InvalidWSDLUrl implements Serializable {
    static final long serialVersionUID = -6305358015723288065L;

    private static final String copyWriteStmt = "/** \n" + "\t * (C)Copyright Example Software Co. 2004, 2003 \n"
            + "\t * ALL RIGHTS RESERVED \n" + "\t */";

    public static String getCopyWriteStmt() {
        return copyWriteStmt;
    }

    /**
     * Set when the object is created, so the retry delay runs from construction until
     * setLastTimeAccessed restarts it.
     */
    private long lastTimeAccessed = System.currentTimeMillis();

    private String url;

    private String errorReason;

    private int reasonCode;

    /**
     * Times we read the WSDL and it was invalid
     */
    private int count = 0;

    /**
     * Constructor.
     */
    public InvalidWSDLUrl() {
        super();
    }

    /**
     * The no-argument constructor leaves count at 0, while this one always starts it at 1.
     */
    public InvalidWSDLUrl(final String url, final String errorReason, final int reasonCode) {
        setUrl(url);
        setErrorReason(errorReason);
        setReasonCode(reasonCode);
        // count is still 0 here, so this stores 1 for the first recorded failure.
        setCount(getCount() + 1);
    }

    /**
     * Returns a string representation of this object.
     * 
     * @return A string representation of this object.
     */
    public String toString() {
        StringBuffer theBuffer = new StringBuffer();
        // Leaves out count, so two entries that differ only in failure count print the same.
        theBuffer.append("EProdInvalidWSDLUrl: ").append(" URL: ").append(getUrl()).append(" lastTimeAccessed: ").append(
                this.lastTimeAccessed);
        theBuffer.append(" reasonCode: ").append(this.reasonCode).append(" errorReason: ").append(this.errorReason);
        return theBuffer.toString();
    }

    public long getLastTimeAccessed() {
        return (this.lastTimeAccessed);
    }

    public String getUrl() {
        return (url);
    }

    public void setLastTimeAccessed(final long lastTimeAccessed) {
        this.lastTimeAccessed = lastTimeAccessed;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public String getErrorReason() {
        return (this.errorReason);
    }

    public int getReasonCode() {
        return (this.reasonCode);
    }

    public void setErrorReason(final String errorReason) {
        this.errorReason = errorReason;
    }

    public void setReasonCode(final int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public int getCount() {
        return count;
    }

    public void setCount(final int count) {
        this.count = count;
    }
}
