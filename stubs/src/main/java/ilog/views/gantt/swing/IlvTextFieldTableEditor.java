// Stand-in for ilog.views.gantt.swing.IlvTextFieldTableEditor of the outside Gantt library: a text
// field editing a table cell.
package ilog.views.gantt.swing;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

public class IlvTextFieldTableEditor extends DefaultCellEditor {
    public IlvTextFieldTableEditor() { super(new JTextField()); }
}
