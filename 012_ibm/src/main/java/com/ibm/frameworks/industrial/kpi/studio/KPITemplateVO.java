/*
 * Holds one KPI template: its name, description, algorithm, output unit, URIs, deprecated flag and
 * two lists of operands (constants and inputs). defensiveCopy duplicates the template and, through
 * the two defensiveOperand...Copy methods, each operand by calling its own defensiveCopy, so edits
 * to a copy's operands leave the source untouched. isEqual compares only the six text fields,
 * trimmed, and leaves out both operand lists and the deprecated flag. toString yields the display
 * name from getDecoratedTemplateName.
 */
package com.ibm.frameworks.industrial.kpi.studio;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * Value object to encapsulate one KPI template data.
 * </p>
 */
public class KPITemplateVO implements Serializable {

    private static final long serialVersionUID = -8489314690242712501L;

    /**
     * Both lists start empty and are replaced, not copied, by their setters, so the template
     * shares whatever list a caller passes in.
     */
    private List<KPIOperandConstantVO> operandConstantData = new ArrayList<KPIOperandConstantVO>();
    private List<KPIOperandInputVO> operandInputData = new ArrayList<KPIOperandInputVO>();

    private String templateName = null;
    private String description = null;
    private String algorithm = null;
    private String outputUOM = null;
    private String templateUri = null;
    private String algorithmUri = null;
    private boolean deprecated;

    /**
     * For a deprecated template named "Flow" the result is the label in parentheses, a space, then
     * "Flow"; otherwise the bare name, which may be null.
     */
    public String getDecoratedTemplateName() {
        if (deprecated)
            return "(" + KPIConstants.DEPRECATED_TEMPLATE + ") " + templateName;
        else
            return templateName;
    }
    
	/**
	 * Returns false for null; otherwise all six text fields must match through areStringsEqual.
	 */
	public boolean isEqual(KPITemplateVO vo) {
    	if(vo==null){
    		return false;
    	}
		if (!(areStringsEqual(vo.getAlgorithm(), getAlgorithm())
				&& areStringsEqual(vo.getAlgorithmUri(), getAlgorithmUri())
				&& areStringsEqual(vo.getDescription(), this.getDescription())
				&& areStringsEqual(vo.getTemplateName(),this.getTemplateName())
				&& areStringsEqual(vo.getOutputUOM(), getOutputUOM()) && areStringsEqual(vo.getTemplateUri(),
				getTemplateUri()))) {
    		return false;
    	}else{
    		return true;
    	}
	}

	/**
	 * Null-safe and whitespace-tolerant: " kW" and "kW " are equal after trim, two nulls are
	 * equal, and null against any string, even an empty one, is not.
	 */
	private boolean areStringsEqual(String str1, String str2) {
		if((str1==null&&str2==null) || ((str1!=null&&str2!=null)&&(str1.trim().equals(str2.trim())))){
			return true;
		}
		return false;		
	}

	public boolean isDeprecated() {
        return deprecated;
    }

    public void setDeprecated(boolean deprecated) {
        this.deprecated = deprecated;
    }

    public String getTemplateName() {
        return templateName;
    }

    /**
     * Sets templateName, the field read by getTemplateName.
     */
    public void setName(String name) {
        this.templateName = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getOutputUOM() {
        return outputUOM;
    }

    public void setOutputUOM(String outputUOM) {
        this.outputUOM = outputUOM;
    }

    public String getTemplateUri() {
        return templateUri;
    }

    public String getAlgorithmUri() {
        return algorithmUri;
    }

    public void setTemplateUri(String templateUri) {
        this.templateUri = templateUri;
    }

    public void setAlgorithmUri(String algorithmUri) {
        this.algorithmUri = algorithmUri;
    }

    /**
     * Every scalar field is copied as is; the operand lists are rebuilt element by element, so a
     * null list or a null element makes this throw NullPointerException.
     */
    public KPITemplateVO defensiveCopy() {

        KPITemplateVO templateCopy = new KPITemplateVO();
        templateCopy.setAlgorithm(algorithm);
        templateCopy.setAlgorithmUri(algorithmUri);
        templateCopy.setDescription(description);
        templateCopy.setName(templateName);

        List<KPIOperandConstantVO> constants = defensiveOperandConstantCopy(operandConstantData);
        templateCopy.setOperandConstantData(constants);

        List<KPIOperandInputVO> input = defensiveOperandInputCopy(operandInputData);
        templateCopy.setOperandInputData(input);

        templateCopy.setOutputUOM(outputUOM);
        templateCopy.setTemplateUri(templateUri);
        templateCopy.setDeprecated(deprecated);

        return templateCopy;
    }

    /**
     * Returns the live list, so additions through it change this template.
     */
    public List<KPIOperandConstantVO> getOperandConstantData() {
        return operandConstantData;
    }

    public void setOperandConstantData(
            List<KPIOperandConstantVO> operandConstantData) {
        this.operandConstantData = operandConstantData;
    }

    public List<KPIOperandInputVO> getOperandInputData() {
        return operandInputData;
    }

    public void setOperandInputData(List<KPIOperandInputVO> operandInputData) {
        this.operandInputData = operandInputData;
    }

    /**
     * Copies each constant operand in order through its defensiveCopy; the result is always a new
     * list, empty when the input is empty.
     */
    public List<KPIOperandConstantVO> defensiveOperandConstantCopy(
            List<KPIOperandConstantVO> operands) {
        List<KPIOperandConstantVO> copyOfOperands = new ArrayList<KPIOperandConstantVO>();
        for (Iterator<KPIOperandConstantVO> iterator = operands.iterator(); iterator
                .hasNext();) {
            KPIOperandConstantVO operandVO = iterator.next();
            copyOfOperands.add(operandVO.defensiveCopy());
        }
        if (copyOfOperands.isEmpty()) {
            return new ArrayList<KPIOperandConstantVO>();
        } else {
            return copyOfOperands;
        }
    }

    /**
     * Same as the constant variant, for input operands.
     */
    public List<KPIOperandInputVO> defensiveOperandInputCopy(
            List<KPIOperandInputVO> operands) {
        List<KPIOperandInputVO> copyOfOperands = new ArrayList<KPIOperandInputVO>();
        for (Iterator<KPIOperandInputVO> iterator = operands.iterator(); iterator
                .hasNext();) {
            KPIOperandInputVO operandVO = iterator.next();
            copyOfOperands.add(operandVO.defensiveCopy());
        }
        if (copyOfOperands.isEmpty()) {
            return new ArrayList<KPIOperandInputVO>();
        } else {
            return copyOfOperands;
        }
    }

    public String toString() {
        return getDecoratedTemplateName();
    }
    
    /**
     * Uses only its argument, not this template's lists: each operand is copied through
     * KPIOperandVO.defensiveCopy and the copy's URI is set to an empty string before it is added.
     */
    public List<KPIOperandVO> defensiveOperandCopyWithoutURI(
            List<KPIOperandVO> operandData) {
        List<KPIOperandVO> copyOfOperands = new ArrayList<KPIOperandVO>();
        for (KPIOperandVO operandVO : operandData) {
            KPIOperandVO operandVoToBeInserted = operandVO.defensiveCopy();
            operandVoToBeInserted.setUri("");
            copyOfOperands.add(operandVoToBeInserted);
        }
        if (copyOfOperands.isEmpty()) {
            return new ArrayList<KPIOperandVO>();
        } else {
            return copyOfOperands;
        }
    }

}
