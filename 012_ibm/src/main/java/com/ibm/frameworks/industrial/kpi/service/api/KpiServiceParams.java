/*
 * String constants shared by the KPI service layer: request parameter names and header and
 * property names for KPI execution events. It also holds a selector for scheduled execution tasks.
 * Header names join an underscore-separated prefix to a suffix, and property names join a dotted
 * prefix to a dotted path. Because each value is a constant expression built only from other
 * constants, the compiler inlines it into the classes that use it. Those classes must therefore be
 * recompiled when a value changes.
 */
package com.ibm.frameworks.industrial.kpi.service.api;

/**
 * Common constants for use with the KPIs Service layer
 */
public class KpiServiceParams
{
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\nAcme Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Acme Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";

    /**
     * Path template of the form {name: regex} naming a variable uri. The pattern needs one or more
     * letters or digits, then at least one character of any kind, and must end in a non-slash
     * character. For example, a/b matches, while ab/ does not.
     */
    public static final String URI_MATCH = "{uri: [a-zA-Z0-9]+.+[^/]+}";
    public static final String PUBLISH = "publish";
    public static final String PUBLISHSCOPE = "publishScope";
    public static final String DEFAULTPUBLISHSCOPE = "default";
    public static final String NAME = "name";
    public static final String DESCRIPTION = "description";
    public static final String OWNERURI = "owneruri";
    public static final String EXACTMATCH = "exactMatch";
    /**
     * Property names use this dotted prefix, while header names use the underscore prefix below.
     * Both forms of the name must be kept in step when either changes.
     */
    private static final String MESSAGE_PROPERTY_PREFIX = "com.ibm.frameworks.industrial.kpi.";
    private static final String MESSAGE_HEADER_PREFIX = "com_ibm_frameworks_industrial_kpi";
    private static final String MESSAGE_HEADER_URI = "_instance_uri";
    private static final String MESSAGE_HEADER_SCOPE = "_instance_scope";
    private static final String MESSAGE_HEADER_RUN_OPTION = "_instance_run_option";

    /**
     * Same value as SCHEDULED_KPI_EXECUTION_INSTANCE_URI_HEADER, since both join the same prefix
     * and the _instance_uri suffix.
     */
    public static final String EXECUTION_EVENT_INSTANCE_HEADER = MESSAGE_HEADER_PREFIX + MESSAGE_HEADER_URI;

    /* General KPI execution event properties */
    public static final String EXECUTION_EVENT_SCOPE_HEADER = MESSAGE_HEADER_PREFIX + "_instance_execution_scope";
    public static final String EXECUTION_EVENT_SCHEDULED_SCOPE = "Scheduled";
    public static final String EXECUTION_EVENT_MEASUREMENT_URI = MESSAGE_PROPERTY_PREFIX + "instance.measurementUri";
    public static final String EXECUTION_EVENT_MEASUREMENT_VALUE_URI = MESSAGE_PROPERTY_PREFIX
            + "instance.measurementValueUri";
    public static final String EXECUTION_EVENT_MEASUREMENT_VALUE_ALIAS = MESSAGE_PROPERTY_PREFIX
            + "instance.measurementValueAlias";

    public static final String EXECUTION_EVENT_VALUE = MESSAGE_PROPERTY_PREFIX + "instance.execution.value";
    public static final String EXECUTION_EVENT_UOM = MESSAGE_PROPERTY_PREFIX + "instance.execution.uom";
    public static final String EXECUTION_EVENT_TIMESTAMP = MESSAGE_PROPERTY_PREFIX + "instance.execution.timestamp";
    public static final String EXECUTION_EVENT_QUALITY = MESSAGE_PROPERTY_PREFIX + "instance.execution.quality";

    /* General KPI execution input event properties */
    public static final String EXECUTION_EVENT_INPUT_PREFIX = MESSAGE_PROPERTY_PREFIX
            + "instance.execution.input."; // prefix for kpi execution input operand properties
    public static final String EXECUTION_EVENT_INPUT_URIS = EXECUTION_EVENT_INPUT_PREFIX
            + "uris"; // input operand uris, joined by EXECUTION_EVENT_INPUT_URIS_SEPARATOR
    public static final String EXECUTION_EVENT_INPUT_URIS_SEPARATOR = ";";
    /**
     * Format template for String.format, where the %s slot takes one value. For example,
     * formatting with x gives the input prefix followed by x.operandName. Every per-input key
     * below follows the same pattern.
     */
    public static final String EXECUTION_EVENT_INPUT_OPERAND_NAME = EXECUTION_EVENT_INPUT_PREFIX
            + "%s.operandName";
    public static final String EXECUTION_EVENT_INPUT_MEASUREMENT_VALUE_URI = EXECUTION_EVENT_INPUT_PREFIX
            + "%s.measurementValueUri";
    public static final String EXECUTION_EVENT_INPUT_MEASUREMENT_VALUE_ALIAS = EXECUTION_EVENT_INPUT_PREFIX
            + "%s.measurementValueAlias";
    public static final String EXECUTION_EVENT_INPUT_TIMESTAMP = EXECUTION_EVENT_INPUT_PREFIX
            + "%s.timestamp";
    public static final String EXECUTION_EVENT_INPUT_UOM = EXECUTION_EVENT_INPUT_PREFIX
            + "%s.uom";
    public static final String EXECUTION_EVENT_INPUT_VALUE = EXECUTION_EVENT_INPUT_PREFIX
            + "%s.value";
    public static final String EXECUTION_EVENT_INPUT_DATA_TYPE = EXECUTION_EVENT_INPUT_PREFIX
            + "%s.dataType";
    public static final String EXECUTION_EVENT_INPUT_QUALITY = EXECUTION_EVENT_INPUT_PREFIX
            + "%s.quality";
    /**
     * The aggregate keys add an aggregate segment after the slot, so for the same value they never
     * clash with the plain input keys.
     */
    public static final String EXECUTION_EVENT_INPUT_AGG_ID = EXECUTION_EVENT_INPUT_PREFIX
            + "%s.aggregate.id";
    public static final String EXECUTION_EVENT_INPUT_AGG_NAME = EXECUTION_EVENT_INPUT_PREFIX
            + "%s.aggregate.name";
    public static final String EXECUTION_EVENT_INPUT_AGG_DESC = EXECUTION_EVENT_INPUT_PREFIX
            + "%s.aggregate.description";
    public static final String EXECUTION_EVENT_INPUT_AGG_PERIOD = EXECUTION_EVENT_INPUT_PREFIX
            + "%s.aggregate.period";

    
    // Scheduled KPI Execution Task Header Properties
    public static final String SCHEDULED_KPI_EXECUTION_CATEGORY = MESSAGE_HEADER_PREFIX;
    /**
     * This scope header ends in _instance_scope, unlike EXECUTION_EVENT_SCOPE_HEADER, which ends
     * in _instance_execution_scope, so the two names stay distinct.
     */
    public static final String SCHEDULED_KPI_EXECUTION_INSTANCE_URI_HEADER = SCHEDULED_KPI_EXECUTION_CATEGORY + MESSAGE_HEADER_URI;
    public static final String SCHEDULED_KPI_EXECUTION_INSTANCE_SCOPE_HEADER = SCHEDULED_KPI_EXECUTION_CATEGORY + MESSAGE_HEADER_SCOPE;
    public static final String SCHEDULED_KPI_EXECUTION_INSTANCE_RUN_OPTION_HEADER = SCHEDULED_KPI_EXECUTION_CATEGORY + MESSAGE_HEADER_RUN_OPTION;
    
    /**
     * Matches messages whose TaskCategory equals the header prefix. The prefix contains no quote
     * character, so putting it in single quotes needs no escaping.
     */
    public static final String SCHEDULED_KPI_EXECUTION_MESSAGE_SELECTOR = "TaskCategory = '" + SCHEDULED_KPI_EXECUTION_CATEGORY + "'";   
}
