/*
 * Assign macro contract that adds an untyped ArrayList result beside the inherited single result.
 */
package com.ibm.frameworks.industrial.macro.macrointerface;

import java.util.ArrayList;

public interface AssignArrayMacroInterface extends AssignMacroInterface {

	public ArrayList getArrayListResult();
}
