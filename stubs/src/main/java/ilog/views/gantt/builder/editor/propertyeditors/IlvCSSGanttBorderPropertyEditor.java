// Stand-in for ilog.views.gantt.builder.editor.propertyeditors.IlvCSSGanttBorderPropertyEditor of
// the outside Gantt designer: edits a border of a chart (or of its split pane) among the known
// borders and the defaults added.
package ilog.views.gantt.builder.editor.propertyeditors;

import ilog.views.builder.gui.csseditors.IlvCSSPropertyEditor;
import ilog.views.util.css.parser.Declaration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.border.Border;

import org.w3c.dom.Element;

public class IlvCSSGanttBorderPropertyEditor extends IlvCSSPropertyEditor {
    private final JComboBox<Object> box = new JComboBox<Object>();
    private JSplitPane realObject;

    public IlvCSSGanttBorderPropertyEditor(Element element) {
        super(element.getAttribute("name"));
        box.addItem("none");
        box.addItem(BorderFactory.createEtchedBorder());
        box.addItem(new GanttInsideBorder());
        box.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { changed(); }
        });
    }
    // The object whose border is edited, when it is not the bean edited.
    public void setRealObject(JSplitPane pane) { realObject = pane; }
    public void addDefaultBorder(Border b) { if (b != null) box.addItem(b); }
    public JComponent getComponent() { return box; }
    public void setPropertyValue(Object bean, Object value) {
        updating = true;
        try {
            Object v = realObject != null ? realObject.getBorder() : value;
            box.setSelectedItem(v == null ? "none" : v);
        } finally {
            updating = false;
        }
    }
    public Declaration[] getDeclarations() {
        Object b = box.getSelectedItem();
        return new Declaration[] {new Declaration(getName(), b instanceof Border ? "@#" + b.getClass().getName() : "none")};
    }
}
