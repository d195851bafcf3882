/*
 * Panel in which the user picks a client adapter and links it to one sub-unit, whose id is held in
 * subUnitID. Before use, the caller must supply the client adapter view, the sub-unit table view,
 * the sub-unit id and the hosting JFrame through the setters. After linking, the link button
 * selects the same sub-unit row again so that listeners on that table run once more. It then
 * closes the frame through the close button.
 */
package com.ibm.frameworks.industrial.studio.modelconfig;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.ui.util.ModelConfigRequestHelper;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class LinkedClientAdapterConfigPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel jLabel = null;
	private JScrollPane jScrollPane = null;
	private JButton jButton = null;
	private JButton jButton1 = null;
	
	private ClientAdapterTableView catv;
	private SubUnitTableView sutv;
	private int subUnitID;
	private JFrame frame;

	/**
	 * This is the default constructor
	 */
	
	public LinkedClientAdapterConfigPanel() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
        jLabel = new JLabel();
        jLabel.setText(Messages.getMessage("LinkedClientAdapterConfigPanel.0"));
        // The font family name is read from the message bundle, like the label text.
        jLabel.setFont(new Font(Messages.getMessage("LinkedClientAdapterConfigPanel.1"), Font.BOLD, 14));
        jLabel.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel.setBounds(new Rectangle(264, 9, 219, 29));
        // The null layout places the label, scroll pane and buttons by absolute bounds within 769
        // by 316.
        this.setSize(769, 316);
        this.setLayout(null);
        this.add(jLabel, null);
        this.add(getJScrollPane(), null);
        this.add(getJButton(), null);
        this.add(getJButton1(), null);
	}

	/**
	 * Public access to the scroll pane lets the caller place the client adapter table inside it.
	 */
	public JScrollPane getScrollPane() {
		return getJScrollPane();
	}
	
	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setBounds(new Rectangle(8, 50, 756, 208));
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			jButton.setBounds(new Rectangle(24, 273, 132, 23));
			jButton.setText(Messages.getMessage("LinkedClientAdapterConfigPanel.2"));
			jButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Expects a row to be selected in the client adapter table; column 2 of that
					// row is passed as the adapter's Integer value.
					int caCnt = getCatv().getClientAdapterTable().getSelectedRow();
					ModelConfigRequestHelper.getDefault_2().linkClientAdapterToSubUnit((Integer)getCatv().getClientAdapterTable().getModel().getValueAt(caCnt, 2), 
							                                                            getSubUnitID());
					// Clearing and then reselecting the same row raises selection events even
					// though the row stays the same, so views that follow the sub-unit table
					// refresh after the link.
					int cnt = getSutv().getSubUnitTable().getSelectedRow();
					getSutv().getSubUnitTable().clearSelection();
					getSutv().getSubUnitTable().setRowSelectionInterval(cnt, cnt);
					// doClick runs the close handler, which disposes the frame, so setFrame must
					// have been called.
					getJButton1().doClick();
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
			jButton1.setBounds(new Rectangle(239, 273, 132, 23));
			jButton1.setText(Messages.getMessage("LinkedClientAdapterConfigPanel.3"));
			jButton1.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					getFrame().dispose();
				}
			});
		}
		return jButton1;
	}

	/**
	 * The sub-unit id is sent with every link request; the caller sets it, because the panel does
	 * not derive it from any table.
	 */
	public int getSubUnitID() {
		return subUnitID;
	}

	public void setSubUnitID(int subUnitID) {
		this.subUnitID = subUnitID;
	}

	public SubUnitTableView getSutv() {
		return sutv;
	}

	public void setSutv(SubUnitTableView sutv) {
		this.sutv = sutv;
	}

	public JFrame getFrame() {
		return frame;
	}

	public void setFrame(JFrame frame) {
		this.frame = frame;
	}

	/**
	 * Must be set before the link button is used, since its handler reads the selected row through
	 * this view.
	 */
	public ClientAdapterTableView getCatv() {
		return catv;
	}

	public void setCatv(ClientAdapterTableView catv) {
		this.catv = catv;
	}

}
