package com.ibm.frameworks.industrial.wsdlparser;

import java.io.Serializable;

/**
 *  Helper class to keep track of invalid Url's going to the wsdl parser.
 */
public class InvalidWSDLUrl implements Serializable {

    public InvalidWSDLUrl() {}

    /**
     * count starts at 0, so a new entry has count 1.
     */
    public InvalidWSDLUrl(String url, String errorReason, int reasonCode) {
        this.setUrl(url);
        this.setErrorReason(errorReason);
        this.setReasonCode(reasonCode);
        this.setCount(getCount() + 1);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("EProdInvalidWSDLUrl: ").append(" URL: ").append(getUrl()).
                append(" lastTimeAccessed: ").append(lastTimeAccessed);
        sb.append(" reasonCode: ").append(reasonCode).append(" errorReason: ").append(errorReason);

        return sb.toString();
    }

    /** serialVersionUID. */
    static final long serialVersionUID = -6305358015723288065L;

    /**
     * Set when the object is created; setLastTimeAccessed replaces it.
     */
    private long lastTimeAccessed = System.currentTimeMillis();
    private String url;
    private String errorReason;
    private int reasonCode;
    private int count = 0;

    //   Getters

    /**
     * @return returns long
     */
    public long getLastTimeAccessed() {
        return lastTimeAccessed;
    }

    /**
     * @return returns String
     */
    public String getUrl() {
        return url;
    }

    //   Setters

    /**
     * @param time time to set it to
     */
    public void setLastTimeAccessed(long time) {
        lastTimeAccessed = time;
    }

    /**
     * @param newUrl url to set it to
     */
    public void setUrl(String newUrl) {
        url = newUrl;
    }

    /** @return String. */
    public String getErrorReason() {
        return errorReason;
    }

    /** @return int. */
    public int getReasonCode() {
        return reasonCode;
    }

    /**
     * @param newErrorReason sets the errorReason for this wsdl URL.
     */
    public void setErrorReason(String newErrorReason) {
        errorReason = newErrorReason;
    }

    /**
     * @param newReasonCode sets the reasonCode for this wsdl URL.
     */
    public void setReasonCode(int newReasonCode) {
        reasonCode = newReasonCode;
    }

    /** @return int. */
    public int getCount() {
        return count;
    }

    /**
     * @param newCount sets the count for the number of hits to this URL.
     */
    public void setCount(int newCount) {
        count = newCount;
    }

    // Copy write stmt.
    public static String getCopyWriteStmt() {

        final String copyWriteStmt = 
                "/** \n\t * (C)Copyright IBM Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

        return copyWriteStmt;
    }
}
