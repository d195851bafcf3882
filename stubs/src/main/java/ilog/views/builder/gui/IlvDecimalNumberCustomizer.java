// Stand-in for ilog.views.builder.gui.IlvDecimalNumberCustomizer of the outside builder: a number
// between bounds.
package ilog.views.builder.gui;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class IlvDecimalNumberCustomizer extends PropertyCustomizer {
    private final JSpinner spinner;
    private final boolean decimal;

    public IlvDecimalNumberCustomizer(String property, double min, double max, boolean decimal, double step,
                                      boolean percent, Object label, Object context) {
        super(property);
        this.decimal = decimal;
        spinner = new JSpinner(new SpinnerNumberModel(Math.max(min, Math.min(max, 0)), min, max, step));
        add(spinner);
        spinner.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) { fire(text(getValue())); }
        });
    }
    private String text(double v) { return decimal ? Double.toString(v) : Long.toString(Math.round(v)); }
    public double getValue() { return ((Number) spinner.getValue()).doubleValue(); }
    public void setValue(double v) {
        updating = true;
        try { spinner.setValue(v); } finally { updating = false; }
    }
    public void setEnabled(boolean b) { super.setEnabled(b); spinner.setEnabled(b); }
}
