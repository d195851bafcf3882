/*
 * Builds a Swing tree of one message's fields for an event source process point, hangs each
 * field's existing mapping and nested from-values beneath it, and lets the user edit those
 * mappings through a right-click popup. buildRsltTree picks the input or output message and
 * mapping array from the process point, fills the model through buildSubTree and
 * buildFromValueTree, and then buildRsltTreeFinal puts the tree in the scroll pane with its
 * selection, mouse, popup and renderer wiring. The selection listener records the chosen node in
 * otn, and popup commands arrive in actionPerformed, which edits the value objects and the tree
 * model together against otn and raises the changed flag. The isInMsg flag, set before building,
 * decides which mapping array of the process point every edit reads and replaces.
 */
package com.ibm.frameworks.industrial.studio.eventsource;

import com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO;
import com.ibm.frameworks.industrial.macro.AssignMacroDescriptionVO;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.studio.model.util.ExtendedModelRequestHelper;
import com.ibm.frameworks.industrial.studio.util.ImageUtil;
import com.ibm.frameworks.industrial.tree.FactoryNodeVO;
import com.ibm.frameworks.industrial.tree.FromValueVO;
import com.ibm.frameworks.industrial.tree.MessageMappingVO;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.event.EventListenerList;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Utility class to operate a tree view of message mapping construct. 
 * It builds and displays the tree, applies user defined Macros and 
 * Text value assignments.
 *
 */
public class EventSourceMessageMappingTreeView implements ActionListener {

	/** Serial Version UID */
	private static final long serialVersionUID = 1L;
		
	/** Logger attributes */
	private static final Logger logger = Logger.getLogger(EventSourceMessageMappingTreeView.class.getCanonicalName(),
	    "com.ibm.frameworks.industrial.studio.log_IndFrwksVizExtendedModel");
	
	/** The MsgField Tree member data. */
	private DefaultMutableTreeNode theRoot1 = null;
	
	
	/** The MsgField Tree member data. */
	private DefaultMutableTreeNode otn;
	
	
	/** The MsgField Tree member data. */
	protected DefaultTreeModel theModel1 = null;
	
	
	/**
	 * Tree shown in the scroll pane. It is created in buildRsltTreeFinal, so it stays null until a
	 * build gets that far; the popup handling, the selection search and the renderer all work on
	 * it.
	 */
	private FieldMappingJTree theTree1 = null;

	/** The Scroll Pane member data. */
	private JScrollPane scrollPane;
	
	/** The Input/Output Tree Popup Handler member data. */
	private FieldMappingPopupHandler fmPopHndlr = null;
	  
	/** listener support. */ 
	private EventListenerList listenerList = new EventListenerList();

	
	/** Message attribute. */
	private MessageDefinitionVO mdvo;
	
	/** Event source definition */
	private ProcessPointVO ppvo;

	/** Input or Output message. */
	private boolean isInMsg;

	/** Mapping changed attribute. */
	private boolean isMappingChanged = false;

	/**
	 * Build the input/ouput message mapping tree.
	 * @param evtSourcePP event source definition
	 * @param mGUI GUI to hold the JTree
	 * @param isInsgMsg is a input or ouput message build
	 */
	public void buildRsltTree(ProcessPointVO evtSourcePP, JScrollPane mGUI, boolean isInsgMsg) {
		// The process point and the direction are stored before validation, so even a rejected
		// call replaces the values that actionPerformed later reads.
		setPpvo(evtSourcePP);
		setInMsg(isInsgMsg);
		
		//
		// if no process point detected or input or output message is null
		if (getPpvo() == null || getPpvo().getProcessDefinition() == null
				|| (isInMsg() == true? getPpvo().getProcessDefinition().getInputMessage() == null :
					getPpvo().getProcessDefinition().getOutputMessage() == null)) {
			// A missing process point, process definition or chosen message ends the build with a
			// severe log entry keyed by this message id. The model fields and the scroll pane are
			// left as they were.
			logger.severe("CDIST0501E");
			return;
		}

		// The chosen message becomes the tree root and is also handed to the popup handler on each
		// right-click.
		mdvo = (isInMsg())? getPpvo().getProcessDefinition().getInputMessage() :
			getPpvo().getProcessDefinition().getOutputMessage();

		// The mapping array may be null, and then buildSubTree adds only the field nodes.
		MessageMappingVO[] mmvo = (isInMsg())? getPpvo().getInASBOFieldMappings() :
			getPpvo().getOutASBOFieldMappings();

		
		
		// The root carries the MessageDefinitionVO itself, which the renderer uses to give it the
		// message icon.
		theRoot1 = new DefaultMutableTreeNode(mdvo);
		theModel1 = new DefaultTreeModel(theRoot1);

		// buildSubTree inserts through theModel1, so the model must exist before this call.
		buildSubTree(mdvo, mmvo, theRoot1);
		// A failure while installing the tree is logged with the exception text and not rethrown.
		// The model built above stays in the fields.
		try {
			buildRsltTreeFinal(theModel1, mGUI);
		} catch (Exception e) {
			logger.log(Level.SEVERE, "CDIST0502E", e.toString());
		} 
	}
	
	/**
	 * Validate the string
	 * @param str the input string
	 * @return is the string is valid or not
	 */
	private boolean isValidStr(String str) {
		// Trimming comes first, so " NULL " becomes "NULL", matches "null" and counts as invalid;
		// "" and "   " are invalid too, while "x" is valid.
		if (str == null || str.trim().length() <= 0 || str.trim().equalsIgnoreCase("null"))
			return false;
		else
			return true;
	}
	
	/**
	 * Builds the sub tree for displayed message.
	 * @param rslt the message definition
	 * @param mapObj the message mapping
	 * @param dtn the tree node
	 */
	private void buildSubTree(MessageDefinitionVO rslt, MessageMappingVO[] mapObj,
			DefaultMutableTreeNode dtn) {
		DefaultMutableTreeNode aNode = null;
		int j;

		// Adds one child per field, in field order. Each field gets at most one mapping node, from
		// the first entry in mapObj whose target name equals the field name ignoring case; the
		// break skips later duplicates. Example: fields A and B with mappings to "b" and then "B"
		// gives B only the "b" mapping.
		for (int i = 0; i < rslt.getFields().length; i++) {
			aNode = new DefaultMutableTreeNode(rslt.getFields()[i]);
			theModel1.insertNodeInto(aNode, dtn, dtn.getChildCount());
			if (mapObj != null) {
				for (j = 0; j < mapObj.length; j++) {
					if (mapObj[j].getToFieldName().equalsIgnoreCase(rslt.getFields()[i].getName())) {
						DefaultMutableTreeNode mapNode = new DefaultMutableTreeNode(mapObj[j]);
						theModel1.insertNodeInto(mapNode, aNode, aNode.getChildCount());
						//
						// Nested from values are shown only for macro mappings
						if (isValidStr(mapObj[j].getMacroName()) && mapObj[j].getFromValues() != null)
							for (int k = 0; k < mapObj[j].getFromValues().size();k++)
								buildFromValueTree(mapObj[j].getFromValues().get(k), mapNode);
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Builds the sub tree display user assigned values.
	 * @param fromVO the from value 
	 * @param dtn the tree node
	 */
	private void buildFromValueTree(FromValueVO fromVO, DefaultMutableTreeNode dtn) {
		DefaultMutableTreeNode aNode = null;

		aNode = new DefaultMutableTreeNode(fromVO);
		theModel1.insertNodeInto(aNode, dtn, dtn.getChildCount());
		// A from-value's children are added only when it names a macro (non-blank after trimming)
		// and has a child list. The recursion depth follows the nesting of macro arguments.
		if (fromVO.getMacroName() != null && fromVO.getMacroName().trim().length() > 0 && fromVO.getFromValues() != null)
			for (int k = 0; k < fromVO.getFromValues().size();k++)
				buildFromValueTree(fromVO.getFromValues().get(k), aNode);
		else
			return;
	}


	/**
	 * Builds the tree and adds tree selection listener and mouse listener.
	 * @param mdl underlying default tree model
	 * @param pane the main GUI
	 * @throws Exception if the tree cannot be built
	 */
	private void buildRsltTreeFinal(DefaultTreeModel mdl, JScrollPane pane)  throws Exception  {
		scrollPane = pane;
		// UIManager defaults are global, so this sets the tree line colour for every tree created
		// afterwards in the application. It runs before the tree is constructed so the new tree
		// picks it up.
		UIManager.put("Tree.hash", Color.black);
		// The tree is built on the prepared model and becomes the scroll pane's view in a single
		// step.
		scrollPane.setViewportView(theTree1 = new FieldMappingJTree(mdl));
		// Client property read by the Metal look and feel to draw angled connecting lines.
		theTree1.putClientProperty("JTree.lineStyle", "Angled");		
		TreeSelectionModel tsm = theTree1.getSelectionModel();		
		// Single selection keeps otn pointing at exactly one node, which all popup commands act
		// on.
		tsm.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// Fixed row height in pixels.
		theTree1.setRowHeight(23);
		theTree1.revalidate();        
		theTree1.repaint();
        //
		// Remember the selected node for the popup actions
		theTree1.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent evt) {
            	// The new lead path is null when the selection is cleared; otn then keeps the last
            	// selected node.
            	TreePath tp = evt.getNewLeadSelectionPath();
            	if (tp == null)
            		return;
            	DefaultMutableTreeNode tn = (DefaultMutableTreeNode)tp.getLastPathComponent();
            	if (tn == null)
            		return;
            
            	// Target of every popup command in actionPerformed. handleTreePopupSelection sets
            	// the selection path before showing the popup, so this listener updates otn to the
            	// right-clicked node first.
            	otn = tn;
            	Object obj = tn.getUserObject();
            }
        });
		
		MouseListener ml = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// Returns -1 when the press is not on a row, and then no popup is shown.
				int selRow = theTree1.getRowForLocation(e.getX(), e.getY());
				TreePath selPath = theTree1.getPathForLocation(e.getX(), e.getY());
				if (selRow != -1) {
					// Only a single press of the right button (BUTTON3) opens the popup; other
					// clicks go to the tree's default selection handling.
					if(e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON3) {
						handleTreePopupSelection(selRow, selPath, e.getX(), e.getY());
					}
				}
			}
		};

		// The popup handler is built on this tree and given the scroll pane. This view is
		// registered as its action listener, so its menu commands arrive in actionPerformed.
		fmPopHndlr = new FieldMappingPopupHandler(theTree1);
		fmPopHndlr.buildMenu();
		fmPopHndlr.setScrollPane(scrollPane);
		fmPopHndlr.addActionListener(this);

        theTree1.addMouseListener(ml);
        // The renderer sets tooltips, and the tree must be registered with the shared
        // ToolTipManager for those tooltips to appear.
        renderRsltTree();
        ToolTipManager.sharedInstance().registerComponent(theTree1);
    }
	
	/**
	 * Handles the tree popup selection.
	 * @param row selected row
	 * @param tp current tree path
	 * @param x x axis
	 * @param y y axis
	 */
	protected void handleTreePopupSelection(int row, TreePath tp, int x, int y) {
	
		// The popup flag is false when the node's macro name is non-blank and not "null", and true
		// otherwise. Example: macro " null " trims to "null", so the flag is true. Field nodes
		// always pass false, and nodes holding the root message get no popup.
		DefaultMutableTreeNode tn = (DefaultMutableTreeNode)tp.getLastPathComponent();
		if (tn.getUserObject() instanceof FromValueVO) {
			FromValueVO fvvo = (FromValueVO)tn.getUserObject();
			// Selecting first fires the selection listener, so otn is this node before any menu
			// action runs.
			theTree1.setSelectionPath(tp);
			if (fmPopHndlr != null) {
				// Mapping and from-value nodes pass null as the field definition, since only field
				// nodes supply one.
				fmPopHndlr.setFdvo(null);
				fmPopHndlr.setMdvo(getMdvo());
				if (fvvo.getMacroName() != null && fvvo.getMacroName().trim().length() >= 1
						&& !fvvo.getMacroName().trim().equalsIgnoreCase("null"))
					fmPopHndlr.showPopup(x,y,false);
				else
					fmPopHndlr.showPopup(x,y,true);
			}
        } else if (tn.getUserObject() instanceof MessageMappingVO) {
        	MessageMappingVO mmvo = (MessageMappingVO)tn.getUserObject();
			theTree1.setSelectionPath(tp);
			if (fmPopHndlr != null) {
				fmPopHndlr.setFdvo(null);
				fmPopHndlr.setMdvo(getMdvo());
				if (mmvo.getMacroName() != null && mmvo.getMacroName().trim().length() >= 1
						&& !mmvo.getMacroName().trim().equalsIgnoreCase("null"))
					fmPopHndlr.showPopup(x,y,false);
				else
					fmPopHndlr.showPopup(x,y,true);
			}
        } else if (tn.getUserObject() instanceof FieldDefinitionVO) {
        		// Field nodes hand their FieldDefinitionVO to the handler along with the current
        		// message.
        		theTree1.setSelectionPath(tp);
        		FieldDefinitionVO fdvo = (FieldDefinitionVO)tn.getUserObject();
        		if (fdvo != null && fmPopHndlr != null) {
	        		fmPopHndlr.setFdvo(fdvo);
	        		fmPopHndlr.setMdvo(getMdvo());
				fmPopHndlr.showPopup(x,y,false);
        		}
        }
	}

	/**
	 * Dispatches on the action command, ignoring case, and on the type of otn's user object. For a
	 * from-value or mapping node, a new from-value is appended to its list and added as its last
	 * child node. For a field node, the direction's mapping array is rebuilt without the field's
	 * old mapping, whose node is removed, and a fresh mapping is appended and inserted.
	 */
	public void actionPerformed(ActionEvent e) {
		Object obj = otn. getUserObject();
		if (e.getActionCommand().equalsIgnoreCase("Map to Text Action")) {	
			// The event source is the string the user entered, not a component; here it becomes
			// literal text.
			String fldData = (String)e.getSource();
			if (obj instanceof FromValueVO) {
				// The new from-value is added to the parent's list before its fields are set; the
				// list holds the same object, so the later setters still take effect.
				FromValueVO fvvo = new FromValueVO();
				((FromValueVO)obj).getFromValues().add(fvvo);
				fvvo.setFromText(fldData);
				fvvo.setFromFieldName(null);
				fvvo.setMacroName(null);
				// An empty child list lets nested values be appended later and keeps
				// buildFromValueTree's null check satisfied.
				fvvo.setFromValues(new ArrayList<FromValueVO>());
				DefaultMutableTreeNode mapNode = new DefaultMutableTreeNode(fvvo);
				theModel1.insertNodeInto(mapNode, otn, otn.getChildCount());
				// reload fires a structure change for otn so the view shows the inserted child.
				theModel1.reload(otn);
				// Read by callers through isMappingChanged; nothing in this class resets it.
				setMappingChanged(true);
				
			} else if (obj instanceof MessageMappingVO) {
				MessageMappingVO aNewMmvoMember = (MessageMappingVO)obj;				
				FromValueVO fvvo = new FromValueVO();
				fvvo.setFromText(fldData);
				fvvo.setFromFieldName(null);
				fvvo.setMacroName(null);
				fvvo.setFromValues(new ArrayList<FromValueVO>());
				aNewMmvoMember.getFromValues().add(fvvo);
				DefaultMutableTreeNode mapNode = new DefaultMutableTreeNode(fvvo);
				theModel1.insertNodeInto(mapNode, otn, otn.getChildCount());
				theModel1.reload(otn);
				setMappingChanged(true);
				
			} else if (obj instanceof FieldDefinitionVO) {
				FieldDefinitionVO fdvo = (FieldDefinitionVO)obj;
				FromValueVO fvvo = new FromValueVO();
				fvvo.setFromText(fldData);
				fvvo.setFromFieldName(null);
				fvvo.setMacroName(null);
				fvvo.setFromValues(new ArrayList<FromValueVO>());
				
				// The current array is read again from the process point, because earlier edits
				// may have replaced it.
				MessageMappingVO[] mmvo = (isInMsg())? getPpvo().getInASBOFieldMappings() :
					getPpvo().getOutASBOFieldMappings();
				ArrayList<MessageMappingVO> newMmvo = new ArrayList<MessageMappingVO>();
				
				//
				// If mapping object already exists, then replace old one with new
				if (mmvo != null ) {
					// Example: mappings to "A" and "B" with the field named "b" keep A, drop B and
					// remove B's node from the field node, and the new mapping is then appended,
					// giving [A, new].
					for (int i = 0; i < mmvo.length; i++) { 
						if (mmvo[i].getToFieldName().equalsIgnoreCase(fdvo.getName())) {
							for (int j = 0; j < otn.getChildCount(); j++) {
								// The node is removed directly from otn, not through the model, so
								// the view learns of the change only from the reload further down.
								if (((DefaultMutableTreeNode)otn.getChildAt(j)).getUserObject().equals(mmvo[i])) {
									otn.remove(j);
									break;
								}
							}
						} else
							newMmvo.add(mmvo[i]);
					}
				}
				
				//
				// Add the new mapping object
				MessageMappingVO aNewMmvoMember = new MessageMappingVO();
				newMmvo.add(aNewMmvoMember);
				// A mapping created here always starts with a one-element from-value array holding
				// the entered text.
				aNewMmvoMember.setFromValuesArray(new FromValueVO[] {fvvo});
				aNewMmvoMember.setToFieldName(fdvo.getName());
				// A new array replaces the old one on the process point. Any other holder of the
				// old array still sees its former contents.
				if (isInMsg())
					getPpvo().setInASBOFieldMappings(newMmvo.toArray(new MessageMappingVO[]{}));
				else
					getPpvo().setOutASBOFieldMappings(newMmvo.toArray(new MessageMappingVO[]{}));
				DefaultMutableTreeNode mapNode = new DefaultMutableTreeNode(aNewMmvoMember);
				theModel1.insertNodeInto(mapNode, otn, otn.getChildCount());
				theModel1.reload(otn);
				setMappingChanged(true);
				
				return;
			}
			
		} else if (e.getActionCommand().equalsIgnoreCase("Map to Field Action")) {	
			// Same handling as the text command, except the entered string is stored as a source
			// field name.
			String fldData = (String)e.getSource();
			if (obj instanceof FromValueVO) {
				FromValueVO fvvo = new FromValueVO();
				((FromValueVO)obj).getFromValues().add(fvvo);
				fvvo.setFromText(null);
				fvvo.setFromFieldName(fldData);
				fvvo.setMacroName(null);
				fvvo.setFromValues(new ArrayList<FromValueVO>());
				DefaultMutableTreeNode mapNode = new DefaultMutableTreeNode(fvvo);
				theModel1.insertNodeInto(mapNode, otn, otn.getChildCount());				
				theModel1.reload(otn);
				setMappingChanged(true);
				
			} else if (obj instanceof MessageMappingVO) {
				MessageMappingVO aNewMmvoMember = (MessageMappingVO)obj;				
				FromValueVO fvvo = new FromValueVO();
				fvvo.setFromFieldName(fldData);
				fvvo.setFromText(null);
				fvvo.setMacroName(null);
				fvvo.setFromValues(new ArrayList<FromValueVO>());
				aNewMmvoMember.getFromValues().add(fvvo);
				DefaultMutableTreeNode mapNode = new DefaultMutableTreeNode(fvvo);
				theModel1.insertNodeInto(mapNode, otn, otn.getChildCount());
				theModel1.reload(otn);
				setMappingChanged(true);
				
			} else if (obj instanceof FieldDefinitionVO) {
				FieldDefinitionVO fdvo = (FieldDefinitionVO)obj;
				FromValueVO fvvo = new FromValueVO();
				fvvo.setFromFieldName(fldData);
				fvvo.setFromText(null);
				fvvo.setMacroName(null);
				fvvo.setFromValues(new ArrayList<FromValueVO>());

				// Same replace-then-append steps as the text command, with the new from-value
				// naming a source field.
				MessageMappingVO[] mmvo = (isInMsg())? getPpvo().getInASBOFieldMappings() :
					getPpvo().getOutASBOFieldMappings();
				ArrayList<MessageMappingVO> newMmvo = new ArrayList<MessageMappingVO>();
				
				//
				// If mapping object already exists, then replace old one with new
				if (mmvo != null ) {
					for (int i = 0; i < mmvo.length; i++) { 
						if (mmvo[i].getToFieldName().equalsIgnoreCase(fdvo.getName())) {
							for (int j = 0; j < otn.getChildCount(); j++) {
								if (((DefaultMutableTreeNode)otn.getChildAt(j)).getUserObject().equals(mmvo[i])) {
									otn.remove(j);
									break;
								}
							}
						} else
							newMmvo.add(mmvo[i]);
					}
				}
				
				//
				// Add the new mapping object
				MessageMappingVO aNewMmvoMember = new MessageMappingVO();
				newMmvo.add(aNewMmvoMember);
				aNewMmvoMember.setFromValuesArray(new FromValueVO[] {fvvo});
				aNewMmvoMember.setToFieldName(fdvo.getName());
				if (isInMsg())
					getPpvo().setInASBOFieldMappings(newMmvo.toArray(new MessageMappingVO[]{}));
				else
					getPpvo().setOutASBOFieldMappings(newMmvo.toArray(new MessageMappingVO[]{}));
				DefaultMutableTreeNode mapNode = new DefaultMutableTreeNode(aNewMmvoMember);
				theModel1.insertNodeInto(mapNode, otn, otn.getChildCount());
				theModel1.reload(otn);
				setMappingChanged(true);
			}
			
		} else if (e.getActionCommand().equalsIgnoreCase("Map to Macro Action")) {	
			// The entered string is stored as a macro name. Its arguments are added later as
			// nested from-values under the new node.
			String fldData = (String)e.getSource();
			if (obj instanceof FromValueVO) {
				FromValueVO fvvo = new FromValueVO();
				((FromValueVO)obj).getFromValues().add(fvvo);
				fvvo.setFromText(null);
				fvvo.setFromFieldName(null);
				fvvo.setMacroName(fldData);
				// Starts the argument list empty, so later commands on this node can append
				// arguments.
				fvvo.setFromValues(new ArrayList<FromValueVO>());
				DefaultMutableTreeNode mapNode = new DefaultMutableTreeNode(fvvo);
				theModel1.insertNodeInto(mapNode, otn, otn.getChildCount());
				theModel1.reload(otn);
				setMappingChanged(true);
				
			} else if (obj instanceof MessageMappingVO) {
				MessageMappingVO aNewMmvoMember = (MessageMappingVO)obj;				
				FromValueVO fvvo = new FromValueVO();
				fvvo.setMacroName(fldData);
				fvvo.setFromText(null);
				fvvo.setFromFieldName(null);
				fvvo.setFromValues(new ArrayList<FromValueVO>());
				aNewMmvoMember.getFromValues().add(fvvo);
				DefaultMutableTreeNode mapNode = new DefaultMutableTreeNode(fvvo);
				theModel1.insertNodeInto(mapNode, otn, otn.getChildCount());
				theModel1.reload(otn);
				setMappingChanged(true);
				
			} else if (obj instanceof FieldDefinitionVO) {
				FieldDefinitionVO fdvo = (FieldDefinitionVO)obj;
				
				MessageMappingVO[] mmvo = (isInMsg())? getPpvo().getInASBOFieldMappings() :
					getPpvo().getOutASBOFieldMappings();
				ArrayList<MessageMappingVO> newMmvo = new ArrayList<MessageMappingVO>();
				//
				// Replace any existing mapping for this field with the macro mapping
				if (mmvo != null) {
					for (int i = 0; i < mmvo.length; i++) {
						if (mmvo[i].getToFieldName().equalsIgnoreCase(fdvo.getName())) {
							for (int j = 0; j < otn.getChildCount(); j++) {
								if (((DefaultMutableTreeNode)otn.getChildAt(j)).getUserObject().equals(mmvo[i])) {
									otn.remove(j);
									break;
								}
							}
						} else
							newMmvo.add(mmvo[i]);
					}
				}
				// A field-level macro mapping carries the macro name directly and gets no
				// from-values here. Its arguments are added afterwards through the mapping-node
				// branch.
				MessageMappingVO aNewMmvoMember = new MessageMappingVO();
				aNewMmvoMember.setToFieldName(fdvo.getName());
				aNewMmvoMember.setMacroName(fldData);
				newMmvo.add(aNewMmvoMember);
				if (isInMsg())
					getPpvo().setInASBOFieldMappings(newMmvo.toArray(new MessageMappingVO[]{}));
				else
					getPpvo().setOutASBOFieldMappings(newMmvo.toArray(new MessageMappingVO[]{}));
				DefaultMutableTreeNode mapNode = new DefaultMutableTreeNode(aNewMmvoMember);
				theModel1.insertNodeInto(mapNode, otn, otn.getChildCount());
				theModel1.reload(otn);
				setMappingChanged(true);
				
				return;
			}

		} else if (e.getActionCommand().equalsIgnoreCase("Remove Mapping Action")) {	
			// A from-value's parent node holds either another from-value or a mapping. The value
			// is removed from that parent's list by object equality.
			if (obj instanceof FromValueVO) {
				FromValueVO fvvo = (FromValueVO)obj;
				if (((DefaultMutableTreeNode)otn.getParent()).getUserObject() instanceof FromValueVO) {
					((FromValueVO)((DefaultMutableTreeNode)otn.getParent()).getUserObject()).getFromValues().remove(fvvo);
				} else {
					MessageMappingVO aNewMmvoMember = (MessageMappingVO)((DefaultMutableTreeNode)otn.getParent()).getUserObject();				
					aNewMmvoMember.getFromValues().remove(fvvo);
				}
				// removeNodeFromParent notifies the model itself, so no reload is needed here.
				theModel1.removeNodeFromParent(otn);
				setMappingChanged(true);
				
			} else if (obj instanceof MessageMappingVO) {
				// The direction's array is rebuilt without every entry equal to the selected
				// mapping, and the result is stored back on the process point.
				MessageMappingVO aNewMmvoMember = (MessageMappingVO)obj;								
				
				MessageMappingVO[] mmvo = (isInMsg())? getPpvo().getInASBOFieldMappings() :
					getPpvo().getOutASBOFieldMappings();
				ArrayList<MessageMappingVO> newMmvo = new ArrayList<MessageMappingVO>();
				
				//
				// Keep all mappings except the removed one
				for (int i = 0; i < mmvo.length; i++) { 
					if (!mmvo[i].equals(aNewMmvoMember))
						newMmvo.add(mmvo[i]);
				}
				
				//
				// Remove the old mapping object
				if (isInMsg())
					getPpvo().setInASBOFieldMappings(newMmvo.toArray(new MessageMappingVO[]{}));
				else
					getPpvo().setOutASBOFieldMappings(newMmvo.toArray(new MessageMappingVO[]{}));
				theModel1.removeNodeFromParent(otn);
				setMappingChanged(true);
				
				return;
			} else if (obj instanceof FieldDefinitionVO) {
			}
		}
	}
	
	/**
	 * Sets the selection path for element.
	 * @param elementName the element name
	 * @param dmtn tree node
	 * @return is selection path for given node name applied or not
	 */
	private boolean setSelectionPathForElement(String elementName, DefaultMutableTreeNode dmtn) {
		// Depth-first search that descends only through nodes whose user object is a
		// FactoryNodeVO. The first name match, ignoring case, is selected and ends the search, and
		// the return value reports whether any match was found.
		boolean isFound = false;
		int j;
		
		if (dmtn.getUserObject() instanceof FactoryNodeVO) {
			FactoryNodeVO treeNode = (FactoryNodeVO)dmtn.getUserObject();
			if (treeNode.getName().equalsIgnoreCase(elementName)) {
				TreePath tp1 = new TreePath(dmtn.getPath());
				theTree1.setSelectionPath(tp1);
				return (true);
			}
			if (dmtn.getChildCount()  > 0)
				for (j = 0; j < dmtn.getChildCount() && !isFound;j++)
					isFound = setSelectionPathForElement(elementName, (DefaultMutableTreeNode)dmtn.getChildAt(j));
		}
		return (isFound);
	}
	
	/**
	 * Common action event handling method.
	 * @param rqstType Request type
	 * @param rsltData Response data
	 */
	protected void fireActionPerformed(String rqstType, Object rsltData) {
		// The listener list stores class and listener in pairs, so the loop steps by two from the
		// end. One event is created lazily and shared by every listener; rsltData is its source
		// and rqstType its command.
		Object[] listeners = listenerList.getListenerList();
		ActionEvent e = null;
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i]==ActionListener.class) {
				if (e == null) {
					e = new ActionEvent(rsltData, ActionEvent.ACTION_PERFORMED, rqstType);
				}
				((ActionListener)listeners[i+1]).actionPerformed(e);
			}
		}
	}
	    
    public void addActionListener(ActionListener l) {
    	// Listeners added here are notified by fireActionPerformed.
    	listenerList.add(ActionListener.class, l);
    }

    public void removeActionListener(ActionListener l) {
    	listenerList.remove(ActionListener.class, l);
    }

	
	/**
	 * Installs a renderer that picks icons and tooltips from the node's user-object type.
	 */
	private void renderRsltTree() {
		theTree1.setCellRenderer(new DefaultTreeCellRenderer() {
						
			/** Serial Version UID. */
			private static final long serialVersionUID = -5051366388699151894L;
			
			public Component getTreeCellRendererComponent(
	                JTree tree,
	                Object value,
	                boolean sel,
	                boolean expanded,
	                boolean leaf,
	                int row,
	                boolean hasFocus) {
				
				// The superclass call sets the default state first. The text then comes from the
				// tree's conversion of the node, and the colours follow the selection state.
				super.getTreeCellRendererComponent(
						tree, value, sel,
						expanded, leaf, row,
						hasFocus);
				String stringValue = tree.convertValueToText(value, sel, expanded, leaf, row, hasFocus);
				setFont(tree.getFont());
				setText(stringValue);
				if (sel)
					setForeground(getTextSelectionColor());
				else
					setForeground(getTextNonSelectionColor());
							
				Object obj;

				// Message and field nodes get fixed icons and an empty tooltip.
				if ((obj = ((DefaultMutableTreeNode)value).getUserObject()) instanceof MessageDefinitionVO ) {
						setIcon(ImageUtil.MESSAGE_IMAGE);
						setToolTipText("");
				
				} else 	if ((obj = ((DefaultMutableTreeNode)value).getUserObject()) instanceof FieldDefinitionVO ) {
					setIcon(ImageUtil.FIELD_IMAGE);
					setToolTipText("");

				} else 	if ((obj = ((DefaultMutableTreeNode)value).getUserObject()) instanceof MessageMappingVO ) {
					setIcon(ImageUtil.INPUTDATA_IMAGE);
					MessageMappingVO mmvoTemp = (MessageMappingVO)obj;
					// A mapping with a macro shows that macro's description, looked up by name
					// from the shared request helper on every repaint. Otherwise only the first
					// from-value is inspected: text gives "Text Value", and a source field name
					// gives "Message Field Value".
					if (mmvoTemp.getMacroName() != null && !mmvoTemp.getMacroName().equalsIgnoreCase("null")) {
						AssignMacroDescriptionVO amdvo = ExtendedModelRequestHelper.getDefault_2()
						.getAssignMacroDescription(mmvoTemp.getMacroName());
						setToolTipText(amdvo.getDescription());
					} else if (mmvoTemp.getFromValues() != null && mmvoTemp.getFromValues().size() > 0) {
						if (mmvoTemp.getFromValues().get(0).getFromText() != null
								&& !mmvoTemp.getFromValues().get(0).getFromText().equalsIgnoreCase("null"))
							setToolTipText("Text Value");
						else if (mmvoTemp.getFromValues().get(0).getFromFieldName() != null
								&& !mmvoTemp.getFromValues().get(0).getFromFieldName().equalsIgnoreCase("null"))
							setToolTipText("Message Field Value");
					}
				} else 	if ((obj = ((DefaultMutableTreeNode)value).getUserObject()) instanceof FromValueVO ) {
					setIcon(ImageUtil.INPUTDATA_IMAGE);
					FromValueVO fvvoTemp = (FromValueVO)obj;
					// From-values use the same precedence: macro description first, then text,
					// then field name.
					if (fvvoTemp.getMacroName() != null && !fvvoTemp.getMacroName().equalsIgnoreCase("null")) {
						AssignMacroDescriptionVO amdvo = ExtendedModelRequestHelper.getDefault_2()
						.getAssignMacroDescription(fvvoTemp.getMacroName());
						setToolTipText(amdvo.getDescription());
					} else if (fvvoTemp.getFromText() != null && !fvvoTemp.getFromText().equalsIgnoreCase("null"))
						setToolTipText("Text Value");
					else if (fvvoTemp.getFromFieldName() != null && !fvvoTemp.getFromFieldName().equalsIgnoreCase("null"))
						setToolTipText("Message Field Value");
					
				} else if (leaf) {
					setIcon(getLeafIcon());
				} else if (expanded) {
					setIcon(ImageUtil.OPEN_FOLDER);
				} else {
					setIcon(ImageUtil.CLOSED_FOLDER);
				}
				// The protected selected field tells the superclass whether to paint the selection
				// background.
				this.selected = sel;
				return this;
			}
		});
	}


	/**
	 * Gets the message definition.
	 * @return the mdvo
	 */
	public MessageDefinitionVO getMdvo() {
		return mdvo;
	}


	/**
	 * Sets the message definition.
	 * @param mdvo the mdvo to set
	 */
	public void setMdvo(MessageDefinitionVO mdvo) {
		// Replacing it changes what the popup handler receives on the next right-click, not the
		// tree already built.
		this.mdvo = mdvo;
	}


	/**
	 * Gets the event source process point.
	 * @return the ppvo
	 */
	public ProcessPointVO getPpvo() {
		return ppvo;
	}


	/**
	 * Sets the event source process point.
	 * @param ppvo the ppvo to set
	 */
	public void setPpvo(ProcessPointVO ppvo) {
		// actionPerformed reads and replaces the mapping arrays of whatever process point is set
		// at the time of the action.
		this.ppvo = ppvo;
	}


	/**
	 * @return the isInMsg
	 */
	public boolean isInMsg() {
		// True chooses the process point's input message and its In mappings; false chooses the
		// output side.
		return isInMsg;
	}


	/**
	 * @param isInMsg the isInMsg to set
	 */
	public void setInMsg(boolean isInMsg) {
		this.isInMsg = isInMsg;
	}


	/**
	 * @return the isMappingChanged
	 */
	public boolean isMappingChanged() {
		// Becomes true after each mapping edit in actionPerformed and stays true until
		// setMappingChanged is called.
		return isMappingChanged;
	}


	/**
	 * @param isMappingChanged the isMappingChanged to set
	 */
	public void setMappingChanged(boolean isMappingChanged) {
		this.isMappingChanged = isMappingChanged;
	}	
}
