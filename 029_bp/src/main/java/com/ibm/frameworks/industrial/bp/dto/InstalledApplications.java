package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

/**
 * Carries an array of application names alongside the inherited operation status fields. The
 * setter stores the array as given, without copying it.
 */
public class InstalledApplications extends OperationStatus implements Serializable
{
    private String[] applicationNames = null;

    public String[] getApplicationNames()
    {
        return applicationNames;
    }

    public void setApplicationNames( String[] applicationNames )
    {
        this.applicationNames = applicationNames;
    }

}
