/*
 * Converts KPI execution results, including their list of resolved inputs, between domain objects
 * and generated XML value objects. Unlike the other adapters here, it tolerates null: marshal
 * turns null into an empty result marked unpublished, and unmarshal returns null. Each resolved
 * input is converted by one of the two private convertResolvedInput overloads. Those overloads
 * hand any aggregation function to an aggregate-function adapter held by this instance.
 */
package com.ibm.frameworks.industrial.kpi.instance.vo;

import com.ibm.frameworks.industrial.kpi.instance.execution.KpiInstanceExecutionResolvedInput;
import com.ibm.frameworks.industrial.kpi.instance.execution.KpiInstanceExecutionResult;
import com.ibm.frameworks.industrial.kpi.instance.vo.gen.ExecutionResult;
import com.ibm.frameworks.industrial.kpi.instance.vo.gen.ResolvedInput;
import com.ibm.frameworks.industrial.kpi.vo.KpiInputAggregateFunctionXmlAdapter;

import java.math.BigInteger;
import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Instance <code>ExecutionResult</code> XML adapter strategy class.
 * 
 */
public class KpiInstanceExecutionResultXmlAdapter extends XmlAdapter<ExecutionResult, KpiInstanceExecutionResult> {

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
     * One aggregate-function adapter per result adapter, used in both directions for resolved
     * inputs that carry an aggregation function.
     */
    private final KpiInputAggregateFunctionXmlAdapter inputAggregateFunctionAdapter = new KpiInputAggregateFunctionXmlAdapter();

    @Override
    public ExecutionResult marshal(KpiInstanceExecutionResult executionResult) {

        // The value object is always created, so callers get a non-null result even for a null
        // argument.
        ExecutionResult result = new ExecutionResult();

        // The value is copied only when present, which leaves the XML value unset instead of
        // assigning null.
        if ((executionResult != null) && (executionResult.getResultValue() != null)) {
            result.setValue(executionResult.getResultValue());
        }
        if (executionResult != null) {
            result.setQuality(executionResult.getQuality());
            result.setUom(executionResult.getUom());
            result.setTimestamp(executionResult.getTimestamp());

            result.setInstanceUri(executionResult.getInstanceUri());
            result.setMeasurementUri(executionResult.getMeasurementUri());
            result.setMeasurementValueUri(executionResult.getMeasurementValueUri());
            result.setMeasurementValueAlias(executionResult.getMeasurementValueAlias());

            result.setPublishScope(executionResult.getPublishScope());
            result.setPublished(executionResult.isPublished());
        }
        else {
            // For a null argument only the published flag is set, to false, so the output states
            // outright that nothing was published.
            result.setPublished(false);
        }

        // Resolved inputs are appended in domain order to the list that the generated getter
        // returns. A null domain list leaves that list empty.
        if ((executionResult != null) && (executionResult.getResolvedInputValues() != null)) {

            for (KpiInstanceExecutionResolvedInput resolvedInput : executionResult.getResolvedInputValues()) {
                result.getResolvedInput().add(convertResolvedInput(resolvedInput));
            }
        }

        return result;
    }

    /**
     * Returns null for null, so a missing result element maps to no result rather than an error.
     * Resolved inputs go through the list overload, which never returns null.
     */
    @Override
    public KpiInstanceExecutionResult unmarshal(ExecutionResult vo) {

        if (vo == null) {
            return null;
        }

        return new KpiInstanceExecutionResult(vo.getValue(),
                                              vo.getQuality(),
                                              vo.getUom(),
                                              vo.getTimestamp(),
                                              vo.getMeasurementUri(),
                                              vo.getMeasurementValueUri(),
                                              vo.getMeasurementValueAlias(),
                                              vo.getInstanceUri(),
                                              convertResolvedInput(vo.getResolvedInput()),
                                              vo.isPublished(),
                                              vo.getPublishScope());
    }

    /**
     * Always returns a new, possibly empty list, and a null source list yields an empty one, so
     * the domain result never holds a null input list. Elements must be non-null, because
     * buildResolvedInput reads them directly.
     */
    private List<KpiInstanceExecutionResolvedInput> convertResolvedInput(List<ResolvedInput> resolvedInputs) {

        List<KpiInstanceExecutionResolvedInput> inputs = new LinkedList<KpiInstanceExecutionResolvedInput>();

        if (resolvedInputs != null) {
            for (ResolvedInput input : resolvedInputs) {
                inputs.add(buildResolvedInput(input));
            }
        }

        return inputs;
    }

    /**
     * Picks the constructor by whether an aggregation function is present. With one, the
     * ten-argument form receives the unmarshalled function; without one, the nine-argument form is
     * used.
     */
    private KpiInstanceExecutionResolvedInput buildResolvedInput(ResolvedInput input) {

        if (input.getAggregationFunction() != null) {
            // In both branches a missing data type becomes 0. A present one is narrowed with
            // BigInteger.intValue, so 7 stays 7, but a value outside the int range keeps only its
            // low 32 bits.
            return new KpiInstanceExecutionResolvedInput(input.getOperandName(),
                                                         input.getUri(),
                                                         input.getMeasurementValueUri(),
                                                         input.getMeasurementValueAlias(),
                                                         input.getValue(),
                                                         ((input.getDataType() == null) ? 0 : input.getDataType().intValue()),
                                                         input.getQuality(),
                                                         input.getTimestamp(),
                                                         input.getUom(),
                                                         inputAggregateFunctionAdapter.unmarshal(input.getAggregationFunction()));
        }
        else {
            return new KpiInstanceExecutionResolvedInput(input.getOperandName(),
                                                         input.getUri(),
                                                         input.getMeasurementValueUri(),
                                                         input.getMeasurementValueAlias(),
                                                         input.getValue(),
                                                         ((input.getDataType() == null) ? 0 : input.getDataType().intValue()),
                                                         input.getQuality(),
                                                         input.getTimestamp(),
                                                         input.getUom());
        }

    }

    /**
     * Reverse of buildResolvedInput. The int data type is widened with BigInteger.valueOf, so 7
     * becomes BigInteger 7 and reads back as 7, and the domain input URI becomes the XML uri.
     */
    private ResolvedInput convertResolvedInput(KpiInstanceExecutionResolvedInput resolvedInput) {

        ResolvedInput input = new ResolvedInput();
        input.setOperandName(resolvedInput.getOperandName());
        input.setDataType(BigInteger.valueOf(resolvedInput.getDataType()));
        input.setMeasurementValueUri(resolvedInput.getMeasurementValueUri());
        input.setQuality(resolvedInput.getQuality());
        input.setTimestamp(resolvedInput.getTimestamp());
        input.setUom(resolvedInput.getUom());
        input.setUri(resolvedInput.getInputUri());
        input.setValue(resolvedInput.getValue());
        input.setMeasurementValueAlias(resolvedInput.getMeasurementValueAlias());

        // The aggregation function element is set only when present, which lets buildResolvedInput
        // pick the shorter constructor on the way back.
        if (resolvedInput.getKpiInputAggregateFunction() != null) {
            input.setAggregationFunction(inputAggregateFunctionAdapter.marshal(resolvedInput.getKpiInputAggregateFunction()));
        }

        return input;
    }

}
