package com.ibm.frameworks.industrial.studio.kpi.component;

import com.ibm.frameworks.industrial.kpi.studio.KPIOperandConstantVO;
import com.ibm.frameworks.industrial.kpi.studio.KPIOperandInputVO;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpi.instance.operands.KpiEditorDialog;
import com.ibm.frameworks.industrial.studio.kpi.operandtable.toolbar.TableAddToolbarListener;
import com.ibm.frameworks.industrial.studio.kpi.operandtable.toolbar.TableDeleteToolbarListener;
import com.ibm.frameworks.industrial.studio.kpi.operandtable.toolbar.TableEditToolbarListener;
import com.ibm.frameworks.industrial.studio.kpiui.components.KpiTableModelConstantMapper;
import com.ibm.frameworks.industrial.studio.kpiui.components.KpiTableModelInputMapper;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.BaseDataObject;

import ilog.views.appframe.swing.IlvPanelView;
import ilog.views.appframe.swing.IlvToolBar;
import ilog.views.diagrammer.application.IlvDiagrammerOverview;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionListener;

/**
 * Methods for all the View Panels.
 */
public abstract class KpiViewPanel extends IlvPanelView {

	/**
	 * Base view panel that builds the operand tables and their add, edit and delete toolbars.
	 */
	private static final String copyright = "Licensed Material - Property of Example Co.\n (C) Copyright Example Co. 2011. All Rights Reserved.\n US Government Users Restricted Rights -\n Use, duplication or disclosure restricted by GSA ADP schedule contract with Example Co.";

	private static final long serialVersionUID = -1245652702187360792L;

	/**
	 * Static, so every panel instance and every caller shares one set of action listeners.
	 */
	private static EventListenerList listenerList = new EventListenerList();

	public final static String ADD_KEY = "add"; //$NON-NLS-1$

	public final static String EDIT_KEY = "edit"; //$NON-NLS-1$

	public final static String DELETE_KEY = "delete"; //$NON-NLS-1$

	public final static String ACTION_ADD_CONSTANT_TOOLTIP = Messages
			.getMessage("KPITABLE.ADD.CONSTANT.TOOLTIP"); //$NON-NLS-1$

	public final static String ACTION_ADD_INPUT_TOOLTIP = Messages
			.getMessage("KPITABLE.ADD.INPUT.TOOLTIP"); //$NON-NLS-1$

	public final static String ACTION_EDIT_CONSTANT_TOOLTIP = Messages
			.getMessage("KPITABLE.EDIT.CONSTANT.TOOLTIP"); //$NON-NLS-1$

	public final static String ACTION_EDIT_INPUT_TOOLTIP = Messages
			.getMessage("KPITABLE.EDIT.INPUT.TOOLTIP"); //$NON-NLS-1$

	public final static String ACTION_DELETE_CONSTANT_TOOLTIP = Messages
			.getMessage("KPITABLE.DELETE.CONSTANT.TOOLTIP"); //$NON-NLS-1$

	public final static String ACTION_DELETE_INPUT_TOOLTIP = Messages
			.getMessage("KPITABLE.DELETE.INPUT.TOOLTIP"); //$NON-NLS-1$

	/**
	 * Shared static maps, filled again with the same entries by every constructor.
	 */
	public final static Map<String, String> CONSTANT_BUTTON_TOOLTIPS = new HashMap<String, String>();

	public final static Map<String, String> INPUT_BUTTON_TOOLTIPS = new HashMap<String, String>();

	public KpiViewPanel() {
		super();
		CONSTANT_BUTTON_TOOLTIPS.put(ADD_KEY, ACTION_ADD_CONSTANT_TOOLTIP);

		CONSTANT_BUTTON_TOOLTIPS.put(EDIT_KEY, ACTION_EDIT_CONSTANT_TOOLTIP);

		CONSTANT_BUTTON_TOOLTIPS.put(DELETE_KEY, ACTION_DELETE_CONSTANT_TOOLTIP);

		INPUT_BUTTON_TOOLTIPS.put(ADD_KEY, ACTION_ADD_INPUT_TOOLTIP);

		INPUT_BUTTON_TOOLTIPS.put(EDIT_KEY, ACTION_EDIT_INPUT_TOOLTIP);

		INPUT_BUTTON_TOOLTIPS.put(DELETE_KEY, ACTION_DELETE_INPUT_TOOLTIP);
		this.setDefaults();
	}

	private void setDefaults() {

	}

	/**
	 * The table starts empty, backed by a new list of constants.
	 */
	protected KpiTable createConstantTable() {

		KpiTableModelConstantMapper constantMapper = new KpiTableModelConstantMapper();
		List<KPIOperandConstantVO> constantList = new ArrayList<KPIOperandConstantVO>();
		KpiTableModel<KPIOperandConstantVO> model =
			new KpiTableModel<KPIOperandConstantVO>(KpiTableModelConstantMapper.headers,
				constantMapper);
		model.setData(constantList);

		return new KpiTable<KPIOperandConstantVO>(model);

	}

	/**
	 * The table starts empty, backed by a new list of inputs.
	 */
	protected KpiTable createInputTable() {

		KpiTableModelInputMapper inputMapper = new KpiTableModelInputMapper();
		List<KPIOperandInputVO> inputList = new ArrayList<KPIOperandInputVO>();
		KpiTableModel<KPIOperandInputVO> model =
			new KpiTableModel<KPIOperandInputVO>(KpiTableModelInputMapper.headers,
				inputMapper);
		model.setData(inputList);

		KpiTable<KPIOperandInputVO> table = new KpiTable<KPIOperandInputVO>(model);

		return table;

	}

	/**
	 * @param name
	 * @param title
	 */
	public KpiViewPanel(final String name, final String title) {
		super(name, title);
		CONSTANT_BUTTON_TOOLTIPS.put(ADD_KEY, ACTION_ADD_CONSTANT_TOOLTIP);

		CONSTANT_BUTTON_TOOLTIPS.put(EDIT_KEY, ACTION_EDIT_CONSTANT_TOOLTIP);

		CONSTANT_BUTTON_TOOLTIPS.put(DELETE_KEY, ACTION_DELETE_CONSTANT_TOOLTIP);

		INPUT_BUTTON_TOOLTIPS.put(ADD_KEY, ACTION_ADD_INPUT_TOOLTIP);

		INPUT_BUTTON_TOOLTIPS.put(EDIT_KEY, ACTION_EDIT_INPUT_TOOLTIP);

		INPUT_BUTTON_TOOLTIPS.put(DELETE_KEY, ACTION_DELETE_INPUT_TOOLTIP);
		this.setDefaults();
	}

	/**
	 * Create the table and the table toolbar (add, edit and delete buttons)
	 * 
	 * @param table
	 * @param editorDialog
	 * @param title
	 * @param enableActions
	 * @param toolTips
	 * @return
	 */
	protected IlvDiagrammerOverview createTableToolBar(final KpiTable table,
		final KpiEditorDialog editorDialog, final String title, final boolean enableActions,
		final Map<String, String> toolTips) {
		final Border blackline =
			BorderFactory.createMatteBorder(1, 0, 0, 0, Color.GRAY);

		IlvDiagrammerOverview editBar = new IlvDiagrammerOverview();

		editBar.setLayout(new GridBagLayout());
		// The title label and the toolbar share row 0, in columns 0 and 1 of the edit bar.
		this.addItem(editBar, new JLabel(title), 0, 0, 1, 1, GridBagConstraints.WEST);

		editBar.setBorder(blackline);

		Action actionAdd =
			new TableAddToolbarListener<>(table, editorDialog, title,
				toolTips.get(ADD_KEY));

		Action actionEdit =
			new TableEditToolbarListener<>(table, editorDialog, title,
				toolTips.get(EDIT_KEY));

		Action actionDelete =
			new TableDeleteToolbarListener<>(table, toolTips.get(DELETE_KEY));

		// Actions start enabled, so they are only switched off when enableActions is false.
		if (!enableActions) {
			actionAdd.setEnabled(enableActions);
			actionEdit.setEnabled(enableActions);
			actionDelete.setEnabled(enableActions);
		}
		// The dialog notifies all three actions, so each one can react to its results.
		editorDialog.addActionListener(actionAdd);
		editorDialog.addActionListener(actionEdit);
		editorDialog.addActionListener(actionDelete);

		// adds the listener to the table! all selection events on the Table

		table.getSelectionModel().addListSelectionListener(
			(ListSelectionListener) actionEdit);
		// The edit and delete actions follow the table's selection; they must implement
		// ListSelectionListener or this cast fails.
		table.getSelectionModel().addListSelectionListener(
			(ListSelectionListener) actionDelete);

		IlvToolBar toolbar = new IlvToolBar();
		toolbar.add(actionAdd);
		toolbar.add(actionEdit);
		toolbar.add(actionDelete);

		this.addItem(editBar, toolbar, 1, 0, 1, 1, GridBagConstraints.EAST);

		return editBar;
	}

	protected void addItem(final JPanel p, final JComponent c, final int x, final int y,
		final int width, final int height, final int align) {
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = x;
		gc.gridy = y;
		gc.gridwidth = width;
		gc.gridheight = height;
		// Equal weights share any extra space, while fill NONE keeps each component at its
		// preferred size.
		gc.weightx = 100.0;
		gc.weighty = 100.0;
		gc.insets = new Insets(0, 0, 0, 0);
		gc.anchor = align;
		gc.fill = GridBagConstraints.NONE;

		p.add(c, gc);
	}

	/**
	 * Set the data object for the panel to to inspect and manipulate.
	 * 
	 * @param dataObject
	 *            the object containing data for the Panel
	 */
	public abstract void setDataObject(final BaseDataObject dataObject);

	/**
	 * Determines if the panel has been modified
	 * 
	 * @return True of the data in the panel has been modified.
	 */
	public abstract boolean hasBeenModified();

	/**
	 * causes the data to be saved back to the data object
	 * 
	 * @return true if successfully saved.
	 */
	public abstract boolean save();

	/**
	 * Add a listener for the event
	 * 
	 * @param l
	 *            the listener
	 */
	public final static void addActionListener(final ActionListener l) {

		listenerList.add(ActionListener.class, l);
	}

	/**
	 * Add all the listeners as valid Action listeners
	 * 
	 * @param l
	 *            the array of listeners to put on the list of receivers
	 */
	public final static void addActionListeners(final ActionListener... l) {
		for (ActionListener al : l) {
			listenerList.add(ActionListener.class, al);
		}
	}

	/**
	 * remove that listener from the various listeners
	 * 
	 * @param l
	 *            the action listener to target.
	 */
	public final static void removeActionListener(final ActionListener l) {

		listenerList.remove(ActionListener.class, l);
	}

	/**
	 * Call all the action listeners
	 * 
	 * @param requestType
	 *            the message being transmitted
	 * @param resultData
	 *            the data being transmitted
	 */
	public final static void fireActionPerformed(final String requestType,
		final Object resultData) {
		// Process the listeners last to first, notifying
		// those that are interested in this event
		synchronized (listenerList)
		{
			Object[] listeners = listenerList.getListenerList();

			ActionEvent e = null;

			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == ActionListener.class) {
					// The event is built lazily, once, and only when at least one ActionListener
					// is present. The data object becomes the event source.
					if (e == null) {
						e =
							new ActionEvent(resultData,
								ActionEvent.ACTION_PERFORMED, requestType);
					}
					((ActionListener) listeners[i + 1]).actionPerformed(e);
				}
			}
		}
	}
}
