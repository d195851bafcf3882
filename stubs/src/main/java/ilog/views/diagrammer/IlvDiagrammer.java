// Stand-in for ilog.views.diagrammer.IlvDiagrammer of the outside diagram library: a Swing panel
// showing an SDM model through an engine and a view, with selection, clipboard, undo and the
// modified flag.
package ilog.views.diagrammer;

import ilog.views.IlvGraphic;
import ilog.views.IlvRect;
import ilog.views.diagrammer.project.IlvDiagrammerProject;
import ilog.views.interactor.IlvSelectInteractor;
import ilog.views.sdm.IlvSDMEngine;
import ilog.views.sdm.IlvSDMModel;
import ilog.views.sdm.IlvSDMView;
import ilog.views.sdm.model.IlvDefaultSDMLink;
import ilog.views.sdm.model.IlvDefaultSDMNode;
import ilog.views.sdm.model.IlvSDMNode;

import java.awt.BorderLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

public class IlvDiagrammer extends JPanel {
    private static IlvDiagrammer current;
    private static List<IlvSDMNode> clipboard = new ArrayList<IlvSDMNode>();
    private static final List<ChangeListener> currentListeners = new CopyOnWriteArrayList<ChangeListener>();

    private final IlvSDMEngine engine;
    private final IlvSDMView view;
    private final IlvSelectInteractor selectInteractor;
    private final UndoManager undoManager = new UndoManager();
    private URL url, styleSheet;
    private boolean modified;
    private IlvDiagrammerProject project;

    public IlvDiagrammer() {
        super(new BorderLayout());
        engine = createEngine();
        view = new IlvSDMView(engine);
        add(new JScrollPane(view), BorderLayout.CENTER);
        selectInteractor = new IlvSelectInteractor() {
            protected boolean handlePress(MouseEvent e) { return viewPressed(e); }
            protected void objectsMoved(List<IlvGraphic> graphics) { graphicsMoved(graphics); }
        };
        view.setInteractor(selectInteractor);
        view.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) { setCurrentDiagrammer(IlvDiagrammer.this); }
        });
        engine.addSelectionListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                firePropertyChange("selection", null, getSelectedObjects());
                if (current == IlvDiagrammer.this) fireCurrentChanged();
            }
        });
        if (current == null) current = this;
    }
    protected IlvSDMEngine createEngine() { return new IlvSDMEngine(); }
    protected boolean viewPressed(MouseEvent e) { setCurrentDiagrammer(this); return false; }
    private void graphicsMoved(List<IlvGraphic> graphics) {
        setAdjusting(true);
        try {
            for (IlvGraphic g : graphics) {
                Object obj = engine.getObject(g);
                if (obj == null || engine.getModel().isLink(obj)) continue;
                IlvRect r = g.boundingBox();
                setObjectProperty(obj, "x", new Float(r.getCenterX()));
                setObjectProperty(obj, "y", new Float(r.getCenterY()));
            }
        } finally {
            setAdjusting(false);
        }
    }

    public static IlvDiagrammer getCurrentDiagrammer() { return current; }
    public static void setCurrentDiagrammer(IlvDiagrammer d) {
        IlvDiagrammer old = current;
        current = d;
        if (old != d) fireCurrentChanged();
    }
    public static void setCurrentDiagrammer(java.awt.Container c, IlvDiagrammer d, boolean update) {
        setCurrentDiagrammer(d);
        if (update && c != null) ilog.views.diagrammer.application.IlvDiagrammerAction.updateActions(c, d);
    }
    public static void setAsRoot(IlvDiagrammer d) { setCurrentDiagrammer(d); }
    public static void addCurrentDiagrammerListener(ChangeListener l) { currentListeners.add(l); }
    public static void fireCurrentChanged() {
        ChangeEvent e = new ChangeEvent(current == null ? IlvDiagrammer.class : current);
        for (ChangeListener l : currentListeners) l.stateChanged(e);
    }
    public static boolean isAutomaticCurrentDiagrammer() { return true; }

    public IlvSDMEngine getEngine() { return engine; }
    public IlvSDMView getView() { return view; }
    public IlvSelectInteractor getSelectInteractor() { return selectInteractor; }
    public IlvSDMModel getDataSource() { return engine.getModel(); }
    public URL getStyleSheet() { return styleSheet; }
    public void setStyleSheet(URL u) { styleSheet = u; }
    public IlvDiagrammerProject getProject() { return project; }
    public void setProject(IlvDiagrammerProject p) { setProject(p, true); }
    public void setProject(IlvDiagrammerProject p, boolean load) {
        project = p;
        if (p.getStyleSheet() != null) styleSheet = p.getStyleSheet();
        if (load && p.getDataSource() != null && p.getDataSource() != engine.getModel()) engine.setModel(p.getDataSource());
    }
    public URL getURL() { return url; }
    public void setURL(URL u) { url = u; }
    public boolean isModified() { return modified; }
    public void setModified(boolean b) {
        boolean old = modified;
        modified = b;
        firePropertyChange("modified", old, b);
        if (old != b && current == this) fireCurrentChanged();
    }
    public boolean isAdjusting() { return engine.getModel().isAdjusting(); }
    public void setAdjusting(boolean b) { engine.getModel().setAdjusting(b); }
    public boolean isEmpty() { return !engine.getModel().getObjects().hasMoreElements(); }
    public Iterator getAllObjects() { return Collections.list(engine.getModel().getObjects()).iterator(); }

    public Object getObjectProperty(Object obj, String name) { return engine.getModel().getObjectProperty(obj, name); }
    public void setObjectProperty(final Object obj, final String name, final Object value) {
        final Object old = getObjectProperty(obj, name);
        engine.getModel().setObjectProperty(obj, name, value);
        addUndoableEdit(new AbstractUndoableEdit() {
            public void undo() { super.undo(); engine.getModel().setObjectProperty(obj, name, old); }
            public void redo() { super.redo(); engine.getModel().setObjectProperty(obj, name, value); }
        });
    }
    public Object getSourceNode(Object link) { return engine.getModel().getFrom(link); }
    public Object getTargetNode(Object link) { return engine.getModel().getTo(link); }

    public void setSelected(Object obj, boolean b) { engine.setSelected(obj, b); }
    public boolean isSelected(Object obj) { return engine.isSelected(obj); }
    public void deselectAll() { engine.getGrapher().deSelectAll(true, true); }
    public void selectAll() { for (Iterator it = getAllObjects(); it.hasNext(); ) setSelected(it.next(), true); }
    public List<Object> getSelectedObjects() {
        List<Object> out = new ArrayList<Object>();
        for (Iterator it = getAllObjects(); it.hasNext(); ) { Object o = it.next(); if (isSelected(o)) out.add(o); }
        return out;
    }

    public void addUndoableEdit(UndoableEdit edit) {
        undoManager.addEdit(edit);
        setModified(true);
        if (current == this) fireCurrentChanged();
    }
    public boolean canUndo() { return undoManager.canUndo(); }
    public boolean canRedo() { return undoManager.canRedo(); }
    public void undo() { if (undoManager.canUndo()) { undoManager.undo(); setModified(true); } }
    public void redo() { if (undoManager.canRedo()) { undoManager.redo(); setModified(true); } }

    public void copy() {
        List<IlvSDMNode> out = new ArrayList<IlvSDMNode>();
        for (Object o : getSelectedObjects()) if (!engine.getModel().isLink(o)) out.add((IlvSDMNode) o);
        clipboard = out;
    }
    public void paste() {
        deselectAll();
        for (IlvSDMNode n : clipboard) {
            IlvDefaultSDMNode c = new IlvDefaultSDMNode(n.getTag());
            for (String p : n.getPropertyNames()) c.setProperty(p, n.getProperty(p));
            for (String p : new String[] {"x", "y"}) {
                Object v = c.getProperty(p);
                if (v instanceof Number) c.setProperty(p, new Float(((Number) v).floatValue() + 20));
            }
            pasted(n, c);
            addObject(c);
            setSelected(c, true);
        }
    }
    protected void pasted(Object original, Object copy) { }
    public void delete() {
        for (Object o : getSelectedObjects()) removeObject(o);
    }
    public void addObject(final Object obj) {
        engine.getModel().addObject(obj, null, null);
        addUndoableEdit(new AbstractUndoableEdit() {
            public void undo() { super.undo(); engine.getModel().removeObject(obj); }
            public void redo() { super.redo(); engine.getModel().addObject(obj, null, null); }
        });
    }
    public void removeObject(final Object obj) {
        final List<Object> gone = new ArrayList<Object>();
        gone.add(obj);
        for (Enumeration e = engine.getModel().getObjects(); e.hasMoreElements(); ) {
            Object o = e.nextElement();
            if (o instanceof IlvDefaultSDMLink && (((IlvDefaultSDMLink) o).getFrom() == obj || ((IlvDefaultSDMLink) o).getTo() == obj)) gone.add(o);
        }
        engine.getModel().removeObject(obj);
        addUndoableEdit(new AbstractUndoableEdit() {
            public void undo() { super.undo(); for (Object o : gone) engine.getModel().addObject(o, null, null); }
            public void redo() { super.redo(); engine.getModel().removeObject(obj); }
        });
    }
}
