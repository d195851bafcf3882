/*
 * Extends the builder's border customizer with an optional "Default" border entry for Gantt
 * charts. addDefaultBorder stores a border in the shared border field and adds a combo item whose
 * setting panel, acceptance test and preview all read that field. The setting panel may replace
 * the field with a GanttInsideBorder. setObject shows the stored border in place of a split pane
 * border. fireStyleChangeEvent sends an empty declaration for the property when the stored border
 * is selected. While the field is null, both methods behave exactly like the superclass.
 */
package ilog.views.gantt.builder.editor.propertyeditors;

import ilog.views.applications.util.wizard.IlvMessagesSupport;
import ilog.views.builder.gui.IlvBorderCustomizer;
import ilog.views.util.css.parser.Declaration;
import ilog.views.util.cssbeans.IlvCSSBeans;
import ilog.views.util.styling.IlvCSSDeclaration;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JFrame;
import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicBorders;

public class IlvGanttBorderCustomizer extends IlvBorderCustomizer {

    /**
     * Null until addDefaultBorder gets a non-null border; GanttBorderSetting may later overwrite
     * it with its replacement border.
     */
    private Border border = null;
    private IlvMessagesSupport messages = new IlvMessagesSupport("ilog.views.gantt.builder.editor.propertyeditors.editors");
    
    public IlvGanttBorderCustomizer(JFrame parent, String propertyName) {
        super(parent, propertyName);
    }
    
    public void setObject(Object value) {
        if (value instanceof BasicBorders.SplitPaneBorder && border != null) {
            // Show the default border instead of the split pane border.
            value = border;
        }
        super.setObject(value);
    }
    
    public void fireStyleChangeEvent(boolean validation) {
        // Identity comparison: only the exact stored instance counts as the default, so an equal
        // but distinct border still takes the normal style path.
        if (border == null || border != getSelectedBorder()) {
            super.fireStyleChangeEvent(validation);
        } else {
            // The default border is selected: fire an empty declaration for the property.
            Declaration decl = IlvCSSBeans.createDOMImplementation().createDeclaration(getPropertyName());
            Declaration declarations[] = { decl };
            _ssupport.fireStyleChangeEvent(null, (IlvCSSDeclaration[]) declarations, true, 
                                           null);
        }
    }
    
    public void addDefaultBorder(Border b) {
        if (b != null) {
            border = b;
            // Add 'Default'
            BorderImpl defaultBorder = new GanttBorderImpl(border, messages.getMessage("Builder.GanttBorderEditor.DefaultLook")) {

                public BorderSettingPanel createSettingPanel() {
                    // The panel constructor receives the current field value and writes its
                    // possibly replaced border back into the same field.
                    return new GanttBorderSetting(IlvGanttBorderCustomizer.this.border);
                }

                public boolean accept(Border b) {
                    // Reads the field at call time. A border is accepted when its class equals, or
                    // is a superclass of, the stored border's class.
                    return b.getClass().isAssignableFrom(IlvGanttBorderCustomizer.this.border.getClass());
                }
                
            };
            _borderBox.addItem(defaultBorder);
        }
    }
    
    protected abstract static class GanttBorderImpl extends BorderImpl {

        /**
         * Serves only as the component argument to paintBorder, so borders that query their
         * component have a split pane to inspect.
         */
        private JSplitPane splitPane = new JSplitPane();
        
        public GanttBorderImpl(Border border, String name) {
            super(border, name);
        }
        
        // Paints the border around a split pane over the panel background.
        public void paintIcon(Component c, Graphics g, int x, int y) {
            if (getBorder() == null) {
                return;
            }
            g.setColor(UIManager.getColor("Panel.background"));
            // Fills the whole icon area first, so the preview shows the border over the panel
            // background rather than leftover pixels.
            g.fillRect(x, y, getIconWidth(), getIconHeight());
            getBorder().paintBorder(splitPane, g, 
                x, y, 
                getIconWidth(), getIconHeight());
        }
        
    }
    
    private class GanttBorderSetting extends BorderSettingPanel {

        public GanttBorderSetting(Border border) {
            super(IlvGanttBorderCustomizer.this);
            if (border instanceof BasicBorders.SplitPaneBorder) {
                // Replace the split pane border with the Gantt inside border.
                border = new GanttInsideBorder();
            }
            // Writing the outer field means createBorder, accept and fireStyleChangeEvent all use
            // the replaced border from now on.
            IlvGanttBorderCustomizer.this.border = border;
        }
        
        public Border createBorder() {
            return IlvGanttBorderCustomizer.this.border;
        }

        public String getSettingTitle() {
            return "not needed";
        }

        public boolean isConfigurable() {
            return false;
        }

    }
    
}
