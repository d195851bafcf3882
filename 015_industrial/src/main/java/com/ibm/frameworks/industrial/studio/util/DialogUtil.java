package com.ibm.frameworks.industrial.studio.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class DialogUtil {

	/**
	 * Shared across all dialogs; maps the exact, case-sensitive button text to a key code.
	 */
	private static HashMap<String, Integer> mnemonic = new HashMap<String, Integer>();

	/**
	 * Fills the default button text to mnemonic key mapping.
	 */
	public static void buildMnemonicsMapping(){
		// This runs lazily, only while the map is empty, so mappings added earlier through
		// addMnemonicsMapping stop these defaults from being loaded.
		mnemonic.put("Yes", KeyEvent.VK_Y);
		mnemonic.put("No", KeyEvent.VK_N);
		mnemonic.put("Cancel", KeyEvent.VK_C);
		mnemonic.put("Save", KeyEvent.VK_S);
		mnemonic.put("OK", KeyEvent.VK_O);		
	}
	
	/**
	 * 
	 * @param text
	 * @param mnemonicKey
	 */
	public static void addMnemonicsMapping(String text, int mnemonicKey){
		mnemonic.put(text, mnemonicKey);
	}
	
	/**
	 * 
	 * @param parent
	 * @param message
	 * @param messageType
	 * @param options
	 * @return index of the chosen option, or the chosen value if no options are given, -1 if closed
	 */
	public static int showConfirmDialog(Component parent,String message,int messageType, 
			Object[] options){

        JOptionPane pane = new JOptionPane(message, 
				     messageType, 
				     JOptionPane.YES_NO_OPTION,
				     null, options);
        // setVisible blocks, because the dialog made by JOptionPane is modal, so the pane's value
        // is already final when read below.
        JDialog dialog = pane.createDialog(parent, "Operation Warning");
	//add mnemonic to Yes, No, Cancel etc.
        addMnemonicsToButtons(dialog);
        dialog.setVisible(true);
        dialog.dispose();
        Object selectedValue = pane.getValue();
        
        if(selectedValue == null) 
	    return JOptionPane.CLOSED_OPTION;
        // With no custom options the pane's value is an Integer option code; anything else counts
        // as closed.
        if(options == null) {
	    if(selectedValue instanceof Integer) 
		return ((Integer)selectedValue).intValue();
	    return JOptionPane.CLOSED_OPTION;
        }
        int counter, maxCounter;
        for(counter = 0, maxCounter = options.length;
	    counter < maxCounter; counter++) {
	    // Returns the index of the chosen option; a value that matches none of them counts as
	    // closed.
	    if(options[counter].equals(selectedValue))
		return counter;
        }
        return JOptionPane.CLOSED_OPTION;
	}
	
	/**
	 * 
	 * Adds mnemonic to buttons if it is associated with the given
	 * parent component
	 * 
	 * @param parent
	 */
	public static void addMnemonicsToButtons(Component parent) {
		if (mnemonic.keySet().size() == 0) buildMnemonicsMapping();
		Component[] all = getAllSubComponents(parent);
		int j = all.length;
		int i;
		for (i = 0; i < j; i++) {
			// This casts every subcomponent to JComponent, so a plain AWT component in the tree
			// would throw a ClassCastException.
			JComponent c = (JComponent) all[i];
			if (c instanceof AbstractButton) {
				AbstractButton btn = (AbstractButton) all[i];
				String s;
				if (btn != null)
					if ((s = btn.getText()) != null
							&& mnemonic.containsKey(s))
						btn.setMnemonic(mnemonic.get(s)
								.intValue());

			}
		}
	}	
	
	/**
	 * 
	 * @param component
	 * @return all nested sub components of the component
	 */
	public static Component[] getAllSubComponents(Component component) {
		Vector vector = new Vector();
		addSubComponentsToVector(component, vector);
		int j = vector.size();
		Component[] components = new Component[j];
		for (int i = 0; i < j; i++)
			components[i] = (Component) vector.elementAt(i);

		// Emptying the vector is all that is needed; the array keeps its own references.
		vector.removeAllElements();
		return components;
	}

	/**
	 * 
	 * @param component
	 * @param v
	 */
	private static void addSubComponentsToVector(Component component,
			Vector<Component> v) {
		if (component == null)
			return;

		// Collects children depth first, each one before its own children; the root component
		// itself is never included.
		if (component instanceof Container) {
			Component[] c = ((Container) component).getComponents();
			int i = 0;
			for (int j = c.length; i < j; i++) {
				v.addElement(c[i]);
				if (c[i] instanceof Container) 
					addSubComponentsToVector(c[i], v);
			}
			
			return;
		}	
	}
	
	
}
