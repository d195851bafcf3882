package com.ibm.iss.iic.model.management.ejb;

import com.ibm.iss.iic.model.management.dto.ProcessInstance;

import java.net.URI;

import javax.ejb.Remote;

/**
 * Remote EJB view, so arguments and results are serialized; ProcessInstance has to stay
 * Serializable.
 */
@Remote
public interface ModelManagementProcessor { 
    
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
	 * Starts the data model generation process using data passed in an RDF
	 * string as input.
	 * @param rdf RDF string
	 * @return unique ID identifying this process
	 * @throws ModelManagementException  Any runtime exception generating the model
	 */
	public String startProcessRdfString (String rdf) throws ModelManagementException;

	/**
	 * Starts the data model generation process given an Endpoint reference to the
	 * CIM model that should be processed.
	 * @param endpointReferenceURI URI pointing to a CIM source endpoint
	 * @return unique ID identifying this process
	 * @throws ModelManagementException Any runtime exception processing an import
	 */
	public String startProcess (URI endpointReferenceURI) throws ModelManagementException;
	
	/**
	 * Provides external input to a started import process.
	 * @param processName  The identifying name of the process
	 * @param approved Has the process been vetted correctly
	 * @param bindModel  Should this model be bound upon completion
	 * @param message Extra message data to be attached to the model
	 * @throws ModelManagementException  Any runtime exception generating the model
	 */
	public void reviewChanges (String processName, 
			boolean approved, 
			boolean bindModel, 
			String message)
	throws ModelManagementException;
	
	/**
	 * Gets the difference between the new model and the previous model.
	 * @param processName The process identifying string
	 * @return A string representing a CIM difference model
	 */
	public String retrieveProposedChanges(String processName) throws ModelManagementException;

	/** 
	 * Gets the processes with the given activity state.
	 * @param active If true, then active process instances are returned.
	 * Otherwise inactive (completed) processes are returned.
	 * @return An array of process instance data for the requested processes
	 * @throws ModelManagementException Any runtime exception retrieving
	 * the process instances
	 */
	public ProcessInstance[] getActiveProcesses (boolean active) throws ModelManagementException;
	
	/**
	 * Gets all the processes in the system
	 * @return An array of process instance data representing all the active
	 * and inactive processes in the system
	 * @throws ModelManagementException Any runtime exception retrieving the 
	 * process instances
	 */
	public ProcessInstance[] getAllProcesses () throws ModelManagementException;
	
	/**
	 * Get the process info for a given process instance
	 * @param processName identifier for the process instance of interest
	 * @return process info for the requested identifier
	 * @throws ModelManagementException on error
	 */
	public ProcessInstance getProcess (String processName) throws ModelManagementException;
	
	/**
	 * Removes the given process
	 * @param processName identifier of the process
	 * @throws ModelManagementException on error
	 */
	public void deleteProcess (String processName) throws ModelManagementException;
	
	/**
	 * Restarts the given process
	 * @param processName identifier of the process
	 * @throws ModelManagementException on error
	 */
	public void retryProcess (String processName) throws ModelManagementException;
    
    /**
     * Cancels a process in the system
     * @param processName identifier of the process
     * @throws ModelManagementException on error
     */
    public void cancelProcess(String processName) throws ModelManagementException;
	
}
