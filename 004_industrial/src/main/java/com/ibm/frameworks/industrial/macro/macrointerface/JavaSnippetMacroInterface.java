package com.ibm.frameworks.industrial.macro.macrointerface;

/**
 * Marker type with no members of its own.
 */
public interface JavaSnippetMacroInterface extends AssignMacroInterface{

/* Adds nothing to AssignMacroInterface; it only gives
 * Java snippet macros a type of their own.
 */
}
