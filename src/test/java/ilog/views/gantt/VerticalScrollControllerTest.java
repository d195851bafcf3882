/*
 * Checks that adding the first scrollable to a new vertical scroll controller copies that
 * scrollable's maximum, extent and position into the controller. The scrollable's position sits
 * near the end of its range.
 */
package ilog.views.gantt;

import static org.junit.Assert.assertEquals;

import ilog.views.gantt.event.VerticalScrollListener;

import org.junit.Test;

/** The vertical scroll controller taking its values from the first scrollable added. */
public class VerticalScrollControllerTest {
    @Test
    public void firstScrollableNearItsEndKeepsItsPosition() {
        IlvVerticalScrollable scrollable = new IlvVerticalScrollable() {
            // Position 95 plus extent 5 ends exactly at max 100, so the visible window touches the
            // end of the range; the test checks that the controller keeps 95 there.
            private int position = 95, extent = 5, max = 100;
            public int getVerticalPosition() { return position; }
            public void setVerticalPosition(int y) { position = y; }
            public int getVerticalExtent() { return extent; }
            public void setVerticalExtent(int e) { extent = e; }
            public int getMaxVerticalPosition() { return max; }
            public void setMaxVerticalPosition(int m) { max = m; }
            public void addVerticalScrollListener(VerticalScrollListener l) { }
            public void removeVerticalScrollListener(VerticalScrollListener l) { }
        };
        IlvVerticalScrollController controller = new IlvVerticalScrollController();
        controller.addVerticalScrollable(scrollable);
        // These asserts read the controller, not the scrollable, so they pass only if it took the
        // values over.
        assertEquals(100, controller.getMaxVerticalPosition());
        assertEquals(5, controller.getVerticalExtent());
        assertEquals(95, controller.getVerticalPosition());
    }
}
