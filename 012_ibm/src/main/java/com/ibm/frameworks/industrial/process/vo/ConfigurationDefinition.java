package com.ibm.frameworks.industrial.process.vo;

import java.io.Serializable;

/**
 * Serializable wrapper around an array of process definitions; the array starts as null.
 */
public class ConfigurationDefinition implements Serializable {
    // for Serializable compliance
    static final long serialVersionUID = -6305358015723288047L;

    private ProcessDefinitionVO[] processDefinitions;

	/**
	 *  Constructor
	 */
	public ConfigurationDefinition() {
		super();
	}
	
	/**
	 * @return Returns the processDefinitions.
	 */
	public ProcessDefinitionVO[] getProcessDefinitions() {
		return processDefinitions;
	}
	/**
	 * @param processDefinitions The processDefinitions to set.
	 */
	public void setProcessDefinitions(ProcessDefinitionVO[] processDefinitions) {
		// Keeps the caller's array reference, not a copy.
		this.processDefinitions = processDefinitions;
	}
}
