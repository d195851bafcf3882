package com.ibm.frameworks.industrial.kpi.instance.execution.jms;

import com.ibm.frameworks.industrial.kpi.instance.execution.KpiInstanceExecutionResult;

import java.util.Map;

import javax.jms.JMSException;
import javax.jms.MapMessage;

/**
 * Thin facade over package-private delegates.
 */
public class KpiExecutionResultMessageMarshaller {

    private static final String copyright = "Licensed Material - Property of IBM (C) Copyright IBM Corporation 2011. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP schedule contract with IBM Corp";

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
    public MapMessage marshal(MapMessage message, KpiInstanceExecutionResult result, Map<String, String> publishParameters) throws JMSException {
        // A new delegate is created on each call, so no state is shared between messages.
        return new KpiExecutionResultMessageMarshallerDelegate().marshal(message, result, publishParameters);
    }

    public KpiInstanceExecutionResult unmarshal(MapMessage message) throws JMSException {
       // Unmarshalling goes through a separate delegate from marshalling.
       return new KpiExecutionResultMessageUnmarshallerDelegate().unmarshalMessage(message);
    }
}
