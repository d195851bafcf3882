/*
 * Offers stateless string checks for operands: blank means null or only whitespace, names must be
 * letters only, and values must be plain decimal numbers.
 */
package com.ibm.frameworks.industrial.kpi;

import java.util.regex.Pattern;

/**
 * KPI objects validator
 */
public class KpiOperandValidator {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\nExamplesoft Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Examplesoft 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft.\n\n";
	
	private static final Pattern NAME_PATTERN = Pattern.compile("^[a-zA-Z]+$");

	/**
	 * Accepts an optional minus sign, optional digits and an optional fraction with at least one
	 * digit: "12", "-3.5" and ".5" match, while "1." and "1e3" do not.
	 */
	private static final Pattern VALUE_PATTERN = Pattern.compile("^-?([0-9]\\d*)?(\\.\\d+)?$");
	
	public boolean isBlank(String value) {
		if(value != null && value.trim().length() >= 1) {
			return false;
		}
		return true;
	}
	
	public boolean isValidName(String operandName) {
		if(!isBlank(operandName) && NAME_PATTERN.matcher(operandName).matches()) {
			return true;
		}
		return false;
	}
	
	public boolean isValidValue(String operandValue) {
		if(!isBlank(operandValue) && VALUE_PATTERN.matcher(operandValue).matches()) {
			return true;
		}
		return false;
	}
}
