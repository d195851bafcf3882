package ilog.views.gantt.graphic.renderer;

import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;
import ilog.views.gantt.graphic.IlvActivityGraphic;
import ilog.views.graphic.IlvEllipse;
import ilog.views.graphic.IlvPolygon;

import java.awt.Color;

/**
 * Renderer that draws a symbol, one bar-height square in size, centred on the bar's start or end
 * time.
 */
public class IlvBasicActivitySymbol
    extends IlvActivityGraphicRenderer
{
    /** The symbol is positioned according to the bar's start time. */
    public static final int START = 0;

    /** The symbol is positioned according to the bar's end time. */
    public static final int END = 1;

    /** A down pentagon. */
    public static final int DOWN_PENTAGON = 0;

    /** An up pentagon. */
    public static final int UP_PENTAGON   = 1;

    /** A diamond. */
    public static final int DIAMOND       = 2;

    /** An (empty) circle. */
    public static final int CIRCLE        = 3;

    /** A filled circle. */
    public static final int FILLED_CIRCLE = 4;
    
    private int alignment = START;
    private int shape = DOWN_PENTAGON;

    /**
     * Once construction is done this stays true, so outside setGraphic calls fail and setShape is
     * the only way to change the graphic.
     */
    private boolean shapeUpdating = false;


    public IlvBasicActivitySymbol()
    {
        // The initial graphic matches the default shape, DOWN_PENTAGON.
        super(createDownPentagon());
        // Enabled only after the superclass constructor has run, in case that constructor installs
        // the graphic through setGraphic.
        setShapeUpdating(true);
    }
    
    private boolean isShapeUpdating()
    {
        return shapeUpdating;
    }

    /**
     *Used to restrict the <code>setGraphic</code> method.
     */
    private void setShapeUpdating(boolean shapeUpdating)
    {
        this.shapeUpdating = shapeUpdating;
    }

    /**
     * Returns the alignment of the symbol relative to the bar.
     * The symbol can be positioned at the bar's start or end.
     * @return Either <code>START</code> or <code>END</code>.
     * The default value is <code>START</code>.
     */
    public int getAlignment()
    {
        return alignment;
    }

    /**
     * Sets the alignment of the symbol relative to the bar.
     * Accepts arguments <code>START</code> (the symbol is horizontally
     * centered on the bar's start time) or <code>END</code> (the symbol
     * is horizontally centered on the bar's end time).
     * @exception IllegalArgumentException Is thrown if the alignement is 
     * something other than <code>START</code> or <code>END</code>.
     */
    public void setAlignment(int al)
    {
        if (al != START && al != END)
            throw new IllegalArgumentException("Alignment: START or END "
                                               + "expected.");
        alignment = al;
    }

    public void setGraphic(IlvGraphic g)
    {
        if (isShapeUpdating())
            throw new UnsupportedOperationException("Do not use setGraphic(), "
                                                    + "use setShape() instead");
        super.setGraphic(g);
    }

    /**
     * Returns the symbol's shape.
     * @return The shape, one among
     * <ul><li><code>DOWN_PENTAGON</code></li><li><code>UP_PENTAGON</code>
     * </li><li><code>DIAMOND</code></li>
     * <li><code>CIRCLE</code></li><li><code>FILLED_CIRCLE</code></li>
     * </ul>The default value is <code>DOWN_PENTAGON</code>.
     */
    public int getShape()
    {
        return shape;
    }

    /**
     * Sets the symbol's shape.
     * Accepts the values returned by the <code>getShape</code> method.
     * @exception IllegalArgumentException Is thrown if the shape is
     * something else than 
     * <ul><li><code>DOWN_PENTAGON</code></li><li><code>UP_PENTAGON</code>
     * </li><li><code>DIAMOND</code></li>
     * <li><code>CIRCLE</code></li><li><code>FILLED_CIRCLE</code></li>
     * </ul>
     */
    public void setShape(int s)
    {
        // Relies on the shape constants being the consecutive range 0 to 4.
        if (s < DOWN_PENTAGON || s > FILLED_CIRCLE) 
            throw new IllegalArgumentException("Unsupported shape.");

        // Asking for the current shape leaves the graphic and its colours untouched.
        if (shape == s)
            return;

        // The colours are read before the graphic is replaced so that they carry over to the new
        // shape.
        Color fg = getForeground();
        Color bg = getBackground();
        
        IlvGraphic newGraphic = null;
        switch (s) {
        case DOWN_PENTAGON:
            newGraphic = createDownPentagon();
            break;
        case UP_PENTAGON:
            newGraphic = createUpPentagon();
            break;
        case DIAMOND:
            newGraphic = createDiamond();
            break;
        case CIRCLE:
            newGraphic = createCircle();
            break;
        case FILLED_CIRCLE:
            newGraphic = createFilledCircle();
            break;
        }
        
	if (newGraphic != null) {
            // The guard is lifted for the swap and always restored, even if setGraphic throws.
            boolean u = isShapeUpdating();
            setShapeUpdating(false);
            try {
                setGraphic(newGraphic);
                setForeground(fg);
                setBackground(bg);
            } finally {
                setShapeUpdating(u);
            }
        }

        // The shape is recorded only after the swap; if the swap throws, the shape stays
        // unchanged.
        shape = s;
    }

    public Color getForeground()
    {
        IlvGraphic graphic = getGraphic();
        if (graphic instanceof IlvPolygon)
            return((IlvPolygon)graphic).getForeground();
        else if (graphic instanceof IlvEllipse)
            return ((IlvEllipse)graphic).getForeground();
        else
            return Color.black;
    }

    public Color getBackground()
    {
        IlvGraphic graphic = getGraphic();
        if (graphic instanceof IlvPolygon)
            return((IlvPolygon)graphic).getBackground();
        else if (graphic instanceof IlvEllipse)
            return ((IlvEllipse)graphic).getBackground();
        else
            return Color.black;
    }

    public IlvRect getBounds(IlvActivityGraphic gr, IlvTransformer t)
    {
        /* Create a square whose side is the rectangle's height and
           center it on the start or end of the bar, according to the
           alignment. */
        IlvRect rect = super.getBounds(gr, t);
        // The polygon shapes have a tip at the middle, so an odd height would place it half a unit
        // off centre. For example, a height of 15 becomes 14.
        if ((getShape() == DIAMOND) || (getShape() == UP_PENTAGON) ||
            (getShape() == DOWN_PENTAGON)) {
                if (rect.height % 2 != 0) // Keep the height even so the shape stays symmetric
                    rect.height -= rect.height % 2f;
        }
        // For example, with a height of 14 at START, the square runs from bar x minus 7 to bar x
        // plus 7.
        float half = rect.height / 2f;
        if (alignment == START)
            rect.x -= half;
        else
            rect.x += rect.width - half;
        rect.width = rect.height;
        return rect;
    }

    private static IlvPolygon createDownPentagon() {
        // The shapes are defined in a 16 by 16 box centred on the origin; the renderer scales them
        // to the bounds.
        IlvPolygon downPentagon = new IlvPolygon(new IlvPoint[] {
            new IlvPoint(-8, -8),
            new IlvPoint( 8, -8),
            new IlvPoint( 8,  0),
            new IlvPoint( 0,  8),
            new IlvPoint(-8,  0)
        });
        downPentagon.setStrokeOn(true);
        return downPentagon;
    }

    private static IlvPolygon createUpPentagon() {
        IlvPolygon upPentagon = new IlvPolygon(new IlvPoint[] {
            new IlvPoint( 8,  8),
            new IlvPoint(-8,  8),
            new IlvPoint(-8,  0),
            new IlvPoint( 0, -8),
            new IlvPoint( 8,  0)
        });
        upPentagon.setStrokeOn(true);
        return upPentagon;
    }

    private static IlvPolygon createDiamond() {
        IlvPolygon diamond = new IlvPolygon(new IlvPoint[] {
            new IlvPoint(0,  -8),
            new IlvPoint(8,   0),
            new IlvPoint(0,   8),
            new IlvPoint(-8,  0)
        });
        diamond.setStrokeOn(true);
        return diamond;
    }

    private static IlvEllipse createCircle()
    {
        return new IlvEllipse(new IlvRect(0, 0, 16, 16));
    }
        
    private static IlvEllipse createFilledCircle()
    {
        // The third argument turns filling on; the plain circle leaves it at the default.
        return new IlvEllipse(new IlvRect(0, 0, 16, 16), false, true);
    }
}
