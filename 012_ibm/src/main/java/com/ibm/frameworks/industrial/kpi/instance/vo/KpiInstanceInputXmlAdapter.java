/*
 * Converts KPI instance inputs between domain objects and generated XML value objects for JAXB.
 * Both directions reject null with MISSING_INPUT. Both copy the operand name, unit, URI, equipment
 * URI and the three measurement fields. An optional aggregation function is converted through one
 * aggregate-function adapter shared by every instance of this class.
 */
package com.ibm.frameworks.industrial.kpi.instance.vo;

import com.ibm.frameworks.industrial.kpi.KpiInputAggregateFunction;
import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceInput;
import com.ibm.frameworks.industrial.kpi.instance.vo.gen.Input;
import com.ibm.frameworks.industrial.kpi.vo.KpiInputAggregateFunctionXmlAdapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Instance <code>Input</code> XML adapter strategy class.
 * 
 */
public class KpiInstanceInputXmlAdapter extends XmlAdapter<Input, KpiInstanceInput> {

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
     * Static, so every instance of this adapter shares one aggregate-function adapter.
     */
    private static final KpiInputAggregateFunctionXmlAdapter aggregateFunctionInputAdapter = new KpiInputAggregateFunctionXmlAdapter();

    /**
     * The domain operand unit is written as the XML uom, and unmarshal reads it back into the same
     * constructor position, so these two names must stay paired.
     */
    @Override
    public Input marshal(KpiInstanceInput domainModelInput) {

        if (domainModelInput == null) {
            throw new KpiValidationException(KpiErrorMessages.MISSING_INPUT, "Cannot marshal null KPI input."); //$NON-NLS-1$
        }

        Input input = new Input();

        input.setOperandName(domainModelInput.getOperandName());
        input.setUom(domainModelInput.getOperandUom());
        input.setUri(domainModelInput.getUri());
        input.setEquipmentUri(domainModelInput.getEquipmentUri());
        input.setMeasurementUri(domainModelInput.getMeasurementUri());
        input.setMeasurementValueUri(domainModelInput.getMeasurementValueUri());
        input.setMeasurementValueAlias(domainModelInput.getMeasurementValueAlias());

        // Only a present aggregation function is written; otherwise the element stays absent.
        // Unmarshal relies on that absence to choose the constructor without a function.
        if (domainModelInput.getKpiInputAggregateFunction() != null)
            input.setAggregationFunction(aggregateFunctionInputAdapter.marshal(domainModelInput.getKpiInputAggregateFunction()));

        return input;
    }

    @Override
    public KpiInstanceInput unmarshal(Input voInput) {

        // Null is an error rather than an empty result, matching marshal, so a null entry in an
        // instance's input list makes the whole instance fail to unmarshal.
        if (voInput == null) {
            throw new KpiValidationException(KpiErrorMessages.MISSING_INPUT, "Cannot unmarshal null KPI instance input."); //$NON-NLS-1$
        }

        // The constructor is chosen by whether the XML carries an aggregation function: the
        // eight-argument form receives the unmarshalled function and the seven-argument form
        // receives none. Both branches pass arguments in the order uri, operand name, uom,
        // equipment URI, measurement URI, measurement value URI, alias, so any change must be made
        // to both.
        if (voInput.getAggregationFunction() != null) {

            KpiInputAggregateFunction kiaf = aggregateFunctionInputAdapter.unmarshal(voInput.getAggregationFunction());

            return new KpiInstanceInput(voInput.getUri(),
                                        voInput.getOperandName(),
                                        voInput.getUom(),
                                        voInput.getEquipmentUri(),
                                        voInput.getMeasurementUri(),
                                        voInput.getMeasurementValueUri(),
                                        voInput.getMeasurementValueAlias(),
                                        kiaf);
        }
        else {
            return new KpiInstanceInput(voInput.getUri(),
                                        voInput.getOperandName(),
                                        voInput.getUom(),
                                        voInput.getEquipmentUri(),
                                        voInput.getMeasurementUri(),
                                        voInput.getMeasurementValueUri(),
                                        voInput.getMeasurementValueAlias());
        }

    }

}
