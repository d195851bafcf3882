// Stand-in for ilog.views.appframe.event.ActionHandler of the outside application framework.
package ilog.views.appframe.event;

import java.awt.event.ActionListener;

import javax.swing.Action;

public interface ActionHandler extends ActionListener {
    boolean isProcessingAction(String name);
    boolean updateAction(Action action);
}
