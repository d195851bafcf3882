/*
 * Builds `RSMPropertyTableView`, which it reaches by reflection, for a plant model node, and reads
 * the tables from the `RSMPropertyViewPanel` placed in the scroll pane's viewport.
 * `buildRsltTables` must run before the panel or its tables are looked up. The tests check the six
 * property rows and that edits to them are ignored. They also check how measurement resources pair
 * into rows and that `getRsmTableByName` finds each table by its published name constant.
 */
package com.ibm.frameworks.industrial.studio.rsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.frameworks.industrial.rsm.EquipmentMeasurement;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElementInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeIdInfo;
import com.ibm.frameworks.industrial.rsm.MeasurementResource;
import com.ibm.frameworks.industrial.rsm.MeasurementResourceValueProperty;
import com.ibm.frameworks.industrial.rsm.MeasurementResourceValues;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.Assume;
import org.junit.Test;

/**
 * The RSM property view of a tree node: its label, id, parent, type, widget type and resource
 * class; edits to a value are dropped. Headless; the view is reached by reflection.
 */
public class RSMPropertyTableViewTest {

    /** The view class, reached by reflection; the test is skipped where it is not in the build. */
    private static Class<?> viewClass() {
        try {
            return Class.forName("com.ibm.frameworks.industrial.studio.rsm.RSMPropertyTableView");
        } catch (ClassNotFoundException e) {
            // `assumeTrue(false)` throws and skips the test, so `return null` is never reached; it
            // is there only so the method compiles.
            Assume.assumeTrue("RSMPropertyTableView is not in the build", false);
            return null;
        }
    }

    @Test
    public void showsTheSelectedNodesPropertiesAndDropsEdits() throws Exception {
        Class<?> view = viewClass();
        ListNodeElement pump = new ListNodeElement();
        pump.setInfo(new ListNodeElementInfo());
        pump.getInfo().setLabel("14-P 1401");
        pump.getInfo().setType("Pump");
        pump.getInfo().setResourceClass("cim:WorkEquipment");
        pump.getInfo().setId(new ListNodeIdInfo());
        pump.getInfo().getId().setId("uib:P1401");
        pump.setParentId("uib:System14");
        JScrollPane sp = new JScrollPane();
        // `buildRsltTables` is called on a fresh instance and leaves its panel as the view of the
        // given scroll pane.
        view.getMethod("buildRsltTables", ListNodeElement.class, JScrollPane.class).invoke(view.newInstance(), pump, sp);

        JTable properties = ((RSMPropertyViewPanel) sp.getViewport().getView()).getPropertiesTable();
        TableModel m = properties.getModel();
        assertEquals(6, m.getRowCount());
        // The rows run label, id, parent, type, widget type and resource class; no widget type is
        // set, so row five is null.
        String[] expected = {"14-P 1401", "uib:P1401", "uib:System14", "Pump", null, "cim:WorkEquipment"};
        for (int i = 0; i < expected.length; i++) {
            // The value column is overwritten before it is read, and the original values must come
            // back. The row's name from column 0 is the assertion message.
            m.setValueAt("changed", i, 1);
            assertEquals(m.getValueAt(i, 0).toString(), expected[i], m.getValueAt(i, 1));
        }
    }

    @Test
    public void showsTheMeasurementsOfANodeWithAnOddNumberOfMeasurementEntries() throws Exception {
        Class<?> view = viewClass();
        MeasurementResourceValues value = new MeasurementResourceValues();
        value.setProperties(new MeasurementResourceValueProperty());
        value.getProperties().setDafURI("daf:/P1401/FI-1401");
        MeasurementResource flowValue = new MeasurementResource();
        flowValue.setProperties(new MeasurementResourceValueProperty());
        flowValue.setValueIds(new MeasurementResourceValues[] {value});
        MeasurementResource flow = new MeasurementResource();
        flow.setProperties(new MeasurementResourceValueProperty());
        flow.getProperties().setCimRSM_IdentifiedObjectname("FI-1401");
        flow.getProperties().setCimRSMUnnamedObjectdescription("Discharge flow");
        flow.getProperties().setCimRSM_MeasurementUOM("m3/h");
        MeasurementResource pressureValue = new MeasurementResource();
        pressureValue.setProperties(new MeasurementResourceValueProperty());
        pressureValue.setValueIds(new MeasurementResourceValues[0]);
        EquipmentMeasurement measurements = new EquipmentMeasurement();
        // Three resources: `flowValue` holds one value id, `flow` holds the name, description and
        // unit, and `pressureValue` has no value ids.
        measurements.setMeasurementsForResource(new MeasurementResource[] {flowValue, flow, pressureValue});

        ListNodeElement pump = new ListNodeElement();
        pump.setInfo(new ListNodeElementInfo());
        pump.getInfo().setLabel("14-P 1401");
        pump.getInfo().setId(new ListNodeIdInfo());
        pump.getInfo().getId().setId("uib:P1401");
        pump.setMeasurements(new EquipmentMeasurement[] {measurements});
        JScrollPane sp = new JScrollPane();
        view.getMethod("buildRsltTables", ListNodeElement.class, JScrollPane.class).invoke(view.newInstance(), pump, sp);

        TableModel m = ((RSMPropertyViewPanel) sp.getViewport().getView()).getMeasurementsTable().getModel();
        // One row is expected: the URI from the first resource joined with the name, description
        // and unit of the second. The unpaired third resource adds nothing.
        assertEquals(1, m.getRowCount());
        String[] expected = {"daf:/P1401/FI-1401", "FI-1401", "Discharge flow", "m3/h"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], m.getValueAt(0, i));
        }
    }

    @Test
    public void findsEachTableByItsName() throws Exception {
        Class<?> view = viewClass();
        Object v = view.newInstance();
        JScrollPane sp = new JScrollPane();
        // A null node still builds the panel, so all three tables exist to be looked up.
        view.getMethod("buildRsltTables", ListNodeElement.class, JScrollPane.class).invoke(v, null, sp);
        RSMPropertyViewPanel shown = (RSMPropertyViewPanel) sp.getViewport().getView();
        java.lang.reflect.Method byName = view.getMethod("getRsmTableByName", String.class);
        // The name constants are public static fields, read with `get(null)`. `getRsmTableByName`
        // must return the very instance the panel holds.
        assertSame(shown.getPropertiesTable(), byName.invoke(v, view.getField("propertiesTableName").get(null)));
        assertSame(shown.getConnectionsTable(), byName.invoke(v, view.getField("connectionsTableName").get(null)));
        assertSame(shown.getMeasurementsTable(), byName.invoke(v, view.getField("measurementsTableName").get(null)));
    }
}
