package com.ibm.frameworks.industrial.studio.ee;

import com.ibm.frameworks.industrial.studio.Messages;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.event.ListSelectionListener;

/**
 * <p>
 * Selection Dialog
 * </p>
 *
 */
public class SelectionPopupDialog<V> extends AbstractDialog {

	/** The serial version for the class. */
	private static final long serialVersionUID = -7599586485736844536L;

	/** The top lable. */
	private JLabel titleLabel;

	/** The description text area on top. */
	private JTextArea descriptionTextArea;

	/** default set of elements to display in the list. */
	private List<V> defaultList;

	/** full set of elements to display in the list. */
	private List<V> fullList;

	/** set of elements really displayed. */
	private List<V> displayedList = new ArrayList<V>();

	/** The items. */
	private DefaultListModel listModel;

	/** Check box allowing displaying all elements instead of the
	 * restricted set. */
	private JCheckBox showAllCheckBox;

	/** Listener notified when OK is pressed. */
	private ActionListener actionListener;

	/** JList of fixed elements.*/
	private JList selectionList;

    /**
     * The pane showing the description of the list items.
     */
	private JTextPane listDescriptionTextPane = null;

	/**
	 * the descriptionScrollPane
	 */
	private JScrollPane descriptionScrollPane = null;

	/**
     * instantiates a new selection dialog.
     *
     * @param parent
     *            parent of the dialog.
     * @param title
     *            title of the dialog.
     * @param modal
     *            the dialog is modal or not.
     */
    public SelectionPopupDialog(Dialog parent, String title, boolean modal) {
        super(parent, title, modal);
    }

    /**
     * instantiates a new selection dialog.
     *
     * @param parent
     *            parent of the dialog.
     * @param actionListener
     *            Listener notified when OK is pressed.
     * @param title
     *            title of the dialog.
     * @param description
     *            the description of the popup windows.
     */
    public SelectionPopupDialog(
            Frame parent,
            ActionListener actionListener,
            String title,
            String description) {
        super(parent, title, true);
        // init() runs inside this constructor, so createMainPane() and createDescriptionPane() run
        // before the subclass fields set below; the Dialog constructor does not call init() at
        // all.
        super.init();
        this.actionListener = actionListener;
        // The title is used twice: as the window title and as a bold HTML label at the top.
        setTitleText(title);
        setDescriptionText(description);
    }

	/**
	 * make the full list available.
	 * @param visible visible /invisible
	 */
	public void setShowAllCheckboxVisibility(boolean visible) {
		// Hiding the box also clears it and reloads the list, so the full list cannot stay shown
		// without a visible control.
		if (!visible) {
			showAllCheckBox.setSelected(false);
			updateDisplayedList();
		}
		showAllCheckBox.setVisible(visible);
	}

    /**
     * sets the description text at the top.
     *
     * @param description
     *            description text of the dialog
     */
    private void setDescriptionText(String description) {
        descriptionTextArea.setText(description);
    }

    /**
     * sets the title text at the top.
     *
     * @param title
     *            title of the dialog
     */
    private void setTitleText(String title) {
        titleLabel.setText("<html><b>" + title
                + "</b></html>");
    }

	@Override
	protected JPanel createMainPane() {
		final JPanel listPanel = new JPanel(new GridBagLayout());

		listModel = new DefaultListModel();
		// setListListener() may have created the list first; reusing it keeps any listeners
		// already added.
		if (selectionList == null) {
			selectionList = new JList();
		}
		selectionList.setModel(listModel);
		final JScrollPane listScrollPane = new JScrollPane(selectionList);
		GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(
				10, 10, 10, 3), 0, 0);
		listPanel.add(listScrollPane, gbc);

		/*
		 * add a new description pannel to show the description of each item.
		 */

		gbc = new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(
						10, 3, 10, 10), 0, 0);
		// descriptionScrollPane is built in initAttrs(), which init() runs before
		// createMainPane(); the reverse order would add null here.
		listPanel.add(descriptionScrollPane, gbc);

		showAllCheckBox = createShowAllCheckBox();

		// Grid row 2 with a very small weight, so the list and description take nearly all the
		// extra height.
		gbc = new GridBagConstraints(0, 2, 1, 1, 1.0, 0.01,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(10, 10, 10, 10), 0, 0);
		listPanel.add(showAllCheckBox, gbc);
		return listPanel;
	}

	/**
	 *
	 * sets the desciription text in the pannel.
	 *
	 * @param desc
	 *            The description text to be displayed in the pannel.
	 *
	 */
	public void setDescriptionTextPaneValue(final String desc) {
		listDescriptionTextPane.setText(desc);
	}

	/**
	 * Get The list model object.
	 *
	 * @param index
	 *            the index in the list model.
	 * @return the list model object.
	 */
	public Object getListModelObject(final int index) {
		return this.listModel.get(index);
	}

	/**
	 * Create the check box hideAll mean all actual elements are displayed
	 * even if not defined in the default list.
	 * @return JCheckBox
	 */
	private JCheckBox createShowAllCheckBox() {
		final JCheckBox showAllCheckBox = new JCheckBox(Messages
				.getMessage("SELECTDIALOG.SHOWALL"));
		showAllCheckBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				updateDisplayedList();
			}
		});
		return showAllCheckBox;
	}

	@Override
    protected void initAttrs() {
        initListDescriptionPane();
    }

    /**
     * This method is used to initialize the description pane.
     */
    private void initListDescriptionPane() {
        listDescriptionTextPane = new JTextPane();
        listDescriptionTextPane.setEditable(false);
        listDescriptionTextPane.setAutoscrolls(false);
        listDescriptionTextPane.enableInputMethods(false);
        listDescriptionTextPane.setMinimumSize(new Dimension(200, 200));

        descriptionScrollPane = new JScrollPane(listDescriptionTextPane);
        descriptionScrollPane.setMinimumSize(new Dimension(200, 200));
    }

	/**
	 * Update the content of the list depending on the Check Box selected
	 * state.
	 */
	private void updateDisplayedList() {
		// If the box is checked but no full list exists, the default list is shown; if neither
		// list is set, displayedList keeps its old content.
		if (this.showAllCheckBox.isSelected() && this.fullList != null) {
			this.displayedList.clear();
			this.displayedList.addAll(fullList);
		} else if (this.defaultList != null) {
			this.displayedList.clear();
			this.displayedList.addAll(this.defaultList);
		}
		this.listModel.clear();
		for (V element : this.displayedList) {
			this.listModel.addElement(element);
		}
	}

	/**
	 * Set the default list which is displayed if show all check not
	 * selected.
	 * @param list set of elements to set as default.
	 */
	public void setDefaultList(List<V> list) {
		// A null argument becomes an empty list, so an unchecked box then shows nothing instead of
		// an older list.
		if (list == null) {
			list = new ArrayList<V>();
		}
		this.defaultList = list;
		updateDisplayedList();
	}

	/**
	 * Set the full list which is displayed if show all check
	 *  is selected.
	 * @param list set of elements to set as full list.
	 */
	public void setFullList(List<V> list) {
		if (list == null) {
			list = new ArrayList<V>();
		}
		this.fullList = list;
		updateDisplayedList();
	}

	@Override
    protected void initDialog() {
        super.initDialog();
        // The labels come from messages and must map to onOK and onCancel through ButtonHandler's
        // capitalisation rule.
        addButtons(Messages.getMessage("SELECTDIALOG.OK"),
                Messages.getMessage("SELECTDIALOG.CANCEL"));
        // Overrides the dialog's preferred size, but getPreferredSize() still enforces MIN_WIDTH
        // and MIN_HEIGHT.
        setPreferredSize(new Dimension(300, 300));
    }

	@Override
	protected JPanel createDescriptionPane() {
		final JPanel descriptionPane = new JPanel(new GridBagLayout());
		descriptionPane.setBackground(Color.WHITE);

		titleLabel = new JLabel(" ");
		descriptionTextArea = new JTextArea(" ");
		descriptionTextArea.setEditable(false);
		descriptionTextArea.setBorder(null);
		descriptionTextArea.setWrapStyleWord(true);
		descriptionTextArea.setLineWrap(true);
		// displays the text
	        descriptionPane.add(
				titleLabel,
				new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH, new Insets(
						3,
						10,
						3,
						0),
						0,
						0));
		descriptionPane.add(descriptionTextArea, new GridBagConstraints(0, 1, 1,
				1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(3, 20, 3, 0), 0, 0));

		return descriptionPane;
	}

	@Override
	protected void onOK() {
		// The event source is the selected list value; when nothing is selected the listener is
		// not notified. The listener must be set, which only the Frame constructor does.
		final Object selectedValue = selectionList.getSelectedValue();
		if (selectedValue != null) {
			actionListener.actionPerformed(new ActionEvent(
					selectedValue, 0,
					SelectionPopupDialogConstants.EDITOR_SELECTION_DIALOG_OK));
		}
		// The listener is notified before dispose() and before closeType is set to CLOSE_OK.
		super.onOK();
	}

	/**
	 * Moves the caret of the description pane to the start.
	 */
	public void descriptionAreaPanelCaretPositionStart() {
		listDescriptionTextPane.setCaretPosition(0);
	}

	/**
	 * allows setting a listener for selection changes.
	 * @param listListener Listener to notify on selection changes.
	 */
	public void setListListener(ListSelectionListener listListener) {
		if (selectionList == null) {
			selectionList = new JList();
		}
		selectionList.addListSelectionListener(listListener);
	}
}
