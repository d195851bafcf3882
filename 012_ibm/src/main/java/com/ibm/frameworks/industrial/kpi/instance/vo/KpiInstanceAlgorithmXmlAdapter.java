/*
 * Converts a KPI instance algorithm between its domain object and its generated XML value object,
 * in both directions, for use as a JAXB adapter. Both directions reject null with a validation
 * exception carrying MISSING_ALGORITHM. Both copy the same six fields, so a round trip keeps the
 * URI, the expression, the unit, the measurement URI, the measurement value URI and the alias.
 */
package com.ibm.frameworks.industrial.kpi.instance.vo;

import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceAlgorithm;
import com.ibm.frameworks.industrial.kpi.instance.vo.gen.Algorithm;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Instance <code>Algorithm</code> XML adapter strategy class.
 * 
 */
public class KpiInstanceAlgorithmXmlAdapter extends XmlAdapter<Algorithm, KpiInstanceAlgorithm> {

    public static final String COPYRIGHT = "\n" +  //$NON-NLS-1$
                                           "\n" +  //$NON-NLS-1$
                                           "Licensed Materials - Property of Example Corp\n" +  //$NON-NLS-1$
                                           "\n" +  //$NON-NLS-1$
                                           "Example Corp Integrated Information Core PID 5724-Y59IB\n" +  //$NON-NLS-1$
                                           "\n" +  //$NON-NLS-1$
                                           "(C) Copyright Example Corp. 2011, All Rights Reserved\n" +  //$NON-NLS-1$
                                           "\n" +  //$NON-NLS-1$
                                           "US Government Users Restricted Rights - Use, duplication or\n" +  //$NON-NLS-1$
                                           "disclosure restricted by GSA ADP Schedule Contract with\n" +  //$NON-NLS-1$
                                           "Example Corp.\n" +  //$NON-NLS-1$
                                           "\n" +  //$NON-NLS-1$
                                           ""; //$NON-NLS-1$

    /**
     * Builds a new value object on each call. The domain output unit becomes the XML uom and the
     * domain algorithm text becomes the XML value, so renaming either side must keep these
     * pairings.
     */
    @Override
    public Algorithm marshal(KpiInstanceAlgorithm domainModelAlgorithm) {

        // Null is an error here rather than an empty element, so the instance adapter cannot write
        // an instance that has no algorithm.
        if (domainModelAlgorithm == null) {
            throw new KpiValidationException(KpiErrorMessages.MISSING_ALGORITHM, "Cannot marshal null KPI algorithm."); //$NON-NLS-1$
        }

        Algorithm algorithm = new Algorithm();
        algorithm.setUri(domainModelAlgorithm.getUri());
        algorithm.setUom(domainModelAlgorithm.getOutputUom());
        algorithm.setValue(domainModelAlgorithm.getAlgorithm());
        algorithm.setMeasurementUri(domainModelAlgorithm.getMeasurementUri());
        algorithm.setMeasurementValueUri(domainModelAlgorithm.getMeasurementValueUri());
        algorithm.setMeasurementValueAlias(domainModelAlgorithm.getMeasurementValueAlias());

        return algorithm;

    }

    /**
     * Passes arguments to the domain constructor in the order uri, value, uom, then the three
     * measurement fields, which differs from the setter order in marshal. Swapping value and uom
     * here would silently exchange the expression and the unit.
     */
    @Override
    public KpiInstanceAlgorithm unmarshal(Algorithm voAlgorithm) {

        if (voAlgorithm == null) {
            throw new KpiValidationException(KpiErrorMessages.MISSING_ALGORITHM, "Cannot unmarshal null KPI algorithm."); //$NON-NLS-1$
        }

        return new KpiInstanceAlgorithm(voAlgorithm.getUri(),
                                        voAlgorithm.getValue(),
                                        voAlgorithm.getUom(),
                                        voAlgorithm.getMeasurementUri(),
                                        voAlgorithm.getMeasurementValueUri(),
                                        voAlgorithm.getMeasurementValueAlias());

    }

}
