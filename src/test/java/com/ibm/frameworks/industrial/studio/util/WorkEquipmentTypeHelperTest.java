/*
 * Checks how WorkEquipmentTypeHelper maps a tag prefix, tag and symbol type to a list of equipment
 * types, with no UI. One test runs the helper's main and searches the lines it logs. Another
 * passes no caller table, so only the helper's own table and its fallback on the symbol type
 * apply. A third passes a decision table as a stream, and its single quoted type comes back
 * without quotes.
 */
package com.ibm.frameworks.industrial.studio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** The equipment types a palette symbol may stand for, read from the mapping semantics table. Headless. */
public class WorkEquipmentTypeHelperTest {

    @Test
    public void mainListsTheTypesOfEachSymbol() throws Exception {
        java.util.logging.Logger log = java.util.logging.Logger.getLogger(WorkEquipmentTypeHelper.class.getName());
        final StringBuilder out = new StringBuilder();
        // The handler appends every message logged under the helper's class name, one per line, so
        // the assertion can search all of main's output as one string.
        java.util.logging.Handler h = new java.util.logging.Handler() {
            public void publish(java.util.logging.LogRecord r) { out.append(r.getMessage()).append('\n'); }
            public void flush() { }
            public void close() { }
        };
        log.addHandler(h);
        // The handler is removed in finally because the logger is shared by name across the JVM,
        // and otherwise later tests would keep feeding it.
        try {
            WorkEquipmentTypeHelper.main(new String[] {"Equipment.", "Pump", "Rotating"});
        } finally {
            log.removeHandler(h);
        }
        assertTrue(out.toString(), out.toString().contains("Returned equipmentTypes for Pump: [cim:Pump, cim:RSM_WorkEquipment]"));
    }

    @Test
    public void anUnknownTagFallsBackToTheSymbolType() {
        // No row has the tag "Widget", so the symbol type alone decides the result: "Valve" gives
        // two types and "Nothing" gives an empty list.
        assertEquals(Arrays.asList("cim:RSM_WorkEquipment", "cim:Valve"),
            new WorkEquipmentTypeHelper().retrieveEquipmentTypes("Equipment.", "Widget", "Valve", null));
        assertEquals(Collections.emptyList(),
            new WorkEquipmentTypeHelper().retrieveEquipmentTypes("Equipment.", "Widget", "Nothing", null));
    }

    @Test
    public void aCallerTableIsReadAndAQuotedSingleTypeIsUnquoted() throws Exception {
        String dt = "<dt:DecisionTable xmlns:dt=\"http://ilog.rules.studio/model/dt.ecore\"><definition><decisionTable><content>"
            + "<partition><condition><expression><parameterRoles><expression>\"cim:Boiler\"</expression></parameterRoles></expression>"
            + "<actionSet><action actionIndex=\"0\"><expression><parameterRoles><expression>\"Plant.Boiler\"</expression>"
            + "</parameterRoles></expression></action></actionSet></condition></partition></content></decisionTable></definition>"
            + "</dt:DecisionTable>";
        // The action holds prefix and tag joined as "Plant.Boiler" and the condition holds the
        // quoted type. The prefix "Plant." and tag "Boiler" select this row, and the type comes
        // back as cim:Boiler with its quotes removed.
        ByteArrayInputStream in = new ByteArrayInputStream(dt.getBytes("UTF-8"));
        assertEquals(Arrays.asList("cim:Boiler"), new WorkEquipmentTypeHelper().retrieveEquipmentTypes("Plant.", "Boiler", "x", in));
    }
}
