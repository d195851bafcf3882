/*
 * Converts an aggregated KPI input, an aggregate function paired with a time period, to and from
 * the generated InputAggregateFunction XML type. The function is marshalled by a
 * KpiAggregateFunctionXmlAdapter. The period travels as an XML Duration, built from milliseconds
 * and read back to milliseconds through a DatatypeFactory created once in the constructor.
 * Unmarshalling builds the KpiAggregateFunction directly from the XML fields instead of going
 * through the inner adapter.
 */
package com.ibm.frameworks.industrial.kpi.vo;

import com.ibm.frameworks.industrial.kpi.KpiAggregateFunction;
import com.ibm.frameworks.industrial.kpi.KpiInputAggregateFunction;
import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.vo.gen.AggregateFunction;
import com.ibm.frameworks.industrial.kpi.vo.gen.InputAggregateFunction;

import java.util.GregorianCalendar;

import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;

public class KpiInputAggregateFunctionXmlAdapter extends
        XmlAdapter<InputAggregateFunction, KpiInputAggregateFunction> {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n\nExample Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

    private final KpiAggregateFunctionXmlAdapter adapter = new KpiAggregateFunctionXmlAdapter();
    /**
     * Created in the constructor and reused for every marshal call; construction fails outright if
     * no factory implementation can be loaded.
     */
    private final DatatypeFactory dataTypeFactory;

    public KpiInputAggregateFunctionXmlAdapter() {
        try {
            // newInstance() throws the checked DatatypeConfigurationException, which is wrapped in
            // an unchecked KpiValidationException, so callers that construct this adapter need no
            // try block; this includes the static field initialiser in KpiInputXmlAdapter.
            dataTypeFactory = DatatypeFactory.newInstance();
        } catch (DatatypeConfigurationException e) {
            throw new KpiValidationException(KpiErrorMessages.UNKNOWN_ERROR,
                    "Cannot create adapter due to missing DatatypeFactory.", e);
        }
    }

    @Override
    public InputAggregateFunction marshal(final KpiInputAggregateFunction domainModelAggregateInput) {
        if (domainModelAggregateInput == null) {
            throw new KpiValidationException(
                    KpiErrorMessages.MISSING_AGGREGATE_FUNCTION_INPUT,
                    "Cannot marshal null Kpi aggregate function input.");
        }
        // Both the wrapper and its inner function must be present, and each absence has its own
        // error code.
        if (domainModelAggregateInput.getKpiAggregateFunction() == null) {
            throw new KpiValidationException(KpiErrorMessages.MISSING_AGGREGATE_FUNCTION,
                    "Cannot marshal Kpi input aggregate function with a null Kpi aggregate function.");
        }

        AggregateFunction aggregateFunction = adapter.marshal(domainModelAggregateInput
                .getKpiAggregateFunction());
        InputAggregateFunction inputAggregateFunction = new InputAggregateFunction();
        inputAggregateFunction.setFunction(aggregateFunction);
        // The period is treated as milliseconds, so newDuration(long) turns 90000 into a Duration
        // of 1 minute 30 seconds.
        Duration timePeriod = dataTypeFactory.newDuration(domainModelAggregateInput.getTimePeriod());
        inputAggregateFunction.setPeriod(timePeriod);

        return inputAggregateFunction;
    }

    @Override
    public KpiInputAggregateFunction unmarshal(final InputAggregateFunction voAggregateInput) {
        if (voAggregateInput == null) {
            throw new KpiValidationException(KpiErrorMessages.MISSING_AGGREGATE_FUNCTION,
                    "Cannot marshal Kpi input aggregate function with a null Kpi aggregate function.");
        }
        AggregateFunction voAggregateFunction = voAggregateInput.getFunction();
        // Reads the description text directly, so the XML function must carry a non-null
        // Description.
        KpiAggregateFunction aggregateFunction = new KpiAggregateFunction(
                voAggregateFunction.getId(), voAggregateFunction.getName(), voAggregateFunction
                        .getDescription().getValue());

        // validating time period
        if (voAggregateInput.getPeriod() == null) {
            // A missing period is rejected here, because getTimeInMillis below needs a Duration to
            // work on.
            throw new KpiValidationException(KpiErrorMessages.INVALID_AGGREGATE_FUNCTION_PERIOD,
                    "Cannot marshal Kpi input aggregate function with a null or invalid aggregate period.");
        }
        KpiInputAggregateFunction kpiAggregateFunctionInput = new KpiInputAggregateFunction(
                voAggregateInput.getPeriod().getTimeInMillis(new GregorianCalendar()),
                aggregateFunction);
        return kpiAggregateFunctionInput;
    }
}
