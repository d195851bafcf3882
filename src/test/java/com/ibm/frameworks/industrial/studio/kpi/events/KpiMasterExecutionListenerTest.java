/*
 * Checks that `KpiMasterExecutionListener`, given a map message whose instance URI property names
 * a registered listener and whose execution value is not numeric, still calls that listener once
 * and passes null as the value.
 */
package com.ibm.frameworks.industrial.studio.kpi.events;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.apache.activemq.command.ActiveMQMapMessage;
import org.junit.Test;

public class KpiMasterExecutionListenerTest {

    @Test
    public void nonNumericValueStillReachesTheListener() throws Exception {
        final List<Double> got = new ArrayList<Double>();
        KpiMasterExecutionListener master = new KpiMasterExecutionListener();
        master.listenForKpiExecution("kpi:nonNumeric", new KpiExecutionListener() {
            public void handleKpiExecution(String kpiInstanceUri, Double value) {
                got.add(value);
            }
        });
        ActiveMQMapMessage message = new ActiveMQMapMessage();
        // The URI travels as a message property with underscores, while the value is a map entry
        // with dots.
        message.setStringProperty("com_ibm_frameworks_industrial_kpi_instance_uri", "kpi:nonNumeric");
        message.setString("com.ibm.frameworks.industrial.kpi.instance.execution.value", "n/a");
        master.onMessage(message);
        assertEquals(1, got.size());
        assertEquals(null, got.get(0));
    }
}
