package ilog.views.gantt.scale;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Date;

/**
 * A <code>time scale row</code>, corresponding to a row on the time scale,
 * contains some units of time that chooses how much hours,
 * days, years ... are displayed on a scale {@link IlvTimeScale}.
 */
public abstract class IlvTimeScaleRow
    implements Serializable
{
    private boolean visible = true;

    /**
     * Makes the row visible or not.
     * @param visible The new visibility attribute.
     */
    public void setVisible(boolean visible) {
        // Revalidates the owning scale so its preferred height is recomputed.
        this.visible = visible;
        if (owningScale != null)
            owningScale.revalidate();
    }
    /**
     * Returns <code>true</code> if the row is visible. 
     * Otherwise returns <code>false</code>
     * @return <code>true</code> if the row is visible. 
     * Otherwise returns <code>false</code>
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Returns the preferred height.
     * @return the preferred height.
     */
    public abstract int getPreferredHeight ();

    /**
     * Set only by IlvTimeScale when rows are attached or detached; null while the row belongs to
     * no scale.
     */
    void setTimeScale(IlvTimeScale scale) {
        this.owningScale = scale;
    }
    /**
     * Returns the time scale containing this row.
     * @return the time scale containing this time scale row.
     */
    protected IlvTimeScale getTimeScale() {
        return owningScale;
    }

    IlvTimeScale owningScale = null;

    /**
     * Moves forward one unit of time from <code>time</code>.
     * @param time The reference time.
     * @return the time instant.
     */
    public abstract Date nextUnitTime(Date time);

    /**
     * Moves backward one unit of time from 
     * <code>time</code>.
     * @param time The reference time.
     * @return the time instant.
     */
    public abstract Date previousUnitTime(Date time);

    /**
     * Paints the area <code>rowRect</code> in the graphics context <code>g
     * </code>.
     * @param g The graphics context.
     * @param rowRect The paint rectangle.
     */
    protected abstract void paintRow(Graphics g, Rectangle rowRect);

    /**
     * Paints the area <code>row</code> in the graphics context <code>g</code>, 
     * with the paint context <code>pc</code> containing information about the 
     * scale.
     * @param g The graphics context.
     * @param row The paint rectangle.
     * @param pc The scale paint context.
     */
    protected abstract void paint(Graphics g,
                                  Rectangle row,
                                  IlvTimeScale.PaintContext pc);
}
