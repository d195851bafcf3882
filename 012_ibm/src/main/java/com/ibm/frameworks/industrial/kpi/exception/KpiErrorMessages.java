/*
 * Defines the KPI error messages as static constants, each an ApiErrorMessage built from a single
 * key string, and registers each one with the inherited register method when the class is first
 * initialised. The exception types in this package take an ApiErrorMessage in every constructor,
 * so these constants are the values callers pass when they throw KPI validation, execution or
 * filter errors. Adding a message takes two steps: declare a constant with a new key, then add a
 * register call for it in the static block.
 */
package com.ibm.frameworks.industrial.kpi.exception;

import com.ibm.frameworks.industrial.rest.exception.BaseErrorMessages;
import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

/**
 * KPI specific error message definitions
 * 
 * 
 */
public class KpiErrorMessages extends BaseErrorMessages {

    public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n" + 
              "Acme Integrated Information Core PID 5724-Y59IB\n\n" + 
              "(C) Copyright Acme Corp. 2011, All Rights Reserved\n\n" + 
              "US Government Users Restricted Rights - Use, duplication or\n" + 
              "disclosure restricted by GSA ADP Schedule Contract with\n" + 
              "Acme Corp.\n\n";

    /**
     * Fixed identifier that Java serialization checks when the base type is serializable, so it
     * does not depend on the compiler's computed default.
     */
    private static final long serialVersionUID = -8252087847818009155L;

    /**
     * Every constant uses the one-argument constructor, so no message here carries localisation
     * parameters. The declared type is ApiErrorMessage, which lets callers depend only on the API
     * type and not on this class.
     */
    public static final ApiErrorMessage TEMPLATE_SERVICE_UNAVAILABLE = new KpiErrorMessages("CDIIC0100I");

    public static final ApiErrorMessage INSTANCE_SERVICE_UNAVAILABLE = new KpiErrorMessages("CDIIC0101I");

    public static final ApiErrorMessage EXECUTION_SERVICE_UNAVAILABLE = new KpiErrorMessages("CDIIC0102I");

    public static final ApiErrorMessage CALCULATOR_SERVICE_UNAVAILABLE = new KpiErrorMessages("CDIIC0103I");

    public static final ApiErrorMessage RSM_SERVICE_UNAVAILABLE = new KpiErrorMessages("CDIIC0104I");

    public static final ApiErrorMessage RT_ACCESS_SERVICE_UNAVAILABLE = new KpiErrorMessages("CDIIC0105I");

    public static final ApiErrorMessage HST_ACCESS_SERVICE_UNAVAILABLE = new KpiErrorMessages("CDIIC0106I");

    public static final ApiErrorMessage RUNTIME_METADATA_SERVICE_UNAVAILABLE = new KpiErrorMessages("CDIIC0107I");

    public static final ApiErrorMessage MANAGEMENT_METADATA_SERVICE_UNAVAILABLE = new KpiErrorMessages("CDIIC0107I");

    public static final ApiErrorMessage TEMPLATE_NOT_FOUND = new KpiErrorMessages("CDIIC0200I");

    public static final ApiErrorMessage INSTANCE_NOT_FOUND = new KpiErrorMessages("CDIIC0201I");

    public static final ApiErrorMessage NOT_FOUND = new KpiErrorMessages("CDIIC0202I");

    public static final ApiErrorMessage URI_MISMATCH = new KpiErrorMessages("CDIIC0401I");

    public static final ApiErrorMessage MISSING_URI = new KpiErrorMessages("CDIIC0402I");

    public static final ApiErrorMessage MISSING_NAME = new KpiErrorMessages("CDIIC0403I");

    public static final ApiErrorMessage MISSING_ALGORITHM = new KpiErrorMessages("CDIIC0404I");

    public static final ApiErrorMessage MISSING_ALGORITHM_UOM = new KpiErrorMessages("CDIIC0405I");

    public static final ApiErrorMessage MISSING_OPERAND_NAME = new KpiErrorMessages("CDIIC0406I");

    public static final ApiErrorMessage MISSING_OPERAND_UOM = new KpiErrorMessages("CDIIC0407I");

    public static final ApiErrorMessage DUPLICATE_OPERAND = new KpiErrorMessages("CDIIC0408I");

    public static final ApiErrorMessage MISSING_CONSTANT = new KpiErrorMessages("CDIIC0409I");

    public static final ApiErrorMessage MISSING_CONSTANT_NAME = new KpiErrorMessages("CDIIC0410I");

    public static final ApiErrorMessage MISSING_CONSTANT_UOM = new KpiErrorMessages("CDIIC0411I");

    public static final ApiErrorMessage MISSING_CONSTANT_VALUE = new KpiErrorMessages("CDIIC0412I");

    public static final ApiErrorMessage MISSING_INPUT = new KpiErrorMessages("CDIIC0413I");

    public static final ApiErrorMessage MISSING_INPUT_NAME = new KpiErrorMessages("CDIIC0414I");

    public static final ApiErrorMessage MISSING_INPUT_UOM = new KpiErrorMessages("CDIIC0415I");

    public static final ApiErrorMessage UNBOUND_INPUT = new KpiErrorMessages("CDIIC0416I");

    public static final ApiErrorMessage MISSING_LINK_TYPE = new KpiErrorMessages("CDIIC0417I");

    public static final ApiErrorMessage MISSING_OWNER = new KpiErrorMessages("CDIIC0418I");

    public static final ApiErrorMessage MISSING_OPERAND = new KpiErrorMessages("CDIIC0419I");

    public static final ApiErrorMessage MISSING_OPERAND_VALUE = new KpiErrorMessages("CDIIC0420I");

    public static final ApiErrorMessage MISSING_AGGREGATE_FUNCTION = new KpiErrorMessages("CDIIC0421I");

    public static final ApiErrorMessage MISSING_AGGREGATE_FUNCTION_NAME = new KpiErrorMessages("CDIIC0422I");

    public static final ApiErrorMessage MISSING_AGGREGATE_FUNCTION_INPUT = new KpiErrorMessages("CDIIC0423I");

    public static final ApiErrorMessage MISSING_AGGREGATE_FUNCTION_DESCRIPTION = new KpiErrorMessages("CDIIC0424I");

    /**
     * This constant is declared among the missing-field messages but registered near the end of
     * the static block, next to the historic-data messages.
     */
    public static final ApiErrorMessage UNKNOWN_FUNCTION = new KpiErrorMessages("CDIIC0425I");

    public static final ApiErrorMessage INVALID_KPI = new KpiErrorMessages("CDIIC0500I");

    public static final ApiErrorMessage INVALID_TEMPLATE = new KpiErrorMessages("CDIIC0501I");

    public static final ApiErrorMessage INVALID_INSTANCE = new KpiErrorMessages("CDIIC0502I");

    public static final ApiErrorMessage INVALID_ALGORITHM = new KpiErrorMessages("CDIIC0503I");

    public static final ApiErrorMessage INVALID_LINK_TYPE = new KpiErrorMessages("CDIIC0504I");

    public static final ApiErrorMessage INVALID_OWNER = new KpiErrorMessages("CDIIC0505I");

    public static final ApiErrorMessage INVALID_INPUT_BINDING = new KpiErrorMessages("CDIIC0506I");

    public static final ApiErrorMessage INVALID_OPERAND_NAME = new KpiErrorMessages("CDIIC0507I");

    public static final ApiErrorMessage UNEXPECTED_OPERAND = new KpiErrorMessages("CDIIC0508I");

    public static final ApiErrorMessage INVALID_INSTANCE_EXECUTION_RESULT = new KpiErrorMessages("CDIIC0509I");

    public static final ApiErrorMessage INVALID_OPERAND_VALUE = new KpiErrorMessages("CDIIC0510I");

    public static final ApiErrorMessage UNABLE_TO_RETRIEVE_INPUT_READING = new KpiErrorMessages("CDIIC0511I");

    public static final ApiErrorMessage BLANK_KPI_URI = new KpiErrorMessages("CDIIC0512I");

    public static final ApiErrorMessage BLANK_INPUT_URI = new KpiErrorMessages("CDIIC0513I");

    public static final ApiErrorMessage BLANK_CONSTANT_URI = new KpiErrorMessages("CDIIC0514I");

    public static final ApiErrorMessage BLANK_ALGORITHM_URI = new KpiErrorMessages("CDIIC0515I");

    public static final ApiErrorMessage INVALID_AGGREGATE_FUNCTION = new KpiErrorMessages("CDIIC0516I");

    public static final ApiErrorMessage INVALID_AGGREGATE_FUNCTION_PERIOD = new KpiErrorMessages("CDIIC0517I");

    public static final ApiErrorMessage INSTANCE_UPDATE_URI_MISMATCH = new KpiErrorMessages("CDIIC0520I");

    public static final ApiErrorMessage INVALID_QUERY = new KpiErrorMessages("CDIIC0521I");

    public static final ApiErrorMessage INVALID_FILTER = new KpiErrorMessages("CDIIC0522I");

    public static final ApiErrorMessage NO_HISTORIC_DATA = new KpiErrorMessages("CDIIC0523I");

    public static final ApiErrorMessage UNSUPPORTED_DATA_SOURCE_AGGREGATE_ID = new KpiErrorMessages("CDIIC0524I");

    public static final ApiErrorMessage INVALID_KPI_STATUS = new KpiErrorMessages("CDIIC0525I");

    public static final ApiErrorMessage INVALID_HISTORIC_RESULTS = new KpiErrorMessages("CDIIC0526I");

    public static final ApiErrorMessage INVALID_MEASUREMENT_VALUE_ALIAS = new KpiErrorMessages("CDIIC0527I");

    public static final ApiErrorMessage INVALID_MEASUREMENT_VALUE_URI = new KpiErrorMessages("CDIIC0528I");

    public static final ApiErrorMessage NO_CURRENT_DATA = new KpiErrorMessages("CDIIC0529I");

    /**
     * Any constant added after this one also needs its own register call below. A declaration
     * alone is not passed to register.
     */
    public static final ApiErrorMessage NAME_GREATER_THAN_255_CHARS = new KpiErrorMessages("CDIIC0530I");

    static {

        // Java runs static field initialisers and static blocks in the order they appear in the
        // source. Because this block comes after every constant declaration, each register call
        // receives a constructed object. If the block were moved above the declarations, it would
        // pass null for each constant.
        register(TEMPLATE_SERVICE_UNAVAILABLE);
        register(INSTANCE_SERVICE_UNAVAILABLE);
        register(EXECUTION_SERVICE_UNAVAILABLE);
        register(CALCULATOR_SERVICE_UNAVAILABLE);
        register(RUNTIME_METADATA_SERVICE_UNAVAILABLE);
        register(MANAGEMENT_METADATA_SERVICE_UNAVAILABLE);
        register(RSM_SERVICE_UNAVAILABLE);
        register(RT_ACCESS_SERVICE_UNAVAILABLE);
        register(HST_ACCESS_SERVICE_UNAVAILABLE);
        register(TEMPLATE_NOT_FOUND);
        register(INSTANCE_NOT_FOUND);
        register(NOT_FOUND);
        register(URI_MISMATCH);
        register(MISSING_URI);
        register(MISSING_NAME);
        register(MISSING_ALGORITHM);
        register(MISSING_ALGORITHM_UOM);
        register(MISSING_OPERAND_NAME);
        register(MISSING_OPERAND_UOM);
        register(DUPLICATE_OPERAND);

        register(MISSING_CONSTANT);
        register(MISSING_CONSTANT_NAME);
        register(MISSING_CONSTANT_UOM);
        register(MISSING_CONSTANT_VALUE);
        register(MISSING_INPUT);
        register(MISSING_INPUT_NAME);
        register(MISSING_INPUT_UOM);
        register(UNBOUND_INPUT);
        register(MISSING_LINK_TYPE);
        register(MISSING_OWNER);

        register(MISSING_OPERAND);
        register(MISSING_OPERAND_VALUE);
        register(MISSING_AGGREGATE_FUNCTION);
        register(MISSING_AGGREGATE_FUNCTION_NAME);
        register(MISSING_AGGREGATE_FUNCTION_INPUT);
        register(MISSING_AGGREGATE_FUNCTION_DESCRIPTION);
        register(INVALID_KPI);
        register(INVALID_TEMPLATE);
        register(INVALID_INSTANCE);
        register(INVALID_ALGORITHM);

        register(INVALID_LINK_TYPE);
        register(INVALID_OWNER);
        register(INVALID_INPUT_BINDING);
        register(INVALID_OPERAND_NAME);
        register(UNEXPECTED_OPERAND);
        register(INVALID_INSTANCE_EXECUTION_RESULT);
        register(INVALID_OPERAND_VALUE);
        register(UNABLE_TO_RETRIEVE_INPUT_READING);
        register(BLANK_KPI_URI);
        register(BLANK_INPUT_URI);

        register(BLANK_CONSTANT_URI);
        register(BLANK_ALGORITHM_URI);
        register(INVALID_AGGREGATE_FUNCTION);
        register(INVALID_AGGREGATE_FUNCTION_PERIOD);
        register(INSTANCE_UPDATE_URI_MISMATCH);
        register(INVALID_QUERY);
        register(INVALID_FILTER);
        register(NO_HISTORIC_DATA);
        register(UNSUPPORTED_DATA_SOURCE_AGGREGATE_ID);
        // UNKNOWN_FUNCTION is registered here rather than beside the other missing-field entries.
        // When checking that each declared constant has a register call, look for it at this
        // point.
        register(UNKNOWN_FUNCTION);
        register(INVALID_KPI_STATUS);
        register(INVALID_HISTORIC_RESULTS);
        register(INVALID_MEASUREMENT_VALUE_ALIAS);
        register(INVALID_MEASUREMENT_VALUE_URI);
        register(NO_CURRENT_DATA);
        register(NAME_GREATER_THAN_255_CHARS);

    }

    /**
     * Instantiates a new KpiErrorMessages. Constructor with parameters.
     * 
     * @param key
     * @param parameters localisation parameters
     */
    KpiErrorMessages(String key, String... parameters) {
        // Passes the key and any localisation parameters straight to the base constructor. Both
        // constructors are package-private, so only code in the KPI exception package can create
        // new messages.
        super(key, parameters);
    }

    /**
     * Instantiates a new KpiErrorMessages. Constructor with no parameters.
     * 
     * @param key
     */
    KpiErrorMessages(String key) {
        // A call with a single String argument binds to this overload rather than the varargs one,
        // because Java tries non-varargs constructors first during overload resolution. Every
        // constant above is therefore created through this constructor.
        super(key);
    }

}
