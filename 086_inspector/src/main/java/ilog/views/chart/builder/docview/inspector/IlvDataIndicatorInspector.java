/*
 * Builds a two-tab inspector that edits a chart data indicator through style change events rather
 * than by changing the object directly. The appearance tab covers fill and stroke colors, stroke,
 * draw order, and the label's text, font, colors and opacity; the data tab covers a single value
 * or x and y ranges. initFromObject copies an IlvDataIndicator into the widgets and enables only
 * the fields its type uses. Each widget reports to one of several listeners: forwardListener
 * passes events on unchanged, while the style, label and range listeners rebuild a whole IlvStyle,
 * IlvLabelRenderer or range declaration from every related widget and fire that instead.
 * CustomizerHandler creates this inspector for objects of exactly the IlvDataIndicator class.
 */
package ilog.views.chart.builder.docview.inspector;

import ilog.views.builder.event.StyleChangeEvent;
import ilog.views.builder.event.StyleChangeListener;
import ilog.views.builder.gui.CustomCustomizer;
import ilog.views.builder.gui.IlvBorderCustomizer;
import ilog.views.builder.gui.IlvCheckBoxCustomizer;
import ilog.views.builder.gui.IlvDecimalNumberCustomizer;
import ilog.views.builder.gui.IlvGeneralObjectEditor;
import ilog.views.builder.gui.IlvStrokeCustomizer;
import ilog.views.builder.gui.IlvTextFieldCustomizer;
import ilog.views.chart.IlvDataWindow;
import ilog.views.chart.IlvLabelRenderer;
import ilog.views.chart.IlvStyle;
import ilog.views.chart.builder.docview.IlvChartCustomizerHandler;
import ilog.views.chart.graphic.IlvDataIndicator;
import ilog.views.css.model.IlvRule;
import ilog.views.css.model.IlvRuleUtils;
import ilog.views.util.css.IlvCSSDOMImplementation;
import ilog.views.util.css.parser.Declaration;
import ilog.views.util.swing.layout.IlvTableLayout;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Stroke;

import javax.swing.JFrame;
import javax.swing.JLabel;

public class IlvDataIndicatorInspector extends IlvChartCustomizer {

    /**
     * Kept so that fireRangeEvent can pass it to createRangeEvent, which creates declarations and
     * sub-rules from it.
     */
    private final IlvCSSDOMImplementation cssImplementation;

    private CustomCustomizer fillColor;
    private CustomCustomizer strokeColor;
    private IlvStrokeCustomizer stroke;
    private IlvTextFieldCustomizer text;
    private CustomCustomizer font;
    private CustomCustomizer labelColor;
    private CustomCustomizer labelBackground;
    private IlvCheckBoxCustomizer opaque;
    private IlvBorderCustomizer border;
    private IlvDecimalNumberCustomizer drawOrder;
    private IlvDecimalNumberCustomizer value;
    private IlvDecimalNumberCustomizer xMin;
    private IlvDecimalNumberCustomizer yMin;
    private IlvDecimalNumberCustomizer xMax;
    private IlvDecimalNumberCustomizer yMax;

    /**
     * The listener fields are set by their initializers after super returns and before this body
     * runs, so they are already non-null when the panel builders below register them.
     */
    public IlvDataIndicatorInspector(JFrame topFrame, IlvCSSDOMImplementation cssImplementation) {
        super(topFrame, cssImplementation);
        this.cssImplementation = cssImplementation;
        addCustomizerPanel("Builder.Chart.Customizer.DataIndicator.Appearance", null, createAppearancePanel());
        addCustomizerPanel("Builder.Chart.Customizer.DataIndicator.Data", null, createDataPanel());
    }

    /**
     * Lays out two titled groups side by side: line and color settings in the left columns and
     * label text settings in the right columns, one row per setting with spacer rows between them.
     */
    private IlvChartCustomizerPanel createAppearancePanel() {
        IlvChartCustomizerPanel out = new IlvChartCustomizerPanel(this);
        out.setLayout(new IlvTableLayout(new double[][]{
            // columns
            new double[]{
                12, -2, 12,
                100,
                23,
                m,
                -2, 12, 100,
                -1,
                -1,
            },
            // rows
            new double[]{
                -2,
                7,
                -2,
                7,
                -2,
                7,
                -2,
                7,
                -2,
                7,
                -2,
                7,
                -2,
                -1
            }
        }));

        Container layoutBox = IlvInspectorUtil.createHorizontalGroupedBox(getMessage("Builder.Chart.Customizer.DataIndicator.LineAndColor"));
        IlvInspectorUtil.clipMaximumSize(layoutBox, false, true);
        out.add(layoutBox, "1,0,3,0");

        JLabel label = new JLabel(getMessagePunct("Builder.Chart.Customizer.DataIndicator.Background"));
        fillColor = new CustomCustomizer.Color("background", out.getTopFrame(), null, null);
        // Any fill color change goes through styleListener, which fires a complete new style built
        // from the fill, stroke color and stroke widgets together.
        fillColor.addStyleChangeListener(styleListener);
        out.add(label, "1,2");
        out.add(fillColor, "3,2");

        JLabel label2 = new JLabel(getMessagePunct("Builder.Chart.Customizer.DataIndicator.StrokeColor"));
        strokeColor = new CustomCustomizer.Color("foreground", out.getTopFrame(), null, null);
        strokeColor.addStyleChangeListener(styleListener);
        out.add(label2, "1,4");
        out.add(strokeColor, "3,4");

        JLabel label3 = new JLabel(getMessagePunct("Builder.Chart.Customizer.DataIndicator.Stroke"));
        stroke = new IlvStrokeCustomizer("axisStroke", getTopFrame(), label3, null);
        stroke.addStyleChangeListener(styleListener);
        out.add(label3, "1,6");
        out.add(stroke, "3,6");

        JLabel label4 = new JLabel(getMessagePunct("Builder.Chart.Customizer.DataIndicator.DrawOrder"));
        // Draw order is limited to -99 through 99, and its events are forwarded unchanged instead
        // of being folded into the style.
        drawOrder = new IlvDecimalNumberCustomizer("drawOrder", -99, 99, false, 1, false, null, null);
        drawOrder.addStyleChangeListener(forwardListener);
        out.add(label4, "1,8");
        out.add(drawOrder, "3,8");

        layoutBox = IlvInspectorUtil.createHorizontalGroupedBox(getMessage("Builder.Chart.Customizer.DataIndicator.Text"));
        IlvInspectorUtil.clipMaximumSize(layoutBox, false, true);
        out.add(layoutBox, "5,0,8,0");

        label = new JLabel(getMessagePunct("Builder.Chart.Customizer.DataIndicator.Label"));
        text = new IlvTextFieldCustomizer("text", null);
        // The label text is sent as its own property, not as part of the label renderer, so it
        // uses forwardListener.
        text.addStyleChangeListener(forwardListener);
        out.add(label, "5,2,6,2");
        out.add(text, "8,2");

        label3 = new JLabel(getMessagePunct("Builder.Chart.Customizer.DataIndicator.Font"));

        font = new CustomCustomizer.Font("font", out.getTopFrame(), label3, null);
        // Font, label color, opacity and label background all share labelListener, so a change to
        // any one fires a renderer that carries all four current values.
        font.addStyleChangeListener(labelListener);
        out.add(label3, "5,4,6,4");
        out.add(font, "8,4");

        label3 = new JLabel(getMessagePunct("Builder.Chart.Customizer.DataIndicator.LabelColor"));

        labelColor = new CustomCustomizer.Color("labelColor", out.getTopFrame(), null, null);
        labelColor.addStyleChangeListener(labelListener);
        out.add(label3, "5,6,6,6");
        out.add(labelColor, "8,6");

        opaque = new IlvCheckBoxCustomizer("opaque", getMessage("Builder.Chart.Customizer.DataIndicator.OpaqueLabel"), null, false);
        opaque.addStyleChangeListener(labelListener);
        opaque.setOpaque(false);
        out.add(opaque, "5,8,8,8");

        label3 = new JLabel(getMessagePunct("Builder.Chart.Customizer.DataIndicator.LabelBgColor"));

        labelBackground = new CustomCustomizer.Color("labelBgColor", out.getTopFrame(), null, null);
        labelBackground.addStyleChangeListener(labelListener);
        out.add(label3, "6,10");
        out.add(labelBackground, "8,10");
        return out;
    }

    /**
     * Places the single value at the top, then an x range row and a y range row, each with a min
     * and a max field.
     */
    private IlvChartCustomizerPanel createDataPanel() {
        IlvChartCustomizerPanel out = new IlvChartCustomizerPanel(this);
        out.setLayout(new IlvTableLayout(new double[][]{
            // columns
            new double[]{
                12, -2, -2,
                12,
                -2,
                23,
                -2, 12,
                -2, -1,
            },
            // rows
            new double[]{
                -2,
                7,
                -2,
                7,
                -2,
                7,
                -2,
                7,
                -2,
                7,
                -2,
                -1
            }
        }));
        Container layoutBox = IlvInspectorUtil.createHorizontalGroupedBox(getMessage("Builder.Chart.Customizer.DataIndicator.Data.Title"));
        IlvInspectorUtil.clipMaximumSize(layoutBox, false, true);
        out.add(layoutBox, "1,0,8,0");

        JLabel label = new JLabel(getMessagePunct("Builder.Chart.Customizer.DataIndicator.Value"));
        // Accepts any finite double; only types 0 and 1 enable this field (see initFromObject).
        value = new IlvDecimalNumberCustomizer("value", -Double.MAX_VALUE, Double.MAX_VALUE, true, 1, false, null, null);
        value.addStyleChangeListener(forwardListener);
        out.add(label, "1,2,2,2");
        out.add(value, "4,2");

        label = new JLabel(getMessagePunct("Builder.Chart.Customizer.DataIndicator.XRange"));
        out.add(label, "1,4");

        label = new JLabel(getMessagePunct("Builder.Chart.Customizer.DataIndicator.Min"));

        xMin = new IlvDecimalNumberCustomizer("xmin", -Double.MAX_VALUE, Double.MAX_VALUE, true, 1, false, null, null);
        // Both x bounds report to xRangeListener, which rebuilds the whole range so the edited
        // bound can be checked against the other one.
        xMin.addStyleChangeListener(xRangeListener);
        out.add(label, "2,6");
        out.add(xMin, "4,6");

        label = new JLabel(getMessagePunct("Builder.Chart.Customizer.DataIndicator.Max"));
        xMax = new IlvDecimalNumberCustomizer("xmax", -Double.MAX_VALUE, Double.MAX_VALUE, true, 1, false, null, null);
        xMax.addStyleChangeListener(xRangeListener);
        out.add(label, "6,6");
        out.add(xMax, "8,6");

        label = new JLabel(getMessagePunct("Builder.Chart.Customizer.DataIndicator.YRange"));
        out.add(label, "1,8");
        label = new JLabel(getMessagePunct("Builder.Chart.Customizer.DataIndicator.Min"));
        yMin = new IlvDecimalNumberCustomizer("xmin", -Double.MAX_VALUE, Double.MAX_VALUE, true, 1, false, null, null);
        yMin.addStyleChangeListener(yRangeListener);
        out.add(label, "2,10");
        out.add(yMin, "4,10");

        label = new JLabel(getMessagePunct("Builder.Chart.Customizer.DataIndicator.Max"));
        yMax = new IlvDecimalNumberCustomizer("xmax", -Double.MAX_VALUE, Double.MAX_VALUE, true, 1, false, null, null);
        yMax.addStyleChangeListener(yRangeListener);
        out.add(label, "6,10");
        out.add(yMax, "8,10");

        return out;
    }

    /**
     * Returns the argument itself rather than a copy.
     */
    @Override
    public Object createClone(Object obj) {
        return obj;
    }

    @Override
    protected void initFromObject(Object object) {
        IlvDataIndicator di = (IlvDataIndicator) object;
        strokeColor.setValue(di.getStyle().getStrokeColor());
        fillColor.setValue(di.getStyle().getFillColor());
        stroke.setValue(di.getStyle().getStroke());
        text.setText(di.getText());
        labelColor.setValue(di.getLabelRenderer().getColor());
        labelBackground.setValue(di.getLabelRenderer().getBackground());
        font.setValue(di.getLabelRenderer().getFont());
        opaque.setSelected(di.getLabelRenderer().isOpaque());
        drawOrder.setValue(di.getDrawOrder());
        // Worked case: type 2 disables value and the y fields, enables xMin and xMax, and reads
        // only the x bounds from the data window; type 4 enables and fills all four bounds.
        int type = di.getType();
        // types 0 and 1 use a single value, 2 an x range, 3 a y range, 4 a full data window
        value.setEnabled(type == 0 || type == 1);
        xMin.setEnabled(type == 2 || type == 4);
        xMax.setEnabled(type == 2 || type == 4);
        yMin.setEnabled(type == 3 || type == 4);
        yMax.setEnabled(type == 3 || type == 4);
        // Single-value types read getValue; all other types read the data window, and bounds for
        // the unused axis keep whatever the widgets held before.
        if (type != 0 && type != 1) {
            IlvDataWindow win = di.getDataWindow();
            if (type != 3) {
                xMin.setValue(win.getXMin());
                xMax.setValue(win.getXMax());
            }
            if (type != 2) {
                yMin.setValue(win.getYMin());
                yMax.setValue(win.getYMax());
            }
        } else {
            value.setValue(di.getValue());
        }
    }

    /**
     * Builds a new renderer from the current values of all four label widgets and fires it as the
     * labelRenderer property, under an id made from the renderer's hash code in hex, for example
     * 255 gives "lblRenderer" followed by "ff".
     */
    private void fireLabelRendererEvent() {
        IlvLabelRenderer rd = new IlvLabelRenderer();
        rd.setColor((Color) labelColor.getValue());
        rd.setBackground((Color) labelBackground.getValue());
        rd.setFont((Font) font.getValue());
        rd.setOpaque(opaque.isSelected());
        fireStyleChangeEvent("labelRenderer", "lblRenderer" + Integer.toHexString(rd.hashCode()),
                             rd, null);
    }

    /**
     * Starts from a default IlvStyle and applies only the non-null widget values; each setter's
     * result is assigned back to s, so the fired style is the one the setters return.
     */
    private void fireStyleEvent() {
        IlvStyle s = new IlvStyle();
        Stroke lw = (Stroke) stroke.getValue();
        if (lw != null) {
            s = s.setStroke(lw);
        }
        // The strokeColor widget supplies the stroke paint and fillColor supplies the fill paint;
        // the shared variable name does not mean both are backgrounds.
        Color bgc = (Color) strokeColor.getValue();
        if (bgc != null) {
            s = s.setStrokePaint(bgc);
        }
        bgc = (Color) fillColor.getValue();
        if (bgc != null) {
            s = s.setFillPaint(bgc);
        }
        fireStyleChangeEvent("style", "style" + Integer.toHexString(s.hashCode()),
                             s, null);
    }

    /**
     * Creates an Add event carrying one declaration plus either zero or one sub-rule, depending on
     * dataWindow.
     */
    public static StyleChangeEvent createRangeEvent(Object target, IlvCSSDOMImplementation support, IlvRule rule,
                                                    boolean dataWindow,
                                                    double min, double max, double ymin, double ymax) {
        Declaration decl = support.createDeclaration(dataWindow ? "dataWindow" : "range");
        IlvRule[] subrules = dataWindow ? new IlvRule[1] : new IlvRule[0];
        // In data window mode the declaration points to a sub-object rule named from the subrules
        // array's hash code; that rule gives the IlvDataWindow constructor form and its four bound
        // values, so ymin and ymax are used only here.
        if (dataWindow) {
            String id = "window" + Integer.toHexString(subrules.hashCode());
            decl.setValue("@#" + id);
            IlvRule to = IlvRuleUtils.createRule(support, "Subobject#" + id);
            Declaration[] decls = new Declaration[5];
            decls[0] = support.createDeclaration("class");
            decls[0].setValue("ilog.views.chart.IlvDataWindow(XMin,XMax,YMin,YMax)");
            decls[1] = support.createDeclaration("XMin");
            decls[1].setValue(Double.toString(min));
            decls[2] = support.createDeclaration("XMax");
            decls[2].setValue(Double.toString(max));
            decls[3] = support.createDeclaration("YMin");
            decls[3].setValue(Double.toString(ymin));
            decls[4] = support.createDeclaration("YMax");
            decls[4].setValue(Double.toString(ymax));
            to.setDeclarations(decls);
            subrules[0] = to;
        } else {
            // For a single range only min and max are written, for example min 0 and max 10 give
            // "[0.0;10.0]", and ymin and ymax are ignored.
            decl.setValue(new StringBuffer().append("[").append(Double.toString(min))
                          .append(";").append(Double.toString(max)).append("]").toString());
        }
        return new StyleChangeEvent.Add(target, rule,
                                        new Declaration[]{decl},
                                        subrules);
    }

    /**
     * Fires a range event for whichever bound widget caused de, keeping the edited bound from
     * crossing the other one on its axis.
     */
    private void fireRangeEvent(StyleChangeEvent de) {
        StyleChangeEvent ev = null;
        // Both x and y fields are enabled only for type 4, so only that type produces a dataWindow
        // declaration; types 2 and 3 produce a single range.
        boolean dataWin = xMin.isEnabled() && yMin.isEnabled();
        if (dataWin) {
            double v1x, v2x;
            double v1y, v2y;
            v1x = xMin.getValue();
            v2x = xMax.getValue();
            v1y = yMin.getValue();
            v2y = yMax.getValue();
            // Only the edited bound is clamped: if xMin is set to 8 while xMax is 5, v1x becomes
            // min(8, 5) = 5 and the other three bounds are sent as they are.
            if (de.getSource() == xMin) {
                v1x = Math.min(xMin.getValue(), xMax.getValue());
            } else if (de.getSource() == xMax) {
                v2x = Math.max(xMin.getValue(), xMax.getValue());
            } else if (de.getSource() == yMin) {
                v1y = Math.min(yMin.getValue(), yMax.getValue());
            } else if (de.getSource() == yMax) {
                v2y = Math.max(yMin.getValue(), yMax.getValue());
            }
            // The event is aimed at the rule returned by getEventTarget on this inspector viewed
            // as an IlvGeneralObjectEditor.
            ev = createRangeEvent(this, cssImplementation, ((IlvGeneralObjectEditor) this).getEventTarget(),
                                  dataWin, v1x, v2x, v1y, v2y);
        } else {
            // Both ends stay 0 when the source is none of the four bound widgets.
            double v1 = 0;
            double v2 = 0;
            if (de.getSource() == xMin) {
                v1 = Math.min(xMin.getValue(), xMax.getValue());
                v2 = xMax.getValue();
            } else if (de.getSource() == xMax) {
                v1 = xMin.getValue();
                v2 = Math.max(xMin.getValue(), xMax.getValue());
            } else if (de.getSource() == yMin) {
                // The x and y branches share v1 and v2 because only one axis is enabled in this
                // mode; the matching range declaration carries no axis of its own.
                v1 = Math.min(yMin.getValue(), yMax.getValue());
                v2 = yMax.getValue();
            } else if (de.getSource() == yMax) {
                v1 = yMin.getValue();
                v2 = Math.max(yMin.getValue(), yMax.getValue());
            }
            ev = createRangeEvent(this, cssImplementation, ((IlvGeneralObjectEditor) this).getEventTarget(),
                                  dataWin, v1, v2, -1, -1);
        }

        fireStyleChangeEvent(ev);
    }

    /**
     * Sends events from the text, draw order and value widgets upward unchanged.
     */
    private StyleChangeListener forwardListener = new StyleChangeListener() {
        @Override
        public void styleChange(StyleChangeEvent de) {
            fireStyleChangeEvent(de);
        }
    };

    private StyleChangeListener labelListener = new StyleChangeListener() {
        @Override
        public void styleChange(StyleChangeEvent de) {
            // Delete events are passed through as they are, so clearing a label setting removes it
            // rather than firing a newly built renderer.
            if (de.isDeleteMode()) {
                fireStyleChangeEvent(de);
            } else {
                fireLabelRendererEvent();
            }
        }
    };

    private StyleChangeListener styleListener = new StyleChangeListener() {
        @Override
        public void styleChange(StyleChangeEvent de) {
            // Same rule as labelListener: deletes pass through and any other change rebuilds and
            // fires the whole style.
            if (de.isDeleteMode()) {
                fireStyleChangeEvent(de);
            } else {
                fireStyleEvent();
            }
        }
    };

    private StyleChangeListener xRangeListener = new StyleChangeListener() {
        @Override
        public void styleChange(StyleChangeEvent de) {
            // A delete removes the declaration directly; any other change rebuilds the range from
            // all bound widgets via fireRangeEvent.
            if (de.isDeleteMode()) {
                fireStyleChangeEvent(de);
            } else {
                fireRangeEvent(de);
            }
        }
    };

    private StyleChangeListener yRangeListener = new StyleChangeListener() {
        @Override
        public void styleChange(StyleChangeEvent de) {
            // Behaves the same as xRangeListener; fireRangeEvent tells the axes apart by comparing
            // the event source with each bound widget.
            if (de.isDeleteMode()) {
                fireStyleChangeEvent(de);
            } else {
                fireRangeEvent(de);
            }
        }
    };

    /**
     * Factory that supplies this inspector to the chart customizer framework.
     */
    public static final class CustomizerHandler extends IlvChartCustomizerHandler {

        @Override
        protected IlvChartCustomizer createCustomizer(JFrame topFrame, IlvCSSDOMImplementation si) {
            return new IlvDataIndicatorInspector(topFrame, si);
        }

        @Override
        public boolean match(Object obj, Class clazz) {
            // Uses an exact class comparison, so subclasses of IlvDataIndicator are not matched.
            return clazz == IlvDataIndicator.class;
        }
    }
}
