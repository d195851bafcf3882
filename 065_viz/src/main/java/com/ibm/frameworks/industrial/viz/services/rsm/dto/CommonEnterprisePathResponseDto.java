/*
 * Returns an enterprise path as an array of strings, together with the inherited success flag and
 * message.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.dto;

import java.io.Serializable;

public class CommonEnterprisePathResponseDto extends RequestStatusDto
        implements Serializable {

    private static final long serialVersionUID = 1L;
    private String[] m_enterprisePath;

    /**
     * Writes the same field as setEnterprisePath; the array is stored as given, not copied.
     */
    public void setM_enterprisePath(String[] path) {
        this.m_enterprisePath = path;
    }

    public String[] getEnterprisePath() {
        return this.m_enterprisePath;
    }

    public void setEnterprisePath(String[] path) {
        this.m_enterprisePath = path;
    }
}
