/*
 * Shows a shared right-click menu for a field-mapping tree and turns the chosen item into a
 * mapping request that is sent to registered listeners. A menu click enters actionPerformed, which
 * may open a dialog for a typed text value, a field name from the current message or a macro name.
 * The result is then passed to fireActionPerformed. Before any of this, callers must call
 * buildMenu, then set the current message and field, and then call showPopup. Outgoing events
 * carry the chosen value as their source and one of the "... Action" strings as their command.
 */
package com.ibm.frameworks.industrial.studio.eventsource;

import com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.studio.model.util.ExtendedModelRequestHelper;
import com.ibm.frameworks.industrial.studio.util.ImageUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.EventListenerList;

/**
 * The FieldMappingPopupHandler class provides the popup menu for the FieldMappingJTree class.
 */
public class FieldMappingPopupHandler implements ActionListener {

	/**
	 * Commands sent to listeners, kept apart from the menu labels below so that a listener can
	 * tell a finished request from a raw menu click.
	 */
	public final static String mapTextAction = "Map to Text Action";
	public final static String mapFieldAction = "Map to Field Action";
	public final static String mapToMacroAction = "Map to Macro Action";
	public final static String removeInputAction = "Remove Mapping Action";
	
	/**
	 * Labels of the menu items; a JMenuItem built from a label also uses that label as its action
	 * command, which is what actionPerformed and showPopup compare against.
	 */
	public final static String setTextInput 	  = "Map to Text";
	public final static String setFieldInput 	  = "Map to Field";
	public final static String setMacroInput 	  = "Map to Macro";
	public final static String removeInput 	  = "Remove Mapping";

	/** The popup menu instance */
	private static JPopupMenu popup = new JPopupMenu();

	/** scroll pane pointer */
	private JScrollPane scrollPane;

	/** Listeners for this model */
	private EventListenerList listenerList = new EventListenerList();

	/** Pointer to the FieldMappingJTree instance that is using this popup handler */
	private FieldMappingJTree theTree = null;

	/** pointer to the message object currently in use */
	private MessageDefinitionVO mdvo;

	/** pointer to the message field object currently in use */
	private FieldDefinitionVO fdvo;

	/** static logger */
	private static Logger logger = Logger.getLogger( FieldMappingPopupHandler.class.getName() );

	/**
	 * Constructor.  Passing in a pointer to the DnD capable JTree is critical!
	 * @param theTree
	 */
	public FieldMappingPopupHandler(FieldMappingJTree theTree) {
		// scrollPane is not set here, so dialogs use a null parent until setScrollPane is called.
		this.theTree = theTree;
	}

	/**
	 * Builds the tree popup menu.
	 */
	public void buildMenu() {

		// Because popup is static, every handler shares one menu, and rebuilding it wires all
		// items to the handler that built it last.
		popup.removeAll();

		JMenuItem item;
		popup.add( item  = new JMenuItem( setTextInput, ImageUtil.NEW_PID));
		item.setHorizontalTextPosition(SwingConstants.RIGHT);
		item.addActionListener(this);
		popup.add(item = new JMenuItem(setFieldInput, ImageUtil.NEW_MM));
		item.setHorizontalTextPosition(SwingConstants.RIGHT);
		item.addActionListener(this);
		popup.addSeparator();
		popup.add(item = new JMenuItem(setMacroInput, ImageUtil.NEW_VIEW_FILTER));
		item.setHorizontalTextPosition(SwingConstants.RIGHT);
		item.addActionListener(this);
		popup.add(item = new JMenuItem(removeInput, ImageUtil.DELETE_PID));
		item.setHorizontalTextPosition(SwingConstants.RIGHT);
		item.addActionListener(this);

		popup.setBorder(new BevelBorder(BevelBorder.RAISED));
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// Commands are matched ignoring case; a command that matches no label does nothing.
		if (e.getActionCommand().equalsIgnoreCase(setTextInput)) {
			// With no current field the type is null, so the entry is accepted without numeric
			// checks.
			String entry = getTextEntry(fdvo == null ? null : fdvo.getType());
			if (entry != null) {
				fireActionPerformed(mapTextAction, entry);
			}

		} else
			if (e.getActionCommand().equalsIgnoreCase(setFieldInput)) {
				// This branch reads mdvo directly, so setMdvo must have been called first; an
				// empty or null field array shows an error instead of a list.
				if (mdvo.getFields() != null && mdvo.getFields().length > 0) {
					String[] flds = new String[mdvo.getFields().length];
					for (int i = 0; i < mdvo.getFields().length; i++) {
						flds[i] = mdvo.getFields()[i].getName();
					}
					String entry = (String) JOptionPane.showInputDialog(scrollPane, "Enter an external message to be mapped to the generic message field.", "Text Entry",
							JOptionPane.QUESTION_MESSAGE,
							null, flds, null);
					if (entry != null) {
						fireActionPerformed(mapFieldAction, entry);
					}
					return;
				} else {
					JOptionPane.showMessageDialog(scrollPane,
							"Sorry there are no input fields available for this message. Please try another option.",
							"INVALID_DATA",
							JOptionPane.ERROR_MESSAGE);
					return;
				}
			} else
				if (e.getActionCommand().equalsIgnoreCase(setMacroInput)) {
					// Macros are fetched fresh on each click rather than cached, so the list
					// reflects the helper's current data.
					String[] macroData = ExtendedModelRequestHelper.getDefault_2().getAssignMacros();
					if (macroData != null && macroData.length > 0) {
						String entry = (String) JOptionPane.showInputDialog(scrollPane, "Enter an macro to be mapped to the generic message field.", "Text Entry",
								JOptionPane.QUESTION_MESSAGE,
								null, macroData, null);
						if (entry != null) {
							fireActionPerformed(mapToMacroAction, entry);
						}
					} else {
						JOptionPane.showMessageDialog(scrollPane,
								"Sorry there are no macro assign macros available for this message. Please try another option.",
								"INVALID_DATA",
								JOptionPane.ERROR_MESSAGE);
						return;
					}

				} else
					if (e.getActionCommand().equalsIgnoreCase(removeInput)) {
						// Removal needs no user input; the fixed text only fills the event's
						// source slot.
						fireActionPerformed(removeInputAction, "Remove Mapping");
					}

	}

	/**
	 * The user wants to enter data. Invalid numeric entries are asked for again.
	 * @param type
	 * @return
	 */
	private String getTextEntry(String type) {
		String entry = null;

		// Cancel returns null, which skips validation and leaves the caller to fire nothing.
		entry = (String) JOptionPane.showInputDialog(scrollPane, "Enter an " + type + " text value for this field." , "Text Entry", JOptionPane.QUESTION_MESSAGE, null, null, null);

		if (entry != null && type != null) {
			// Checks are by prefix, so "Integer" and "int" both need an integer; for type "Long",
			// entering "12a" fails parseLong, shows an error and prompts again.
			if (type.toLowerCase().startsWith("int")) {
				try { Integer.parseInt(entry); } catch (Exception ex) {
					JOptionPane.showMessageDialog(scrollPane, "Invalid data entered. Data type must be integer. Please try again." , "INVALID_DATA", JOptionPane.ERROR_MESSAGE);
					// Each failed try recurses, and the value from the nested prompt (possibly
					// null on cancel) becomes the result.
					entry = getTextEntry(type);
				}
			} else
				if (type.toLowerCase().startsWith("long")) {
					try { Long.parseLong(entry); } catch (Exception ex) {
						JOptionPane.showMessageDialog(scrollPane, "Invalid data entered. Data type must be long. Please try again." , "INVALID_DATA", JOptionPane.ERROR_MESSAGE);
						entry = getTextEntry(type);
					}
				} else
					if (type.toLowerCase().startsWith("double")) {
						try { Double.parseDouble(entry); } catch (Exception ex) {
							JOptionPane.showMessageDialog(scrollPane, "Invalid data entered. Data type must be double. Please try again." , "INVALID_DATA", JOptionPane.ERROR_MESSAGE);
							entry = getTextEntry(type);
						}
					}
		}

		return entry;
	}

	/**
	 * Select and Display the popup menu at the selected x, y location in the target components parent. 
	 * @param x
	 * @param y
	 * @param removeEntry
	 */
	public void showPopup(int x, int y, boolean removeEntry) {

		// The separator is not a JMenuItem and stays visible whatever the flags are.
		for (int i = 0;i<popup.getComponentCount();i++) { 
			if (popup.getComponent(i) instanceof JMenuItem) {
				JMenuItem mi = (JMenuItem)popup.getComponent(i);
				// Remove is shown only when no field is set, and every other item only when
				// removeEntry is false; with removeEntry true and fdvo null, Remove is the only
				// visible item.
				if (mi.getActionCommand().equalsIgnoreCase(removeInput)) {
					popup.getComponent(i).setVisible(fdvo == null);
				} else {
					popup.getComponent(i).setVisible(!removeEntry);
				}
			}
		}

		popup.show(theTree, x, y);

	}

	/**
	 * Notifier method to fire a specified action event to any registered listeners.
	 * @param rqstType
	 * @param rsltData
	 */
	protected void fireActionPerformed(String rqstType, Object rsltData) {

		Object[] listeners = listenerList.getListenerList();
		ActionEvent e=null;

		// EventListenerList stores alternating class and listener pairs, so the loop steps by two
		// from the end and notifies listeners in reverse order of adding.
		for (int i=listeners.length-2; i>=0; i-=2) {
			if (listeners[i]==ActionListener.class) {
				// One event is created lazily and shared by all listeners, so none is built when
				// nobody is listening.
				if (e==null) {
					e = new ActionEvent(rsltData,ActionEvent.ACTION_PERFORMED,rqstType);
				}
				((ActionListener)listeners[i+1]).actionPerformed(e);
			}
		}
	}

	/**
	 * Listener interface method to add new action listener(s) to the model. 
	 * @param l
	 */
	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}

	/**
	 * Listener interface method to remove an action listener from the model. 
	 * @param l
	 */
	public void removeActionListener(ActionListener l) {
		listenerList.remove(ActionListener.class, l);
	}

	public JPopupMenu getPopup() {
		return popup;
	}

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	public void setScrollPane(JScrollPane scrollPane) {
		this.scrollPane = scrollPane;
	}

	public MessageDefinitionVO getMdvo() {
		return mdvo;
	}

	public void setMdvo(MessageDefinitionVO mdvo) {
		this.mdvo = mdvo;
	}

	public FieldDefinitionVO getFdvo() {
		return fdvo;
	}

	public void setFdvo(FieldDefinitionVO fdvo) {
		this.fdvo = fdvo;
	}

}
