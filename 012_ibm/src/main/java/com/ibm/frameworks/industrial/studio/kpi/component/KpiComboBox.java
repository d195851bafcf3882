package com.ibm.frameworks.industrial.studio.kpi.component;

import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.IndicatesIfModified;
import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.ModifiedListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * A combo box that tracks whether its selection differs from a recorded
 * initial value and notifies modified listeners when that state changes.
 */
public class KpiComboBox extends JComboBox implements IndicatesIfModified 
{
	private static final long serialVersionUID = 7647789087188805448L;
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Industries\n\nExample Industries Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Industries 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Industries\n\n";

	//flag indicating whether the any item in this widget has been modified
	private boolean modified=false;

	// Used to save the inital value of this widet
	private Object initialValue = null;

	
	/**
	 * Each constructor ends with initialise, so every instance tracks its own modifications.
	 */
	public KpiComboBox() 
	{
		super();
		initialise();
	}

	public KpiComboBox(final ComboBoxModel aModel) 
	{
		super(aModel);
		initialise();
	}
	
	public KpiComboBox(final Object[] items) 
	{
		super(items);
		initialise();
	}

	public KpiComboBox(final Vector<?> items) 
	{
		super(items);
		initialise();
	}
	
	private void initialise()
	{
		addActionListener(new ActionListener() 
		{
			public void actionPerformed(final ActionEvent e) 
			{
				checkIfModified();
			}
		});
	}
	
	public void addModifiedListener(final ModifiedListener ml)
	{
		listenerList.add(ModifiedListener.class, ml);
	}
	
	public boolean getModified()
	{
		 return modified;
	}
	
	public void removeModifiedListener(final ModifiedListener ml)
	{
		 listenerList.remove(ModifiedListener.class, ml);
	}
	
	/**
	 * Call after loading the value; the selection at this moment becomes the reference point. A
	 * null selection leaves tracking off.
	 */
	public void setInitialValue()
	{
		modified=false;
		initialValue=getSelectedItem();
	}
	
	public  void unsetInitialValue()
	{
		modified=false;
		initialValue=null;
	}
	
	/*
	 * Just check whether the current value differs from that initially set.  
	 * If it has and the modified flag is not already set then change its state and fire the modifiedOccurred() event
	 * If not, but the modified flag is already set then change its state and fire the modifiedOccurred() event
	 * 
	 */
	private  void checkIfModified()
	{
		//do nothing if we don't have an initial value (ie, this is a new) aninstance
		if (initialValue==null)	return;  
		
		// Selections are compared with equals on the initial value, so a null current selection
		// counts as a change.
		if((!initialValue.equals(getSelectedItem()))&&(!modified))
		{
			modified=true;
		}
		else
		{
		  if((initialValue.equals(getSelectedItem()))&&(modified))
		  {
             modified=false;
		  }
		  else
		  {
			  //its m values have not changed from those initially set, so jsust be all good and valid....
			  return; 
		  }
		}
       
       //if we made it to here, one things changed, so c'mon and tell everyone asbout it...
       fireModifiedOccurred();	
	}
	
	private void fireModifiedOccurred() 
	{
        Object[] listeners = listenerList.getListenerList();
        // Swing's listener array alternates class and listener, so stepping by two from the end
        // visits the most recently added listener first.
        for (int i = listeners.length-2; i>=0; i-=2) 
        {
            if (listeners[i]==ModifiedListener.class) 
            {
                ((ModifiedListener)listeners[i+1]).modified(this);
            }
        }
    }  
	
	/**
	 * Uses equals on each item in the list; a null item in the list throws NullPointerException.
	 */
	public boolean hasItem(Object item)
	{
		if (item==null||getItemCount()<=0) {
			return false;
		}
		
		for (int i=0; i<getItemCount(); i++) {
			if (getItemAt(i).equals(item)) {
				return true;
			}
		}
		
		return false;
	}
}
