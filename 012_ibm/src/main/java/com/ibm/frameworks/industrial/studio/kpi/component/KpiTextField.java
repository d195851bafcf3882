/*
 * Text field that records whether its text differs from a snapshot taken by setInitialValue, and
 * tells registered ModifiedListeners whenever that state flips. Every constructor runs
 * setDefaults, which attaches an inner document listener. Each document change calls
 * checkIfModified, which compares the current text with the snapshot and fires only on a
 * transition. Until setInitialValue is called, or after unsetInitialValue, edits are ignored and
 * no events are sent.
 */
package com.ibm.frameworks.industrial.studio.kpi.component;

import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.IndicatesIfModified;
import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.ModifiedListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * The KPI Text field, any modifications made to the field must be captured.
 */
public class KpiTextField extends JTextField implements IndicatesIfModified {

	private static final String copyright = "Licensed Material - Property of Example Co.\n (C) Copyright Example Co. 2011. All Rights Reserved.\n US Government Users Restricted Rights -\n Use, duplication or disclosure restricted by GSA ADP schedule contract with Example Co.";
	private static final long serialVersionUID = 2190239512426339368L;
	/**
	 * Column count that setDefaults gives every instance; only the int-only constructor replaces
	 * it afterwards.
	 */
	private final static int width = 30;
	private boolean modified=false;
	/**
	 * Snapshot to compare against; null means tracking is off, so checkIfModified returns at once
	 * without firing.
	 */
	private String initialValue = null;

	public KpiTextField()
	{
		this.setDefaults();
	}

	private void setDefaults() {
		this.setColumns(width);

		this.validate();
		
		// The listener is attached to the document present at construction, after any constructor
		// text was already inserted, so that text never triggers a check.
		this.getDocument().addDocumentListener(new KpiDocListener());

	}

	/**
	 * @param doc
	 * @param text
	 * @param columns
	 */
	public KpiTextField(final Document doc, final String text,
			final int columns) {
		super(doc, text, columns);
		this.setDefaults();
	}

	/**
	 * @param columns
	 */
	public KpiTextField(final int columns) {
		super(columns);
		this.setDefaults();
		// Must come after setDefaults, which forces the width to 30; without it the caller's
		// column count would be lost.
		this.setColumns(columns);

	}

	/**
	 * @param text
	 * @param columns
	 */
	public KpiTextField(final String text, final int columns) {
		super(text, columns);
		this.setDefaults();
	}

	/**
	 * @param text
	 */
	public KpiTextField(final String text) {
		super(text);
		this.setDefaults();
	}

	/* (non-Javadoc)
	 * @see com.ibm.frameworks.industrial.studio.kpi.component.interfaces.IndicatesIfModified#addModifiedListener(com.ibm.frameworks.industrial.studio.kpi.component.interfaces.ModifiedListener)
	 */
	public void addModifiedListener(ModifiedListener ml) {
		listenerList.add(ModifiedListener.class, ml);
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.frameworks.industrial.studio.kpi.component.interfaces.IndicatesIfModified#getModified()
	 */
	public boolean getModified() {
		return modified;
	}

	/* (non-Javadoc)
	 * @see com.ibm.frameworks.industrial.studio.kpi.component.interfaces.IndicatesIfModified#removeModifiedListener(com.ibm.frameworks.industrial.studio.kpi.component.interfaces.ModifiedListener)
	 */
	public void removeModifiedListener(ModifiedListener ml) {
		listenerList.remove(ModifiedListener.class, ml);
		
	}
	
	private void checkIfModified() {
		if ( initialValue == null) return;
		// Fires only on transitions: with snapshot "abc", typing "d" sets modified and fires;
		// further typing fires nothing; deleting back to "abc" clears the flag and fires again.
		if (!initialValue.equals(getText()) && !modified) {
			modified = true;
		} else if ( initialValue.equals(getText()) && modified ) {
			modified = false;
		} else {
			// no change
			return;
		}
		fireModifiedOccurred();
		return;
	}

	private void fireModifiedOccurred() {
		 final Object[] listeners = listenerList.getListenerList();
	        // Process the listeners last to first, notifying
	        // those that are interested in this event
	        for (int i = listeners.length-2; i>=0; i-=2) {
	            // Entries come in pairs of listener class and listener, so index i holds the class
	            // and i+1 the instance.
	            if (listeners[i]==ModifiedListener.class) {
	                ((ModifiedListener)listeners[i+1]).modified(this);
	            }
	        }
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.frameworks.industrial.studio.kpi.component.interfaces.IndicatesIfModified#setInitialValue()
	 */
	public void setInitialValue() {
		// Resets the flag without notifying listeners, so they are not told the field is clean
		// again.
		modified = false;
		initialValue = getText();
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.frameworks.industrial.studio.kpi.component.interfaces.IndicatesIfModified#unsetInitialValue()
	 */
	public void unsetInitialValue() {
		modified = false;
		initialValue = null;
		
	}
	
	private class KpiDocListener implements DocumentListener {

		/* (non-Javadoc)
		 * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
		 */
		public void changedUpdate(DocumentEvent e) {
			checkIfModified();			
		}

		/* (non-Javadoc)
		 * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
		 */
		public void insertUpdate(DocumentEvent e) {
			checkIfModified();
			
		}

		/* (non-Javadoc)
		 * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
		 */
		public void removeUpdate(DocumentEvent e) {
			checkIfModified();			
		}

	}
}
