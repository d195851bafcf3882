/*
 * Holds the formula editor's state: operand and function trees, the expression text pane, labels
 * and a list of ActionListeners. setConstantNames, setInputNames and setFunctions send each name
 * through addToTree. That method appends a NodeEntry node via operandTreeModel and registers the
 * name as a colored keyword in expressionText, and the caller then expands the filled category.
 * TreeMouseHandler types the name of a double-clicked leaf into the text pane. createInstance
 * builds a FormulaTextPane whose symbol set joins the default brackets with each operator
 * character, and fireActionPerformed notifies the registered listeners.
 */
package com.ibm.frameworks.industrial.studio.kpi.editor;

import com.ibm.frameworks.industrial.studio.calculator.FormulaFunction;
import com.ibm.frameworks.industrial.studio.kpi.editor.tooltip.FunctionTooltipBuilder;
import com.ibm.frameworks.industrial.studio.kpi.editor.tooltip.TooltipTree;
import com.ibm.frameworks.industrial.studio.kpi.editor.tooltip.TooltipTreeNode;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.event.EventListenerList;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * 
 * The FormulaEditorActionListener class implements the ActionListener interface and holds
 * the formula editor's trees and expression text, notifying its registered action listeners.
 * 
 */
public class FormulaEditorActionListener implements ActionListener {

	public static final String COPYRIGHT = "\n\n" + "Licensed Materials - Property of IBM\n"
			+ "\n" + "IBM Integrated Information Core PID 5724-Y59IB\n" + "\n"
			+ "(C) Copyright IBM Corp. 2011, All Rights Reserved\n" + "\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\n" + "IBM Corp.\n" + "\n";

	/* Constants */

	private static final long serialVersionUID = 7733111003736459243L;

	public static final int NORMAL_STATUS = 0;
	public static final int WAINING_STATUS = 1;
	public static final int ERROR_STATUS = 2;

	public static final String FORMULA_EDIT_VALIDATE = "FORMULA_EDIT_VALIDATE";
	public static final String FORMULA_EDIT_OK = "FORMULA_EDIT_OK";

	/* Components */
	private JLabel titleLabel;
	private JTextArea descriptionArea;
	private JLabel validationLabel;

	private DefaultMutableTreeNode operandTreeRoot;
	private DefaultTreeModel operandTreeModel;
	private JTree operandTree;

	private DefaultMutableTreeNode operatorsTreeRoot;
	private DefaultTreeModel operatorsTreeModel;
	private JTree operatorsTree;

	private FormulaTextPane expressionText;
	private JLabel messageLabel;

	/**
	 * Created along with the object, so listeners can be added or removed before any component is
	 * set up.
	 */
	private EventListenerList listenerList = new EventListenerList();

	private DefaultMutableTreeNode mathsNode;

	private DefaultMutableTreeNode constantsNode;
	private DefaultMutableTreeNode inputsNode;

	private TooltipTree functionsTree;

	public FormulaEditorActionListener() {
		super();
	}

	/**
	 * Sets the available constants, which can be used in the editor.
	 */
	public void setConstantNames(final List<String> constantNames) {
		// A null list throws NullPointerException in this loop; names are appended in list order,
		// and each occurrence of a duplicate gets its own node.
		for (final String constant : constantNames) {
			addToTree(constant, constantsNode, Color.BLUE, EditorImageUtil.CONSTANT_ICON, null);
		}

		// Expanding once after all inserts opens the whole constants branch, including the new
		// leaves.
		EditorSwingUtil.expandAll(operandTree, constantsNode, true);
	}

	/**
	 * Sets the available inputs, which can be used in the editor.
	 */
	public void setInputNames(final List<String> inputNames) {
		for (final String input : inputNames) {
			addToTree(input, inputsNode, Color.BLUE, EditorImageUtil.VARIABLE_ICON, null);
		}

		EditorSwingUtil.expandAll(operandTree, inputsNode, true);
	}

	/**
	 * Sets the available functions, which can be used in the editor.
	 */
	public void setFunctions(final List<FormulaFunction> functionsList) {
		// A null list adds no nodes, but the functions branch is still expanded below.
		if (functionsList != null) {
			// Sorts the caller's list in place using FormulaFunction's own ordering, so the tree
			// shows functions in that order and the caller sees its list reordered.
			Collections.sort(functionsList);

			final FunctionTooltipBuilder functionTooltipBuilder = new FunctionTooltipBuilder();

			for (final FormulaFunction function : functionsList) {
				addToTree(function.getName(), mathsNode,
						FormulaEditorDialogConstants.EDITOR_COLOR_FUNCTION,
						EditorImageUtil.MATH_ICON,
						functionTooltipBuilder.buildFunctionTooltip(function));
			}
		}

		EditorSwingUtil.expandAll(functionsTree, mathsNode, true);
	}

	/* Factory Methods */

	public static FormulaTextPane createInstance(final FormulaEditorActionListener parentDialog) {
		final FormulaTextPane instance = new FormulaTextPane(parentDialog);
		// The set starts as a copy of the default brackets. Each operator character not yet
		// present is added, so the operators "<=" and ">=" add '<', '=' and '>' with '=' only
		// once.
		final List<Character> mathematicalSymbols = new ArrayList<Character>(
				FormulaEditorDialogConstants.EDITOR_DEFAULT_BRACKETS);
		for (final String operator : FormulaEditorDialogConstants.EDITOR_OPERATORS_TEXTS) {
			final char[] operatorChars = operator.toCharArray();
			for (final char c : operatorChars) {
				if (!mathematicalSymbols.contains(c)) {
					mathematicalSymbols.add(c);
				}
			}
		}

		instance.setMathematicalSymbols(mathematicalSymbols);

		return instance;
	}


	private void addToTree(final String operandName, final DefaultMutableTreeNode rootNode,
			final Color colorForTextPane, final ImageIcon icon, final String tooltipText) {
		DefaultMutableTreeNode node;

		// Names with a tooltip get a TooltipTreeNode carrying that text; constants and inputs pass
		// null and get a plain node.
		if (tooltipText != null) {
			node = new TooltipTreeNode(tooltipText);
		} else {
			node = new DefaultMutableTreeNode();
		}

		node.setUserObject(new NodeEntry(operandName, icon, true));

		// Inserting at index getChildCount appends the node. Going through the model fires the
		// insertion event that makes the tree view show it.
		operandTreeModel.insertNodeInto(node, rootNode, rootNode.getChildCount());
		// Registering the name lets the text pane color it wherever it appears in the formula.
		expressionText.registerKeyWord(operandName, colorForTextPane);
	}

	/* Getters and Setters */
	public String getText() {
		return expressionText.getText();
	}

	/* Classes for handling events of components of dialog */

	/* Mouse Handler for the editor trees: a double click inserts the selected leaf */
	protected class TreeMouseHandler extends MouseAdapter {
		@Override
		public void mouseClicked(final MouseEvent e) {
			// Only a double click with the left button is handled.
			if (e.getClickCount() == 2) {
				if (e.getButton() == MouseEvent.BUTTON1) {
					JTree tree = (JTree) e.getSource();
					TreePath selectionPath = tree.getSelectionPath();
					if (selectionPath != null) {
						Object object = selectionPath.getLastPathComponent();
						if (object instanceof DefaultMutableTreeNode) {
							DefaultMutableTreeNode node = (DefaultMutableTreeNode) object;
							// Category nodes that have children are ignored, and this return also
							// skips the recolor and focus steps below.
							if (!node.isLeaf()) {
								return;
							}
							TreeNode parentNode = node.getParent();
							// getRoot climbs to the top of operandTreeRoot's tree. A leaf whose
							// parent is that root is not typed in, so a childless node at that
							// level, which isLeaf still reports as a leaf, never enters the
							// formula.
							if (!parentNode.equals(operandTreeRoot.getRoot())) {
								// DefaultMutableTreeNode.toString takes its text from the user
								// object, here the NodeEntry set in addToTree.
								final String nodeName = node.toString();
								EditorSwingUtil.inputText(expressionText, nodeName);
							}
						}
					}
					// Runs whenever the handler did not return early, including when nothing was
					// selected or inserted.
					expressionText.updateColor(null);
					expressionText.requestFocus();
				}
			}
		}
	}

	// fire event

	protected void fireActionPerformed(final String requestType, final Object resultData) {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		
		// Process the listeners last to first, notifying
		// those that are interested in this event
		ActionEvent e = null;
		// The listener array holds class and listener pairs, so i steps by 2 from the last pair.
		// With two listeners the length is 4 and i visits 2, then 0.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				if (e == null) {
					// One event is created lazily and shared by all listeners. Its source is
					// resultData, which must be non-null, because ActionEvent's constructor
					// rejects a null source once any listener is registered.
					e = new ActionEvent(resultData, ActionEvent.ACTION_PERFORMED, requestType);
				}
				((ActionListener) listeners[i + 1]).actionPerformed(e);
			}
		}
	}
	
	/**
	 * Listeners are stored under ActionListener.class, the key fireActionPerformed matches.
	 */
	public void addActionListener(final ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}

	public void removeActionListener(final ActionListener l) {
		listenerList.remove(ActionListener.class, l);
	}

	/**
	 * Events delivered to this object are ignored; notification goes out through
	 * fireActionPerformed instead.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {}

	public void resetValidationText() {
		// An empty string together with a null icon leaves the validation label showing nothing.
		validationLabel.setText(""); //$NON-NLS-1$
		validationLabel.setIcon(null);
	}

}
