// Stand-in for ilog.views.builder.gui.IlvStrokeCustomizer of the outside builder: picks a line
// width.
package ilog.views.builder.gui;

import java.awt.BasicStroke;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class IlvStrokeCustomizer extends PropertyCustomizer {
    private final JComboBox<Float> widths = new JComboBox<Float>(new Float[] {0.5f, 1f, 2f, 3f, 4f, 6f});

    public IlvStrokeCustomizer(String property, JFrame frame, JLabel label, Object context) {
        super(property);
        add(widths);
        widths.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { fire(String.valueOf(widths.getSelectedItem())); }
        });
    }
    public Stroke getValue() { return new BasicStroke((Float) widths.getSelectedItem()); }
    public void setValue(Stroke s) {
        updating = true;
        try { widths.setSelectedItem(s instanceof BasicStroke ? ((BasicStroke) s).getLineWidth() : 1f); } finally { updating = false; }
    }
}
