/*
 * A frame takes a service URL and an optional category, then acts according to the action type set
 * by the caller. It can add a web service, delete one, or add a URL to a category, in each case
 * through ExtendedModelRequestHelper. Components are built lazily by their getters and placed at
 * fixed pixel positions. After a successful change, or after a new category is typed in,
 * registered ActionListeners receive an event with the command tableChanged. setActionType is
 * called before OK is pressed, because the OK handler compares the type without a null check.
 */
package com.ibm.frameworks.industrial.studio.services;

import com.ibm.frameworks.industrial.studio.model.util.ExtendedModelRequestHelper;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.EventListenerList;

/**
 * This is the default implementation for displaying New Service Dialog. It displays a new dialog
 * for adding new web services
 * 
 */
public class NewServiceDialog extends JFrame {

	private static final long serialVersionUID = 1L;
	
	/**
	 * These three values select the OK button's behaviour; comparison ignores case.
	 */
	public static final String addService = "addService";
	
	public static final String deleteService = "deleteService";
	
	public static final String addCategory = "addCategory";
	
    /**
     * Action command carried by every event this frame fires.
     */
    public static final String tableChanged = "tableChanged"; //$NON-NLS-1$
	
	private JPanel jContentPane = null;

	private JLabel jLabel = null;

	private JLabel jLabel1 = null;

	private JTextField jTextField = null;

	private JButton jButton = null;

	private JButton jButton1 = null;

    private String actionType = null;
	 
	/**
	 * Holds the frame itself so the button listeners can hide it.
	 */
	private NewServiceDialog idefault = null;
	
	private JList jList = null;
	
	private JButton jButton2 = null;

    /**
     * Stores (class, listener) pairs; fireActionPerformed reads it as a flat array.
     */
    private EventListenerList listenerList = new EventListenerList();
	/**
	 * This is the default constructor
	 */
	public NewServiceDialog() {
		super();
		initialize();
		// Set after initialize, which is fine because the listeners only use it when a button is
		// clicked.
		this.idefault = this;
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(582, 241);
		this.setContentPane(getJContentPane());
		this.setTitle("Service Definition");
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel1 = new JLabel();
			jLabel1.setBounds(new Rectangle(16, 84, 107, 23));
			jLabel1.setText("Category");
			jLabel = new JLabel();
			jLabel.setBounds(new Rectangle(17, 29, 107, 23));
			jLabel.setText("Service URL");
			jContentPane = new JPanel();
			// With a null layout, each component's setBounds alone decides its position and size.
			jContentPane.setLayout(null);
			jContentPane.add(jLabel, null);
			jContentPane.add(jLabel1, null);
			jContentPane.add(getJTextField(), null);
			jContentPane.add(getJButton(), null);
			jContentPane.add(getJButton1(), null);
			jContentPane.add(getJList(), null);
			jContentPane.add(getJButton2(), null);
		}
		return jContentPane;
	}

	/**
	 * Public access lets callers prefill or read the URL field.
	 */
	public JTextField getTextField() {
		return getJTextField();
	}

	private JTextField getJTextField() {
		if (jTextField == null) {
			jTextField = new JTextField();
			jTextField.setBounds(new Rectangle(158, 29, 408, 23));
		}
		return jTextField;
	}
	
	public JList getList(){
		return getJList();	
	}
	
	/**
	 * This method initializes jButton
	 * 
	 * @return javax.swing.JButton
	 */
    private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			jButton.setBounds(new Rectangle(107, 166, 88, 25));
			jButton.setText("Ok");
			jButton.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Validate the entered URL
					if (getJTextField().getText() == null || getJTextField().getText().trim().length() < 1 || 
							((!getJTextField().getText().trim().startsWith("http://")) &&
									(!getJTextField().getText().trim().startsWith("file:///")) )) {
						JOptionPane.showMessageDialog(jButton, "Invalid data entry for URL. Please try again.",
								"INVALID_DATA", JOptionPane.ERROR_MESSAGE);
						return;
					}
					
					// With addService the service is added even when no category is selected. The
					// category link, event and hide happen only with a selection; otherwise the
					// frame stays open.
					if(getActionType().equalsIgnoreCase(addService)){
						ExtendedModelRequestHelper.getDefault_2().addWebServices(getJTextField().getText().trim());
						if(getList().getSelectedIndex() >= 0){
							String str = getList().getModel().getElementAt(getList().getSelectedIndex()).toString();
							ExtendedModelRequestHelper.getDefault_2().addWebServiceToCategory(str, "", getJTextField().getText().trim());
							fireActionPerformed(str, tableChanged);
							idefault.setVisible(false);
						}
					}else if (getActionType().equalsIgnoreCase(deleteService)){
						// Deletion uses the URL text alone, and the fired event's source is that
						// URL rather than a category.
						ExtendedModelRequestHelper.getDefault_2().deleteWebServices(getJTextField().getText().trim());
	                    fireActionPerformed(getJTextField().getText().trim(),tableChanged);
						idefault.setVisible(false);
						
					}else if (getActionType().equalsIgnoreCase(addCategory)){
						// addCategory needs a selected list entry; without one an error is shown
						// and the frame stays open.
						if(getList().getSelectedIndex() < 0) {
							JOptionPane.showMessageDialog(jButton, "Invalid data entry for category. Please try again.",
									"INVALID_DATA", JOptionPane.ERROR_MESSAGE);
						}else {
							String str = getList().getModel().getElementAt(getList().getSelectedIndex()).toString();
							ExtendedModelRequestHelper.getDefault_2().addWebServiceToCategory(str, "", getJTextField().getText().trim());
							fireActionPerformed(str, tableChanged);
							idefault.setVisible(false);
						}
					}

				}
			});
		}
		return jButton;
	}

	
	/**
	 * This method initializes jButton1
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton1() {
		if (jButton1 == null) {
			jButton1 = new JButton();
			jButton1.setBounds(new Rectangle(237, 166, 88, 25));
			jButton1.setMnemonic(java.awt.event.KeyEvent.VK_UNDEFINED);
			jButton1.setText("Cancel");
			jButton1.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(java.awt.event.ActionEvent e) {
					idefault.setVisible(false);
				}
			});
		}
		return jButton1;
	}

	public String getActionType(){
		return actionType;
	}
	
	public void setActionType(String actionType){
		this.actionType = actionType;
	}
	
	public void setCategoryData(ArrayList<String> data) {
	    getJList().removeAll();
		// Replaces all list entries with the given names; data must not be null.
		getJList().setListData(data.toArray(new String[0]));
	}
	
	private JList getJList(){
		if(jList == null){
			jList = new JList();
			jList.setBounds(new Rectangle(158, 84, 390, 66));
		}
		return jList;
	}
	
	/**
	 * This method initializes jButton2	
	 * 	
	 * @return javax.swing.JButton	
	 */    
	private JButton getJButton2() {
		if (jButton2 == null) {
			jButton2 = new JButton();
			jButton2.setBounds(new Rectangle(373, 166, 124, 25));
			jButton2.setText("Add Category");
			jButton2.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Returns null when the dialog is cancelled, which is ignored; an empty string
					// is accepted as a category name.
					String str = (String)JOptionPane.showInputDialog(jButton2, "Add the new category name.",
							"New Category", JOptionPane.QUESTION_MESSAGE, null, null, null);
					
					if (str != null) {
						// Builds a copy one longer than the current list. Example: [A, B] plus C
						// gives [A, B, C], and index 2 is then selected.
						String[] data = new String[getJList().getModel().getSize()+1];
						for (int i =0; i < data.length-1; i ++)
							data[i] = getJList().getModel().getElementAt(i).toString();
						data[data.length - 1] = str;
						getJList().setListData(data);
						getJList().setSelectedIndex(data.length - 1);
	                    getJList().setVisible(false);
	                    getJList().setVisible(true);
	                    
	                    // No helper call is made here; listeners get the new name as the event
	                    // source.
	                    fireActionPerformed(str, tableChanged);
					}
 				}
			});
		}
		return jButton2;
	}
	
    /**
     * Walks the pair array from the end, so the most recently added listener is notified first.
     * One event is created lazily and shared among all ActionListeners.
     */
    protected void fireActionPerformed(Object theSource, String theCommand) 
    {
        Object[] listeners = listenerList.getListenerList();
        ActionEvent e = null;
        
        for(int i = listeners.length-2; i >= 0; i-=2) 
        {
            if (listeners[i]==ActionListener.class) 
            {
                if(e == null) 
                    e = new ActionEvent(theSource, ActionEvent.ACTION_PERFORMED, theCommand);
                ((ActionListener)listeners[i+1]).actionPerformed(e);
            }
        }
    }
	
    /**
     * Listeners added here receive tableChanged events from all three button actions.
     */
    public void addActionListener( ActionListener l ) 
    {
        listenerList.add(ActionListener.class,l);
    }
	
    public void removeActionListener( ActionListener l ) 
    {
        listenerList.remove(ActionListener.class,l);
    }
}
