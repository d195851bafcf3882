package com.ibm.frameworks.industrial.studio.kpi.template;

import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;

/**
 * Class to validate a KPI Template VO before it is saved.
 * 
 */
public class KPITemplateStudioValidator {

    // --------------------------------------------------------------
    // CONSTANTS
    // --------------------------------------------------------------
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";

    /**
     * Validate the template for which the save operation has been requested.
     * 
     * @param templateToBeSaved the template that the user has indicated should be saved.
     */
    public static void validateTemplate(KPITemplateVO templateToBeSaved) {
        // A null name passes this check; only a name longer than 255 characters (256 or more,
        // counted as Java chars) is rejected, with an unchecked KpiValidationException that the
        // save caller must handle.
        if ((templateToBeSaved.getTemplateName() != null) && (templateToBeSaved.getTemplateName().length() > 255)) {
            throw new KpiValidationException(KpiErrorMessages.NAME_GREATER_THAN_255_CHARS,
                    "The Name field cannot contain more than 255 characters.");
        }

    }
}
