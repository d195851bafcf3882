/*
 * Serializable holder for one configuration install: the configuration bytes and target names go
 * in, and the return code, status text, generated artifacts and per-element results come back on
 * the same object. Results from several batches are gathered with addInstallResults, which appends
 * to the array already held. Every setter stores the given reference as it is, so byte arrays and
 * result arrays are shared with the caller.
 */
package com.ibm.frameworks.industrial.deploy;

import java.io.Serializable;

public class InstallRequest implements Serializable {
    /**
     * Fixed so that serialized requests stay readable after the class is recompiled.
     */
    static final long serialVersionUID = -6305358015723288822L;
    /**
     * The two defined values for the format field; nothing in this class checks format against
     * them.
     */
    public static final String INDFRWKSFORMAT = "mpssppw";
    public static final String RAFORMAT = "datasweep";

    private String qcfName = null;
    private String serverName = null;
    private byte[] configuration = null;
    private String versionName = null;
    private String versionLevel = null;
    private String versionSuffix  = null;
    private int returnCode = 0;
    private String returnStatus = null;
    private int orderApplied = 0;
    private int startingNodeNumber = 0;
    private String format = null;
    private byte[] generatedArtifacts;
    /**
     * Holds the accumulated element results; stays null until it is set or first appended to.
     */
    private ConfigurationElementResult[] installResults = null;
    private boolean isConfigurationInstalled = false;

    public byte[] getGeneratedArtifacts() {
        return generatedArtifacts;
    }

    public void setGeneratedArtifacts(byte[] generatedArtifacts) {
        this.generatedArtifacts = generatedArtifacts;
    }

    public String getQcfName() {
        return qcfName;
    }

    public void setQcfName(String qcfName) {
        this.qcfName = qcfName;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public byte[] getConfiguration() {
        return configuration;
    }

    public void setConfiguration(byte[] configuration) {
        this.configuration = configuration;
    }

    public String getVersionLevel() {
        return versionLevel;
    }

    public void setVersionLevel(String versionLevel) {
        this.versionLevel = versionLevel;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(String returnStatus) {
        this.returnStatus = returnStatus;
    }

    public int getOrderApplied() {
        return orderApplied;
    }

    public void setOrderApplied(int orderApplied) {
        this.orderApplied = orderApplied;
    }

    public int getStartingNodeNumber() {
        return startingNodeNumber;
    }

    public void setStartingNodeNumber(int startingNodeNumber) {
        this.startingNodeNumber = startingNodeNumber;
    }

    public ConfigurationElementResult[] getInstallResults() {
        return installResults;
    }

    public void setInstallResults(ConfigurationElementResult[] installResults) {
        this.installResults = installResults;
    }
    
    /**
     * Appends the given results after the held ones in a new array. Null or empty input changes
     * nothing. When nothing is held yet, the given array itself is stored rather than a copy. For
     * example, 2 held plus 3 given produces a 5-slot array with the old results at 0-1 and the new
     * ones at 2-4.
     */
    public void addInstallResults(ConfigurationElementResult[] installResults) {
        if (installResults== null || installResults.length < 1) {
            return;
        }
        if (this.getInstallResults() == null  || this.getInstallResults().length < 1) {
            this.setInstallResults(installResults);
            return;
        } else {
            // The old array stays in the field until the final set, so getInstallResults().length
            // remains the correct offset inside the second loop.
            ConfigurationElementResult[] newinstallResults = new ConfigurationElementResult[this.getInstallResults().length + installResults.length];
            for (int i = 0; i<this.getInstallResults().length; i++) {
                newinstallResults[i] = this.getInstallResults()[i]  ;  
            }
            for (int i = 0; i<installResults.length; i++) {
                newinstallResults[this.getInstallResults().length + i] = installResults[i]  ;  
            }
            this.setInstallResults(newinstallResults);
        }
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getVersionSuffix() {
        return versionSuffix;
    }

    public void setVersionSuffix(String versionSuffix) {
        this.versionSuffix = versionSuffix;
    }

    public boolean isConfigurationInstalled() {
        return isConfigurationInstalled;
    }

    /**
     * Only stores the flag; nothing in this class derives it from installResults or returnCode.
     */
    public void setConfigurationInstalled(boolean isConfigurationInstalled) {
        this.isConfigurationInstalled = isConfigurationInstalled;
    }

  
}
