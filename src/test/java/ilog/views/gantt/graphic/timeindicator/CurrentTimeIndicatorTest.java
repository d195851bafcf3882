/*
 * Adds a current-time indicator to a manager and removes it. It then checks that the indicator's
 * time stops advancing while it is out of the manager and advances again once it is added back.
 */
package ilog.views.gantt.graphic.timeindicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ilog.views.IlvManager;

import java.util.Date;

import org.junit.Test;

/** The current-time indicator in a manager, then taken out of it. */
public class CurrentTimeIndicatorTest {
    @Test
    public void indicatorRemovedFromItsManagerNoLongerRefreshes() throws Exception {
        IlvCurrentTimeIndicator indicator = new IlvCurrentTimeIndicator(10);
        IlvManager manager = new IlvManager();
        manager.addObject(indicator, false);
        manager.removeObject(indicator, false);
        // Waiting before sampling lets a refresh already under way finish before the time is read.
        Thread.sleep(100);
        Date removedAt = indicator.getTime();
        Thread.sleep(300);
        assertEquals(removedAt, indicator.getTime());
        manager.addObject(indicator, false);
        Thread.sleep(300);
        assertTrue(indicator.getTime().after(removedAt));
    }
}
