/*
 * ConfigurationElement subclass that adds three arrays of ConfigurationElementResult, for EAR
 * creation, install and start, each with a stored count. The array setters also write the matching
 * count, so count and array length agree when callers use them; the count setters change a count
 * without touching its array. A copy constructor lifts a plain element into this type, and
 * toString appends every result after the inherited fields.
 */
package com.ibm.frameworks.industrial.deploy;

import java.io.Serializable;

public class ConfigurationExtendedElement extends ConfigurationElement implements Serializable {

	/**
	 * Empty arrays rather than null, so toString loops zero times on a new instance.
	 */
	private ConfigurationElementResult[] earCreationResults = new ConfigurationElementResult[0];
	private ConfigurationElementResult[] installResults = new ConfigurationElementResult[0];
	private ConfigurationElementResult[] startResults = new ConfigurationElementResult[0];
	
	/**
	 * Kept in step with the array lengths by the array setters; 0 matches the empty starting
	 * arrays.
	 */
	private int numberOfEarCreateResults = 0;
	private int numberOfEarInstallResults = 0;
	private int numberOfEarStartResults = 0;
	
	static final long serialVersionUID = -6305358015723288023L;
	public ConfigurationExtendedElement() { super(); }
	/**
	 * A null elem throws NullPointerException at the first getter call. The configuration byte
	 * array is shared with the source, not copied, and the result arrays start empty. Because
	 * setVersionSuffix and setStartNodeName skip empty input, a source that holds the two-space
	 * defaults passes them on unchanged.
	 */
	public ConfigurationExtendedElement(ConfigurationElement elem) {
		super();
		setConfigurationData(elem.getConfigurationData()); 
		setFormat(elem.getFormat());
		setOrderApplied(elem.getOrderApplied());
		setResultsTraceData( elem.getResultsTraceData());
		setStartNodeName( elem.getStartNodeName()); 
		setSuccessful(elem.isSuccessful()); 
		setVersionName(elem.getVersionName());
		setVersionNumber(elem.getVersionNumber()); 
		setVersionSuffix( elem.getVersionSuffix());
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString());
		
		// Each result follows a newline and prints through its own toString; a null entry prints
		// as the text null.
		for (int i = 0; i < this.earCreationResults.length; i++) {
			sb.append("\n").append(this.earCreationResults[i]);
		}
		for (int i = 0; i < this.installResults.length; i++) {
			sb.append("\n").append(this.installResults[i]);
		}
		for (int i = 0; i < this.startResults.length; i++) {
			sb.append("\n").append(this.startResults[i]);
		}

		return sb.toString();
		
	}
	
	/**
	 * Maps each entry to its resultData in the same order and never reads this element's fields,
	 * so it works on any array passed in. Example: results holding "ok" and null give {"ok",
	 * null}. A null array, or a null entry, throws NullPointerException.
	 */
	public String[] getConfigurationElementResultAsStringArray(ConfigurationElementResult[] rsltArray) {
		String[] rslt = new String[rsltArray.length];
		for (int i = 0; i < rslt.length; i++) { rslt[i] = rsltArray[i].getResultData();}
		return rslt;
	}
	
	public ConfigurationElementResult[] getEarCreationResults() {
		return earCreationResults;
	}

	/**
	 * The field is assigned before the length is read, so a null argument is stored and then
	 * throws NullPointerException, leaving the count at its old value.
	 */
	public void setEarCreationResults(ConfigurationElementResult[] earCreationResults) {
		this.earCreationResults = earCreationResults;
		setNumberOfEarCreateResults(earCreationResults.length);
	}

	public ConfigurationElementResult[] getInstallResults() {
		return installResults;
	}

	public void setInstallResults(ConfigurationElementResult[] installResults) {
		// Same assign-then-count order as setEarCreationResults.
		this.installResults = installResults;
		setNumberOfEarInstallResults(installResults.length);
	}

	public ConfigurationElementResult[] getStartResults() {
		return startResults;
	}

	public void setStartResults(ConfigurationElementResult[] startResults) {
		// Same assign-then-count order as setEarCreationResults.
		this.startResults = startResults;
		setNumberOfEarStartResults(startResults.length);
	}
	public int getNumberOfEarCreateResults() {
		return numberOfEarCreateResults;
	}
	public void setNumberOfEarCreateResults(int numberOfEarCreateResults) {
		this.numberOfEarCreateResults = numberOfEarCreateResults;
	}
	public int getNumberOfEarInstallResults() {
		return numberOfEarInstallResults;
	}
	public void setNumberOfEarInstallResults(int numberOfEarInstallResults) {
		this.numberOfEarInstallResults = numberOfEarInstallResults;
	}
	public int getNumberOfEarStartResults() {
		return numberOfEarStartResults;
	}
	public void setNumberOfEarStartResults(int numberOfEarStartResults) {
		this.numberOfEarStartResults = numberOfEarStartResults;
	}    
}
