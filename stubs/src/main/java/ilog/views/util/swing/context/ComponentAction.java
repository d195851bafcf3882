// Stand-in for ilog.views.util.swing.context.ComponentAction of the outside diagram library:
// refreshes the enabled state of the actions of a component tree.
package ilog.views.util.swing.context;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.Action;

public final class ComponentAction {
    private ComponentAction() { }

    public static void updateActions(Container c, Object context) {
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton) {
                Action a = ((AbstractButton) k).getAction();
                if (a != null) k.setEnabled(a.isEnabled());
            }
            if (k instanceof Container) updateActions((Container) k, context);
        }
    }
}
