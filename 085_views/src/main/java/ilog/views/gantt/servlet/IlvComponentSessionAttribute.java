package ilog.views.gantt.servlet;

import ilog.views.util.swing.IlvJHiddenPrintWindowFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;
import javax.swing.SwingUtilities;

/**
 * An attribute that can be stored and retrieved in the HttpSession.
 * 
 * It is used to store a java.awt.Component that should be removed from its
 * parent Container and disposed when the session expires.
 */
public class IlvComponentSessionAttribute
    implements HttpSessionBindingListener 
{

    private static final Logger logger = 
            Logger.getLogger("ilog.views.gantt.servlet");

    /**
     * One hidden print window is shared by every instance of this class, so all sessions'
     * components are hosted in the same container.
     */
    private static Container hiddenPrintWindow = 
            IlvJHiddenPrintWindowFactory.createHiddenPrintWindow();

    static {
        // Let's make sure the window is rendered and that a, for instance,
        // root pane is created.
        hiddenPrintWindow.setSize(10, 10);
    }

    private Component component;
    /**
     * Number of sessions this attribute is currently bound to; the component is disposed only when
     * it drops back to zero.
     */
    private int sessionCount;

    /**
     * Constructs an IlvComponentSessionAttribute for the given component.
     *
     * @param component The component to store in the session.
     */
    public IlvComponentSessionAttribute(Component component) {
        this.component = component;
        sessionCount = 0;    
    }

    /**
     * Retrieves the stored component.
     *
     * @return The stored component.
     */
    public Component getComponent() {
        return component;
    }

    /**
     * This method is called when the component is unbound from the last
     * session.
     */
    protected void componentUnbound() {
        // We remove the component and dispose of its parent window, if any.
        Window window = SwingUtilities.getWindowAncestor(component);
        // A component that was never added to a window has nothing to detach or dispose, so it is
        // left untouched.
        if (window != null) {
            Container container = component.getParent();
            container.remove(component);
            window.dispose();
        }
    }

    // ---------------------------------------------------------------------
    // javax.servlet.http.HttpSessionBindingListener interface.
    // ---------------------------------------------------------------------

    public void valueBound(HttpSessionBindingEvent event) {
        // The same attribute may be bound to several sessions, so each binding is counted.
        sessionCount++;
        logger.log(Level.FINE, "{0} bound to session {1}", 
                   new Object[] { component, event.getSession().getId() });
    }

    public void valueUnbound(HttpSessionBindingEvent event) {
        logger.log(Level.FINE, "{0} unbound from session {1}", 
                   new Object[] { component, event.getSession().getId() });
        logger.log(Level.FINER, "Session count: {0}", new Integer(sessionCount));
        // Only dispose of the component when the last session is gone.
        sessionCount = Math.max(0, --sessionCount);
        if (sessionCount > 0) {
            return;
        }
        // Removing components and disposing windows is Swing work, so it is deferred to the event
        // dispatch thread rather than done on the servlet thread that unbinds the session.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                logger.log(Level.FINER, "Disposing of: {0}", component);
                componentUnbound();
                // Dropping the reference lets the component be collected; getComponent returns
                // null afterwards.
                component = null;
                // Ask the print window to render one more time (and pick up
                // the removal of the component)
                hiddenPrintWindow.repaint();
            }
        });
    }
}
