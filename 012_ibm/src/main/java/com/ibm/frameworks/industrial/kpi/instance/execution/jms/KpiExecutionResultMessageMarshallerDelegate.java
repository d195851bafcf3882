/*
 * Writes a KPI execution result into a JMS MapMessage. After rejecting a null message or result,
 * marshal sets non-persistent delivery, no expiry and default priority. It then fills three groups
 * in order: string properties (instance URI, publish scope and filtered publish parameters),
 * instance-level map entries, and execution entries with one set of keys per resolved input, named
 * after that input's URI. The class keeps no state besides its logger and returns the same message
 * object it was given.
 */
package com.ibm.frameworks.industrial.kpi.instance.execution.jms;

import com.ibm.frameworks.industrial.kpi.KpiAggregateFunction;
import com.ibm.frameworks.industrial.kpi.KpiInputAggregateFunction;
import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.instance.execution.KpiInstanceExecutionResolvedInput;
import com.ibm.frameworks.industrial.kpi.instance.execution.KpiInstanceExecutionResult;
import com.ibm.frameworks.industrial.kpi.service.api.KpiServiceException;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;

class KpiExecutionResultMessageMarshallerDelegate {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" +
            "IBM Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
            "US Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";

    /**
     * Message codes logged below are looked up in the JMS client logging resource bundle.
     */
    private static final Logger logger = Logger.getLogger(KpiExecutionResultMessageMarshallerDelegate.class.getCanonicalName(),
            KpiExecutionServicesApiJmsClientLogging.RESOURCE_BUNDLE);

    /**
     * Marshal of the KPI execution result.
     *
     * @param message
     *            JMS message to attach the KPI execution result to.
     * @param result
     *            the KPI execution result.
     * @param publishParameters
     *            the related publishing parameters.
     * @return the JMS message with the marshalled data.
     * @throws JMSException
     */
    MapMessage marshal(MapMessage message, KpiInstanceExecutionResult result, Map<String, String> publishParameters)
            throws JMSException {

        // Runs first, so a null argument fails with a service exception before the message is
        // changed.
        assertInput(message, result);

        // Delivery settings: not persistent, expiration zero, which in JMS means no expiry, and
        // the default priority of 4.
        message.setJMSDeliveryMode(DeliveryMode.NON_PERSISTENT);
        message.setJMSExpiration(0);
        message.setJMSPriority(Message.DEFAULT_PRIORITY);

        // Headers are written as message properties, which JMS selectors can filter on; the next
        // two calls write map body entries instead.
        marshalMessageHeaders(result, message, publishParameters);
        marshalMessageInstanceProperties(result, message);
        marshalMessageExecutionProperties(result, message);

        // Set the execution timestamp of the result
        message.setString("com.ibm.frameworks.industrial.kpi.instance.execution.timestamp", result.getTimestamp());

        return message;
    }

    private void marshalMessageExecutionProperties(KpiInstanceExecutionResult result, MapMessage message) throws JMSException {

        // Set result general info
        message.setString("com.ibm.frameworks.industrial.kpi.instance.execution.value", result.getResultValue().toString());
        message.setString("com.ibm.frameworks.industrial.kpi.instance.execution.quality", String.valueOf(result.getQuality()));
        message.setString("com.ibm.frameworks.industrial.kpi.instance.execution.timestamp", result.getTimestamp());

        // Without resolved inputs only the result-level value, quality and timestamp entries are
        // written.
        if (result.getResolvedInputValues() != null) {
            // Set input general info
            for (KpiInstanceExecutionResolvedInput resolvedInput : result.getResolvedInputValues()) {
                // Each input's URI is embedded in its keys, e.g. URI "in1" gives
                // "...execution.input.in1.value". Two inputs with the same URI share keys, and the
                // later one's values win.
                String uri = resolvedInput.getInputUri();

                message.setString(String.format("com.ibm.frameworks.industrial.kpi.instance.execution.input.%s.operandName", uri),
                        resolvedInput.getOperandName());

                message.setString(
                        String.format("com.ibm.frameworks.industrial.kpi.instance.execution.input.%s.measurementValueUri", uri),
                        resolvedInput.getMeasurementValueUri());

                message.setString(
                        String.format("com.ibm.frameworks.industrial.kpi.instance.execution.input.%s.measurementValueAlias", uri),
                        resolvedInput.getMeasurementValueAlias());

                message.setString(String.format("com.ibm.frameworks.industrial.kpi.instance.execution.input.%s.timestamp", uri),
                        resolvedInput.getTimestamp());

                message.setString(String.format("com.ibm.frameworks.industrial.kpi.instance.execution.input.%s.uom", uri),
                        resolvedInput.getUom());

                message.setString(String.format("com.ibm.frameworks.industrial.kpi.instance.execution.input.%s.value", uri),
                        resolvedInput.getValue());
                message.setString(String.format("com.ibm.frameworks.industrial.kpi.instance.execution.input.%s.dataType", uri),
                        String.valueOf(resolvedInput.getDataType()));

                message.setString(String.format("com.ibm.frameworks.industrial.kpi.instance.execution.input.%s.quality", uri),
                        String.valueOf(resolvedInput.getQuality()));

                // Set aggregate info
                KpiInputAggregateFunction inputFunc = resolvedInput.getKpiInputAggregateFunction();
                // Aggregate entries (period, id, description, name) are written only for inputs
                // that have an aggregate function; others get none.
                KpiAggregateFunction aggFunc = null;
                if (inputFunc != null)
                    aggFunc = inputFunc.getKpiAggregateFunction();

                if (inputFunc != null) {
                    message.setString(String.format("com.ibm.frameworks.industrial.kpi.instance.execution.input.%s.aggregate.period", uri),
                            String.valueOf(inputFunc.getTimePeriod()));
                    message.setString(String.format("com.ibm.frameworks.industrial.kpi.instance.execution.input.%s.aggregate.id", uri),
                            aggFunc.getAggregateFunctionId());
                    message.setString(String.format("com.ibm.frameworks.industrial.kpi.instance.execution.input.%s.aggregate.description", uri),
                            aggFunc.getDescription());
                    message.setString(String.format("com.ibm.frameworks.industrial.kpi.instance.execution.input.%s.aggregate.name", uri),
                            aggFunc.getName());
                }
            }
        }
    }

    private void marshalMessageInstanceProperties(KpiInstanceExecutionResult result, MapMessage message) throws JMSException {

        // Set instance level information
        message.setString("com.ibm.frameworks.industrial.kpi.instance.measurementUri", result.getMeasurementUri());
        message.setString("com.ibm.frameworks.industrial.kpi.instance.measurementValueUri",
                result.getMeasurementValueUri());
        message.setString("com.ibm.frameworks.industrial.kpi.instance.measurementValueAlias",
                result.getMeasurementValueAlias());
        message.setString("com.ibm.frameworks.industrial.kpi.instance.execution.uom", result.getUom());

        // The URI list is written only when at least one input exists, e.g. inputs "a" and "b"
        // give "a;b;". It names the URIs that key the per-input entries.
        List<KpiInstanceExecutionResolvedInput> values = result.getResolvedInputValues();
        if (values != null && values.size() > 0) {
            message.setString("com.ibm.frameworks.industrial.kpi.instance.execution.input.uris", toSeperatedString(values, ";"));
        }
    }

    private void marshalMessageHeaders(KpiInstanceExecutionResult result, MapMessage message,
            Map<String, String> publishParameters) throws JMSException {

        message.setStringProperty("com_ibm_frameworks_industrial_kpi_instance_uri", result.getInstanceUri());
        // Set before the loop below, so a publish parameter with this same key and a non-empty
        // value replaces the result's scope.
        message.setStringProperty("com_ibm_frameworks_industrial_kpi_instance_execution_scope", result.getPublishScope());

        // A null map simply adds no extra properties.
        if (publishParameters != null) {
            Iterator<String> iterator = publishParameters.keySet().iterator();

            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = publishParameters.get(key);

                // Null or empty values are skipped, and so are keys starting with "JMS", a prefix
                // JMS reserves for its own names. A whitespace-only value still counts as present.
                if (isNotBlank(value) && isNotJMSHeader(key)) {
                    // A single rejected property, such as one whose key is not a valid property
                    // name, is logged and skipped, so the remaining parameters are still written.
                    try {
                        message.setStringProperty(key, value);
                    } catch (Exception e) {
                        // Logs the offending key and value, then the exception, under the same
                        // message code.
                        logger.log(Level.WARNING, "CDIKP0001W", new Object[] { key, value });
                        logger.log(Level.WARNING, "CDIKP0001W", e);
                    }
                }
            }
        }
    }

    /**
     * Appends every URI followed by the separator, which leaves one separator at the end; a null
     * list gives the empty string.
     */
    private String toSeperatedString(List<KpiInstanceExecutionResolvedInput> inputs, String separator) {

        if (inputs != null) {
            StringBuffer buffer = new StringBuffer();
            for (KpiInstanceExecutionResolvedInput input : inputs) {
                buffer.append(input.getInputUri());
                buffer.append(separator);
            }
            return buffer.toString();
        }
        return "";
    }

    private void assertInput(MapMessage message, KpiInstanceExecutionResult result) {

        if (message == null)
            throw new KpiServiceException(KpiErrorMessages.UNKNOWN_ERROR, "Event execution message was null.");

        if (result == null)
            throw new KpiServiceException(KpiErrorMessages.UNKNOWN_ERROR, "Execution event was null.");
    }

    private boolean isNotBlank(String value) {
        // Only null and the empty string count as blank.
        if (value == null || value.isEmpty())
            return false;
        return true;
    }

    private boolean isNotJMSHeader(String headerKey) {
        // The prefix test is case-sensitive: "JMSType" is excluded but "jmsType" passes.
        return !headerKey.startsWith("JMS");
    }
}
