/*
 * Bean describing one diagram node (its type, label, error flag, measurement text, position and
 * font) that also relays measurement updates. When an action event arrives whose source object is
 * a String, actionPerformed stores that string as the measurement result. It then notifies every
 * ActionListener registered through addActionListener, passing this node as the event source so
 * that listeners can read the new value from it.
 */
package com.ibm.frameworks.industrial.rsm;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.EventListenerList;

/**
 * This file defines the DataBean Class which contains the information
 * for the PnidNode.
 */
public class PnidNode implements Serializable, ActionListener {
	private static final long serialVersionUID = -5937458004886177702L;

	/**
	 * Command string carried by every event this node fires, which lets listeners tell node
	 * updates apart from other actions.
	 */
	public static final String	anActionCommand	= "PNID Value Changed";

	private static final String CLASS_NAME = PnidNode.class.getCanonicalName();
	private static Logger		logger		= Logger.getLogger(CLASS_NAME);

	private String				type		= null;
	private boolean				hasError;
	private String				label		= null;
	private String				measurements	= null;
	private String				connections	= null;
	private String				measurementResult = null;
	private boolean				showMeasurement	= false;

	private int					x = 300, y = 200;
	private Font				nameFont	= new Font("Arial", Font.BOLD, 16);
	private EventListenerList listenerList = new EventListenerList();
	
	public String getConnections() {
		return connections;
	}

	public void setConnections(String connections) {
		this.connections = connections;
	}

	public boolean isHasError() {
		return hasError;
	}

	public void setHasError(boolean hasError) {
		this.hasError = hasError;
	}

	/**
	 * There is no separate id field: the node's identity is its label, so changing the label
	 * changes the id.
	 */
	public String getID() {
		return this.getLabel();
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getMeasurements() {
		return measurements;
	}

	public void setMeasurements(String measurements) {
		this.measurements = measurements;
	}

	public Font getNameFont() {
		return nameFont;
	}

	public void setNameFont(Font nameFont) {
		this.nameFont = nameFont;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}
	
	public String getMeasurementResult() {
		return measurementResult;
	}

	public void setMeasurementResult(String measurementResult) {
		this.measurementResult = measurementResult;
	}

	public boolean isShowMeasurement() {
		return showMeasurement;
	}

	public void setShowMeasurement(boolean showMeasurement) {
		this.showMeasurement = showMeasurement;
	}

	
	@Override
	public void actionPerformed(ActionEvent e) {
		final String methodName = "actionPerformed";

		try {
			// The incoming event's source is expected to be the measurement text itself. Any other
			// source type raises ClassCastException, which the catch below logs at SEVERE instead
			// of propagating.
			String data = (String) e.getSource();

			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASS_NAME, methodName, "actionPerformed command: " + e.getActionCommand(), "actionPerformed data: " + data);

			// The result is stored before listeners are notified, so they see the new value when
			// they read it from the event source.
			this.setMeasurementResult(data);
			this.fireActionPerformed(this);
			
		} catch (Exception ex) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, ex.getMessage(),
					ex);
		}
	}
	
    protected void fireActionPerformed(PnidNode theSource) {
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event.
        ActionEvent e = null;
        
        // EventListenerList stores class and listener alternately, so stepping by two from the
        // second-to-last slot visits each class entry, with its listener at i + 1. With three
        // listeners the array has six slots and i runs 4, 2, 0.
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==ActionListener.class) {
                // The event is built lazily and shared by every listener, so none is created when
                // nobody listens.
                if (e == null) {
                    e = new ActionEvent(theSource,
                    		ActionEvent.ACTION_PERFORMED,
                                        anActionCommand);
                }
                ((ActionListener)listeners[i+1]).actionPerformed(e);                
            }
        }
    }
	
	/**
	 * Adds an event listener to the listener list.
	 */
    public void addActionListener(ActionListener l) {
        listenerList.add(ActionListener.class, l);
    }
    
    /**
	 * Removes an event listener from the listener list.
	 */
    public void removeActionListener(ActionListener l) {
        listenerList.remove(ActionListener.class, l);
    }
}
