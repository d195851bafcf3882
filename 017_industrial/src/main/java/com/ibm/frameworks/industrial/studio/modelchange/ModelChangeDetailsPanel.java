/*
 * Shows one model change as four rows, each a label on the left and a text field at x=183 on the
 * right: operation, event time, acknowledgement time and user name. The constructor places every
 * component at an absolute pixel position. The fields are built lazily by public getters, so the
 * code that owns the panel can fill them in after construction.
 */
package com.ibm.frameworks.industrial.studio.modelchange;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ModelChangeDetailsPanel extends JPanel 
{
	
	private static final long serialVersionUID = 963757892920473860L;
	private JLabel LabelOperation = null;
	private JLabel LabelEventTime = null;
	private JLabel LabelAckTime = null;
	private JLabel LabelUser = null;
	private JTextField jTextOperation = null;
	private JTextField jTextEventTime = null;
	private JTextField jTextAckTime = null;
	private JTextField jTextUser = null;
	/**
	 * This is the default constructor
	 */
	public ModelChangeDetailsPanel() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() 
	{
		LabelUser = new JLabel();
		LabelUser.setBounds(new Rectangle(0, 120, 147, 29));
		LabelUser.setText("  User Name");
		LabelAckTime = new JLabel();
		LabelAckTime.setBounds(new Rectangle(2, 78, 147, 29));
		LabelAckTime.setText(" Acknowledgement Time");
		LabelEventTime = new JLabel();
		LabelEventTime.setBounds(new Rectangle(3, 45, 146, 24));
		LabelEventTime.setText(" Event Time");
		LabelOperation = new JLabel();
		LabelOperation.setText(" Operation");
		LabelOperation.setBounds(new Rectangle(3, 7, 146, 24));
		// With no layout manager, the setBounds rectangles are the final positions. The 441 by 155
		// size fits the right edge of the fields at 183+254=437 and the bottom row at 120+29=149.
		this.setLayout(null);
		this.setSize(new Dimension(441, 155));
		this.add(LabelOperation, null);
		this.add(LabelEventTime, null);
		this.add(LabelAckTime, null);
		this.add(LabelUser, null);
		// These getter calls are the first ones, so they create the fields. Later calls return the
		// same instances that are on screen.
		this.add(getJTextOperation(), null);
		this.add(getJTextEventTime(), null);
		this.add(getJTextAckTime(), null);
		this.add(getJTextUser(), null);
		
	}

	/**
	 * This method initializes jTextOperation	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextOperation() {
		// The field is created once and then reused, so text set through any later call lands in
		// the displayed field.
		if (jTextOperation == null) {
			jTextOperation = new JTextField();
			jTextOperation.setBounds(new Rectangle(183, 7, 254, 24));
		}
		return jTextOperation;
	}

	/**
	 * This method initializes jTextEventTime	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextEventTime() {
		if (jTextEventTime == null) {
			jTextEventTime = new JTextField();
			jTextEventTime.setBounds(new Rectangle(183, 45, 254, 24));
		}
		return jTextEventTime;
	}

	/**
	 * This method initializes jTextAckTime	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextAckTime() {
		if (jTextAckTime == null) {
			jTextAckTime = new JTextField();
			jTextAckTime.setBounds(new Rectangle(183, 78, 254, 29));
		}
		return jTextAckTime;
	}

	/**
	 * This method initializes jTextUser	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextUser() {
		if (jTextUser == null) {
			jTextUser = new JTextField();
			jTextUser.setBounds(new Rectangle(183, 120, 254, 29));
		}
		return jTextUser;
	}

	
}
