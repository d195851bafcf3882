/*
 * Serializable record of one model process, holding its name, XML base, who started and reviewed
 * it, four timestamps, the review outcome, its ProcessType, current step, step state and status
 * message. Fields are package-private and exposed through plain getters and setters. Step and step
 * state can be set either from the enum or from its constant name, and read back either way.
 */
package com.ibm.iss.iic.model.management.dto;

import com.ibm.iss.iic.model.management.states.ProcessSteps;
import com.ibm.iss.iic.model.management.states.StepState;

import java.io.Serializable;

public class ProcessInstance implements Serializable {
    
    public static final String COPYRIGHT = "\n" //$NON-NLS-1$
            + "\n" //$NON-NLS-1$
            + "Licensed Materials - Property of Examplesoft\n" //$NON-NLS-1$
            + "\n" //$NON-NLS-1$
            + "Examplesoft Integrated Information Core PID 5724-Y59\n" //$NON-NLS-1$
            + "\n" //$NON-NLS-1$
            + "(C) Copyright Examplesoft Corp. 2011, All Rights Reserved\n" //$NON-NLS-1$
            + "\n" //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use, duplication or\n" //$NON-NLS-1$
            + "disclosure restricted by GSA ADP Schedule Contract with\n" //$NON-NLS-1$
            + "Examplesoft Corp.\n" //$NON-NLS-1$
            + "\n" //$NON-NLS-1$                    
    ; 
    
    /**
     * Fixed so that serialized instances stay readable as long as the field layout stays
     * compatible. Changing the value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 4997163271351027320L;
    
    /**
     * The fields have no access modifier, so classes in the same package can read and write them
     * directly, bypassing the setters.
     */
    String name;
    String xmlBase;
    String initiatedBy;
    String reviewedBy;
    /**
     * Times are held as raw long values and stay 0 until a setter is called. The boolean fields
     * likewise default to false.
     */
    long createdTime;
    long reviewedTime;
    long updatedTime;
    long endedTime;
    boolean approved;
    boolean bindModel;
    String reviewComment;
    ProcessType processType;
    ProcessSteps step;
    StepState stepState;
    String statusMsg;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getXmlBase() {
        return xmlBase;
    }
    public void setXmlBase(String xmlBase) {
        this.xmlBase = xmlBase;
    }
    public String getInitiatedBy() {
        return initiatedBy;
    }
    public void setInitiatedBy(String initiatedBy) {
        this.initiatedBy = initiatedBy;
    }
    public String getReviewedBy() {
        return reviewedBy;
    }
    public void setReviewedBy(String reviewedBy) {
        this.reviewedBy = reviewedBy;
    }
    public long getCreatedTime() {
        return createdTime;
    }
    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }
    public long getReviewedTime() {
        return reviewedTime;
    }
    public void setReviewedTime(long reviewedTime) {
        this.reviewedTime = reviewedTime;
    }
    public long getUpdatedTime() {
        return updatedTime;
    }
    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }
    public long getEndedTime() {
        return endedTime;
    }
    public void setEndedTime(long endedTime) {
        this.endedTime = endedTime;
    }
    public boolean isApproved() {
        return approved;
    }
    public void setApproved(boolean approved) {
        this.approved = approved;
    }
    public boolean isBindModel() {
        return bindModel;
    }
    public void setBindModel(boolean bindModel) {
        this.bindModel = bindModel;
    }
    public String getReviewComment() {
        return reviewComment;
    }
    public void setReviewComment(String reviewComment) {
        this.reviewComment = reviewComment;
    }
    public ProcessType getProcessType() {
        return processType;
    }
    public void setProcessType(ProcessType processType) {
        this.processType = processType;
    }
    public ProcessSteps getStep() {
        return step;
    }
    /**
     * Calls name() on the field, so it throws NullPointerException if no step has been set yet.
     */
    public String getStepAsString() {
        return step.name();
    }
    public void setStep(ProcessSteps step) {
        this.step = step;
    }
    /**
     * Enum valueOf needs the exact, case-sensitive constant name. An unknown name throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public void setStep(String step) {
        this.step = ProcessSteps.valueOf(step);
    }
    public StepState getStepState() {
        return stepState;
    }
    /**
     * Throws NullPointerException when stepState has not been set.
     */
    public String getStepStateAsString() {
        return stepState.name();
    }
    public void setStepState(StepState stepState) {
        this.stepState = stepState;
    }
    /**
     * Same lookup rules as setStep(String): an unknown name throws IllegalArgumentException, and
     * null throws NullPointerException.
     */
    public void setStepState(String stepState) {
        this.stepState = StepState.valueOf(stepState);
    }

    public String getStatusMsg() {
        return statusMsg;
    }
    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }
}
