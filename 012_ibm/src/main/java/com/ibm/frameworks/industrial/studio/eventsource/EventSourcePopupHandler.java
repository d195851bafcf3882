package com.ibm.frameworks.industrial.studio.eventsource;

import com.ibm.frameworks.industrial.studio.util.ImageUtil;
import com.ibm.frameworks.industrial.tree.FactoryNodeVO;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.event.EventListenerList;

/**
 * Turns popup menu choices into ActionEvents that carry one of the request strings below as
 * command and the selected value object as source.
 */
public class EventSourcePopupHandler implements ActionListener {

    /**
     * These request strings become the action command of fired events, so listeners compare
     * against them; changing the text changes what listeners receive.
     */
    public final static String addANodeAction = "Add a node to the tree.";
    public final static String addAnEventSourceAction = "Add an event source to the tree node.";
    public final static String deleteANodeAction = "Delete a node in the tree.";
    public final static String deleteAnEventSourceAction = "Delete an event source in the tree.";
    public final static String addNode = "Add Node";
    public final static String addEventSource = "Add Event Source";
    public final static String deleteNode = "Delete Node";
    public final static String deleteEventSource = "Delete Event Source";

    private FactoryNodeVO fnvo;
    private ProcessPointVO ppvo;
    /**
     * Static, so every handler shares one menu; whichever handler called buildMenu last is the
     * listener of its items.
     */
    private static JPopupMenu popup = new JPopupMenu();
    private JScrollPane scrollPane;
    private EventListenerList listenerList = new EventListenerList();
    private EventSourceJTree theTree = null;
    private static Logger logger = Logger.getLogger(EventSourcePopupHandler.class.getName());

    public EventSourcePopupHandler(EventSourceJTree theTree) {
        this.theTree = theTree;
    }

    /** Builds the items of the shared popup menu. */
    public void buildMenu() {

        // Clears earlier items so repeated calls do not add duplicate entries and listeners.
        popup.removeAll();

        JMenuItem item;
        popup.add(item = new JMenuItem(addNode, ImageUtil.NEW_PID));
        item.setHorizontalTextPosition(JMenuItem.RIGHT);
        item.addActionListener(this);

        popup.add(item = new JMenuItem(addEventSource, ImageUtil.NEW_MM));
        item.setHorizontalTextPosition(JMenuItem.RIGHT);
        item.addActionListener(this);

        popup.addSeparator();
        popup.add(item = new JMenuItem(deleteNode, ImageUtil.DELETE_PID));
        item.setHorizontalTextPosition(JMenuItem.RIGHT);
        item.addActionListener(this);

        popup.add(item = new JMenuItem(deleteEventSource, ImageUtil.DELETE_MM));
        item.setHorizontalTextPosition(JMenuItem.RIGHT);
        item.addActionListener(this);

        popup.setBorder(new BevelBorder(BevelBorder.RAISED));
    }

    /**
     * Fires the request that matches the chosen menu item.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        // Matching uses the action command, which for these items is their label text, compared
        // ignoring case; renaming a label constant keeps both sides in step.
        if (e.getActionCommand().equalsIgnoreCase(addNode)) {
            fireActionPerformed(addANodeAction, getFactoryNode());
        } else if (e.getActionCommand().equalsIgnoreCase(addEventSource)) {
            fireActionPerformed(addAnEventSourceAction, getFactoryNode());
        } else if (e.getActionCommand().equalsIgnoreCase(deleteNode)) {
            fireActionPerformed(deleteANodeAction, getFactoryNode());
        } else if (e.getActionCommand().equalsIgnoreCase(deleteEventSource)) {
            // Only the event source deletion passes the process point; the other three pass the
            // factory node. A null value here makes the ActionEvent constructor throw if any
            // listener is registered, so set the matching value before the menu is used.
            fireActionPerformed(deleteAnEventSourceAction, getPpvo());
        }
    }

    /**
     * Shows the popup menu at the given position on the tree.
     */
    public void showPopup(int x, int y) {

        // Only menu items are toggled; the separator stays visible. With a process point set, only
        // Delete Event Source shows; otherwise only the three node items show.
        for (int i = 0; i < popup.getComponentCount(); ++i) {
            if (popup.getComponent(i) instanceof JMenuItem) {

                JMenuItem mi = (JMenuItem) popup.getComponent(i);

                // checks the item at the i position
                if (mi.getActionCommand().equalsIgnoreCase(deleteEventSource)) {
                    // sets the item to be visible if the ppvo exists
                    // (e.g., if an EventSource in the tree is selected)
                    popup.getComponent(i).setVisible(getPpvo() != null);
                } else {
                    // sets the item to be visible if the ppvo does not exist
                    // (e.g., if a node in the tree is selected)
                    popup.getComponent(i).setVisible(getPpvo() == null);
                }
            }
        }
        popup.show(theTree, x, y);
    }

    /*
     * Notifies all listeners that have registered interest for notification on
     * this event type. The event instance is lazily created using the
     * parameters passed into the fire method.
     * 
     * @param rqstType the request type, used as the action command
     * 
     * @param rsltData the data used as the event source
     * 
     * @see EventListenerList
     */
    protected void fireActionPerformed(String rqstType, Object rsltData) {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();

        // Process the listeners last to first, notifying those
        // that are interested in this event only
        ActionEvent e = null;
        // The listener list holds class and listener pairs, so the loop steps by two from the last
        // pair; the event is built once and shared by all listeners.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ActionListener.class) {
                if (e == null) {
                    e = new ActionEvent(rsltData, ActionEvent.ACTION_PERFORMED, rqstType);
                }
                ((ActionListener) listeners[i + 1]).actionPerformed(e);
            }
        }
    }

    /**
     * Adds the action listener.
     */
    public void addActionListener(ActionListener l) {
        // The same listener added twice is notified twice per request.
        listenerList.add(ActionListener.class, l);
    }

    /**
     * Removes the action listener.
     */
    public void removeActionListener(ActionListener l) {
        listenerList.remove(ActionListener.class, l);
    }

    public FactoryNodeVO getFactoryNode() {
        return fnvo;
    }

    public void setFactoryNode(FactoryNodeVO ifnvo) {
        this.fnvo = ifnvo;
    }

    public JPopupMenu getPopup() {
        return popup;
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    public void setScrollPane(JScrollPane scrollPane) {
        this.scrollPane = scrollPane;
    }

    public ProcessPointVO getPpvo() {
        return ppvo;
    }

    public void setPpvo(ProcessPointVO ppvo) {
        this.ppvo = ppvo;
    }
}
