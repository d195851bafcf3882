package com.ibm.frameworks.industrial.macro;

import java.io.Serializable;

/**
 * Contains all the methods for the macrodescription
 */

public class AssignMacroDescriptionVO implements Serializable{

	/**
	 * Fixed serialization id: changing it makes previously serialized instances fail to
	 * deserialize, so change it only when the stored form is meant to become incompatible.
	 */
	private static final long serialVersionUID = 4909138865799075411L;
	private String description ;
	private String macroCategory ;
	private boolean variableListOfParameters ;
	/**
	 * Names and types are separate arrays with no length check between them; toString prints each
	 * on its own, so a length mismatch is shown rather than rejected.
	 */
	private String parameterNames[] ;
	private String parameterTypes[] ;
	private String resultType ;
	
	public AssignMacroDescriptionVO() {
	}
	
	/**
	 * Prints types before names even though names are declared first. A null array is skipped
	 * entirely, while null scalar fields print as "null".
	 */
	public String toString(){
		
		StringBuffer sb = new StringBuffer();
		sb.append("description: ");
		sb.append(getDescription());
		sb.append("\n");
		sb.append("macroCategory: " );
		sb.append(getMacroCategory());
		sb.append("\n");
		sb.append("variableListOfParameters: ");
		sb.append(isVariableListOfParameters());
		sb.append("\n");
		sb.append("resultType: ");
		sb.append(getResultType());
		sb.append("\n");
		// Null check keeps an unset array from throwing here; an empty array prints nothing.
		if (this.getParameterTypes() != null) {
			for ( int ii=0 ; ii < this.getParameterTypes().length ; ii++){
				sb.append( "parameterTypes[" + ii +"] ");
				sb.append(getParameterTypes()[ii]);
				sb.append("\n");
			}
		}
		if (this.getParameterNames() != null) {
			for ( int ii=0; ii < this.getParameterNames().length ; ii++){
				sb.append( "parameterNames[" + ii +"] ");
				sb.append(getParameterNames()[ii]);
				sb.append("\n");
			}
		}
			
		return sb.toString();
	}
	
	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return Returns the macroCategory.
	 */
	public String getMacroCategory() {
		return macroCategory;
	}
	/**
	 * @param macroCategory The macroCategory to set.
	 */
	public void setMacroCategory(String macroCategory) {
		this.macroCategory = macroCategory;
	}
	/**
	 * @return Returns the variableListOfParameters.
	 */
	public boolean isVariableListOfParameters() {
		return variableListOfParameters;
	}
	/**
	 * @param variableListOfParameters The variableListOfParameters to set.
	 */
	public void setVariableListOfParameters(boolean variableListOfParameters) {
		this.variableListOfParameters = variableListOfParameters;
	}
	/**
	 * @return Returns the parameterNames.
	 */
	public String[] getParameterNames() {
		return parameterNames;
	}
	/**
	 * @param parameterNames The parameterNames to set.
	 */
	public void setParameterNames(String[] parameterNames) {
		// Stores the caller's array reference as given, so later changes by the caller show
		// through this object.
		this.parameterNames = parameterNames;
	}
	/**
	 * @return Returns the parameterTypes.
	 */
	public String[] getParameterTypes() {
		return parameterTypes;
	}
	/**
	 * @param parameterTypes The parameterTypes to set.
	 */
	public void setParameterTypes(String[] parameterTypes) {
		this.parameterTypes = parameterTypes;
	}
	/**
	 * @return Returns the resultType.
	 */
	public String getResultType() {
		return resultType;
	}
	/**
	 * @param resultType The resultType to set.
	 */
	public void setResultType(String resultType) {
		this.resultType = resultType;
	}
	
	
}
