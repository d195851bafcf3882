// Stand-in for ilog.views.diagrammer.application.IlvDiagrammerTree of the outside diagram
// library: a tree of the objects of the current diagrammer; picking one selects it.
package ilog.views.diagrammer.application;

import ilog.views.diagrammer.IlvDiagrammer;

import java.util.Iterator;

import javax.swing.JTree;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class IlvDiagrammerTree extends JTree {
    private boolean filling;

    public IlvDiagrammerTree() {
        super(new DefaultTreeModel(new DefaultMutableTreeNode("Diagram")));
        IlvDiagrammer.addCurrentDiagrammerListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) { if (!filling) refresh(); }
        });
        addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                IlvDiagrammer d = IlvDiagrammer.getCurrentDiagrammer();
                Object o = e.getPath() == null ? null : ((DefaultMutableTreeNode) e.getPath().getLastPathComponent()).getUserObject();
                if (filling || d == null || !d.getEngine().getModel().contains(o)) return;
                filling = true;
                try { d.deselectAll(); d.setSelected(o, true); } finally { filling = false; }
            }
        });
        refresh();
    }
    public void refresh() {
        IlvDiagrammer d = IlvDiagrammer.getCurrentDiagrammer();
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(d == null || d.getName() == null ? "Diagram" : d.getName());
        if (d != null) for (Iterator it = d.getAllObjects(); it.hasNext(); ) root.add(new DefaultMutableTreeNode(it.next()));
        filling = true;
        try { ((DefaultTreeModel) getModel()).setRoot(root); } finally { filling = false; }
        expandRow(0);
    }
}
