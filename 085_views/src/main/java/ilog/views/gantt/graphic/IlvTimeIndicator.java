package ilog.views.gantt.graphic;

import ilog.views.IlvApplyObject;
import ilog.views.IlvGraphic;
import ilog.views.IlvManager;
import ilog.views.IlvManagerLayer;
import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;
import ilog.views.gantt.IlvGanttConfiguration;
import ilog.views.gantt.event.VerticalScrollEvent;
import ilog.views.gantt.event.VerticalScrollListener;
import ilog.views.graphic.IlvGeneralPath;
import ilog.views.graphic.IlvLine;
import ilog.views.graphic.IlvSpline;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Date;

/**
 * This class is the base class for all the time indicators.
 * <p/>
 * This class is an abstract class that represents a graphic positioned in
 * the time range. It maintains a {@link #setDescription(String) description},
 * a {@link #setRenderer(ilog.views.IlvGraphic) renderer}, a {@link
 * #getTime() time} and a {@link #setAlpha(float) alpha}. The renderer
 * is attached to the time dimension, vertically scrolling will not affect it.
 */
public abstract class IlvTimeIndicator
    extends IlvGraphic
    implements VerticalScrollListener
{

    private static final String descriptionPropertyName =
        "_DescriptionProperty";

    /**
     * Field writes go through apply objects so that, once the indicator is in a manager, the
     * change runs inside applyToObject and the manager can update its bounding box.
     */
    private static final IlvApplyObject timeSetter = new IlvApplyObject()
    {
        @Override
        public void apply(IlvGraphic object, Object arg)
        {
            ((IlvTimeIndicator)object).time = (Date)arg;
        }
    };

    private static final IlvApplyObject rendererSetter = new IlvApplyObject()
    {
        @Override
        public void apply(IlvGraphic object, Object arg)
        {
            ((IlvTimeIndicator)object).renderer = (IlvGraphic)arg;
        }
    };

    private Date time;
    protected IlvGraphic renderer;
    private int maxWidth = 2;
    private float alpha = 0.5F;
    private boolean descriptionAsToolTip = true;

    /**
     * Builds a new {@link IlvTimeIndicator}.
     * @param time       The Date used to position the time indicator.
     * @param graphic The Graphic used to renderer the time indicator.
     */
    public IlvTimeIndicator(Date time, IlvGraphic graphic)
    {
        // A null description is allowed; it clears the description property and, while it is still
        // used as the tooltip, the tooltip text too.
        this(time, graphic, null);
    }

    /**
     * Builds a new {@link IlvTimeIndicator}.
     *
     * @param time    The Date used to position the time indicator.
     * @param graphic The Graphic used to renderer the time indicator.
     * @param description A description for the time indicator.
     */
    public IlvTimeIndicator(Date time, IlvGraphic graphic, String description)
    {
        // The time is assigned directly because no manager can contain the indicator yet; null is
        // accepted here but makes computeIndicatorTransform return null.
        this.time = time;
        // Set the renderer
        setRenderer(graphic);
        setDescription(description);
        setSelectable(false);
        setEditable(false);
    }

    /**
     * Returns the description of the time indicator.
     * @return The description of the time indicator.
     */
    public String getDescription()
    {
        return (String)getProperty(descriptionPropertyName);
    }

    /**
     * Sets the description for the time indicator.
     * @param description The description for the time indicator.
     */
    public void setDescription(String description)
    {
        setProperty(descriptionPropertyName, description);
        // The description is mirrored into the tooltip only until setToolTipText has been called
        // explicitly.
        if (descriptionAsToolTip) {
            super.setToolTipText(description);
        }
    }

    /**
     * Returns the {@link IlvGraphic} used to render this time indicator.
     * @return The {@link IlvGraphic} used to render this time indicator.
     */
    public IlvGraphic getRenderer()
    {
        return renderer;
    }

    /**
     * Sets a new {@link IlvGraphic} to render this time indicator.
     * @param g The new {@link IlvGraphic} to render this time indicator.
     */
    public void setRenderer(IlvGraphic g)
    {
        if (g == null) {
            throw new IllegalArgumentException("Renderer cannot be null");
        }
        IlvManager m = getManager();
        if (m == null) {
            rendererSetter.apply(this, g);
        }
        else {
            // The last argument asks the manager to redraw the indicator after the change.
            m.applyToObject(this, rendererSetter, g, true);
        }
    }

    /**
     * Returns the Date used to position the time indicator.
     * @return The Date used to position the time indicator.
     */
    public Date getTime()
    {
        return time;
    }

    /**
     * Sets the Date used to position the time indicator.
     * @param time The Date used to position the time indicator.
     */
    public void setTime(Date time)
    {
        IlvManager m = getManager();
        if (m == null) {
            timeSetter.apply(this, time);
        }
        else {
            m.applyToObject(this, timeSetter, time, true);
        }
    }

    /**
     * Returns the max graphic width to use in the calculation.
     * <p/>
     * The default value is 2.
     *
     * @return The max width to use.
     */
    public int getMaxWidth()
    {
        return maxWidth;
    }

    /**
     * Sets the max graphic width to use in the calculation.
     * <p/>
     * The default value is 2.
     *
     * @param maxWidth The max width to use.
     */
    public void setMaxWidth(int maxWidth)
    {
        this.maxWidth = maxWidth;
    }

    /**
     * Returns the alpha level used to render the time indicator.
     * <p/>
     * See Java2D AlphaComposite for possible values for this alpha.
     * @return The alpha level used to render the time indicator.
     * @see java.awt.AlphaComposite
     */
    public float getAlpha()
    {
        // When the indicator sits in a layer, the layer's alpha wins over the locally stored
        // value.
        IlvManagerLayer layer = getTimeIndicatorLayer();
        if (layer != null) {
            return layer.getAlpha();
        }
        else {
            return alpha;
        }
    }

    /**
     * Sets the alpha level used to render the time indicator.
     * <p/>
     * See Java2D AlphaComposite for possible values for this alpha.
     * @param alpha The alpha level used to render the time indicator.
     * @see java.awt.AlphaComposite
     */
    public void setAlpha(float alpha)
    {
        this.alpha = alpha;
        updateLayerAlpha();
    }

    /**
     * The manager layer is assumed to be an IlvTimeIndicatorLayer; the cast fails for any other
     * layer type.
     */
    void updateLayerAlpha()
    {
        IlvManagerLayer layer = getTimeIndicatorLayer();
        if(layer != null) {
            layer.setAlpha(alpha);
        }
    }

    /**
     * Colour and fill settings are forwarded to the renderer, since the indicator itself draws
     * nothing.
     */
    @Override
    public void setForeground(Color c)
    {
        getRenderer().setForeground(c);
    }

    @Override
    public void setFillOn(boolean s)
    {
        getRenderer().setFillOn(s);
    }

    @Override
    public void setBackground(Color c)
    {
        getRenderer().setBackground(c);
    }

    @Override
    public void setStrokeOn(boolean s)
    {
        getRenderer().setStrokeOn(s);
    }

    @Override
    public void setToolTipText(String s)
    {
        // Once set explicitly, the tooltip is no longer overwritten by setDescription.
        descriptionAsToolTip = false;
        super.setToolTipText(s);
    }

    // !internal

    /**
     * Apply a transformation to the time indicator.
     * <strong>Warning</strong>: you should never call this method directly.
     *
     * @param xf The transformation to apply.
     */
    public void applyTransform(IlvTransformer xf)
    {
        // nothing to do here because the indicator is attached to the time
        // dimension.
    }

    /**
     * Returns <code>false</code>.
     *
     * @return this method return <code>false</code>.
     * @see IlvGraphic#zoomable()
     */
    public boolean zoomable()
    {
        return false;
    }

    /**
     * Triggers a redraw of this IlvGraphic when the time converter is updated.
     */
    public void update()
    {
        // triggers a redraw, in case bounding box or render has changed
        reDraw();
    }

    /**
     * Maps the renderer's bounding box onto a strip centred on the time position, at most maxWidth
     * wide and spanning the full height of the rows or the sheet, whichever is taller. Returns
     * null when the renderer, time or sheet is missing.
     */
    private IlvTransformer computeIndicatorTransform(IlvTransformer zoom)
    {
        IlvGraphic g = getRenderer();
        Date time = getTime();
        IlvGanttSheet sg = getGanttSheet();
        if (g == null || time == null || sg == null) {
            return null;
        }
        Runnable exit = null;
        // Stroke width is zeroed for the duration of the bounding-box measurement so that it
        // covers only the geometry; the exit runnable restores it afterwards.
        if (g instanceof IlvLine) {
            final IlvLine line = (IlvLine)g;
            final float linew = line.getLineWidth();
            line.setLineWidth(0);
            exit = new Runnable()
            {
                @Override
                public void run()
                {
                    line.setLineWidth(linew);
                }
            };
        }
        else if (g instanceof IlvGeneralPath) {
            final IlvGeneralPath path = (IlvGeneralPath)g;
            final boolean stroke = path.isStrokeOn();
            path.setStrokeOn(false);
            exit = new Runnable()
            {
                @Override
                public void run()
                {
                    path.setStrokeOn(stroke);
                }
            };
        }
        else if (g instanceof IlvSpline) {
            final IlvSpline spline = (IlvSpline)g;
            final boolean stroke = spline.isStrokeOn();
            final float linew = spline.getLineWidth();
            spline.setStrokeOn(false);
            spline.setLineWidth(0);
            exit = new Runnable()
            {
                @Override
                public void run()
                {
                    spline.setStrokeOn(stroke);
                    spline.setLineWidth(linew);
                }
            };
        }
        final IlvRect rbbox = g.boundingBox(null);
        // zoom already takes into account the current scale:
        // need to divide it to get the real pixel width.
        float w = Math.min(rbbox.width, maxWidth);
        IlvGanttConfiguration cfg = sg.getGanttConfiguration();
        // Assumes at least one visible row; with a count of 0 the index passed is -1.
        Rectangle bbox =
            cfg.getVisibleRowBounds(cfg.getVisibleRowCount() - 1);
        IlvTimeConverter tc = sg.getTimeConverter();
        double pos = tc.getUnits(time);
        double ww = w;
        if (zoom != null) {
            ww /= zoom.getx11();
        }
        double maxy = 0;
        // With no row bounds the height falls back to the sheet's height, mapped back into user
        // space below.
        if (bbox == null) {
            maxy = 0;
        }
        else {
            maxy = bbox.getY()
                + bbox.getHeight();
        }
        IlvPoint px = new IlvPoint(0, sg.getHeight());
        if (zoom != null) {
            zoom.inverse(px);
        }
        IlvTransformer result =
            IlvTransformer.computeTransformer(rbbox,
                    new IlvRect((float)(pos - ww / 2),
                        0,
                        (float)ww,
                            (float)Math.max(maxy, px.y)), null);
        // The zoom is composed last, so the strip is laid out in time units before being mapped to
        // the screen.
        result.compose(zoom);
        // Restores the stroke settings changed above; it is skipped when computeTransformer
        // throws.
        if (exit != null) {
            exit.run();
        }
        return result;
    }

    @Override
    public IlvRect boundingBox(IlvTransformer t)
    {
        IlvTransformer xf = computeIndicatorTransform(t);
        // A null transform from computeIndicatorTransform means the renderer's own untransformed
        // bounds are returned.
        return getRenderer().boundingBox(xf);
    }

    /**
     * Internal, do not call.
     * Returns the bounding box computed with the transformer of the Gantt sheet.
     */
    protected IlvRect timeIndicatorBBox()
    {
        IlvManagerView view = getGanttSheet();
        return boundingBox(view == null ? null : view.getTransformer());
    }

    /**
     * Called when the graphic is about to be drawn at position
     * <code>transformer</code>.
     *
     * @param transformer The actual position of the graphic.
     * @return the {@link #getRenderer() renderer}.
     */
    protected IlvGraphic prepareGraphic(IlvTransformer transformer)
    {
        return renderer;
    }

    /**
     * Copies a time indicator.
     * <p/>
     * This method is disabled and does nothing.
     *
     * @return This method return <code>null</code>.
     */
    @Override
    public IlvGraphic copy()
    {
        return null;
    }

    /**
     * Draws the time indicator.
     * <p/>
     * If you wish to implement a special renderer for drawing the time
     * indicator, you can override this method.
     *
     * @param g         The Graphics object used to draw the time indicator.
     * @param transformer The transformer used to render the time indicator.
     */
    @Override
    public void draw(Graphics g, IlvTransformer transformer)
    {
        IlvTransformer xf = computeIndicatorTransform(transformer);
        getRenderer().callDraw(g, xf);
    }

    private IlvManager getManager()
    {
        return (IlvManager)getGraphicBag();
    }

    private IlvTimeIndicatorLayer getTimeIndicatorLayer()
    {
        IlvManager m = getManager();
        if (m == null) {
            return null;
        }
        return (IlvTimeIndicatorLayer)m.getManagerLayer(this);
    }

    private IlvGanttSheet getGanttSheet()
    {
        IlvManager m = getManager();
        if (m == null) {
            return null;
        }
        // Assumes the first view of the manager is the Gantt sheet; a manager with no view would
        // make nextElement throw.
        return (IlvGanttSheet)m.getViews().nextElement();
    }

    @Override
    public void maxVerticalPositionChanged(VerticalScrollEvent e) { }

    @Override
    public void verticalExtentChanged(VerticalScrollEvent e) { }

    @Override
    public void verticalPositionChanged(VerticalScrollEvent e) { }

}
