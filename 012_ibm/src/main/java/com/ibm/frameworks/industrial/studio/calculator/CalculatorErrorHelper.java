package com.ibm.frameworks.industrial.studio.calculator;

import com.ibm.frameworks.industrial.calculator.vo.v1.gen.Message;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.ResultType;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.ValidationResult;
import com.ibm.frameworks.industrial.studio.Messages;

/**
 * Reads a calculator validation result for the formula editor: whether it is an error, and its
 * message in the studio's bundle (the key with ".n" for n parameters, as KpiApiErrorHelper does).
 */
public class CalculatorErrorHelper {

	public static boolean isError(ValidationResult result) {
		// A null result is an error. So is any type other than SUCCESS, including a null type.
		return result == null || result.getType() != ResultType.SUCCESS;
	}

	public static String getMessage(ValidationResult result) {
		if (result == null) {
			return Messages.getMessage("CalculatorResult.noResult");
		}
		Message message = result.getMessage();
		if (message == null || message.getKey() == null) {
			// Without a message key, the text comes from the result type, or from UNKNOWN_ERROR
			// when the type is null.
			return Messages.getMessage("CalculatorResult." + (result.getType() == null ? ResultType.UNKNOWN_ERROR : result.getType()).value());
		}
		Object[] parameters = message.getParameter().toArray();
		// For example, key K with two parameters looks up K.2, while K with no parameters is
		// looked up as is.
		String key = parameters.length == 0 ? message.getKey() : message.getKey() + "." + parameters.length;
		return Messages.getMessage(key, parameters);
	}
}
