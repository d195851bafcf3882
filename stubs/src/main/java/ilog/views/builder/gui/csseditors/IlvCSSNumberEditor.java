// Stand-in for ilog.views.builder.gui.csseditors.IlvCSSNumberEditor of the outside builder: a
// number property.
package ilog.views.builder.gui.csseditors;

import ilog.views.appframe.form.IlvFormReaderContext;
import ilog.views.util.css.parser.Declaration;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.w3c.dom.Element;

public class IlvCSSNumberEditor extends IlvCSSPropertyEditor {
    private final JSpinner spinner = new JSpinner(new SpinnerNumberModel(0.0, -Double.MAX_VALUE, Double.MAX_VALUE, 1.0));

    public IlvCSSNumberEditor(String name, Class type, Element node, IlvFormReaderContext context) {
        super(name);
        spinner.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) { changed(); }
        });
    }
    public JComponent getComponent() { return spinner; }
    public double getValue() { return ((Number) spinner.getValue()).doubleValue(); }
    public void setValue(double v) {
        updating = true;
        try { spinner.setValue(v); } finally { updating = false; }
    }
    protected String getStringValue(double value) { return Double.toString(value); }
    public void setPropertyValue(Object bean, Object value) {
        updating = true;
        try { spinner.setValue(value instanceof Number ? ((Number) value).doubleValue() : 0.0); } finally { updating = false; }
    }
    public Declaration[] getDeclarations() {
        return new Declaration[] {new Declaration(getName(), getStringValue(((Number) spinner.getValue()).doubleValue()))};
    }
}
