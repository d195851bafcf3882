/*
 * Records the progress of one deployment step so it can be serialized and read back: an activity
 * label, a completed flag, a current and total artifact count, an optional EAR path and optional
 * status lines. Each set… helper below overwrites the label, the flag and both counters in one
 * call, so a caller reports a step by calling its start helper and later its end helper on the
 * same object. Start helpers reset the flag to false. Most end helpers set the flag to true and
 * make current equal to total. The EAR-creation end helper instead takes the count from the caller
 * and reads the flag from the file system.
 */
package com.ibm.frameworks.industrial.deploy;

import java.io.File;
import java.io.Serializable;

public class DeployStatus implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after the class is recompiled; change it
     * only when the serialized form must break.
     */
    static final long serialVersionUID = -6305358015723288021L;
    /**
     * The helper setters below pass identical text as string literals rather than these constants,
     * so editing a constant alone does not change what they record.
     */
    public static final String createBPELActivity = "Create BPEL";
    public static final String createEarFileActivity = "Create EAR";
    public static final String installEARActivity = "Install EAR";
    public static final String startEARActivity = "Start EAR";
    public static final String uninstallEarFileActivity = "Uninstall EAR";
    public static final String insertDBRecordActivity = "Insert DB Record";
    public static final String deleteDBRecordActivity = "Delete DB Record";
    public static final String ABOUTTOHANDLEREQUEST = "About to handle Request.";
    public static final String alreadyInstalledActivity = "Configuration already installed. DB Record Check";
    public static final String notInstalledActivity = "Application not installed. DB Record Check";

    /**
     * Extra text lines from a finished step, null until an end helper supplies an array; start
     * helpers leave it untouched, so lines from an earlier step stay visible.
     */
    private String[] statusInformation = null;
    private String activityName = null;
    private boolean isCompleted = false;
    /**
     * Nothing here checks that the current count stays within 0..total.
     */
    private int  numberOfArtifacts =  0;
    private int currentNumberOfArtifact = 0;
    /**
     * Only the EAR-creation helpers set this; every other helper keeps whatever path was last
     * stored.
     */
    private String earFileName =null;

    /**
     * Writes one "Label: value" line per field; status lines are indexed from 0 and are omitted
     * when the array is null, and null entries print as "null". For example, a two-entry array
     * adds StatusInformation[0] and StatusInformation[1] after the EarFileName line.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("ActivityName: ").append(this.getActivityName()).append('\n');
        sb.append("IsCompleted: ").append(this.isCompleted()).append('\n');
        sb.append("NumberOfArtifacts: ").append(this.getNumberOfArtifacts()).append('\n');
        sb.append("CurrentNumberOfArtifact: ").append(this.getCurrentNumberOfArtifact()).append('\n');
        sb.append("EarFileName: ").append(this.getEarFileName()).append('\n');
        if (this.getStatusInformation() != null) {
            for (int i = 0; i < this.getStatusInformation().length; i++) {
                sb.append("StatusInformation[").append(Integer.toString(i)).append("]: ").append(this.getStatusInformation()[i]).append('\n');
            }
        }
        return sb.toString();
    }


    /**
     * Marks the step as finished with both counters at totalNumber, so 5 is reported as 5 of 5.
     */
    public void setNotInstalled(int totalNumber) {
        this.setCompleted(true);
        this.setActivityName("Application not installed. DB Record Check");
        this.setCurrentNumberOfArtifact(totalNumber);
        this.setNumberOfArtifacts(totalNumber);

    }
    /**
     * Same shape as setNotInstalled; only the label differs.
     */
    public void setAlreadyInstalled(int totalNumber) {
        this.setCompleted(true);
        this.setActivityName("Configuration already installed. DB Record Check");
        this.setCurrentNumberOfArtifact(totalNumber);
        this.setNumberOfArtifacts(totalNumber);

    }
    /**
     * Marks DB record insertion as finished with current equal to total.
     */
    public void setEndDBConfigInsert(int totalNumber) {
        this.setCompleted(true);
        this.setActivityName("Insert DB Record");
        this.setCurrentNumberOfArtifact(totalNumber);
        this.setNumberOfArtifacts(totalNumber);
    }
    /**
     * Unlike the other start helpers, the caller chooses the current count, so progress can be
     * reported per EAR, such as 2 of 4.
     */
    public void setStartEarFileCreate(String earFileName, int totalNumber, int currentNumber) {
        this.setEarFileName(earFileName);
        this.setCompleted(false);
        this.setActivityName("Create EAR");
        this.setCurrentNumberOfArtifact(currentNumber);
        this.setNumberOfArtifacts(totalNumber);
    }
    /**
     * Completion depends on whether a file exists at earFileName at the moment of the call,
     * resolved against the working directory when the path is relative. A null name makes the File
     * constructor throw NullPointerException before any field changes.
     */
    public void setEndEarFileCreate(String earFileName, int totalNumber, int currentNumber, String[] status) {
        //Need to check whether the file actually exists or not 
       File fileOne = new File(earFileName);
        this.setEarFileName(earFileName);
        this.setCompleted(fileOne.exists());
        this.setActivityName("Create EAR");
        this.setCurrentNumberOfArtifact(currentNumber);
        this.setNumberOfArtifacts(totalNumber);
        // The caller's array is stored by reference, so later edits to it show up here.
        this.setStatusInformation(status);
    }

    /**
     * Begins BPEL creation at 0 of totalNumber with the flag false.
     */
    public void setStartBPELFileCreate(int totalNumber) {
        this.setCompleted(false);
        this.setActivityName("Create BPEL");
        this.setCurrentNumberOfArtifact(0);
        this.setNumberOfArtifacts(totalNumber);
    }
    /**
     * Ends BPEL creation at total of total with the flag true; the status lines are replaced, and
     * a null argument clears them.
     */
    public void setEndBPELFileCreate(int totalNumber, String[] status) {
        this.setCompleted(true);
        this.setActivityName("Create BPEL");
        this.setCurrentNumberOfArtifact(totalNumber);
        this.setNumberOfArtifacts(totalNumber);
        this.setStatusInformation(status);
    }

    /**
     * The EAR install and EAR start pairs follow the BPEL pattern: the start helper sets 0 of
     * total with the flag false, and the end helper sets total of total with the flag true and
     * replaces the status lines.
     */
    public void setStartEARFileInstall(int totalNumber) {
        this.setCompleted(false);
        this.setActivityName("Install EAR");
        this.setCurrentNumberOfArtifact(0);
        this.setNumberOfArtifacts(totalNumber);
    }
    public void setEndEARFileInstall(int totalNumber, String[] status) {
        this.setCompleted(true);
        this.setActivityName("Install EAR");
        this.setCurrentNumberOfArtifact(totalNumber);
        this.setNumberOfArtifacts(totalNumber);
        this.setStatusInformation(status);

    }
    public void setStartEARFileStart(int totalNumber) {
        this.setCompleted(false);
        this.setActivityName("Start EAR");
        this.setCurrentNumberOfArtifact(0);
        this.setNumberOfArtifacts(totalNumber);
    }

    public void setEndEARFileStart(int totalNumber, String[] status) {
        this.setCompleted(true);
        this.setActivityName("Start EAR");
        this.setCurrentNumberOfArtifact(totalNumber);
        this.setNumberOfArtifacts(totalNumber);
        this.setStatusInformation(status);
    }

      //Setters and Getters for instance variables
    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getEarFileName() {
        return earFileName;
    }

    public void setEarFileName(String earFileName) {
        this.earFileName = earFileName;
    }

    /**
     * For EAR creation this reflects file existence rather than a reported success.
     */
    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    public int getNumberOfArtifacts() {
        return numberOfArtifacts;
    }

    public void setNumberOfArtifacts(int numberOfArtifacts) {
        this.numberOfArtifacts = numberOfArtifacts;
    }

    public String[] getStatusInformation() {
        return statusInformation;
    }

    public void setStatusInformation(String[] statusInformation) {
        this.statusInformation = statusInformation;
    }

    public int getCurrentNumberOfArtifact() {
        return currentNumberOfArtifact;
    }

    public void setCurrentNumberOfArtifact(int currentNumberOfArtifact) {
        this.currentNumberOfArtifact = currentNumberOfArtifact;
    }
}
