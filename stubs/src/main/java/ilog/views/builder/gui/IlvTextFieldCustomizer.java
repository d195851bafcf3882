// Stand-in for ilog.views.builder.gui.IlvTextFieldCustomizer of the outside builder: a text.
package ilog.views.builder.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

public class IlvTextFieldCustomizer extends PropertyCustomizer {
    private final JTextField field = new JTextField(12);

    public IlvTextFieldCustomizer(String property, Object context) {
        super(property);
        add(field);
        field.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { fire(field.getText()); }
        });
    }
    public String getText() { return field.getText(); }
    public void setText(String s) {
        updating = true;
        try { field.setText(s); } finally { updating = false; }
    }
}
