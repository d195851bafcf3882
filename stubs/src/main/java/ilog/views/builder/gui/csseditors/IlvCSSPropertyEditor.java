// Stand-in for ilog.views.builder.gui.csseditors.IlvCSSPropertyEditor of the outside builder: the
// editor of one property in a form; its edits become declarations.
package ilog.views.builder.gui.csseditors;

import ilog.views.util.css.parser.Declaration;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public abstract class IlvCSSPropertyEditor {
    private final String name;
    private ChangeListener listener;
    protected boolean updating;

    protected IlvCSSPropertyEditor(String name) { this.name = name; }
    public String getName() { return name; }
    public abstract JComponent getComponent();
    public abstract void setPropertyValue(Object bean, Object value);
    public abstract Declaration[] getDeclarations();
    public void setChangeListener(ChangeListener l) { listener = l; }
    protected void changed() { if (!updating && listener != null) listener.stateChanged(new ChangeEvent(this)); }
}
