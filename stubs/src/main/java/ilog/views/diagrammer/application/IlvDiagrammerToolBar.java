// Stand-in for ilog.views.diagrammer.application.IlvDiagrammerToolBar of the outside diagram
// library: a tool bar of diagrammer actions kept up to date with the current diagrammer.
package ilog.views.diagrammer.application;

import ilog.views.diagrammer.IlvDiagrammer;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class IlvDiagrammerToolBar extends JToolBar {
    public IlvDiagrammerToolBar() {
        IlvDiagrammer.addCurrentDiagrammerListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) { IlvDiagrammerAction.updateActions(IlvDiagrammerToolBar.this, IlvDiagrammer.getCurrentDiagrammer()); }
        });
    }
    public void addAction(IlvDiagrammerAction a) { insertAction(a, getComponentCount()); }
    public void addActions(IlvDiagrammerAction[] actions) { for (IlvDiagrammerAction a : actions) addAction(a); }
    public void insertAction(IlvDiagrammerAction a, int index) {
        AbstractButton b = a.isSelectable() ? new JToggleButton(a) : new JButton(a);
        if (b.getIcon() != null) b.setHideActionText(true);
        b.setFocusable(false);
        add(b, index);
        a.update(IlvDiagrammer.getCurrentDiagrammer());
    }
    public void removeAction(IlvDiagrammerAction a) {
        for (Component c : getComponents())
            if (c instanceof AbstractButton && ((AbstractButton) c).getAction() == a) remove(c);
    }
    public Action[] getActions() {
        List<Action> out = new ArrayList<Action>();
        for (Component c : getComponents())
            if (c instanceof AbstractButton && ((AbstractButton) c).getAction() != null) out.add(((AbstractButton) c).getAction());
        return out.toArray(new Action[0]);
    }
}
