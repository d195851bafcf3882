/*
 * Lets a user view and edit one process point's settings at a time: its input and output messages,
 * business process, input and output formats, enabled flag and field mappings. initialize lays out
 * a tree on the left and a form above a mapping area on the right, then loads the option lists
 * into the combo boxes. Picking a node in the tree sends a "processPointSelected" action to this
 * panel, which stores the ProcessPointVO in ppvo and copies its values into the controls. Save
 * compares each control with ppvo and sends an update keyed by the process point name for each one
 * that differs, then reloads ppvo. The Map Input and Map Output buttons build the mapping view
 * held in esmmtv, which Save reads.
 */
package com.ibm.frameworks.industrial.studio.eventsource;

import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessDefinitionVO;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.model.util.ExtendedModelRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.frameworks.industrial.tree.FactoryNodeVO;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

public class EventSourceDefinitionPanel extends JPanel implements ActionListener {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * The logger is tied to a resource bundle, so the message passed to log is used as a bundle
     * key and the exception text fills its first parameter.
     */
    private static final Logger logger =
                                         Logger.getLogger(EventSourceDefinitionPanel.class.getCanonicalName(),
                                                          "com.ibm.frameworks.industrial.studio.log_IndFrwksVizExtendedModel");
    
    private JSplitPane jSplitPane = null;
    
    private JScrollPane jScrollPane = null;
    
    private JSplitPane jSplitPane1 = null;
    
    private JPanel jPanel = null;
    
    private JScrollPane jScrollPane1 = null;
    
    private JLabel jLabel = null;
    
    private JLabel jLabel1 = null;
    
    private JLabel jLabel2 = null;
    
    private JLabel jLabel3 = null;
    
    /**
     * Shows the selected process point's name, which every update call below sends as its key.
     */
    private JTextField jTextField = null;
    
    /**
     * jComboBox and jComboBox1 hold the input and output message names, jComboBox2 the process
     * names, and jComboBox3 and jComboBox4 the input and output format types.
     */
    private JComboBox jComboBox = null;
    
    private JComboBox jComboBox1 = null;
    
    private JComboBox jComboBox2 = null;
    
    private JRadioButton jRadioButton = null;
    
    private JRadioButton jRadioButton1 = null;
    
    private JLabel jLabel4 = null;
    
    private JComboBox jComboBox3 = null;
    
    private JLabel jLabel5 = null;
    
    private JComboBox jComboBox4 = null;
    
    private JButton jButton = null;
    
    /**
     * The process point currently shown in the form, or null before the first tree selection. Save
     * and Enable do nothing while it is null.
     */
    private ProcessPointVO ppvo = null;
    
    private JRadioButton jRadioButton2 = null;
    
    /**
     * The mapping view from the last Map Input or Map Output click, or null after a new selection.
     */
    private EventSourceMessageMappingTreeView esmmtv = null;
    
    /**
     * This is the default constructor
     */
    public EventSourceDefinitionPanel() {
        super();
        // initialize fetches tree, message, format and process data through the helpers, so
        // building this panel triggers those data requests.
        initialize();
    }
    
    /**
     * This method initializes this
     * 
     * @return void
     */
    private void initialize() {
        // These constraints let the single split pane fill the whole panel and grow in both
        // directions.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.gridx = 0;
        this.setSize(850, 700);
        this.setLayout(new GridBagLayout());
        this.add(getJSplitPane(), gridBagConstraints);
        // The left tree is built from two sources: the RSM tree and the enterprise area nodes. It
        // is drawn into the same scroll pane that getJSplitPane placed on the left.
        RSMVisualRequestHelper rsmRequest = RSMVisualRequestHelper.getDefault();
        
        ListNodeElement rootElem =
                                   rsmRequest.getRSMTreeData(RSMVisualRequestHelper.rsmhostURL,
                                                             RSMVisualRequestHelper.userName);
        ArrayList<FactoryNodeVO> treeNodes =
                                             ExtendedModelRequestHelper.getDefault_2().getEnterpriseAreaTreeData();
        EventSourceTreeView estv = new EventSourceTreeView();
        estv.buildRsltTree(treeNodes, rootElem, getJScrollPane());
        
        // Registering this panel lets tree selections reach actionPerformed below.
        estv.addActionListener(this);
        
        ArrayList<MessageDefinitionVO> asbos =
                                               ExtendedModelRequestHelper.getDefault_2().getASBOMessages();
        // A blank entry at index 0 stands for "no message". actionPerformed selects index 0 when a
        // message is null, and Save treats index 0 as no choice. For example, two messages A and B
        // give the entries "", A, B.
        this.getJComboBox().addItem(new String());
        this.getJComboBox1().addItem(new String());
        // Both message boxes get the same list, so their indices match.
        for (int i = 0; i < asbos.size(); i++) {
            getJComboBox().addItem(asbos.get(i).getName());
            getJComboBox1().addItem(asbos.get(i).getName());
        }
        // The format boxes get no blank entry, so the first format stays selected until a process
        // point supplies one.
        String[] formatTypes = ExtendedModelRequestHelper.getDefault_2().getMeadiationTypes();
        for (int i = 0; i < formatTypes.length; i++) {
            getJComboBox3().addItem(formatTypes[i]);
            getJComboBox4().addItem(formatTypes[i]);
        }
        
    }
    
    /**
     * This method initializes jSplitPane
     * 
     * @return javax.swing.JSplitPane
     */
    private JSplitPane getJSplitPane() {
        // Each getter here creates its component on the first call and returns that same instance
        // afterwards, so layout code and listeners share one object per control.
        if (jSplitPane == null) {
            jSplitPane = new JSplitPane();
            // Gives the tree on the left 200 pixels.
            jSplitPane.setDividerLocation(200);
            jSplitPane.setRightComponent(getJSplitPane1());
            jSplitPane.setLeftComponent(getJScrollPane());
        }
        return jSplitPane;
    }
    
    /**
     * This method initializes jScrollPane
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
        }
        return jScrollPane;
    }
    
    /**
     * This method initializes jSplitPane1
     * 
     * @return javax.swing.JSplitPane
     */
    private JSplitPane getJSplitPane1() {
        if (jSplitPane1 == null) {
            jSplitPane1 = new JSplitPane();
            // The form goes on top and the mapping scroll pane below, split 250 pixels down.
            jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
            jSplitPane1.setTopComponent(getJPanel());
            jSplitPane1.setBottomComponent(getJScrollPane1());
            jSplitPane1.setDividerLocation(250);
        }
        return jSplitPane1;
    }
    
    /**
     * This method initializes jPanel
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel() {
        // Uses absolute positioning. Labels sit at x 22 and fields at x 168, in rows at y 9, 48,
        // 93, 135, 175 and 211.
        if (jPanel == null) {
            jLabel5 = new JLabel();
            jLabel5.setBounds(new Rectangle(333, 175, 120, 22));
            jLabel5.setText("Output Format");
            jLabel4 = new JLabel();
            jLabel4.setBounds(new Rectangle(22, 175, 120, 22));
            jLabel4.setText("Input Format");
            jLabel3 = new JLabel();
            jLabel3.setBounds(new Rectangle(22, 135, 120, 22));
            jLabel3.setText("Process Name");
            jLabel2 = new JLabel();
            jLabel2.setBounds(new Rectangle(22, 93, 120, 22));
            jLabel2.setText("Output Message");
            jLabel1 = new JLabel();
            jLabel1.setBounds(new Rectangle(22, 48, 120, 22));
            jLabel1.setText("Input Message");
            jLabel = new JLabel();
            jLabel.setBounds(new Rectangle(22, 9, 120, 22));
            jLabel.setText("Source Name");
            jPanel = new JPanel();
            // With a null layout, every child needs explicit bounds or it gets no size, which is
            // why each getter calls setBounds.
            jPanel.setLayout(null);
            jPanel.add(jLabel, null);
            jPanel.add(jLabel1, null);
            jPanel.add(jLabel2, null);
            jPanel.add(jLabel3, null);
            jPanel.add(getJTextField(), null);
            jPanel.add(getJComboBox(), null);
            jPanel.add(getJComboBox1(), null);
            jPanel.add(getJComboBox2(), null);
            jPanel.add(getJRadioButton(), null);
            jPanel.add(getJRadioButton1(), null);
            jPanel.add(jLabel4, null);
            jPanel.add(getJComboBox3(), null);
            jPanel.add(jLabel5, null);
            jPanel.add(getJComboBox4(), null);
            jPanel.add(getJButton(), null);
            jPanel.add(getJRadioButton2(), null);
        }
        return jPanel;
    }
    
    /**
     * This method initializes jScrollPane1
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane1() {
        if (jScrollPane1 == null) {
            jScrollPane1 = new JScrollPane();
        }
        return jScrollPane1;
    }
    
    /**
     * This method initializes jTextField
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getJTextField() {
        if (jTextField == null) {
            jTextField = new JTextField();
            jTextField.setBounds(new Rectangle(168, 9, 443, 25));
            // Read-only because the name comes from the tree selection and serves as the key for
            // the updates.
            jTextField.setEditable(false);
        }
        return jTextField;
    }
    
    /**
     * This method initializes jComboBox
     * 
     * @return javax.swing.JComboBox
     */
    private JComboBox getJComboBox() {
        if (jComboBox == null) {
            jComboBox = new JComboBox();
            jComboBox.setBounds(new Rectangle(168, 48, 443, 25));
        }
        return jComboBox;
    }
    
    /**
     * This method initializes jComboBox1
     * 
     * @return javax.swing.JComboBox
     */
    private JComboBox getJComboBox1() {
        if (jComboBox1 == null) {
            jComboBox1 = new JComboBox();
            jComboBox1.setBounds(new Rectangle(168, 93, 443, 25));
        }
        return jComboBox1;
    }
    
    /**
     * This method initializes jComboBox2
     * 
     * @return javax.swing.JComboBox
     */
    private JComboBox getJComboBox2() {
        if (jComboBox2 == null) {
            jComboBox2 = new JComboBox();
            jComboBox2.setBounds(new Rectangle(168, 135, 443, 25));
            // The process list is loaded once, when this box is first created during initialize.
            // It has no blank entry.
            ArrayList<ProcessDefinitionVO> processes =
                                                       ExtendedModelRequestHelper.getDefault_2().getAllBusinessProcessData();
            for (int i = 0; i < processes.size(); i++) {
                jComboBox2.addItem(processes.get(i).getName());
            }
        }
        return jComboBox2;
    }
    
    /**
     * This method initializes jRadioButton
     * 
     * @return javax.swing.JRadioButton
     */
    private JRadioButton getJRadioButton() {
        if (jRadioButton == null) {
            jRadioButton = new JRadioButton();
            jRadioButton.setBounds(new Rectangle(42, 211, 138, 21));
            jRadioButton.setText("Map Input");
            // On every click, whether or not the button ends up selected, this clears Map Output.
            // It then builds a new input mapping view, with flag true, into the lower scroll pane,
            // replacing any earlier view.
            jRadioButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (jRadioButton.isSelected()) {
                        getJRadioButton1().setSelected(false);
                    }
                    
                    // Replacing esmmtv means Save sees only the mapping changes made in the most
                    // recent view.
                    esmmtv = new EventSourceMessageMappingTreeView();
                    esmmtv.buildRsltTree(getPpvo(), getJScrollPane1(), true);
                }
            });
        }
        return jRadioButton;
    }
    
    /**
     * This method initializes jRadioButton1
     * 
     * @return javax.swing.JRadioButton
     */
    private JRadioButton getJRadioButton1() {
        if (jRadioButton1 == null) {
            jRadioButton1 = new JRadioButton();
            jRadioButton1.setBounds(new Rectangle(187, 211, 138, 21));
            jRadioButton1.setText("Map Output");
            // Unlike Map Input, this builds the output mapping view, with flag false, only when
            // the click leaves the button selected.
            jRadioButton1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (jRadioButton1.isSelected()) {
                        getJRadioButton().setSelected(false);
                        esmmtv =
                                                                   new EventSourceMessageMappingTreeView();
                        esmmtv.buildRsltTree(getPpvo(), getJScrollPane1(), false);
                    }
                }
            });
        }
        return jRadioButton1;
    }
    
    /**
     * This method initializes jComboBox3
     * 
     * @return javax.swing.JComboBox
     */
    private JComboBox getJComboBox3() {
        if (jComboBox3 == null) {
            jComboBox3 = new JComboBox();
            jComboBox3.setBounds(new Rectangle(168, 175, 144, 25));
        }
        return jComboBox3;
    }
    
    /**
     * This method initializes jComboBox4
     * 
     * @return javax.swing.JComboBox
     */
    private JComboBox getJComboBox4() {
        if (jComboBox4 == null) {
            jComboBox4 = new JComboBox();
            jComboBox4.setBounds(new Rectangle(467, 175, 144, 25));
        }
        return jComboBox4;
    }
    
    /**
     * This method initializes jButton
     * 
     * @return javax.swing.JButton
     */
    private JButton getJButton() {
        if (jButton == null) {
            jButton = new JButton();
            jButton.setBounds(new Rectangle(332, 211, 101, 24));
            // VK_UNDEFINED assigns no keyboard shortcut to Save.
            jButton.setMnemonic(KeyEvent.VK_UNDEFINED);
            jButton.setText("Save");
            jButton.addActionListener(new ActionListener() {
                boolean isChanged = false;
                
                public void actionPerformed(ActionEvent e) {
                    // nothing to save until a process point is selected
                    if (getPpvo() == null)
                        return;
                    
                    // An update is sent when there is no stored message and a non-blank entry is
                    // chosen, or when the stored name differs from the selection, ignoring case. A
                    // null message with index 0 chosen, or a stored name that differs only in
                    // case, sends nothing.
                    if ((getPpvo().getInASBOMsg() == null && getJComboBox().getSelectedIndex() != 0) ||
                        (getPpvo().getInASBOMsg() != null && !getJComboBox().getSelectedItem().toString().equalsIgnoreCase(getPpvo().getInASBOMsg().getName()))) {
                        ExtendedModelRequestHelper.getDefault_2().updateProcessPointInputMessage(getJTextField().getText(),
                                                                                                 getJComboBox().getSelectedItem().toString());
                        isChanged = true;
                    }
                    
                    // Uses the same rule as the input message, applied to the output message box.
                    if ((getPpvo().getOutASBOMsg() == null && getJComboBox1().getSelectedIndex() != 0) ||
                        (getPpvo().getOutASBOMsg() != null && !getJComboBox1().getSelectedItem().toString().equalsIgnoreCase(getPpvo().getOutASBOMsg().getName()))) {
                        ExtendedModelRequestHelper.getDefault_2().updateProcessPointOutputMessage(getJTextField().getText(),
                                                                                                  getJComboBox1().getSelectedItem().toString());
                        isChanged = true;
                    }
                    
                    // If no input format is stored, whatever format is showing is sent on every
                    // Save, because the box has no blank entry to match "none".
                    if (getPpvo().getInputFormatType() == null || (getPpvo().getInputFormatType() != null && !getJComboBox3().getSelectedItem().toString().equalsIgnoreCase(getPpvo().getInputFormatType()))) {
                        ExtendedModelRequestHelper.getDefault_2().updateProcessPointInputFormat(getJTextField().getText(),
                                                                                                getJComboBox3().getSelectedItem().toString());
                        isChanged = true;
                    }
                    
                    // Follows the same rule as the input format, for the output format box.
                    if (getPpvo().getOutputFormatType() == null || (getPpvo().getOutputFormatType() != null && !getJComboBox4().getSelectedItem().toString().equalsIgnoreCase(getPpvo().getOutputFormatType()))) {
                        ExtendedModelRequestHelper.getDefault_2().updateProcessPointOutputFormat(getJTextField().getText(),
                                                                                                 getJComboBox4().getSelectedItem().toString());
                        isChanged = true;
                    }
                    
                    // A null stored process definition likewise sends the shown process name on
                    // every Save.
                    if (getPpvo().getProcessDefinition() == null || (getPpvo().getProcessDefinition() != null && !getJComboBox2().getSelectedItem().toString().equalsIgnoreCase(getPpvo().getProcessDefinition().getName()))) {
                        ExtendedModelRequestHelper.getDefault_2().updateProcessPointBusinessProcess(getJTextField().getText(),
                                                                                                    getJComboBox2().getSelectedItem().toString());
                        isChanged = true;
                    }
                    
                    // The mapping view exists only after Map Input or Map Output was clicked since
                    // the last process point selection. The view built by Map Output is assigned to
                    // the same field, so output-only edits reach this check too.
                    if (esmmtv != null) {
                        // Both mapping calls read message names from ppvo's process definition, so
                        // they depend on ppvo having one. The last flag is true for the input
                        // mappings and false for the output mappings.
                        if (esmmtv.isMappingChanged()) {
                            if (getPpvo().getInASBOFieldMappings() != null) {
                                ExtendedModelRequestHelper.getDefault_2().mapAsboToGbo(getPpvo().getProcessPointName(),
                                                                                       getPpvo().getProcessDefinition().getInputMessage().getName(),
                                                                                       getPpvo().getInASBOFieldMappings(),
                                                                                       true,
                                                                                       true);
                            }
                            if (getPpvo().getOutASBOFieldMappings() != null) {
                                ExtendedModelRequestHelper.getDefault_2().mapAsboToGbo(getPpvo().getProcessPointName(),
                                                                                       getPpvo().getProcessDefinition().getOutputMessage().getName(),
                                                                                       getPpvo().getOutASBOFieldMappings(),
                                                                                       true,
                                                                                       false);
                            }
                        }
                    }
                    
                    // The point is reloaded by name, and its five edited values are copied into
                    // ppvo so the next Save compares against what was stored. Mappings and the
                    // enabled flag are not copied. A null reload leaves ppvo as it was.
                    if (isChanged) {
                        ProcessPointVO ppChangedVO =
                                                     ExtendedModelRequestHelper.getDefault_2().getAProcessPoint(getJTextField().getText());
                        if (ppChangedVO != null) {
                            getPpvo().setInputFormatType(ppChangedVO.getInputFormatType());
                            getPpvo().setOutputFormatType(ppChangedVO.getOutputFormatType());
                            getPpvo().setInASBOMsg(ppChangedVO.getInASBOMsg());
                            getPpvo().setOutASBOMsg(ppChangedVO.getOutASBOMsg());
                            getPpvo().setProcessDefinition(ppChangedVO.getProcessDefinition());
                        }
                    }
                }
            });
        }
        return jButton;
    }
    
    /**
     * {@inheritDoc}
     */
    public void actionPerformed(ActionEvent e) {
        // The event source is the selected ProcessPointVO itself. Any other command is ignored.
        if (e.getActionCommand().equalsIgnoreCase("processPointSelected")) {
            try {
                // ppvo is replaced before the controls are synced, so the getters below read the
                // new point.
                setPpvo((ProcessPointVO) e.getSource());
                getJTextField().setText(getPpvo().getProcessPointName());
                // A null message resets its combo box to the blank entry; a null format type
                // leaves the combo box on its previous selection.
                if (getPpvo().getInASBOMsg() != null)
                    getJComboBox().setSelectedItem(getPpvo().getInASBOMsg().getName());
                else
                    getJComboBox().setSelectedIndex(0);
                // The combo boxes are not editable, so setSelectedItem with a name missing from
                // the list leaves the current selection unchanged.
                if (getPpvo().getOutASBOMsg() != null)
                    getJComboBox1().setSelectedItem(getPpvo().getOutASBOMsg().getName());
                else
                    getJComboBox1().setSelectedIndex(0);
                if (getPpvo().getInputFormatType() != null)
                    getJComboBox3().setSelectedItem(getPpvo().getInputFormatType());
                if (getPpvo().getOutputFormatType() != null)
                    getJComboBox4().setSelectedItem(getPpvo().getOutputFormatType());
                // Only a non-null definition moves the process box. Otherwise the previous process
                // stays selected.
                if (getPpvo().getProcessDefinition() != null) {
                    for (int i = 0; i < getJComboBox2().getItemCount(); i++) {
                        // Process names are matched exactly and the first hit wins.
                        if (getJComboBox2().getItemAt(i).toString().equals(getPpvo().getProcessDefinition().getName())) {
                            getJComboBox2().setSelectedIndex(i);
                            break;
                        }
                    }
                }
                // Calling setSelected from code fires no action event, so this sync does not
                // trigger the Enable listener's update.
                getJRadioButton2().setSelected(getPpvo().isEnabled());
                
                // Clearing both mapping buttons, the lower pane and esmmtv keeps Save from sending
                // mappings built for the previously selected point.
                getJRadioButton().setSelected(false);
                getJRadioButton1().setSelected(false);
                getJScrollPane1().setViewportView(null);
                esmmtv = null;
            }
            catch (Exception e1) {
                // Failures are logged under the bundle key with the exception text as its
                // parameter. Controls already set for the new point keep their values.
                logger.log(Level.SEVERE, "CDIST0500E", e1.toString());
            }
        }
    }
    
    /**
     * @return the ppvo
     */
    public ProcessPointVO getPpvo() {
        // Used by every listener to read the currently shown point.
        return ppvo;
    }
    
    /**
     * @param ppvo the ppvo to set
     */
    public void setPpvo(ProcessPointVO ppvo) {
        // Called from actionPerformed on each tree selection.
        this.ppvo = ppvo;
    }
    
    /**
     * This method initializes jRadioButton2
     * 
     * @return javax.swing.JRadioButton
     */
    private JRadioButton getJRadioButton2() {
        // The Enable button acts at once through its own update call, separate from Save.
        if (jRadioButton2 == null) {
            jRadioButton2 = new JRadioButton();
            jRadioButton2.setBounds(new Rectangle(467, 211, 144, 24));
            jRadioButton2.setText("Enable");
            jRadioButton2.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // An update is sent only when the button state differs from ppvo's flag. ppvo
                    // is then set to match, so the next toggle is compared against the new state.
                    if (getPpvo() == null)
                        return;
                    else if ((jRadioButton2.isSelected() && !getPpvo().isEnabled()) ||
                             (!jRadioButton2.isSelected() && getPpvo().isEnabled())) {
                        ExtendedModelRequestHelper.getDefault_2().updateProcessPointEnable(getJTextField().getText(),
                                                                                           getJRadioButton2().isSelected());
                        getPpvo().setEnabled(getJRadioButton2().isSelected());
                    }
                }
            });
        }
        return jRadioButton2;
    }
    
}
