// Stand-in for ilog.views.builder.gui.IlvCheckBoxCustomizer of the outside builder: a true/false
// property.
package ilog.views.builder.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

public class IlvCheckBoxCustomizer extends PropertyCustomizer {
    private final JCheckBox box;

    public IlvCheckBoxCustomizer(String property, String label, Object context, boolean selected) {
        super(property);
        box = new JCheckBox(label, selected);
        box.setOpaque(false);
        add(box);
        box.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { fire(Boolean.toString(box.isSelected())); }
        });
    }
    public boolean isSelected() { return box.isSelected(); }
    public void setSelected(boolean b) {
        updating = true;
        try { box.setSelected(b); } finally { updating = false; }
    }
}
