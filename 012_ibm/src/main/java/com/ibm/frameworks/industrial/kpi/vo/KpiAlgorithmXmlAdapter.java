/*
 * Maps the domain KpiAlgorithm to the generated Algorithm XML type and back, carrying the URI, the
 * output unit of measure and the algorithm text as the element value. Both directions reject null
 * with the same missing-algorithm error.
 */
package com.ibm.frameworks.industrial.kpi.vo;

import com.ibm.frameworks.industrial.kpi.KpiAlgorithm;
import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.vo.gen.Algorithm;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class KpiAlgorithmXmlAdapter extends XmlAdapter<Algorithm, KpiAlgorithm> {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n\nExample Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

    @Override
    public Algorithm marshal(final KpiAlgorithm domainModelAlgorithm) {
        if (domainModelAlgorithm == null) {
            throw new KpiValidationException(KpiErrorMessages.MISSING_ALGORITHM,
                    "Cannot marshal null KPI algorithm.");
        }

        Algorithm algorithm = new Algorithm();

        algorithm.setUri(domainModelAlgorithm.getUri());
        // The domain's output unit is written to the XML uom field, and unmarshal passes it back
        // as the third constructor argument.
        algorithm.setUom(domainModelAlgorithm.getOutputUom());
        algorithm.setValue(domainModelAlgorithm.getAlgorithm());

        return algorithm;
    }

    @Override
    public KpiAlgorithm unmarshal(final Algorithm voAlgorithm) {
        if (voAlgorithm == null) {
            throw new KpiValidationException(KpiErrorMessages.MISSING_ALGORITHM,
                    "Cannot unmarshal null KPI algorithm.");
        }
        // The constructor takes the URI, then the algorithm text, then the unit, which differs
        // from the setter order used in marshal.
        return new KpiAlgorithm(voAlgorithm.getUri(), voAlgorithm.getValue(), voAlgorithm.getUom());
    }

}
