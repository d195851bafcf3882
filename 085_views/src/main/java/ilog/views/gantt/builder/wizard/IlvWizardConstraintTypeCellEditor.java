package ilog.views.gantt.builder.wizard;

import ilog.views.gantt.beans.editor.IlvConstraintTypeEditor;

import java.beans.PropertyEditor;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/**
 * Cell editor for constraint type. It displays in a combo box
 * the different tags returned by the property editor
 * IlvConstraintTypeEditor.
 */
public class IlvWizardConstraintTypeCellEditor
    extends DefaultCellEditor
{
    /**
     * One editor instance is shared by every cell editor of this class. getCellEditorValue sets
     * its text and then reads its value, so those two calls must stay next to each other.
     */
    static PropertyEditor constraintTypeEditor = new IlvConstraintTypeEditor();
    /**
     * Constructor.
     */
    public IlvWizardConstraintTypeCellEditor() {
        super(new JComboBox(constraintTypeEditor.getTags()));
    }

    /**
     * Override this method so that we return the constraint type
     * matching the selected tag.
     *
     */
    @Override
    public Object getCellEditorValue() {
        String s = (String) super.getCellEditorValue();
        // Turns the selected tag back into the constraint type value, so the table receives the
        // value rather than its display text.
        constraintTypeEditor.setAsText(s);
        return constraintTypeEditor.getValue();
    }
}
