package com.ibm.frameworks.industrial.studio.modeldifferences;

import com.ibm.frameworks.industrial.studio.util.ImageUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

/**
 * Context Menu offering the existing or the proposed changes of a model.
 */
public class RSMModelPopupHandler implements ActionListener
{
    /**
     * Messages are logged as keys such as "CDIST0606I", resolved through this resource bundle; a
     * missing bundle fails class loading.
     */
    private static final Logger     logger         = Logger.getLogger(RSMModelPopupHandler.class.getCanonicalName(),
                                                   "com.ibm.frameworks.industrial.studio.log_IndFrwksVizRSM");
 
    public static final String      viewChanges    = "View";
    public static final String      acceptChanges  = "Accept";
 
    public static final String      existingChanges= "ExistingChanges";
    public static final String      proposedChanges= "ProposedChanges";
 
    /**
     * Each handler instance owns its menu, so its items deliver their actions to that instance.
     */
    private JPopupMenu              popup          = new JPopupMenu();
    private EventListenerList       listenerList   = new EventListenerList();
 
    private Component               comp           = null;
 
 
    /**
     *  CTOR
     */
    public RSMModelPopupHandler(Component icomp)
    {
        comp = icomp;
    }
 
 
    // ----------------------------------------------------------------

    /**
     * Construct the Popup Menu
     */
    public void buildMenu()
    {
        // Clearing first keeps repeated calls from stacking duplicate items on the menu.
        popup.removeAll();
 
        JMenuItem item;
 
        popup.add(item = new JMenuItem(existingChanges,ImageUtil.ARCHIVE_PID));
        item.setHorizontalTextPosition(SwingConstants.RIGHT);
        item.addActionListener(this);
 
        popup.add(item = new JMenuItem(proposedChanges,ImageUtil.RELEASE_PID));
        item.setHorizontalTextPosition(SwingConstants.RIGHT);
        item.addActionListener(this);
 
        popup.addSeparator();
    }
 
 
    // ----------------------------------------------------------------

    /**
     * Handle the context menu actions.
     * @param e
     */
    public void actionPerformed(ActionEvent e)
    {
 
        //
        // If existing version is selected
        //
        if ( e.getActionCommand().equalsIgnoreCase(existingChanges) )
        {
            logger.log(Level.INFO, "CDIST0606I");
            // The event source is an empty string; listeners should rely on the command ("View" or
            // "Accept"), not on the data.
            fireActionPerformed( viewChanges, new String() );
        }
 
        //
        // If proposed changes version is selected
        //
        else if ( e.getActionCommand().equalsIgnoreCase(proposedChanges) )
        {
            logger.log(Level.INFO, "CDIST0607I");
            fireActionPerformed( acceptChanges, new String() );
        }
    }

    // ----------------------------------------------------------------

    /**
     * Display the context menu
     * @param x
     * @param y
     */
    public void showPopup(int x, int y)
    {
        // Cycle thru all JMenuItems and set them visible
        for ( int i = 0 ; i < popup.getComponentCount() ; i++ ) {
 
            // If it is a menu item
            if ( popup.getComponent(i) instanceof JMenuItem ) {
 
                // Make it visible
                popup.getComponent(i).setVisible(true);
            }
        }
 
        // The coordinates are relative to the component given to the constructor.
        popup.show(comp, x, y);
    }
 
    // ----------------------------------------------------------------
   
    /**
     * Notify the registered listeners of the selected action.
     * @param rqstType
     * @param rsltData
     */
    protected void fireActionPerformed(String rqstType, Object rsltData)
    {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
 
        // Process the listeners last to first, notifying those that are
        // interested in this event
        ActionEvent e = null;
        // The list stores class/listener pairs, so stepping by two from length-2 visits each class
        // entry, and the listener sits at i+1. Walking backwards notifies the most recently added
        // listener first.
        for (int i = listeners.length-2; i>=0; i-=2) {
            if ( listeners[i] == ActionListener.class) {
 
                //
                // Lazily create the Event:
                //
                if ( e == null ) {
                    // One event object is shared by every listener and is only built if at least
                    // one ActionListener is registered.
                    e = new ActionEvent(rsltData, ActionEvent.ACTION_PERFORMED, rqstType);
                }
 
                ((ActionListener)listeners[i+1]).actionPerformed(e);
            }
        }
    }
 
 
    //---------------------------------------------------
   
    /**
     * Add listener to notify when action is selected from the context menu
     * @param l
     */
    public void addActionListener( ActionListener l )
    {
        // The same listener added twice is stored twice and then notified twice.
        listenerList.add(ActionListener.class, l);
    }
   
    //---------------------------------------------------
   
    /**
     * Remove a previously added listener
     * @param l
     */
    public void removeActionListener( ActionListener l )
    {
        listenerList.remove(ActionListener.class, l);
    }


    //---------------------------------------------------
   
    /**
     * @return this handler's popup menu
     */
    public JPopupMenu getPopup()
    {
        return popup;
    }

    
}
