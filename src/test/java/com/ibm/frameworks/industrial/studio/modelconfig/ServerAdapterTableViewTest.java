/*
 * Tests how the adapter table built by `ServerAdapterTableView` reacts to header mouse events.
 * Dragging a column border must keep the same table and row order, while a click on a header
 * replaces the table with one sorted by that column.
 */
package com.ibm.frameworks.industrial.studio.modelconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.ibm.frameworks.industrial.model.adapter.ServerAdapter;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import org.junit.Test;

/**
 * The adapter table of the model configuration: a click on a column header sorts the rows by that
 * column.
 */
public class ServerAdapterTableViewTest {

    @Test
    public void resizingAColumnKeepsTheRowOrderAndAClickSorts() {
        ServerAdapterTableView view = new ServerAdapterTableView();
        ArrayList<ServerAdapter> list = new ArrayList<ServerAdapter>();
        list.add(adapter(1, "Boiler", "hostB"));
        list.add(adapter(2, "Aerator", "hostA"));
        JTable table = view.buildRsltTable(list, new JScrollPane());
        JTableHeader header = table.getTableHeader();
        // The header is given a size so that header rectangles and hit tests have real geometry
        // without being displayed.
        header.setSize(225, 20);

        // drag the border between the first two columns to the right and let go
        int border = header.getHeaderRect(0).width - 1;
        // The press lands on the last pixel of column 0, where a drag resizes the column instead
        // of selecting it.
        send(header, MouseEvent.MOUSE_PRESSED, border, 0);
        send(header, MouseEvent.MOUSE_DRAGGED, border + 40, InputEvent.BUTTON1_DOWN_MASK);
        send(header, MouseEvent.MOUSE_RELEASED, border + 40, 0);
        // A resize must keep the same table instance and leave the rows unsorted, so Boiler stays
        // first.
        assertSame(table, view.getServerAdapterTable());
        assertEquals("Boiler", view.getServerAdapterTable().getValueAt(0, 0));

        send(header, MouseEvent.MOUSE_PRESSED, 10, 0);
        send(header, MouseEvent.MOUSE_RELEASED, 10, 0);
        send(header, MouseEvent.MOUSE_CLICKED, 10, 0);
        // The click at x = 10 falls in the first column and installs a new table sorted by name,
        // so Aerator comes first.
        assertNotSame(table, view.getServerAdapterTable());
        assertEquals("Aerator", view.getServerAdapterTable().getValueAt(0, 0));
    }

    private static ServerAdapter adapter(int id, String name, String endpoint) {
        ServerAdapter a = new ServerAdapter();
        a.setId(id);
        a.setName(name);
        a.setEndpoint(endpoint);
        a.setType("OPC");
        return a;
    }

    /**
     * Every event is a single left-button event at y = 5; only the id, x and modifiers vary.
     */
    private static void send(JTableHeader header, int id, int x, int modifiers) {
        header.dispatchEvent(new MouseEvent(header, id, System.currentTimeMillis(),
            modifiers, x, 5, 1, false, MouseEvent.BUTTON1));
    }
}
