package ilog.views.gantt.graphic.renderer;

import ilog.views.IlvFontInterface;
import ilog.views.IlvGraphic;
import ilog.views.IlvLabelInterface;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;
import ilog.views.gantt.graphic.IlvActivityGraphic;
import ilog.views.graphic.IlvLabel;

import java.awt.Color;
import java.awt.Font;

import javax.swing.SwingConstants;

/**
 * An activity graphic renderer that implements a vertically
 * and/or horizontally aligned label.
 */
public class IlvBasicActivityLabel
    extends IlvActivityGraphicRenderer
    implements SwingConstants
{
    /** The label is on the left, inside of the bar. */
    public final static int INSIDE_LEFT = 102;
    /** The label is on the right, inside of the bar. */
    public final static int INSIDE_RIGHT = 104;

    /** The label is above the bar. */
    public final static int ABOVE = 101;
    /** The label is below the bar. */
    public final static int BELOW = 103;
    
    /**
     * When null, the label is placed relative to the activity's definition rectangle.
     */
    private IlvActivityRenderer mainRenderer;
    private int horizontalAlignment = LEFT;
    private int verticalAlignment = CENTER;
    /**
     * The horizontal gap in points between the bar and the label; it is applied on the outside or
     * the inside depending on the alignment.
     */
    private float offset = 2f;
    /**
     * The vertical gap in points; it is used by the TOP, BOTTOM, ABOVE and BELOW alignments but
     * not by CENTER.
     */
    private float yOffset = 0f;

    public IlvBasicActivityLabel()
    {
        this(null);
    }

    /**
     * Constructs a new label. 
     */
    public IlvBasicActivityLabel(IlvActivityRenderer mainRenderer)
    {
        // A single-space text gives the label a non-empty starting text before setLabel is called.
        super(new IlvLabel(new IlvPoint(0, 0), " "));
        setMainRenderer(mainRenderer);
    }
    
    /**
     * Returns the "main" renderer.
     * The "main" renderer is the one the label should be positioned relative to.
     * The default value is <code>null</code>.
     * This property is useful when creating a label for a custom renderer. 
     * If the "main" renderer is <code>null</code> then the graphic is located 
     * relative to the activity graphic definition rectangle.
     */
    public IlvActivityRenderer getMainRenderer()
    {
        return mainRenderer;
    }

    /**
     * Sets the "main" renderer,
     * @see #getMainRenderer() 
     */
    public void setMainRenderer(IlvActivityRenderer mainRenderer)
    {
        this.mainRenderer = mainRenderer;
    }

    /**
     * Gets the label foreground color.
     */
    public Color getForeground()
    {
        // The cast is safe because setGraphic accepts only IlvLabel instances.
        return ((IlvLabel)getGraphic()).getForeground();
    }

    /**
     * Gets the label font.
     */
    public Font getFont()
    {
        return ((IlvFontInterface)getGraphic()).getFont();
    }

    /**
     * Sets the label font.
     */
    public void setFont(Font font)
    {
        ((IlvFontInterface)getGraphic()).setFont(font);
    }

    /**
     * Whether the label is drawn with the antialiasing algorithm on.
     */
    public final boolean isAntialiasing()
    {
        return ((IlvLabel)getGraphic()).isAntialiasing();
    }

    /**
     * Sets the antialiasing property.
     * @see #isAntialiasing()
     */
    public void setAntialiasing(boolean value)
    {
        ((IlvLabel)getGraphic()).setAntialiasing(value);
    }

    /**
     * Returns the horizontal alignment of the label within the bar graphic.
     * All possible values are:<br>
     * <ul><li><code>LEFT:</code> On the left of the bar.</li>
     * <li><code>INSIDE_LEFT:</code> On the left, inside the bar.</li>
     * <li><code>CENTER:</code> Centered on the bar.</li>
     * <li><code>INSIDE_RIGHT:</code> On the right, inside the bar.</li>
     * <li><code>RIGHT:</code> On the right of the bar.</li></ul>
     * The default value is <code>LEFT</code>.
     */
    public int getHorizontalAlignment()
    {
        return horizontalAlignment;
    }

    /**
     * Sets the horizontal alignment of the label.
     * Accepts <code>LEFT</code>(default), <code>CENTER</code>,
     * <code>RIGHT</code>, <code>INSIDE_LEFT</code>, and
     * <code>INSIDE_RIGHT</code>.
     */
    public void setHorizontalAlignment(int positionn)
    {
        // The inside constants, 102 and 104, are kept apart from the SwingConstants values so that
        // all five choices stay distinct.
        if ((positionn == LEFT) ||
            (positionn == CENTER) ||
            (positionn == RIGHT) ||
            (positionn == INSIDE_LEFT) ||
            (positionn == INSIDE_RIGHT))
            horizontalAlignment = positionn;
        else
            throw new IllegalArgumentException("Horizontal alignment must be "
                                               + "LEFT, INSIDE_LEFT, "
                                               + "CENTER, "
                                               + "INSIDE_RIGHT, or RIGHT");
    }

    /**
     * Returns the vertical alignment of the label within the bar graphic.
     * All possible values are:<br>
     * <ul><li><code>ABOVE:</code> The label is above the bar.</li>
     * <li><code>TOP:</code> The label is aligned with the top of the bar.</li>
     * <li><code>CENTER:</code> The label is centered with regard to bar.</li>
     * <li><code>BOTTOM:</code> The label is aligned with the bottom of the bar.</li>
     * <li><code>BELOW:</code> The label is below the bar.</li></ul> 
     * The default value is <code>CENTER</code>.
     */
    public int getVerticalAlignment()
    {
        return verticalAlignment;
    }

    /**
     * Sets the vertical alignement of the label.
     * Accepts <code>ABOVE</code>, <code>TOP</code>, <code>BOTTOM</code>,
     * <code>CENTER</code>(default), and <code>BELOW</code>.
     */
    public void setVerticalAlignment(int position)
    {
        // The exception text names only three of the five accepted values; ABOVE and BELOW are
        // also valid.
        if ((position == ABOVE) ||
            (position == TOP) ||
            (position == CENTER) ||
            (position == BOTTOM) ||
            (position == BELOW))
            verticalAlignment = position;
        else
            throw new IllegalArgumentException("Vertical alignment must be " +
                                               "TOP, CENTER, or BOTTOM");
    }

    /**
     * Returns the offset, in points, between the bar and the label.
     * @return The offset, in points; by default, <code>2</code>.
     */
    public float getOffset()
    {
        return offset;
    }

    /**
     * Sets the offset between the bar and the label.
     */
    public void setOffset(float offset)
    {
        this.offset = offset;
    }

    /**
     * Returns the y offset, in points, between the bar and the label.
     * @return The offset, in points; by default, <code>0</code>.
     */
    public float getYOffset()
    {
        return yOffset;
    }

    /**
     * Sets the y offset between the bar and the label.
     */
    public void setYOffset(float yOffset)
    {
        this.yOffset = yOffset;
    }

    /**
     * Returns the label string.
     */
    public String getLabel()
    {
        return ((IlvLabelInterface)getGraphic()).getLabel();
    }
    
    /**
     * Sets the label string.
     */
    public void setLabel(String label)
    {
        ((IlvLabelInterface)getGraphic()).setLabel(label);
    }

    public void setGraphic(IlvGraphic g) {
	// Every accessor casts the graphic to IlvLabel, so any other graphic type is rejected here.
	if (!(g instanceof IlvLabel)) {
	    throw new IllegalArgumentException("Graphic must be an IlvLabel");
	}
	super.setGraphic(g);
    }

    public IlvRect getBounds(IlvActivityGraphic gr,
                             IlvTransformer t)
    {
        // The anchor rectangle is either the main renderer's bounds or the definition rectangle.
        IlvRect activityRect;
        if (mainRenderer != null)
            activityRect = mainRenderer.getBounds(gr, t);
        else
            activityRect = getDefinitionRect(gr, t);
        
        // Only the label's size is used from this box; x and y are overwritten below.
        IlvRect labelRect = ((IlvLabelInterface)getGraphic()).getLabelBBox(null);
        
        switch (getHorizontalAlignment()) {
        case LEFT:
            // The label ends offset points before the bar starts. For example, with a bar x of
            // 100, a width of 30 and an offset of 2, x is 68.
            labelRect.x = activityRect.x - (labelRect.width + offset);
            break;

        case RIGHT:
            labelRect.x = activityRect.x + activityRect.width + offset;
            break;

        case CENTER:
            // Centred horizontally; the offset is ignored. For example, a bar at x 100 that is 60
            // wide, with a 20-wide label, gives x 120.
            labelRect.x = activityRect.x +
                ((activityRect.width - labelRect.width) / 2);
            break;

        case INSIDE_LEFT:
            labelRect.x = activityRect.x + offset;
            break;

        case INSIDE_RIGHT:
            labelRect.x = activityRect.x + activityRect.width -
                (labelRect.width + offset);
            break;
        }
        
        // TOP and BOTTOM keep the label inside the bar's height, while ABOVE and BELOW move it
        // outside.
        switch (getVerticalAlignment()) {
        case BELOW:
            labelRect.y =  activityRect.y + activityRect.height + yOffset;
            break;

        case BOTTOM:
            labelRect.y = activityRect.y + activityRect.height -
                (labelRect.height + yOffset);
            break;

        case CENTER:
            // Centred vertically; the yOffset is ignored.
            labelRect.y = activityRect.y +
                ((activityRect.height - labelRect.height) / 2);            
            break;

        case TOP:
            labelRect.y =  activityRect.y + yOffset;
            break;

        case ABOVE:
            labelRect.y = activityRect.y - (labelRect.height + yOffset);
            break;
        }

        return labelRect;
    }
}
