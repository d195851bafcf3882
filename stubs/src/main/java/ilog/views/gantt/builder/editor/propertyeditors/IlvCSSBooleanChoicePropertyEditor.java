// Stand-in for ilog.views.gantt.builder.editor.propertyeditors.IlvCSSBooleanChoicePropertyEditor of
// the outside Gantt designer: edits a boolean property as a true/false choice.
package ilog.views.gantt.builder.editor.propertyeditors;

import ilog.views.appframe.form.IlvFormReaderContext;
import ilog.views.builder.gui.csseditors.IlvCSSPropertyEditor;
import ilog.views.util.css.parser.Declaration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;

import org.w3c.dom.Element;

public class IlvCSSBooleanChoicePropertyEditor extends IlvCSSPropertyEditor {
    private final JComboBox<String> box = new JComboBox<String>(new String[] {"true", "false"});

    public IlvCSSBooleanChoicePropertyEditor(String name, Element element, IlvFormReaderContext context) {
        super(name);
        box.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { changed(); }
        });
    }
    public JComponent getComponent() { return box; }
    public void setPropertyValue(Object bean, Object value) {
        updating = true;
        try { box.setSelectedItem(String.valueOf(Boolean.TRUE.equals(value))); } finally { updating = false; }
    }
    public Declaration[] getDeclarations() { return new Declaration[] {new Declaration(getName(), (String) box.getSelectedItem())}; }
}
