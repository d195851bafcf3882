/*
 * A small fixed-layout window that asks for a message name and a Generic Message flag and, when Ok
 * is pressed, runs the copy, add or delete operation chosen by operationType. Copy and delete pass
 * the name and flag to the MessageDefinitionPanel and hide the window only when the panel reports
 * success. Add sends the name, the inverted flag and an empty field array to
 * ExtendedModelRequestHelper, clicks the panel's Clear button, and always hides the window. The
 * caller must call setMdp and setOperationType before showing the window; otherwise Ok does
 * nothing. Every control is created lazily by its getter and placed at fixed pixel bounds.
 */
package com.ibm.frameworks.industrial.studio.messages;

import com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO;
import com.ibm.frameworks.industrial.studio.model.util.ExtendedModelRequestHelper;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class NewMessageDialog extends JFrame
{
	private static final long serialVersionUID = 1L;
	/**
	 * Operation keys for setOperationType; the Ok handler compares them ignoring case.
	 */
	public static final String addMessage ="addMessage";
	public static final String deleteMessage ="deleteMessage";
	public static final String copyMessage ="copyMessage";
	private JPanel jContentPane = null;
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JTextField jTextField = null;
	private JRadioButton jRadioButton = null;
	private JButton jButton = null;
	private JButton jButton1 = null;
	private JFrame frame;
	private MessageDefinitionPanel mdp=null;
	/**
	 * A reference to this window so the anonymous button listeners can hide it; it is assigned in
	 * initialize.
	 */
	private NewMessageDialog dialog=null;
	private String operationType=null;
	/**
	 * This is the default constructor
	 */
	public NewMessageDialog() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// The fixed size fits the absolute component bounds set in getJContentPane.
		this.setSize(484, 211);
		this.setContentPane(getJContentPane());
		this.setTitle("Message Definition");
		dialog=this;
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel1 = new JLabel();
			jLabel1.setText("Message Name");
			jLabel1.setBounds(new Rectangle(-1, 48, 134, 27));
			jLabel = new JLabel();
			jLabel.setText("Provide the message name and type information.");
			jLabel.setBounds(new Rectangle(4, 1, 382, 26));
			jLabel.setDisplayedMnemonic(KeyEvent.VK_UNDEFINED);
			jLabel.setFont(new Font("Dialog", Font.BOLD, 16));
			jContentPane = new JPanel();
			// With a null layout every child must have explicit bounds, and resizing the window
			// does not rearrange them.
			jContentPane.setLayout(null);
			jContentPane.add(jLabel1, null);
			jContentPane.add(jLabel, null);
			jContentPane.add(getJTextField(), null);
			jContentPane.add(getJRadioButton(), null);
			jContentPane.add(getJButton(), null);
			jContentPane.add(getJButton1(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jTextField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextField() {
		if (jTextField == null) {
			jTextField = new JTextField();
			jTextField.setBounds(new Rectangle(138, 48, 315, 27));
		}
		return jTextField;
	}
	/**
	 * Public access to the name field and the flag, so callers can pre-fill or read them before
	 * the window is shown.
	 */
	public JTextField getMsgNameTextField() {
		return this.getJTextField();
	}
	public JRadioButton getTypeRadioButton() {
		return this.getJRadioButton();
	}

	/**
	 * This method initializes jRadioButton
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButton() {
		if (jRadioButton == null) {
			jRadioButton = new JRadioButton();
			jRadioButton.setBounds(new Rectangle(7, 85, 129, 21));
			jRadioButton.setText("Generic Message");
		}
		return jRadioButton;
	}

	/**
	 * This method initializes jButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			jButton.setBounds(new Rectangle(31, 130, 97, 19));
			jButton.setText("Ok");
			jButton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					boolean isSatisfied=false;
					// If no panel or operation has been set, the click is ignored and the window
					// stays open.
					if(getMdp()!=null
							&&getOperationType()!=null){
						if(getOperationType().equalsIgnoreCase(copyMessage)){
					    	isSatisfied=getMdp().createAMessage(getJTextField().getText(), getJRadioButton().isSelected());
						    if(isSatisfied){
					           dialog.setVisible(false);
				    		}else{
				    		   // On failure the window stays visible with its current input so the
				    		   // user can change the name and press Ok again.
				    		   dialog.setVisible(true);
				    		}
						}else if(getOperationType().equalsIgnoreCase(addMessage)){
							// Unlike copy and delete, add passes the negated radio state; for
							// example, a ticked Generic Message box sends false.
							ExtendedModelRequestHelper.getDefault_2().addMessageDefinition(getJTextField().getText(), !getJRadioButton().isSelected(), new FieldDefinitionVO[0]);
							// doClick runs the Clear button's listeners at once, as if the user
							// had pressed it.
							getMdp().getClearButton().doClick();
							dialog.setVisible(false);
						}else if(getOperationType().equalsIgnoreCase(deleteMessage)){
					    	isSatisfied=getMdp().deleteAMessage(getJTextField().getText(), getJRadioButton().isSelected());
						    if(isSatisfied){
					           dialog.setVisible(false);
				    		}else{
				    		   dialog.setVisible(true);
				    		}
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
			jButton1.setBounds(new Rectangle(160, 130, 97, 19));
			jButton1.setText("Cancel");
			jButton1.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Cancel only hides the window; the same components are reused, so the name
					// and flag entered remain when the window is shown again.
					dialog.setVisible(false);
				}
			});
		}
		return jButton1;
	}
	public MessageDefinitionPanel getMdp() {
		return mdp;
	}
	public void setMdp(MessageDefinitionPanel mdp) {
		this.mdp = mdp;
	}
	public String getOperationType() {
		return operationType;
	}
	/**
	 * Expected to be one of the three constants above; any other non-null value matches no branch,
	 * and Ok then does nothing.
	 */
	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}
}  //  @jve:decl-index=0:visual-constraint="10,10"
