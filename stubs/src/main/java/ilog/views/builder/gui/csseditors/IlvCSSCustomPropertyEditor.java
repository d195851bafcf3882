// Stand-in for ilog.views.builder.gui.csseditors.IlvCSSCustomPropertyEditor of the outside
// builder: edits a property through a bean property editor, as text or with its custom editor.
package ilog.views.builder.gui.csseditors;

import ilog.views.util.css.parser.Declaration;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class IlvCSSCustomPropertyEditor extends IlvCSSPropertyEditor {
    private final PropertyEditor editor;
    private JComponent component;

    public IlvCSSCustomPropertyEditor(String name, PropertyEditor editor) {
        super(name);
        this.editor = editor;
        editor.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) { changed(); }
        });
    }
    public PropertyEditor getPropertyEditor() { return editor; }
    public JComponent getComponent() {
        if (component != null) return component;
        Component c = editor.supportsCustomEditor() ? editor.getCustomEditor() : null;
        if (c instanceof JComponent) return component = (JComponent) c;
        final JTextField field = new JTextField(12);
        field.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { editor.setAsText(field.getText()); }
        });
        return component = field;
    }
    public void setPropertyValue(Object bean, Object value) {
        updating = true;
        try {
            editor.setValue(value);
            if (getComponent() instanceof JTextField) ((JTextField) getComponent()).setText(editor.getAsText());
        } finally {
            updating = false;
        }
    }
    public Declaration[] getDeclarations() { return new Declaration[] {new Declaration(getName(), editor.getAsText())}; }
}
