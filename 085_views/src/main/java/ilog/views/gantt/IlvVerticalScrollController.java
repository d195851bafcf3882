package ilog.views.gantt;

import ilog.views.gantt.event.VerticalScrollEvent;
import ilog.views.gantt.event.VerticalScrollListener;
import ilog.views.util.event.IlvEventListenerCollection;
import ilog.views.util.event.IlvEventListenerList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Controller for {@link IlvVerticalScrollable} components.
 */
public class IlvVerticalScrollController
    implements IlvVerticalScrollable
{
    /**
     * Not read by any code in this class.
     */
    private static final boolean debug = false;

    /**
     * Scrollables are updated in the order they were added; the controller listens to each one
     * exactly once.
     */
    private List scrollables;

    /**
     * One listener instance is shared by all scrollables, so removal detaches exactly the one that
     * was added.
     */
    private VerticalScrollListener scrollableListener;

    // positionUpdatesEnabled indicates if scrollable position updates are
    // currently accepted. It is turned off while the controller itself
    // propagates a change to the scrollables.
    private boolean positionUpdatesEnabled = true;

    private IlvEventListenerCollection listeners;

    /**
     * Kept so that verticalPosition + verticalExtent <= maxVerticalPosition and all three stay >=
     * 0.
     */
    private int verticalPosition;
    private int verticalExtent;
    private int maxVerticalPosition;
    /**
     * True until the first scrollable is added; that scrollable seeds the controller instead of
     * the reverse.
     */
    private boolean initialized;

    /**
     * Constructs a controller.
     */
    public IlvVerticalScrollController() {
        this.scrollables = new ArrayList();
        this.scrollableListener = new ScrollableListener();
        this.listeners = new IlvEventListenerList();
        this.verticalPosition = 0;
        // With extent equal to max, the view covers the whole range until a scrollable supplies
        // real values.
        this.verticalExtent = 10;
        this.maxVerticalPosition = 10;
        this.initialized = true;
    }

    /**
     * Adds the specified vertical scrollable to the the controller.
     *
     * @param scrollable The vertical scrollable.
     */
    public void addVerticalScrollable(IlvVerticalScrollable scrollable) {
        // Null and duplicate scrollables are ignored, so a scrollable is never synchronized or
        // listened to twice.
        if (scrollable == null || scrollables.contains(scrollable)) {
            return;
        }
        // Initializes the controller from the first one.
        if (initialized) {
            // The max must be set first because the position and extent clamps read it. With the
            // defaults (max 10, extent 10), a position of 5 set before the max would be clamped to
            // min(5, 10 - 10) = 0. The extent comes before the position for the same reason: the
            // position is clamped to max - extent, which must not use the default extent.
            setMaxVerticalPosition(scrollable.getMaxVerticalPosition());
            setVerticalExtent(scrollable.getVerticalExtent());
            setVerticalPosition(scrollable.getVerticalPosition());
            initialized = false;
        } else {
            // Initializes the new one.
            scrollable.setMaxVerticalPosition(getMaxVerticalPosition());
            // Later scrollables adopt the controller's current values.
            scrollable.setVerticalPosition(getVerticalPosition());
            scrollable.setVerticalExtent(getVerticalExtent());
        }
        // The listener is attached only after synchronizing, so the scrollable's events from those
        // setter calls never reach the controller.
        scrollables.add(scrollable);
        scrollable.addVerticalScrollListener(scrollableListener);
    }

    /**
     * Removes the specified vertical scrollable from the the controller.
     *
     * @param scrollable The vertical scrollable.
     */
    public void removeVerticalScrollable(IlvVerticalScrollable scrollable) {
        if (scrollable == null) {
            return;
        }
        // The listener is detached only if the scrollable was actually registered.
        if (scrollables.remove(scrollable)) {
            scrollable.removeVerticalScrollListener(scrollableListener);
        }
    }

    /**
     * Returns the maximum value possible for the vertical position.
     * @return The maximum value.
     */
    public int getMaxVerticalPosition() {
        return maxVerticalPosition;
    }

    /**
     * Updates the maximum value possible for the vertical position.
     * @param max The new maximum value.
     * @param origin The scrollable that originates this update. If
     * <code>null</code>, all the scrollables will be updated, otherwise only
     * the other scrollables will be updated.
     */
    private void updateMaxVerticalPosition(int max,
                                           IlvVerticalScrollable origin)
    {
        // An unchanged max returns before validation and fires no event.
        if (max == maxVerticalPosition) {
            return;
        }
        // A negative max throws before any state changes.
        if (max < 0) {
            throw new IllegalArgumentException("The maximum position must be >= 0.");
        }
        maxVerticalPosition = max;
        // Updates the other scrollables.
        setPositionUpdatesEnabled(false);
        // Updates are disabled while propagating so the scrollables' change events do not re-enter
        // this method; finally re-enables them even if a scrollable throws.
        try {
            for (Iterator iter = scrollables.iterator(); iter.hasNext(); ) {
                IlvVerticalScrollable scrollable =
                    (IlvVerticalScrollable) iter.next();
                // The origin already holds the new value.
                if (scrollable != origin) {
                    scrollable.setMaxVerticalPosition(maxVerticalPosition);
                }
            }
        }
        finally {
            setPositionUpdatesEnabled(true);
        }

        // Updates the position.
        boolean positionChanged = false;
        // The position is clamped first, then the extent, so that position + extent <= max.
        // Example: max 50, position 60, extent 10 gives position 50 and extent 0.
        if (verticalPosition > maxVerticalPosition) {
            verticalPosition = maxVerticalPosition;
            positionChanged = true;
        }

        // Updates the extent.
        boolean extentChanged = false;
        int maxExtent = maxVerticalPosition - verticalPosition;
        if (verticalExtent > maxExtent) {
            verticalExtent = maxExtent;
            extentChanged = true;
        }

        // Fires the update events.
        if (extentChanged) {
            fireVerticalExtentChanged();
        }
        if (positionChanged) {
            fireVerticalPositionChanged();
        }
        fireMaxVerticalPositionChanged();
    }

    /**
     * Sets the maximum value possible for the vertical position.
     * @param max The maximum value.
     * @see #getMaxVerticalPosition()
     */
    public void setMaxVerticalPosition(int max) {
        updateMaxVerticalPosition(max, null);
    }

    /**
     * Returns the index of vertical position.
     * @return The vertical position.
     */
    public int getVerticalPosition() {
        return verticalPosition;
    }

    /**
     * Updates the index of the vertical position.
     * @param position The vertical position.
     * @param origin The scrollable that originates this update. If null, all the scrollables will
     * be updated, otherwise only the other scrollables will be updated.
     */
    private void updateVerticalPosition(int position,
                                        IlvVerticalScrollable origin) {
        // A negative position throws before clamping; values above the range are clamped instead.
        if (position < 0) {
            throw new IllegalArgumentException("The position must be >= 0.");
        }
        // The position is clamped so the extent still fits. Example: max 100, extent 20, request
        // 95 gives 80.
        position = Math.min(position, maxVerticalPosition - verticalExtent);
        // A position left unchanged after clamping fires no event.
        if (position == verticalPosition) {
            return;
        }
        verticalPosition = position;
        // Updates the other scrollables.
        setPositionUpdatesEnabled(false);
        try {
            for (Iterator iter = scrollables.iterator(); iter.hasNext(); ) {
                IlvVerticalScrollable scrollable =
                    (IlvVerticalScrollable) iter.next();
                if (scrollable != origin) {
                    scrollable.setVerticalPosition(verticalPosition);
                }
            }
        }
        finally {
            setPositionUpdatesEnabled(true);
        }
        // Fires the update.
        fireVerticalPositionChanged();
    }

    /**
     * Sets the index of the vertical position.
     * @param index The vertical position.
     */
    public void setVerticalPosition(int index) {
        updateVerticalPosition(index, null);
    }

    /**
     * Returns the vertical extent.
     * @return The vertical extent.
     */
    public int getVerticalExtent() {
        return verticalExtent;
    }

    /**
     * Updates the vertical extent.
     * @param extent The vertical extent.
     * @param origin The scrollable that originates this update. If null, all the scrollables will
     * be updated, otherwise only the other scrollables will be updated.
     */
    private void updateVerticalExtent(int extent,
                                      IlvVerticalScrollable origin) {
        if (extent < 0) {
            throw new IllegalArgumentException("The extent must be >= 0.");
        }
        // The extent is clamped to the space left below the position. Example: max 100, position
        // 80, request 30 gives 20.
        if (verticalPosition + extent > maxVerticalPosition) {
            extent = maxVerticalPosition - verticalPosition;
        }
        if (extent == verticalExtent) {
            return;
        }
        verticalExtent = extent;

        // The listener ignores the scrollables' echoes while this flag is off; finally restores
        // it.
        setPositionUpdatesEnabled(false);
        try {
            Iterator scrollablesIterator = scrollables.iterator();
            while (scrollablesIterator.hasNext()) {
                IlvVerticalScrollable scrollable =
                    (IlvVerticalScrollable) scrollablesIterator.next();
                if (scrollable != origin) {
                    scrollable.setVerticalExtent(verticalExtent);
                }
            }
        }
        finally {
            setPositionUpdatesEnabled(true);
        }
        // Fires the update.
        fireVerticalExtentChanged();
    }

    /**
     * Sets the vertical extent.
     * @param extent The vertical extent.
     */
    public void setVerticalExtent(int extent) {
        updateVerticalExtent(extent, null);
    }

    /**
     * Adds the given listener to the listeners of this component.
     * @param listener The listener to add.
     */
    public void addVerticalScrollListener(VerticalScrollListener listener) {
        listeners.addListener(listener);
    }

    /**
     * Removes the given listener from the listeners of this component.
     * @param listener The listener to remove.
     */
    public void removeVerticalScrollListener(VerticalScrollListener listener) {
        listeners.removeListener(listener);
    }

    /**
     * Fires a maxVerticalPositionChanged event.
     */
    protected void fireMaxVerticalPositionChanged() {
        // The event's value is the new maximum.
        VerticalScrollEvent e = new VerticalScrollEvent(this,
                                                        maxVerticalPosition);
        VerticalScrollListener listener;
        Iterator iterator = listeners.getListeners();
        while (iterator.hasNext()) {
            listener = (VerticalScrollListener) iterator.next();
            listener.maxVerticalPositionChanged(e);
        }
    }

    /**
     * Fires a verticalPositionChanged event.
     */
    protected void fireVerticalPositionChanged() {
        VerticalScrollEvent e = new VerticalScrollEvent(this,
                                                        verticalPosition);
        VerticalScrollListener listener;
        Iterator iterator = listeners.getListeners();
        while (iterator.hasNext()) {
            listener = (VerticalScrollListener) iterator.next();
            listener.verticalPositionChanged(e);
        }
    }

    /**
     * Fires a verticalExtentChanged event.
     */
    protected void fireVerticalExtentChanged() {
        VerticalScrollEvent e = new VerticalScrollEvent(this,
                                                        verticalExtent);

        VerticalScrollListener listener;
        Iterator iterator = listeners.getListeners();
        while (iterator.hasNext()) {
            listener = (VerticalScrollListener) iterator.next();
            listener.verticalExtentChanged(e);
        }
    }

    // Update handling.

    private void setPositionUpdatesEnabled(boolean isPositionUpdatesEnabled) {
        this.positionUpdatesEnabled = isPositionUpdatesEnabled;
    }

    private boolean isPositionUpdatesEnabled() {
        return positionUpdatesEnabled;
    }

    /**
     * Forwards a scrollable's own changes to the controller, passing that scrollable as the origin
     * so it is not set back to its own value.
     */
    class ScrollableListener implements VerticalScrollListener {

        public void verticalPositionChanged(VerticalScrollEvent event) {
            // Ignores the events caused by the controller's own propagation.
            if (!isPositionUpdatesEnabled())
                return;
            updateVerticalPosition(event.getValue(),
                                   event.getVerticalScrollable());
        }

        public void verticalExtentChanged(VerticalScrollEvent event) {
            // Ignores the events caused by the controller's own propagation.
            if (!isPositionUpdatesEnabled())
                return;
            updateVerticalExtent(event.getValue(),
                                 event.getVerticalScrollable());
        }

        public void maxVerticalPositionChanged(VerticalScrollEvent event) {
            // Ignores the events caused by the controller's own propagation.
            if (!isPositionUpdatesEnabled())
                return;
            updateMaxVerticalPosition(event.getValue(),
                                      event.getVerticalScrollable());
        }
    }

}
