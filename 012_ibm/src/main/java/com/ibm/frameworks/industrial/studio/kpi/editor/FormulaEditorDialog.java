/*
 * Builds a modal formula editor in which the user types an expression in a FormulaTextPane or
 * double-clicks leaves in three trees to insert text: operands (constants and inputs), functions
 * and operators. Callers fill the operand and function trees through the set*Names and
 * setFunctions methods, which also register each name with the text pane as a coloured keyword.
 * The OK and Validate buttons notify registered ActionListeners using the FORMULA_EDIT_* command
 * strings, and callers report validation results back through setValidationText. Every component
 * is created in initAttrs, so the setters only work after construction has run init().
 */
package com.ibm.frameworks.industrial.studio.kpi.editor;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.calculator.FormulaFunction;
import com.ibm.frameworks.industrial.studio.ee.AbstractDialog;
import com.ibm.frameworks.industrial.studio.kpi.editor.tooltip.FunctionTooltipBuilder;
import com.ibm.frameworks.industrial.studio.kpi.editor.tooltip.TooltipTree;
import com.ibm.frameworks.industrial.studio.kpi.editor.tooltip.TooltipTreeNode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.EventListenerList;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class FormulaEditorDialog extends AbstractDialog implements ActionListener {
	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of IBM\n\n"
			+ "IBM Integrated Information Core PID 5724-Y59IB\n\n"
			+ "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\n"
			+ "IBM Corp.\n\n";
	
	private static final long serialVersionUID = 7733111003736459243L;

	/**
	 * Status codes for setValidationText, which checks only ERROR_STATUS and NORMAL_STATUS by
	 * value, so WAINING_STATUS and any other number take its warning branch.
	 */
	public static final int NORMAL_STATUS = 0;
	public static final int WAINING_STATUS = 1;
	public static final int ERROR_STATUS = 2;
	
	// events id
	public static final String FORMULA_EDIT_VALIDATE = "FORMULA_EDIT_VALIDATE"; //$NON-NLS-1$
	/**
	 * Action commands given to fireActionPerformed, so listeners can tell an OK from a validation
	 * request by getActionCommand().
	 */
	public static final String FORMULA_EDIT_OK = "FORMULA_EDIT_OK"; //$NON-NLS-1$
	
	private JLabel titleLabel;
	private JTextArea descriptionArea;
	private JLabel validationLabel;
	/**
	 * Hidden root of the operand tree; its two children are constantsNode and inputsNode, and
	 * TreeMouseHandler compares leaf parents against it.
	 */
	private DefaultMutableTreeNode operandTreeRoot;
	private DefaultTreeModel operandTreeModel;
	private JTree operandTree;
	private DefaultMutableTreeNode operatorsTreeRoot;
	private DefaultTreeModel operatorsTreeModel;
	private JTree operatorsTree;
	private FormulaTextPane expressionText;
	private JLabel messageLabel;
	private DefaultMutableTreeNode constantsNode;
	private DefaultMutableTreeNode inputsNode;
	
	// event listeners
	private EventListenerList listenerList = new EventListenerList();
	/**
	 * Category under functionsTreeRoot that receives one leaf per function in setFunctions.
	 */
	private DefaultMutableTreeNode mathsNode;
	private DefaultMutableTreeNode functionsTreeRoot;
	private DefaultTreeModel functionsTreeModel;
	private TooltipTree functionsTree;
	

	/**
	 * The initial text is set after init(), because expressionText only exists once initAttrs has
	 * run.
	 */
	public FormulaEditorDialog(Frame frame, String initial) {
		super(frame, Messages.getMessage("FORMULAEDITOR.HTML.EDITFORMULA"), true);
		init();
		setTitle(Messages.getMessage("FORMULAEDITOR.TITLE.EDITFORMULA"));
		setDescription(Messages.getMessage("FORMULAEDITOR.TITLE.EDITFORMULADESC"));
		
		expressionText.setText(initial);
	}
	
	public FormulaEditorDialog(Frame frame) {
		super(frame, Messages.getMessage("FORMULAEDITOR.HTML.EDITFORMULA"), true);
		init();
		setTitle(Messages.getMessage("FORMULAEDITOR.TITLE.EDITFORMULA"));
		setDescription(Messages.getMessage("FORMULAEDITOR.TITLE.EDITFORMULADESC"));
	}

	/**
	 * Each name becomes a blue leaf under constantsNode and a keyword in the text pane. Repeated
	 * calls append and do not dedupe, and a null list throws NullPointerException from the loop.
	 */
	public void setConstantNames(List<String> constants) {
		for (String c : constants) {
			addToTree(c, constantsNode, Color.BLUE, EditorImageUtil.CONSTANT_ICON, null);
		}
		EditorSwingUtil.expandAll(operandTree, constantsNode, true);
	}

	public void setInputNames(List<String> inputs) {
		for (String v : inputs) {
			addToTree(v, inputsNode, Color.BLUE, EditorImageUtil.VARIABLE_ICON, null);
		}
		EditorSwingUtil.expandAll(operandTree, inputsNode, true);
	}
	
	/**
	 * Sorts the caller's list in place, so FormulaFunction must be Comparable. A null list adds
	 * nothing, but the category is still expanded.
	 */
	public void setFunctions(List<FormulaFunction> functions) {
		if (functions != null) {
			Collections.sort(functions);
			FunctionTooltipBuilder builder = new FunctionTooltipBuilder();
			for (FormulaFunction function : functions) {
				addToTree(function.getName(), mathsNode, FormulaEditorDialogConstants.EDITOR_COLOR_FUNCTION, EditorImageUtil.MATH_ICON, 
						builder.buildFunctionTooltip(function));
			}
		}
		EditorSwingUtil.expandAll(functionsTree, mathsNode, true);
	}
	
	/**
	 * Order matters: the tree models and expressionText must exist before addToTree runs. All
	 * three trees share one mouse handler and one renderer.
	 */
	@Override
	protected void initAttrs() {
		descriptionArea = new JTextArea();
		descriptionArea.setLineWrap(true);
		descriptionArea.setEditable(false);
		descriptionArea.setBorder(null);
		
		validationLabel = new JLabel();
		validationLabel.setBorder(null);
		
		constantsNode = new DefaultMutableTreeNode(new NodeEntry(Messages.getMessage("FORMULAEDITOR.CONSTANTS"), EditorImageUtil.CONSTANTS_ICON, true));
		inputsNode = new DefaultMutableTreeNode(new NodeEntry("Inputs", EditorImageUtil.VARIABLES_ICON, true));
		mathsNode = new DefaultMutableTreeNode(new NodeEntry(Messages.getMessage("FORMULAEDITOR.MATHIMATICAL"), EditorImageUtil.MATHS_ICON, true));		

		TreeMouseHandler treeMouseHandler = new TreeMouseHandler();
		ExpressionTreeRender treeRender = new ExpressionTreeRender();

		operandTreeRoot = new DefaultMutableTreeNode(Messages.getMessage("FORMULAEDITOR.INPUTS"));
		operandTreeRoot.add(constantsNode);
		operandTreeRoot.add(inputsNode);
		operandTreeModel = new DefaultTreeModel(operandTreeRoot);
		operandTree = createTree(operandTreeModel, treeMouseHandler, treeRender);
		
		functionsTreeRoot = new DefaultMutableTreeNode(Messages.getMessage("FORMULAEDITOR.FUNCTIONS"));
		functionsTreeRoot.add(mathsNode);
		functionsTreeModel = new DefaultTreeModel(functionsTreeRoot);
		functionsTree = createTooltipTree(functionsTreeModel, treeMouseHandler, treeRender);
		
		operatorsTreeRoot = new DefaultMutableTreeNode(Messages.getMessage("FORMULAEDITOR.OPERATORS"));
		operatorsTreeModel = new DefaultTreeModel(operatorsTreeRoot);
		operatorsTree = createTree(operatorsTreeModel, treeMouseHandler, treeRender);
		
		expressionText = createInstance(this);
		
		messageLabel = new JLabel();
		titleLabel = new JLabel();
		
		fillOperatorsTree();
	}
	
	/**
	 * Merges the brackets with every distinct character of the operator strings. For example, "&&"
	 * and "||" each add one character, and ">=" adds only '=', because '>' is already present. The
	 * resulting list is ( ) [ ] { } + - * / % ^ & | ! > < =, which has 18 entries.
	 */
	public static FormulaTextPane createInstance(FormulaEditorDialog formulaEditDialog) {
		FormulaTextPane expressionText = new FormulaTextPane(formulaEditDialog);
		List<Character> mathematicalSymbols = new ArrayList<Character>(FormulaEditorDialogConstants.EDITOR_DEFAULT_BRACKETS);
		for (String operator : FormulaEditorDialogConstants.EDITOR_OPERATORS_TEXTS) {
			char[] chars = operator.toCharArray();
			for (char c : chars) {
				if (!mathematicalSymbols.contains(c)) {
					mathematicalSymbols.add(c);
				}
			}
		}
		expressionText.setMathematicalSymbols(mathematicalSymbols);
		return expressionText;
	}

	/**
	 * The node is inserted through a model, so attached tree views are notified. The NodeEntry
	 * replaces any user object the node was constructed with. When a tooltip is given, the node is
	 * a TooltipTreeNode, and it is the only kind shown with a tooltip.
	 */
	private void addToTree(String name, DefaultMutableTreeNode parent, Color co, ImageIcon icon, String userTooltip) {
		DefaultMutableTreeNode child;
		if(userTooltip != null) {
			child = new TooltipTreeNode(userTooltip);
		} else {
			child = new DefaultMutableTreeNode();
		}
		
		child.setUserObject(new NodeEntry(name, icon, true));
		operandTreeModel.insertNodeInto(child, parent, parent.getChildCount());
		
		expressionText.registerKeyWord(name, co);
	}

	/**
	 * Creates the Validate, OK and Cancel buttons. Enter triggers OK because it is set as the
	 * default button.
	 */
	@Override
	protected void initDialog() {
		super.initDialog();
		addButtons(Messages.getMessage("FORMULAEDITOR.VALIDATE"), Messages.getMessage("FORMULAEDITOR.OK"), Messages.getMessage("FORMULAEDITOR.CANCEL"));

		setDefaultButton(Messages.getMessage("FORMULAEDITOR.OK"));
		this.setPreferredSize(new Dimension(750, 580));		
	}

	/**
	 * The trees row has weighty 1.0, so it takes all extra height, while the expression row only
	 * stretches horizontally.
	 */
	@Override
	protected JPanel createMainPane() {
		JPanel centerPane = new JPanel(new GridBagLayout());
		
		JPanel treesPane = createTreesPane();
		centerPane.add(treesPane, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 3, 3, 3), 0, 0));

		JPanel expressionPane = createExpressionPane();
		centerPane.add(expressionPane, new GridBagConstraints(0, 3, 1, 1, 1.0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 3, 3, 3), 0, 0));
		
		return centerPane;
	}

	/**
	 * Stacks the title, the description and the validation message on a white background. The
	 * description and the validation message share the extra height.
	 */
	@Override
	protected JPanel createDescriptionPane() {
		JPanel desc = new JPanel(new GridBagLayout());
		desc.setBackground(Color.WHITE);

		desc.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 10, 3, 0), 0, 0));
		desc.add(descriptionArea, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(3, 20, 3, 0), 0, 0));
		desc.add(validationLabel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH, new Insets(6, 10, 3, 0), 0, 0));

		return desc;
	}

	/**
	 * Three columns hold a label in row 0 and a scroll pane in row 1. Equal weights of 1 split the
	 * width evenly. The 100x100 preferred size is only a starting size that the layout stretches.
	 */
	private JPanel createTreesPane() {
		JPanel treesPane = new JPanel(new GridBagLayout());
		
		Dimension prefDimension = new Dimension(100, 100);
		
		int y = 0;
		JLabel label = new JLabel(Messages.getMessage("FORMULAEDITOR.HTML.INPUTS_CONSTANTS"));
		GridBagConstraints lgc = new GridBagConstraints(0, y++, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0);
		treesPane.add(label, lgc);
		JScrollPane jsp1 = new JScrollPane(operandTree);
		jsp1.setPreferredSize(prefDimension);
		GridBagConstraints c1 = new GridBagConstraints(0, y++, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0);
		treesPane.add(jsp1, c1);
		
		label = new JLabel(Messages.getMessage("FORMULAEDITOR.HTML.FUNCTIONS"));
		lgc = new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0);
		treesPane.add(label, lgc);
		JScrollPane jsp2 = new JScrollPane(functionsTree);
		jsp2.setPreferredSize(prefDimension);
		c1 = new GridBagConstraints(1, 1, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0);
		treesPane.add(jsp2, c1);
		
		label = new JLabel(Messages.getMessage("FORMULAEDITOR.HTML.OPERATORS"));
		lgc = new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0);
		treesPane.add(label, lgc);
		JScrollPane jsp3 = new JScrollPane(operatorsTree);
		jsp3.setPreferredSize(prefDimension);
		c1 = new GridBagConstraints(2, 1, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0);
		treesPane.add(jsp3, c1);
		
		return treesPane;
	}

	/**
	 * The message pane sits at grid row 6 and spans 3 columns. Rows 2 to 5 are empty, so it
	 * appears directly under the formula field.
	 */
	private JPanel createExpressionPane() {
		JPanel expressionPane = new JPanel(new GridBagLayout());
		
		Dimension prefDimension = new Dimension(100, 100);
		
		int y = 0;
		JLabel label = new JLabel(Messages.getMessage("FORMULAEDITOR.HTML.FORMULA"));
		GridBagConstraints lgc = new GridBagConstraints(0, y++, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0);
		expressionPane.add(label, lgc);
		
		JScrollPane jsp = new JScrollPane(expressionText);
		jsp.setPreferredSize(prefDimension);
		GridBagConstraints c1 = new GridBagConstraints(0, y++, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, 
				GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0);
		expressionPane.add(jsp, c1);
		
		JPanel messagePane = new JPanel();
		messagePane.setLayout(new BorderLayout(0, 0));
		messagePane.add(messageLabel, BorderLayout.CENTER);
		
		GridBagConstraints c6 = new GridBagConstraints(0, 6, 3, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0);
		expressionPane.add(messagePane, c6);

		return expressionPane;
	}

	/**
	 * Adds one leaf per operator string, in array order.
	 */
	private void fillOperatorsTree() {
		for (String operator : FormulaEditorDialogConstants.EDITOR_OPERATORS_TEXTS) {
			NodeEntry entry = new NodeEntry(operator, EditorImageUtil.OPERATOR_ICON, true);
			DefaultMutableTreeNode child = new DefaultMutableTreeNode(entry);
			operatorsTreeModel.insertNodeInto(child, operatorsTreeRoot, operatorsTreeRoot.getChildCount());
		}
		EditorSwingUtil.expandAll(operatorsTree);
	}

	/**
	 * This override does not call super, so it changes only titleLabel and leaves the window title
	 * given to the superclass constructor. Null or empty input becomes a single space before it is
	 * formatted through the message key.
	 */
	@Override
	public void setTitle(String title) {
		if ((title == null) || title.equals("")) {
			title = " ";
		}
		title = Messages.getMessage("FORMULAEDITOR.HTML.TITLE", title);
		titleLabel.setText(title);
	}

	/**
	 * Null or empty input becomes a single space, so the area never receives empty text.
	 */
	public void setDescription(String description) {
		if ((description == null) || description.equals("")) {
			description = " ";
		}
		descriptionArea.setText(description);
	}
	
	/**
	 * Listeners run before super.onOK(), with the formula text as the event source, so they see
	 * the final text while the dialog is still open.
	 */
	@Override
	protected void onOK() {
		fireActionPerformed(FORMULA_EDIT_OK, expressionText.getText());
		super.onOK();
	}

	/**
	 * The dialog itself is the event source, so listeners can read getText() and answer through
	 * setValidationText.
	 */
	protected void onValidate() {
		fireActionPerformed(FORMULA_EDIT_VALIDATE, this);
	}

	public String getText() {
		return expressionText.getText();
	}

	/**
	 * The tree is not focusable, so keyboard focus stays in the formula field. The root is hidden
	 * and root handles are shown, so the category nodes appear as top-level entries.
	 */
	private JTree createTree(DefaultTreeModel model, MouseListener mouseListener, TreeCellRenderer treeRender) {
		JTree tree = new JTree(model);
		tree.setFocusable(false);
		tree.addMouseListener(mouseListener);
		tree.setCellRenderer(treeRender);
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		
		return tree;
	}	
	
	/**
	 * Same setup as createTree, but the tree is registered with ToolTipManager, because Swing
	 * shows cell tooltips only for registered components.
	 */
	private TooltipTree createTooltipTree(DefaultTreeModel model, MouseListener mouseListener, TreeCellRenderer treeRender) {
		TooltipTree tree = new TooltipTree(model);
		tree.setFocusable(false);
		tree.addMouseListener(mouseListener);
		tree.setCellRenderer(treeRender);
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		
		ToolTipManager.sharedInstance().registerComponent(tree);
		
		return tree;
	}

	/**
	 * Handles double left-clicks on any of the trees by inserting the selected leaf's text into
	 * the formula. It uses the selection path, which the first click of the double-click has
	 * already set, rather than the click point.
	 */
	protected class TreeMouseHandler extends MouseAdapter {
		@Override
		public void mouseClicked(MouseEvent e) {
			if ((e.getClickCount() == 2) && (e.getButton() == MouseEvent.BUTTON1)) {
				final JTree tree = (JTree) e.getSource();
				TreePath selPath = tree.getSelectionPath();
				if (selPath != null) {
					Object comp = selPath.getLastPathComponent();
					if (comp instanceof DefaultMutableTreeNode) {
						final DefaultMutableTreeNode node = (DefaultMutableTreeNode) comp;
						// A category with no children is also a leaf. The parent check stops an
						// empty Constants or Inputs node from inserting its own label.
						if (node.isLeaf()) {
							TreeNode parentNode = node.getParent();
							if (!parentNode.equals(operandTreeRoot.getRoot())) {
								String text = node.toString();								
								EditorSwingUtil.inputText(expressionText, text);								
							}
						} else {
							// A double-click on a category returns before recolouring and
							// refocusing.
							return;
						}
					}
				}
				// This runs even when nothing was selected: it recolours the text and returns
				// focus to the formula field.
				expressionText.updateColor(null);
				expressionText.requestFocus();
			}
		}
	}	

	/**
	 * EventListenerList stores class and listener pairs, so the loop steps by 2 from the end. The
	 * most recently added listener is notified first, and one ActionEvent is created lazily and
	 * shared by all of them.
	 */
	protected void fireActionPerformed(String actionCommand, Object source) {
		Object[] listeners = listenerList.getListenerList();
		ActionEvent e = null;
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i]==ActionListener.class) {
				if (e == null) {
					e = new ActionEvent(source, ActionEvent.ACTION_PERFORMED, actionCommand);
				}
				((ActionListener)listeners[i+1]).actionPerformed(e);
			}
		}
	}	
	
	public void addActionListener(ActionListener listener) {
		listenerList.add(ActionListener.class, listener);
	}
	
	public void removeActionListener(ActionListener listener) {
		listenerList.remove(ActionListener.class, listener);
	}
	
	/**
	 * Only NORMAL_STATUS replaces the caller's text with the fixed valid message. The label is
	 * made visible in every branch.
	 */
	public void setValidationText(int status, String validationText) {
		if (status == ERROR_STATUS) {
			validationLabel.setIcon(EditorImageUtil.ERROR_ICON);
			validationLabel.setText(validationText);
		} else if (status == NORMAL_STATUS) {
			validationLabel.setIcon(EditorImageUtil.TICK_ON_ICON);	
			validationLabel.setText(Messages.getMessage(FormulaEditorDialogConstants.EDITOR_VALIDATE_FORMULA_VALID));
			// On success the supplied text goes to standard output instead of the label.
			System.out.println("Not displaying value to user as deemed unimportant: "+validationText);
		} else {
			// Any status other than error or normal shows the warning icon with the supplied text.
			validationLabel.setIcon(EditorImageUtil.WARNING_ICON);	
			validationLabel.setText(validationText);
		}
		validationLabel.setVisible(true);
	}	
	
	/**
	 * Clears the text and icon but leaves the label's visibility unchanged.
	 */
	public void resetValidationText() {
		validationLabel.setText("");
		validationLabel.setIcon(null);
	}

	@Override
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		super.firePropertyChange(propertyName, oldValue, newValue);
	}
	
	@Override
	public void setVisible(boolean b) {
		super.setVisible(b);
	}


	/**
	 * Any ActionEvent delivered to this dialog clears the validation message, whatever its
	 * command.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		resetValidationText();
	}

	/**
	 * Replaces the whole formula text.
	 */
	public void setText(String text) {
		expressionText.setText(text);
	}
}
