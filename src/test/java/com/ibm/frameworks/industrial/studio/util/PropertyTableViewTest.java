/*
 * Builds the property table of a symbol into the component view's properties scroll pane. One test
 * checks the rows, which cells may be edited, and that edits are discarded. The other checks that
 * a rebuild keeps the column split the user left. No display is needed.
 */
package com.ibm.frameworks.industrial.studio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.frameworks.industrial.studio.rsm.RSMComponentViewPanel;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.Test;

/**
 * The property view of a dashboard symbol, as the dashboard container shows it under the tree when
 * the diagram is not editable: names and values in the properties pane of the component view.
 * Headless.
 */
public class PropertyTableViewTest {

    @Test
    public void showsEachPropertyWithOnlyTheValueEditableAndEditsDiscarded() {
        RSMComponentViewPanel pvp = new RSMComponentViewPanel();
        // Names and values are parallel arrays, one row per index.
        JTable t = new PropertyTableView().buildRsltTable(new String[] {"label", "rsmid", "showmeasurement"},
            new String[] {"Pump 101", "rsm:Pump101", "false"}, pvp.getPropertiesSP());
        // The table is placed as the scroll pane's viewport view.
        assertEquals(t, pvp.getPropertiesSP().getViewport().getView());
        TableModel m = t.getModel();
        assertEquals(3, m.getRowCount());
        assertEquals("rsmid", m.getValueAt(1, 0));
        assertEquals("rsm:Pump101", m.getValueAt(1, 1));
        assertFalse(m.isCellEditable(1, 0));
        assertTrue(m.isCellEditable(1, 1));
        // The value column accepts editing but setValueAt keeps nothing, as the next line shows.
        m.setValueAt("rsm:Other", 1, 1);
        assertEquals("rsm:Pump101", m.getValueAt(1, 1));
        assertTrue(t.getColumnModel().getColumn(1).getMaxWidth() > 0);
    }

    @Test
    public void aRebuildKeepsTheColumnProportionsTheUserLeft() {
        RSMComponentViewPanel pvp = new RSMComponentViewPanel();
        PropertyTableView view = new PropertyTableView();
        JTable t = view.buildRsltTable(new String[] {"a"}, new String[] {"1"}, pvp.getPropertiesSP());
        // A width of 300 with columns of 75 and 225 gives a 25% / 75% split.
        t.setSize(300, 100);
        t.getColumnModel().getColumn(0).setWidth(75);
        t.getColumnModel().getColumn(1).setWidth(225);
        JTable again = view.buildRsltTable(new String[] {"a", "b"}, new String[] {"1", "2"}, pvp.getPropertiesSP());
        // The rebuild applies the old 25% share to the pane's width, truncated by the int cast.
        // For example, a 401-pixel pane gives 100.
        assertEquals((int) (0.25 * pvp.getPropertiesSP().getWidth()), again.getColumnModel().getColumn(0).getPreferredWidth());
    }
}
