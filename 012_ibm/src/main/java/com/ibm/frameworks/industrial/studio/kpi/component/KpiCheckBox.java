package com.ibm.frameworks.industrial.studio.kpi.component;

import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.IndicatesIfModified;
import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.ModifiedListener;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBox;

/**
 * A check box that tracks whether its state differs from a recorded initial value and notifies
 * modified listeners when that changes.
 */
public class KpiCheckBox extends JCheckBox implements IndicatesIfModified 
{
	private static final long serialVersionUID = 8530239974916891637L;
	private static final String copyright = "Licensed Material - Property of Example Industries\n (C) Copyright Example Industries 2011. All Rights Reserved.\n US Government Users Restricted Rights -\n Use, duplication or disclosure restricted by GSA ADP schedule contract with Example Industries.";
	//flag indicating whether the *entire*  widget has been modified
	private boolean modified=false;
	// Used to save the inital value of this widet
    private Boolean initialValue = null;
	/**
	 * Each constructor ends with initialise, so every instance tracks its own modifications.
	 */
	public KpiCheckBox() 
	{
		super();
		initialise();
	}

	public KpiCheckBox(Action a) 
	{
		super(a);
		initialise();
	}

	public KpiCheckBox(Icon icon) 
	{
		super(icon);
		initialise();
	}

	public KpiCheckBox(Icon icon, boolean selected) 
	{
		super(icon, selected);
		initialise();
	}

	public KpiCheckBox(String text) 
	{
		super(text);
		initialise();
	}

	public KpiCheckBox(String text, boolean selected) 
	{
		super(text, selected);
		initialise();
	}

	public KpiCheckBox(String text, Icon icon) 
	{
		super(text, icon);
		initialise();
	}

	public KpiCheckBox(String text, Icon icon, boolean selected) 
	{
		super(text, icon, selected);
		initialise();
	}

	public void addModifiedListener(ModifiedListener ml)
	{
		listenerList.add(ModifiedListener.class, ml);
	}
	
	public boolean getModified()
	{
		 return modified;
	}
	
	public void removeModifiedListener(ModifiedListener ml)
	{
		 listenerList.remove(ModifiedListener.class, ml);
	}
	
	/**
	 * Call after loading the value; the state at this moment becomes the reference point and the
	 * flag is reset without notifying listeners.
	 */
	public void setInitialValue()
	{
		modified=false;
		initialValue=isSelected();
	}
	
	/**
	 * With no initial value, later changes never mark the widget modified.
	 */
	public  void unsetInitialValue()
	{
		modified=false;
		initialValue=null;
	}
	
	private void initialise()
	{
		addItemListener(new ItemListener()
		{
              /* (non-Javadoc)
               * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
               */
              public void itemStateChanged(ItemEvent e) 
              {
            	  checkIfModified();
              }            
         });  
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
		
		// Listeners are notified only when the flag flips, not on every toggle; toggling back to
		// the initial state clears it and notifies again.
		if((initialValue.booleanValue()!=isSelected())&&(!modified))
		{
			modified=true;
		}
		else
		{
		  if((initialValue.booleanValue()==isSelected())&&(modified))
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
}
