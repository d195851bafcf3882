package com.ibm.frameworks.industrial.macro.macrointerface;

/**
 * Mediation that can stamp a reference id onto its output.
 */
public interface DecorateDataMediationMacroInterface extends MediationMacroInterface {


    /*=======================================================================
     * Decorates the output with the given reference id.
     =========================================================================*/
    public void decorateOutput(String theReferenceId);
}
