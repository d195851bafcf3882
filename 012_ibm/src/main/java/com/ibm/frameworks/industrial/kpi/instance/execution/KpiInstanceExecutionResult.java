/*
 * Immutable, serializable outcome of one KPI instance execution. It holds the computed value with
 * its quality, unit and timestamp, the instance and measurement it belongs to, the inputs resolved
 * to compute it, and whether and with what scope it was published. Every field is set once in the
 * constructor and read back unchanged through its getter.
 */
package com.ibm.frameworks.industrial.kpi.instance.execution;

import java.io.Serializable;
import java.util.List;

public class KpiInstanceExecutionResult implements Serializable {
    /**
     * Kept fixed for serialization compatibility, as in the resolved-input class.
     */
    private static final long serialVersionUID = 7252628469441110297L;

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n"
                    + "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\n"
                    + "disclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";

    private final String instanceUri;
    private final String measurementUri;
    private final String measurementValueUri;
    private final String measurementValueAlias;
    private final String uom;
    private final String publishScope;
    private final String timestamp;

    private final boolean published;
    /**
     * A boxed Double, so a result can carry null instead of a number.
     */
    private final Double resultValue;
    private final long quality;
    /**
     * The caller's list is stored by reference, not copied, so later changes to that list show
     * through getResolvedInputValues.
     */
    private final List<KpiInstanceExecutionResolvedInput> resolvedInputValues;

    /**
     * Parameter order differs from field order. The value and quality come first and publishScope
     * comes last, and seven parameters are strings, so a swapped argument still compiles; check
     * call sites by position.
     */
    public KpiInstanceExecutionResult(Double resultValue, long quality, String uom,
                                      String timestamp, String measurementUri, String measurementValueUri,
                                      String measurementValueAlias, String instanceUri,
                                      List<KpiInstanceExecutionResolvedInput> resolvedInputs, boolean published,
                                      String publishScope) {

        this.resultValue = resultValue;
        this.uom = uom;
        this.quality = quality;
        this.timestamp = timestamp;
        this.measurementUri = measurementUri;
        this.measurementValueUri = measurementValueUri;
        this.measurementValueAlias = measurementValueAlias;
        this.instanceUri = instanceUri;
        this.resolvedInputValues = resolvedInputs;
        // published and publishScope are stored independently; nothing here ties a scope to a true
        // flag.
        this.published = published;
        this.publishScope = publishScope;
    }

    public String getInstanceUri() {
        return this.instanceUri;
    }

    public String getMeasurementUri() {
        return this.measurementUri;
    }

    public String getMeasurementValueUri() {
        return this.measurementValueUri;
    }

    public String getMeasurementValueAlias() {
        return this.measurementValueAlias;
    }

    public String getUom() {
        return this.uom;
    }

    public String getPublishScope() {
        return this.publishScope;
    }

    public Double getResultValue() {
        return this.resultValue;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public boolean isPublished() {
        return this.published;
    }

    public long getQuality() {
        return this.quality;
    }

    public List<KpiInstanceExecutionResolvedInput> getResolvedInputValues() {
        return this.resolvedInputValues;
    }
}
