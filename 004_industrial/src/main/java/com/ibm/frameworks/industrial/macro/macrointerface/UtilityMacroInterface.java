/*
 * Marker subtype of AssignMacroInterface that adds no methods of its own.
 */
package com.ibm.frameworks.industrial.macro.macrointerface;

public interface UtilityMacroInterface extends AssignMacroInterface {

}
