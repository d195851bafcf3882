// Stand-in for ilog.views.diagrammer.application.IlvDiagrammerAction of the outside diagram
// library: a Swing action performed on the current diagrammer. Its name, tool tip and icon come
// from the resource bundle keys KEY (or KEY.Name), KEY.ShortDescription and KEY.Icon.
package ilog.views.diagrammer.application;

import ilog.views.dashboard.IlvDashboardEditor;
import ilog.views.diagrammer.IlvDiagrammer;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JOptionPane;

public class IlvDiagrammerAction extends AbstractAction {
    public static abstract class Handler {
        public abstract void perform(IlvDiagrammerAction action, IlvDiagrammer diagrammer, ActionEvent event) throws Exception;
        public void update(IlvDiagrammerAction action, IlvDiagrammer diagrammer) throws Exception {
            action.setEnabled(diagrammer != null);
        }
    }

    public static class New extends IlvDiagrammerAction {
        public New() { super("Diagrammer.Action.New"); }
        protected boolean isEnabled(IlvDiagrammer d) { return IlvDashboardEditor.getCurrentEditor() != null; }
        public void perform(ActionEvent e, IlvDiagrammer d) throws Exception {
            IlvDashboardEditor.getCurrentEditor().newDashboard();
        }
    }

    static final ResourceBundle DEFAULT = ResourceBundle.getBundle("ilog.views.diagrammer.application.actions");

    public static final IlvDiagrammerAction undo = new IlvDiagrammerAction("Diagrammer.Action.Undo") {
        protected boolean isEnabled(IlvDiagrammer d) { return d != null && d.canUndo(); }
        public void perform(ActionEvent e, IlvDiagrammer d) { d.undo(); }
    };
    public static final IlvDiagrammerAction redo = new IlvDiagrammerAction("Diagrammer.Action.Redo") {
        protected boolean isEnabled(IlvDiagrammer d) { return d != null && d.canRedo(); }
        public void perform(ActionEvent e, IlvDiagrammer d) { d.redo(); }
    };
    public static final IlvDiagrammerAction copy = new IlvDiagrammerAction("Diagrammer.Action.Copy") {
        protected boolean isEnabled(IlvDiagrammer d) { return d != null && !d.getSelectedObjects().isEmpty(); }
        public void perform(ActionEvent e, IlvDiagrammer d) { d.copy(); }
    };
    public static final IlvDiagrammerAction paste = new IlvDiagrammerAction("Diagrammer.Action.Paste") {
        public void perform(ActionEvent e, IlvDiagrammer d) { d.paste(); }
    };
    public static final IlvDiagrammerAction delete = new IlvDiagrammerAction("Diagrammer.Action.Delete") {
        protected boolean isEnabled(IlvDiagrammer d) { return d != null && !d.getSelectedObjects().isEmpty(); }
        public void perform(ActionEvent e, IlvDiagrammer d) { d.delete(); }
    };
    public static final IlvDiagrammerAction stickyModes = new IlvDiagrammerAction("Diagrammer.Action.StickyModes") {
        public boolean isSelectable() { return true; }
        protected boolean isEnabled(IlvDiagrammer d) { return true; }
        public void perform(ActionEvent e, IlvDiagrammer d) { setSelected(!Boolean.TRUE.equals(getValue(SELECTED_KEY))); }
    };
    public static final IlvDiagrammerAction help = new IlvDiagrammerAction("Diagrammer.Action.Help") {
        protected boolean isEnabled(IlvDiagrammer d) { return true; }
        public void perform(ActionEvent e, IlvDiagrammer d) {
            JOptionPane.showMessageDialog(null, getValue(NAME), "Help", JOptionPane.INFORMATION_MESSAGE);
        }
    };

    private final ResourceBundle bundle;
    private Handler handler;
    private boolean selected;

    public IlvDiagrammerAction(String key) { this(key, DEFAULT); }
    public IlvDiagrammerAction(String key, ResourceBundle bundle) {
        this.bundle = bundle;
        putValue(ACTION_COMMAND_KEY, key);
        putValue(NAME, text(key + ".Name", text(key, key.substring(key.lastIndexOf('.') + 1))));
        String tip = text(key + ".ShortDescription", null);
        if (tip != null) putValue(SHORT_DESCRIPTION, tip);
        String icon = text(key + ".Icon", null);
        URL u = icon == null ? null : getClass().getResource(icon);
        if (u != null) putValue(SMALL_ICON, new ImageIcon(u));
    }
    private String text(String key, String def) {
        try { return bundle == null ? def : bundle.getString(key); } catch (MissingResourceException e) { return def; }
    }

    public ResourceBundle getResourceBundle() { return bundle; }
    public Handler getHandler() { return handler; }
    public void setHandler(Handler h) { handler = h; }
    public void perform(ActionEvent e, IlvDiagrammer diagrammer) throws Exception {
        if (handler != null) handler.perform(this, diagrammer, e);
    }
    protected boolean isEnabled(IlvDiagrammer diagrammer) throws Exception { return diagrammer != null; }
    public boolean isSelectable() { return false; }
    protected boolean isSelected(IlvDiagrammer diagrammer) throws Exception { return selected; }
    public void setSelected(boolean b) { selected = b; putValue(SELECTED_KEY, b); }

    public void update(IlvDiagrammer d) {
        try {
            if (handler != null) handler.update(this, d); else setEnabled(isEnabled(d));
            if (isSelectable()) putValue(SELECTED_KEY, isSelected(d));
        } catch (Exception e) {
            setEnabled(false);
        }
    }
    public void call(IlvDiagrammer d) throws Exception { perform(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, (String) getValue(NAME)), d); }
    public void actionPerformed(ActionEvent e) {
        IlvDiagrammer d = IlvDiagrammer.getCurrentDiagrammer();
        try {
            perform(e, d);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, String.valueOf(ex.getMessage()), String.valueOf(getValue(NAME)), JOptionPane.ERROR_MESSAGE);
        }
        IlvDiagrammer.fireCurrentChanged();
    }
    public static void updateActions(Container c, IlvDiagrammer d) {
        Component[] cs = c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents();
        for (Component k : cs) {
            if (k instanceof AbstractButton && ((AbstractButton) k).getAction() instanceof IlvDiagrammerAction)
                ((IlvDiagrammerAction) ((AbstractButton) k).getAction()).update(d);
            if (k instanceof Container) updateActions((Container) k, d);
        }
    }
}
