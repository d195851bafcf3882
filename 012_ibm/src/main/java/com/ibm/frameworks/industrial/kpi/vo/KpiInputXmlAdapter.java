/*
 * Maps the domain KpiInput to the generated Input XML type and back, copying the operand name,
 * unit of measure and URI. An optional aggregate function with its period is handed to a shared
 * KpiInputAggregateFunctionXmlAdapter. Whether that aggregation is present decides which KpiInput
 * constructor is used on the way back.
 */
package com.ibm.frameworks.industrial.kpi.vo;

import com.ibm.frameworks.industrial.kpi.KpiInput;
import com.ibm.frameworks.industrial.kpi.KpiInputAggregateFunction;
import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.vo.gen.Input;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class KpiInputXmlAdapter extends XmlAdapter<Input, KpiInput> {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n\nExample Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

    /**
     * The field is static, so one DatatypeFactory-backed adapter serves every instance, and a
     * factory failure surfaces when this class is initialised.
     */
    private static final KpiInputAggregateFunctionXmlAdapter aggregateFunctionInputAdapter = new KpiInputAggregateFunctionXmlAdapter();

    @Override
    public Input marshal(final KpiInput domainModelInput) {
        if (domainModelInput == null) {
            throw new KpiValidationException(KpiErrorMessages.MISSING_INPUT,
                    "Cannot marshal null KPI input.");
        }

        Input input = new Input();

        input.setOperandName(domainModelInput.getOperandName());
        input.setUom(domainModelInput.getOperandUom());
        input.setUri(domainModelInput.getUri());
        // Inputs without aggregation are allowed, and the aggregation element is then left unset
        // instead of being rejected.
        if(domainModelInput.getKpiInputAggregateFunction() != null){
            input.setAggregationFunction(aggregateFunctionInputAdapter.marshal(domainModelInput
                .getKpiInputAggregateFunction()));
        }
        
        return input;
    }

    @Override
    public KpiInput unmarshal(final Input voInput) {
        if (voInput == null) {
            throw new KpiValidationException(KpiErrorMessages.MISSING_INPUT,
                    "Cannot unmarshal null KPI input.");
        }
        KpiInput kpiInput;
        // A present aggregation element selects the four-argument constructor; otherwise the
        // three-argument one is used, matching the optional element written by marshal.
        if (voInput.getAggregationFunction() != null) {
            KpiInputAggregateFunction kiaf = aggregateFunctionInputAdapter.unmarshal(voInput
                    .getAggregationFunction());
            kpiInput = new KpiInput(voInput.getUri(), voInput.getOperandName(), voInput.getUom(),
                    kiaf);
        } else {
            kpiInput = new KpiInput(voInput.getUri(), voInput.getOperandName(), voInput.getUom());
        }
        return kpiInput;
    }

}
