// Stand-in for ilog.views.gantt.action.IlvAction of the outside Gantt library: a Swing action with
// a name, icon, accelerator and descriptions.
package ilog.views.gantt.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.KeyStroke;

public abstract class IlvAction extends AbstractAction {
    public IlvAction(String name) { this(name, null, null, null, null); }
    public IlvAction(String name, Icon icon) { this(name, icon, null, null, null); }
    public IlvAction(String name, Icon icon, KeyStroke accelerator) { this(name, icon, accelerator, null, null); }
    public IlvAction(String name, Icon icon, KeyStroke accelerator, String shortDescription, String longDescription) {
        super(name, icon);
        putValue(ACCELERATOR_KEY, accelerator);
        putValue(SHORT_DESCRIPTION, shortDescription);
        putValue(LONG_DESCRIPTION, longDescription);
    }
    public String getName() { return (String) getValue(NAME); }
    public Icon getIcon() { return (Icon) getValue(SMALL_ICON); }
    public void setIcon(Icon icon) { putValue(SMALL_ICON, icon); }
    public KeyStroke getAccelerator() { return (KeyStroke) getValue(ACCELERATOR_KEY); }
    public String getShortDescription() { return (String) getValue(SHORT_DESCRIPTION); }
    public void setShortDescription(String s) { putValue(SHORT_DESCRIPTION, s); }
    public String getLongDescription() { return (String) getValue(LONG_DESCRIPTION); }
    // Runs the action as if it were chosen.
    public void perform() { actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getName())); }
}
