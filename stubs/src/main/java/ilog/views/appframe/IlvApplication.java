// Stand-in for ilog.views.appframe.IlvApplication of the outside application framework: the
// application's main window, documents, actions, listeners and properties.
package ilog.views.appframe;

import ilog.views.appframe.event.ActionHandler;
import ilog.views.appframe.event.ApplicationEvent;
import ilog.views.appframe.event.ApplicationListener;
import ilog.views.appframe.swing.IlvSwingMainWindow;
import ilog.views.appframe.util.IlvResourceClassResolver;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class IlvApplication {
    private final IlvSwingMainWindow mainWindow = new IlvSwingMainWindow();
    private final List<ActionHandler> handlers = new ArrayList<ActionHandler>();
    private final List<ApplicationListener> listeners = new ArrayList<ApplicationListener>();
    private final List<IlvResourceClassResolver> resolvers = new ArrayList<IlvResourceClassResolver>();
    private final Map<String, Object> properties = new HashMap<String, Object>();
    private final List<Object> documents = new ArrayList<Object>();
    private ResourceBundle bundle;

    public IlvSwingMainWindow getMainWindow() { return mainWindow; }
    public void addActionHandler(ActionHandler h) { handlers.add(h); }
    public void addApplicationListener(ApplicationListener l) { listeners.add(l); }
    public void fireApplicationEvent(ApplicationEvent e) { for (ApplicationListener l : listeners) l.applicationEventReceived(e); }
    public void addURLResolver(IlvResourceClassResolver r) { resolvers.add(r); }
    /**
     * Empty in this stub, unlike the library's application, which refreshes the state of its
     * actions through the registered action handlers.
     */
    public void updateActions() { }
    public void sendActionEvent(String name) {
        for (ActionHandler h : handlers) if (h.isProcessingAction(name)) h.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, name));
    }
    public Object getProperty(String name) { return properties.get(name); }
    public void setProperty(String name, Object value) { properties.put(name, value); }
    public void setResourceBundle(ResourceBundle b) { bundle = b; }
    public String getString(String key) {
        try { return bundle == null ? key : bundle.getString(key); } catch (MissingResourceException e) { return key; }
    }
    /**
     * Gives back the name itself in this stub, where the library returns the document template
     * registered under that name.
     */
    public Object getDocumentTemplate(String name) { return name; }
    public Object newDocument(Object template, boolean show, Object data) {
        Object doc = new Object[] {template, data};
        documents.add(doc);
        return doc;
    }
    public Object getActiveDocument(boolean create) { return documents.isEmpty() ? null : documents.get(documents.size() - 1); }
    public boolean closeDocument(Object doc, boolean force) { return documents.remove(doc); }
}
