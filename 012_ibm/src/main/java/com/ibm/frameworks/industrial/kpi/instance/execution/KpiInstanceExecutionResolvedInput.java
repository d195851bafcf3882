/*
 * Immutable, serializable record of one input resolved for a KPI instance execution. It holds
 * which operand and input it fed, which measurement value it came from, the value with its data
 * type, quality, timestamp and unit, and an optional aggregate function. Every field is final and
 * set only in the constructors, and each getter returns its field without conversion.
 */
package com.ibm.frameworks.industrial.kpi.instance.execution;

import com.ibm.frameworks.industrial.kpi.KpiInputAggregateFunction;

import java.io.Serializable;

public class KpiInstanceExecutionResolvedInput implements Serializable {
    /**
     * Kept fixed so serialized forms stay readable after recompiling; changing it makes previously
     * serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -6736733905322332920L;

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n"
                    + "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\n"
                    + "disclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";

    private final String operandName;
    private final String inputUri;
    private final String measurementValueUri;
    private final String measurementValueAlias;
    /**
     * Held as a string whatever the data type; the caller interprets it against dataType.
     */
    private final String value;
    /**
     * Boxed, so it may be null, whereas quality is a primitive long and always holds a number.
     */
    private final Integer dataType;
    private final long quality;
    /**
     * Stored as an unparsed string, with no format enforced here.
     */
    private final String timestamp;
    private final String uom;
    private final KpiInputAggregateFunction kpiInputAggregateFunction;

    /**
     * Nine-argument form for inputs without aggregation. It sets the aggregate function to null,
     * so callers of getKpiInputAggregateFunction must handle null.
     */
    public KpiInstanceExecutionResolvedInput(String operandName, String inputUri,
                                             String measurementValueUri, String measurementValueAlias, String value, Integer dataType,
                                             long quality, String timestamp, String uom) {

        this.operandName = operandName;
        this.inputUri = inputUri;
        this.measurementValueUri = measurementValueUri;
        this.measurementValueAlias = measurementValueAlias;
        this.value = value;
        this.dataType = dataType;
        this.quality = quality;
        this.timestamp = timestamp;
        this.uom = uom;
        this.kpiInputAggregateFunction = null;
    }

    /**
     * Same as the nine-argument form plus the aggregate function, which is stored as given and may
     * itself be null.
     */
    public KpiInstanceExecutionResolvedInput(String operandName, String inputUri,
                                             String measurementValueUri, String measurementValueAlias, String value, Integer dataType,
                                             long quality, String timestamp, String uom, KpiInputAggregateFunction aggregateFunction) {

        this.operandName = operandName;
        this.inputUri = inputUri;
        this.measurementValueUri = measurementValueUri;
        this.measurementValueAlias = measurementValueAlias;
        this.value = value;
        this.dataType = dataType;
        this.quality = quality;
        this.timestamp = timestamp;
        this.uom = uom;
        this.kpiInputAggregateFunction = aggregateFunction;
    }

    public String getOperandName() {
        return  this.operandName;
    }

    public String getInputUri() {
        return  this.inputUri;
    }

    public String getMeasurementValueUri() {
        return  this.measurementValueUri;
    }

    public String getMeasurementValueAlias() {
        return  this.measurementValueAlias;
    }

    public String getValue() {
        return  this.value;
    }

    public Integer getDataType() {
        return  this.dataType;
    }

    public long getQuality() {
        return  this.quality;
    }

    public String getTimestamp() {
        return  this.timestamp;
    }

    public String getUom() {
        return  this.uom;
    }
    
    /**
     * Null whenever the nine-argument constructor built this object.
     */
    public KpiInputAggregateFunction getKpiInputAggregateFunction() {
        return this.kpiInputAggregateFunction;
    }
}
