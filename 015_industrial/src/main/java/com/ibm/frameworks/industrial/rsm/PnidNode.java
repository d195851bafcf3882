/*
 * PnidNode is the serializable model of a drawn node. It holds type, label, measurement and
 * connection text, error and show-measurement flags, a name font and a position that starts at
 * (300, 200). It also acts as an ActionListener: actionPerformed casts the event source to a
 * String, stores it as the measurement result and then fires a new ActionEvent with command
 * anActionCommand to each listener added through addActionListener. Failures during this relay are
 * caught and logged rather than thrown to the caller.
 */
package com.ibm.frameworks.industrial.rsm;

import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.util.FontUtil;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.EventListenerList;

public class PnidNode implements Serializable, ActionListener
{

    /**
     * Static, so it is shared by all nodes and is not part of the serialized state.
     */
    private static Logger logger = Logger.getLogger( PnidNode.class.getName() );
    private static final long serialVersionUID = -5937458004886177702L;

    /**
     * The command string on every event that fireActionPerformed sends, which lets listeners tell
     * these events apart from others.
     */
    public static final String anActionCommand = "PNID Value Changed";	 //$NON-NLS-1$

    private String type = null;
    private boolean hasError;
    private String label = null;
    private String measurements = null;
    private String connections = null;
    private String measurementResult = null;

    private boolean showMeasurement = false;

    // Drawing position
    private int x = 300;
    private int y = 200;

    private Font nameFont = FontUtil.FONT_ARIAL_BOLD_16;

    private EventListenerList listenerList = new EventListenerList();

    public PnidNode()
    {

    }

    public String getConnections()
    {
        return connections;
    }

    public void setConnections( String connections )
    {
        this.connections = connections;
    }

    public boolean isHasError()
    {
        return hasError;
    }

    public void setHasError( boolean hasError )
    {
        this.hasError = hasError;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel( String label )
    {
        this.label = label;
    }

    public String getMeasurements()
    {
        return measurements;
    }

    public void setMeasurements( String measurement )
    {
        this.measurements = measurement;
    }

    public Font getNameFont()
    {
        return nameFont;
    }

    public void setNameFont( Font font )
    {
        this.nameFont = font;
    }

    public String getType()
    {
        return type;
    }

    public void setType( String type )
    {
        this.type = type;
    }

    public int getX()
    {
        return x;
    }

    public void setX( int x )
    {
        this.x = x;
    }

    public int getY()
    {
        return y;
    }

    public void setY( int y )
    {
        this.y = y;
    }

    /**
     * The label doubles as the id, so nodes with equal labels report the same id, and the id is
     * null until setLabel is called.
     */
    public String getID()
    {
        return getLabel();
    }

    public String getMeasurementResult()
    {
        return measurementResult;
    }

    public void setMeasurementResult( String measurementResult )
    {
        this.measurementResult = measurementResult;
    }

    public boolean isShowMeasurement()
    {
        return showMeasurement;
    }

    public void setShowMeasurement( boolean showMeasurement )
    {
        this.showMeasurement = showMeasurement;
    }

    @Override
    public void actionPerformed( ActionEvent event )
    {
        try
        {
            // A source that is not a String throws ClassCastException here. The catch below logs
            // it, and no listener is notified.
            String source = ( String )event.getSource();
            System.out.println( Messages.getMessage("PnidNode.1") + event.getActionCommand() ); //$NON-NLS-1$
            System.out.println( Messages.getMessage("PnidNode.2") + source ); //$NON-NLS-1$

            // Stored before firing so that listeners calling getMeasurementResult see the new
            // value.
            this.setMeasurementResult( source );

            fireActionPerformed( this );
        }
        catch( Exception e )
        {

            // This also catches exceptions thrown by a listener, and those stop the listeners not
            // yet called.
            logger.log( Level.SEVERE, LogMessages.getMessage( "HANDLE_MEASUREMENT_ERROR" ) + e.toString() );
        }
    }

    // Notifies the registered action listeners that the value has changed
    protected void fireActionPerformed( PnidNode source )
    {
        // The array holds (class, listener) pairs. Walking from the end in steps of two calls the
        // newest listener first: with A then B registered, the length is 4, so i=2 calls B and
        // then i=0 calls A. One event is created lazily and shared by all of them.
        Object[ ] listeners = listenerList.getListenerList();
        ActionEvent e = null;
        for( int i = listeners.length - 2; i >= 0; i -= 2 )
        {
            if( listeners[ i ] == ActionListener.class )
            {
                if( e == null )
                {
                    e = new ActionEvent( source, ActionEvent.ACTION_PERFORMED, anActionCommand );
                }
                ( ( ActionListener )listeners[ i + 1 ] ).actionPerformed( e );
            }
        }
    }

    public void addActionListener( ActionListener l )
    {
        // Adding the same listener twice makes it receive each event twice.
        listenerList.add( ActionListener.class, l );
    }

    public void removeActionListener( ActionListener l )
    {
        listenerList.remove( ActionListener.class, l );
    }

}
