package com.ibm.frameworks.industrial.studio.rsm;

import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElementInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeIdInfo;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.pnid.data.PnidDocument;
import com.ibm.frameworks.industrial.studio.ui.util.ConnectivityDiagramJMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.JMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.frameworks.industrial.studio.util.CancelledException;
import com.ibm.frameworks.industrial.studio.util.IIFProgressHelper;
import com.ibm.frameworks.industrial.studio.util.IIFProgressMonitorAsync;
import com.ibm.frameworks.industrial.studio.util.ImageUtil;
import com.ibm.iss.iic.ssf.applet.user.functionalarea.FunctionalArea;
import com.ibm.iss.iic.ssf.applet.user.roles.RolesHelper;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.event.EventListenerList;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * RSMConnectivityDiagramPopupHandler handles the events produced by the POPUP menu
 * components on the RSM tree view panels. 
 *
 */
public class RSMConnectivityDiagramPopupHandler implements ActionListener {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n" + //$NON-NLS-1$
	"Example Corp Integrated Information Core PID 5724-Y59IB\n\n" + //$NON-NLS-1$
	"(C) Copyright Example Corp. 2011, All Rights Reserved\n\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
	"Example Corp.\n\n"; //$NON-NLS-1$

	/**
	 * Indicates this action is corresponding to the <code>Create Connectivity Diagram</code>
	 * action. 
	 */
	public static final String aCreateCommand = "Connectivity Create Command"; //$NON-NLS-1$
	
	/**
	 * Indicates this action is corresponding to the <code>Edit Connectivity Diagram</code>
	 * action. 
	 */
	public static final String anEditCommand = "Connectivity Edit Command"; //$NON-NLS-1$
	
	/**
	 * Indicates this action is corresponding to the <code>Delete Connectivity Diagram</code>
	 * action. 
	 */
	public static final String aDeleteCommand = "Connectivity Delete Command"; //$NON-NLS-1$
	
	public static final String createDiagram = Messages.getMessage("CREATE.DIAGRAM.TITLE");  //$NON-NLS-1$
	public static final String createCD = Messages.getMessage("CONNECTIVITY.DIAGRAM.CREATE.MESSAGE");  //$NON-NLS-1$
	public static final String editCD = Messages.getMessage("CONNECTIVITY.DIAGRAM.EDIT.MESSAGE");  //$NON-NLS-1$
	public static final String deleteCD = Messages.getMessage("CONNECTIVITY.DIAGRAM.DELETE.MESSAGE");  //$NON-NLS-1$
	public static final String dumpCDs = Messages.getMessage("CONNECTIVITY.DIAGRAM.DUMPGRAPH.MESSAGE");  //$NON-NLS-1$
	public static final String dumpChildCDs = Messages.getMessage("CONNECTIVITY.DIAGRAM.DUMPCHILDGRAPH.MESSAGE");  //$NON-NLS-1$
	public static final String getChanges = "Retrieve Model Changes"; //$NON-NLS-1$
	public static final String getChildrenChanges = "View Children Model Changes"; //$NON-NLS-1$
	public static final String viewChanges = "View Model Changes"; //$NON-NLS-1$
	public static final String generateAreaDiagram = "Generate Area Diagram Action Processed"; //$NON-NLS-1$
	public static final String generatePnid = "Generate Diagram"; //$NON-NLS-1$
	public static final String ackMdlChngs = "Acknowledge Model Changes"; //$NON-NLS-1$
	public static final String areaType = "Area"; //$NON-NLS-1$
	public static final String enterpriseType = "Enterprise"; //$NON-NLS-1$
	public static final String connectivityDiagramType = Messages.getMessage("CONNECTIVITY.DIAGRAM.TYPE"); //$NON-NLS-1$
	public static final String enterpriseRootFolderID = "local:folder/enterprises"; //$NON-NLS-1$
	
	public static final String[] validModelChangeParentTypes = {
		"cim:ISA95_Enterprise", //$NON-NLS-1$
		"cim:ISA95_Area", //$NON-NLS-1$
		"cim:ISA95_ProductionUnit", //$NON-NLS-1$
		"cim:ISA95_WorkCenter", //$NON-NLS-1$
		"cim:RSM_OrganizationalEntity", //$NON-NLS-1$
		"cim:ISA95_Site"}; //$NON-NLS-1$
	public static final String[] validModelChangeTypes = {
		"cim:ISA95_Enterprise", //$NON-NLS-1$
		"cim:ISA95_Area", //$NON-NLS-1$
		"cim:ISA95_ProductionUnit", //$NON-NLS-1$
		"cim:ISA95_WorkCenter", //$NON-NLS-1$
		"cim:RSM_OrganizationalEntity", //$NON-NLS-1$
		"cim:ISA95_Site", //$NON-NLS-1$
		"cim:RSM_WorkEquipment"};  //$NON-NLS-1$
	
	public static final String createInstanceFromEquipment = "CREATE.INSTANCE.FROM.EQUIPMENT";
	public final static String selectTemplateForInstance = Messages.getMessage("SELECT.TEMPLATE.FOR.INSTANCE");

	/** The list node element */
	private ListNodeElement lne ;

	/** The popup menu */
	private static JPopupMenu popup = new JPopupMenu();
	
	/** The JScrollPane that the popup menu is drawn */
    private JScrollPane scrollPane;

    /** The list of action listeners */
	private EventListenerList listenerList = new EventListenerList();
    
    
    private RSMJTree theTree = null;

    private DefaultMutableTreeNode theRootNode;
    
    private RSMTreeView tv;
    
    /**
     * The logger
     */
    private static final Logger logger =
        Logger.getLogger(RSMConnectivityDiagramPopupHandler.class.getCanonicalName(),
        "com.ibm.frameworks.industrial.studio.log_IndFrwksVizRSM");

    /**
     * Constructs a popup handler for the given RSM tree.
     * 
     * @param theTree
     *            the RSM tree the popup is shown on
     * @param iModel
     *            the DefaultTreeModel tree model
     * @param itv
     *            the RSM tree view
     */
    public RSMConnectivityDiagramPopupHandler(RSMJTree theTree, DefaultTreeModel iModel, RSMTreeView itv) {
    	this.theTree = theTree;
    	this.theRootNode = (DefaultMutableTreeNode) iModel.getRoot();
		this.tv = itv;
    }

    /**
     * Build popup menu
     */
    public void buildMenu() {
	// The popup is static and shared by every handler instance, so it is cleared first. Without
	// this, each call would append a second copy of every item.
	popup.removeAll();

	JMenuItem item = null ;
	/* New Menu Item */
	item = new JMenuItem(createCD, ImageUtil.NEW_MM);
	item.setHorizontalTextPosition(AbstractButton.RIGHT);
	item.addActionListener(this);
	popup.add(item);

	/* Edit Menu Item */
	item = new JMenuItem(editCD, ImageUtil.EDIT_MM);
	item.setHorizontalTextPosition(AbstractButton.RIGHT);
	item.addActionListener(this);
	popup.add(item);

	/* Delete Connectivity Diagram Menu Item */
	item = new JMenuItem(deleteCD, ImageUtil.DELETE_MM);
	item.setHorizontalTextPosition(AbstractButton.RIGHT);
	item.addActionListener(this);
	popup.add(item);

	item = new JMenuItem(dumpChildCDs, ImageUtil.EXPORT_RDF);
	item.setHorizontalTextPosition(AbstractButton.RIGHT);
	item.addActionListener(this);
	popup.add(item);
	
	/* Get Model Change Menu Item */
	item = new JMenuItem(getChanges, ImageUtil.NEW_MM);
	item.setHorizontalTextPosition(AbstractButton.RIGHT);
	item.addActionListener(this);
	popup.add(item);
	
	item = new JMenuItem(getChildrenChanges, ImageUtil.EXPORT_RDF);
	item.setHorizontalTextPosition(AbstractButton.RIGHT);
	item.addActionListener(this);
	popup.add(item);
	
	/* Compare Model Change Menu Item */
	item = new JMenuItem(viewChanges, ImageUtil.EDIT_MM);
	item.setHorizontalTextPosition(AbstractButton.RIGHT);
	item.addActionListener(this);
	popup.add(item);
	
	/* Acknowledge Menu Item */
	item = new JMenuItem(ackMdlChngs, ImageUtil.EXPORT_RDF);
	item.setHorizontalTextPosition(AbstractButton.RIGHT);
	item.addActionListener(this);
	popup.add(item);

	popup.setBorder(new BevelBorder(BevelBorder.RAISED));
	
	// This item is added last and only when the role allows it. showPopup toggles the last
	// component only when it is this item.
	if (RolesHelper.getInstance().isEnabled(FunctionalArea.KPI_INSTANCE_MANAGEMENT)) {
		item = new JMenuItem(Messages.getMessage(createInstanceFromEquipment),
				ImageUtil.INSTANCE_KPI);
		item.setHorizontalTextPosition(AbstractButton.RIGHT);
		item.addActionListener(this);
		popup.add(item);
		popup.setBorder(new BevelBorder(BevelBorder.RAISED));
	}
    }

	public void actionPerformed(ActionEvent e) {
		// The action command defaults to the menu item text, so the dispatch compares against the
		// same localized strings used as labels in buildMenu. The match ignores case, which means
		// two labels that differ only in case cannot be told apart.
		if (e.getActionCommand().equalsIgnoreCase(createCD)) {
			logger.log(Level.INFO,"CDIST0612I",getLne().getInfo().getId().getId());

			String str = (String)JOptionPane.showInputDialog(getScrollPane(), Messages.getMessage("RSMConnectivityDiagramPopupHandler.ConnectivityDiagramDialogMessage"), 
					Messages.getMessage("RSMConnectivityDiagramPopupHandler.ConnectivityDiagramDialogTitle"), JOptionPane.QUESTION_MESSAGE,
					null, null, getLne().getInfo().getLabel());
			if (str == null) {
				return;
			}
			if (!isAvailable(str)) {
				JOptionPane.showMessageDialog(getScrollPane(), Messages.getMessage("RSMConnectivityDiagramPopupHandler.ConnectivityDiagramErrorDialogMessage") + 
						str + Messages.getMessage("RSMConnectivityDiagramPopupHandler.ConnectivityDiagramErrorDialogMessageTwo"));
				return;
			}
			// The title prefix is added after the name check, so isAvailable compares the bare
			// name. It matches the part after ":" in existing labels. With a prefix ending in ":"
			// and a name "Pump", the stored label becomes prefix + "Pump", which splits back to
			// "Pump".
			str = Messages.getMessage("CONNECTIVITY.DIAGRAM.TITLE")  + str;  //$NON-NLS-1$
			ListNodeElement newlne = new ListNodeElement();
			newlne.setParentId(getLne().getInfo().getId().getId());
			newlne.setInfo(new ListNodeElementInfo());
			newlne.getInfo().setLabel(str);
			// The current node id is passed as both of the last two arguments. The returned uid
			// becomes the id of the new element before listeners are told about it.
			String uid = ConnectivityDiagramJMSHelper.getDefault_3().createConnectivityDiagram(str, 
					RSMVisualRequestHelper.getUserName(), getLne().getInfo().getId().getId(), getLne().getInfo().getId().getId());
			newlne.getInfo().setId(new ListNodeIdInfo());
			newlne.getInfo().getId().setId(uid);
			fireActionPerformed(aCreateCommand, newlne);
		} else if (e.getActionCommand().equalsIgnoreCase( editCD )) {
			logger.log(Level.INFO,"CDIST0613I",getLne().getInfo().getId().getId());
			fireActionPerformed(anEditCommand, getLne());
		} else if (e.getActionCommand().equalsIgnoreCase( deleteCD )) { 
			logger.log(Level.INFO,"CDIST0614I",getLne().getInfo().getId().getId());
			int result = 
				JOptionPane.showConfirmDialog(theTree, 
						Messages.getMessage("RSMConnectivityDiagramPopupHandler.DeleteConnectivityDiagramDialogQuestion"), 
						Messages.getMessage("RSMConnectivityDiagramPopupHandler.DeleteConnectivityDiagramDialogTitle"), 
						JOptionPane.YES_NO_OPTION);
			if (result == JOptionPane.YES_OPTION) {
				// The delete event carries the deleteCD string as its command, not aDeleteCommand.
				// Listeners must match on deleteCD.
				fireActionPerformed(deleteCD, getLne());
			}
		} else if (e.getActionCommand().equalsIgnoreCase( dumpCDs )) { 
			dumpConnectivityDiagramAsync();
		} else if (e.getActionCommand().equalsIgnoreCase(dumpChildCDs)) { 
			dumpChildConnectivityDiagramAsync();
		} else if (e.getActionCommand().equalsIgnoreCase(getChanges)) { 
			logger.log(Level.INFO,"CDIST0615I",getLne().getInfo().getId().getId());
			getChangeData();
		} else if (e.getActionCommand().equalsIgnoreCase(viewChanges)) { 
			logger.log(Level.INFO,"CDIST0616I",getLne().getInfo().getId().getId());
			compareModelChanges();
		} else if (e.getActionCommand().equalsIgnoreCase(getChildrenChanges)) { 
			logger.log(Level.INFO,"CDIST0617I",getLne().getInfo().getId().getId());
			getChildrenChangeData();
		} else if (e.getActionCommand().equalsIgnoreCase(Messages.getMessage(createInstanceFromEquipment))) {
			fireActionPerformed(createInstanceFromEquipment, getLne());
		} else if(e.getActionCommand().equalsIgnoreCase(ackMdlChngs)) {
			acknowledgeChildrenChangeData();
			System.out.println("Acknowledge Model Changes finished");
		} else if(e.getActionCommand().equalsIgnoreCase(generatePnid)) {
			fireActionPerformed(generateAreaDiagram, lne );
		}
	}
	
	/**
	 * This utility will dump all connectivity diagrams in a background thread. 
	 * 
	 */
	private void dumpConnectivityDiagramAsync() {
		Runnable moreDataRunnable = new Runnable() {

			public void run() {
				ConnectivityDiagramJMSHelper.getDefault_3().dumpConnectivityDiagrams(
						new IIFProgressMonitorAsync(Messages.getMessage("RSMConnectivityDiagramPopupHandler.19")), 
						new String(), false, "All Diagrams");
			}
		};
		Thread th = new Thread(moreDataRunnable, Messages.getMessage("DUMP_CONNECTIVITY_DIAGRAM_FOR"));
		th.start();
	}
	
	/**
	 * This utility will acknowledge the model changes of the current node,
	 * or of all its children when the node is an enterprise. 
	 * 
	 * @return The associated data.
	 */
	private String acknowledgeChildrenChangeData() {
		final StringBuffer sb = new StringBuffer();
	
		// The progress dialog is anchored two levels above the scroll pane when that grandparent
		// exists, and one level above it otherwise.
		Component parentComponent = getScrollPane().getParent();
		if (parentComponent != null && parentComponent.getParent() != null) {
			parentComponent = parentComponent.getParent();
		}

		// The progress runs over steps 1 to 3, and the sub-messages below move it to 2 and then 3.
		final IIFProgressHelper helper = new IIFProgressHelper(
				parentComponent, Messages.getMessage("ACKMODEL_CHANGES"),
				Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);
		
		Runnable runnable = new Runnable() {
			public void run() {
				String rslt = null;
				try {
					helper.checkCancelled();
					helper.updateSubMessage(MessageFormat.format(Messages
							.getMessage("MODEL_CHANGES_FOR"), getLne().getInfo().getLabel()), 2);
					//if this is the root node, we need to loop through the children and 
					//acknowledge them one at a time
					if (getLne().getInfo().getType().equalsIgnoreCase(enterpriseType)) {
						if (getLne().getChildren() != null) {
							rslt = new String();
							for (ListNodeElement lneOne : getLne().getChildren()) {
								if (rslt.length() > 0) {
									rslt += " ; \n";
								}
								String  tempRslt = JMSHelper.getDefault_2().acknowledgeModelEventLogData(lneOne.getInfo().getId().getId());
								rslt += getLne().getInfo().getId().getId() + " : " + tempRslt;
							}
						}
					} else {
						
						rslt = JMSHelper.getDefault_2().acknowledgeModelEventLogData(getLne().getInfo().getId().getId());
						rslt = getLne().getInfo().getId().getId() + " : " + rslt;

					}
					helper.updateSubMessage(
							Messages.getMessage("DONE"), 3);
				} catch (CancelledException e) {
					logger.log(Level.WARNING, MessageFormat.format(
							LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"),
							getLne().getInfo().getLabel()), e);
				} finally {
					helper.done();
				}
				// success
				if (rslt != null) {
					JOptionPane.showMessageDialog(getScrollPane().getParent(), rslt, 
							Messages.getMessage("ACKNOWLEDGE.MODELCHANGES.ABOUT.TITLE"), JOptionPane.INFORMATION_MESSAGE);		
				} else {
					System.out.println("No acknowledgements for RSMID: " + getLne().getInfo().getId().getId());
				}
			}
		};

		try {
			helper.start(runnable);
		} catch (CancelledException e) {
			logger.log(Level.WARNING, MessageFormat.format(
					LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"),
					getLne().getInfo().getLabel()), e);
		}

		// sb is never written to, so every method of this shape returns an empty string.
		return sb.toString();
	}
	/**
	 * This utility will retrieve the model change data of the current node,
	 * or of all its children when the node is an enterprise. 
	 * 
	 * @return The associated data.
	 */
	private String getChildrenChangeData() {
		final StringBuffer sb = new StringBuffer();

		Component parentComponent = getScrollPane().getParent();
		if (parentComponent != null && parentComponent.getParent() != null) {
			parentComponent = parentComponent.getParent();
		}

		final IIFProgressHelper helper = new IIFProgressHelper(
				parentComponent, Messages.getMessage("MODEL_CHANGES"),
				Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);
		
		Runnable runnable = new Runnable() {
			public void run() {
				ArrayList<ModelChangeLogElement> mcleArray = null;
				try {
					helper.checkCancelled();
					helper.updateSubMessage(MessageFormat.format(Messages
							.getMessage("MODEL_CHANGES_FOR"), getLne().getInfo().getLabel()), 2);
					//if this is the root node, we need to loop through the children and 
					//coallate the retrieved data together.
					if (getLne().getInfo().getType().equalsIgnoreCase(enterpriseType)) {
						if (getLne().getChildren() != null) {
							for (ListNodeElement lneOne : getLne().getChildren()) {
								ArrayList<ModelChangeLogElement> mcleArrayOne = JMSHelper.getDefault_2().getModelEventLogData(lneOne.getInfo().getId().getId(), true);
								//create mcleArray if necessary
								if (mcleArray == null) {
									mcleArray = mcleArrayOne;
								} else {
									//copy items over to the mcleArray
									if (mcleArrayOne != null) {
										mcleArray.addAll(mcleArrayOne);
									}
								}
							}
						}
					} else {
						mcleArray = JMSHelper.getDefault_2().getModelEventLogData(getLne().getInfo().getId().getId(), true);
					}
					helper.updateSubMessage(
							Messages.getMessage("DONE"), 3);
				} catch (CancelledException e) {
					logger.log(Level.WARNING, MessageFormat.format(
							LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"),
							getLne().getInfo().getLabel()), e);
				} finally {
					helper.done();
				}

				// success
				if (mcleArray != null && mcleArray.size() > 0) {
					fireActionPerformed(getChildrenChanges, mcleArray);
				} else {
					System.out.println("MODEL_CHANGES are null or empty for RSMID: " + getLne().getInfo().getId().getId());
				}

			}
		};

		try {
			helper.start(runnable);
		} catch (CancelledException e) {
			logger.log(Level.WARNING, MessageFormat.format(
					LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"),
					getLne().getInfo().getLabel()), e);
		}

		return sb.toString();
	}
	//compare the ModelChangeLog Entries with this and all children to find icons changes
	private String getChangeData() {
		final StringBuffer sb = new StringBuffer();
		Component parentComponent = getScrollPane().getParent();
		if (parentComponent != null && parentComponent.getParent() != null) {
			parentComponent = parentComponent.getParent();
		}

	final IIFProgressHelper helper = new IIFProgressHelper(
				parentComponent, Messages.getMessage("MODEL_CHANGES"),
				Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);
		
		Runnable runnable = new Runnable() {
			public void run() {
				try {
					helper.checkCancelled();
					helper.updateSubMessage(MessageFormat.format(Messages
							.getMessage("MODEL_CHANGES_FOR"), getLne().getInfo().getLabel()), 2);
					//check to see that the ModelChangesFromChildren flag is true..we don't need to retrieve again for any children
					boolean isChangesShowing = 
							RSMDataRequestHelper.getDefault_2().clearModelChangesFromChildren(getLne().getChildren());
					if (!isChangesShowing) {
						ArrayList<ModelChangeLogElement> mcleArray = JMSHelper.getDefault_2().getModelEventLogData(getLne().getInfo().getId().getId(), false);
						if (mcleArray != null) {
							ArrayList<String> rsmidArray = new ArrayList<String>();
							for (  int i = 0  ;  i < mcleArray.size()  ;  i++  ) {
								//check the rsmid of this entry to see if it has been modified before (return an unacknowledged item, only)
								if (!rsmidArray.contains(mcleArray.get(i).getRsmID()) && !(mcleArray.get(i).getAcknowledgeTime() >= 0)) {

									rsmidArray.add(mcleArray.get(i).getRsmID());
									//if there is a node returned, then set the hasModelChanges flag
									// to true
									DefaultMutableTreeNode dmtnVO = tv.findTreeNode(theRootNode, mcleArray.get(i).getRsmID());
									ListNodeElement lneOne = null;
									if (dmtnVO != null && dmtnVO.getUserObject() instanceof ListNodeElement) {
										lneOne = (ListNodeElement) dmtnVO.getUserObject();
									}
									if (lneOne != null) {
										lneOne.setHasModelChanges(true);
									}
								}
							}
							// The tree is revalidated and repainted here from the progress
							// runnable's thread, not from the event thread.
							theTree.revalidate();
							theTree.repaint();
						}
					} else {
						theTree.revalidate();
						theTree.repaint();
					}
					helper.updateSubMessage(
							Messages.getMessage("DONE"), 3);
				} catch (CancelledException e) {
					logger.log(Level.WARNING, MessageFormat.format(
							LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"),
							getLne().getInfo().getLabel()), e);
					// This return runs after the finally block, so helper.done() still runs on
					// cancel.
					return;
				} finally {
					helper.done();
				}
			}
		};

		try {
			helper.start(runnable);
		} catch (CancelledException e) {
			logger.log(Level.WARNING, MessageFormat.format(
					LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"),
					getLne().getInfo().getLabel()), e);
		}

		return sb.toString();
	}

	/**
	 * This utility will retrieve the model changes data for this node
	 * 
	 * @return The associated data.
	 */
	private String compareModelChanges() {
		final StringBuffer sb = new StringBuffer();

		Component parentComponent = getScrollPane().getParent();
		if (parentComponent != null && parentComponent.getParent() != null) {
			parentComponent = parentComponent.getParent();
		}

		final IIFProgressHelper helper = new IIFProgressHelper(
				parentComponent, Messages.getMessage("MODEL_CHANGES"),
				Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);

		Runnable runnable = new Runnable() {
			public void run() {
				ArrayList<ModelChangeLogElement> mcleArray = null;
				try {
					helper.checkCancelled();
					helper.updateSubMessage(MessageFormat.format(Messages
							.getMessage("MODEL_CHANGES_FOR"), getLne().getInfo().getLabel()), 2);
					// This uses the by-id lookup for this node alone, and its results are fired
					// with the getChanges command. The view menu action therefore reaches
					// listeners as a retrieve command.
					mcleArray = JMSHelper.getDefault_2().getModelEventLogDataById(getLne().getInfo().getId().getId(), true);
					helper.updateSubMessage(
							Messages.getMessage("DONE"), 3);
				} catch (CancelledException e) {
					logger.log(Level.WARNING, MessageFormat.format(
							LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"),
							getLne().getInfo().getLabel()), e);
				} finally {
					helper.done();
				}

				// success
				if (mcleArray != null && mcleArray.size() > 0) {
					fireActionPerformed(getChanges, mcleArray);
				}
			}
		};

		try {
			helper.start(runnable);
		} catch (CancelledException e) {
			logger.log(Level.WARNING, MessageFormat.format(
					LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"),
					getLne().getInfo().getLabel()), e);
		}
		return sb.toString();
	}
	
    /**
     * Show the popup menu.
     * @param x the x-axis location of the mouse event relative to
     * the component that you have pressed/released the mouse from.
     * @param y the y-axis location of the mouse event relative to
     * the component that you have pressed/released the mouse from.
     */
    public void showPopup(int x, int y) {
			// Only node types in validModelChangeParentTypes, and the enterprise root folder, get
			// the parent menu set. Every other node sees only the edit and delete items, and sees
			// them only when it is a connectivity diagram. Because the popup is static, each
			// branch must set the visibility of every item, or the state from the last node shown
			// leaks into this one.
			if (!isValidModelChangeParentType(lne.getInfo().getResourceClass()) && !enterpriseRootFolderID.equalsIgnoreCase(lne.getInfo().getId().getId()))  {
				if (lne.getInfo().getType().equalsIgnoreCase(connectivityDiagramType)) {
					for (int i = 0; i < popup.getComponentCount(); i++) {
						if (popup.getComponent(i) instanceof JMenuItem) {
							JMenuItem mi = (JMenuItem) popup.getComponent(i);
							if (mi.getActionCommand().equalsIgnoreCase(deleteCD)
									|| mi.getActionCommand().equalsIgnoreCase(editCD)) {
								// see if the user is authorized, since only admins and model
								// writers can delete or edit a diagram.
								if (!(JMSHelper.getDefault_2().getUserRole().contains(
										"iicstudioAdmin") ||
										JMSHelper.getDefault_2().getUserRole().contains(
												"iicsystemAdmin") ||
								JMSHelper.getDefault_2().getUserRole().contains("iicmodelWriter")||
								JMSHelper.getDefault_2().getUserRole().contains("iicmodelAdmin"))) {
									popup.getComponent(i).setVisible(false);
								} else {
									popup.getComponent(i).setVisible(true);
								}
							} else {
								// Every other item is hidden on diagram nodes, including the
								// create instance item. The last-item rule below can still show
								// that item again.
								popup.getComponent(i).setVisible(false);
							}
						}
					}
				} else {
					for (int i = 0; i < popup.getComponentCount(); i++) {
						popup.getComponent(i).setVisible(false);
					}
				}
			} else {
				// parent nodes only offer the create, dump and acknowledge actions
				for (int i = 0; i < popup.getComponentCount(); i++) {
					if (!(popup.getComponent(i) instanceof JMenuItem)) {
						// Separators are always shown here, even when every item around them is
						// hidden.
						popup.getComponent(i).setVisible(true);  //separator
					} else {
						JMenuItem mi = (JMenuItem) popup.getComponent(i);
						if (mi.getActionCommand().equalsIgnoreCase(createCD)
								|| mi.getActionCommand().equalsIgnoreCase(dumpChildCDs)
								|| mi.getActionCommand().equalsIgnoreCase(ackMdlChngs)) {
							popup.getComponent(i).setVisible(true);
						} else {
							popup.getComponent(i).setVisible(false);
						}
					}
				}
			}
			
			// This second pass can only make items visible, never hide them. For valid model
			// change parents it adds the retrieve, children and generate items to those chosen
			// above, and it shows the view item on any node whose hasModelChanges flag is set.
			// isIDValid is not affected by i, so it gives the same answer on every turn of the
			// loop.
			for (int i = 0; i < popup.getComponentCount(); i++) {
				if (isIDValid()) {
					if (!(popup.getComponent(i) instanceof JMenuItem)) {
						popup.getComponent(i).setVisible(true);  //separator
					} else {
						JMenuItem mi = (JMenuItem) popup.getComponent(i);
						
						// The view item is shown whenever the node carries model changes, whatever
						// its resource class.
						if (mi.getActionCommand().equalsIgnoreCase(viewChanges) &&  lne.isHasModelChanges()) {
							mi.setVisible(true);
						} else if (mi.getActionCommand().equalsIgnoreCase(getChanges) 
								|| mi.getActionCommand().equalsIgnoreCase(getChildrenChanges)) {
							if (isValidModelChangeParentType(
									lne.getInfo().getResourceClass())) {
								mi.setVisible(true);
							}
						} else if (mi.getActionCommand().equalsIgnoreCase(generatePnid)) {
							if (isValidModelChangeParentType(
									lne.getInfo().getResourceClass())) {
								mi.setVisible(true);
							}
						}
					} 
				}
			}
			
			//make sure the last menu item corresponds to the rsm object
			Component lastItem = popup.getComponent(popup.getComponentCount()-1);
			if (lastItem instanceof JMenuItem && ((JMenuItem) lastItem).getActionCommand().equalsIgnoreCase(Messages.getMessage(createInstanceFromEquipment))) {
			if (lne.getInfo().getResourceClass() != null && lne.getInfo().getResourceClass().equals("cim:RSM_WorkEquipment")) {
				popup.getComponent(popup.getComponentCount()-1).setVisible(true);
			} else {
				popup.getComponent(popup.getComponentCount()-1).setVisible(false);
			}
			}
		popup.show(theTree, x, y);
    }
    
    /**
	 * Is ID valid
	 * 
	 * @return true or false
	 */
	private boolean isIDValid() {
		// A node counts as valid only if it has a full id chain and a parent id. Root elements
		// without a parent id get no items from the second pass.
		if (lne.getInfo() != null && lne.getInfo().getId() != null
				&& lne.getInfo().getId().getId() != null
				&& lne.getParentId() != null) {
			return true;
		}
		return false;
	}
	/**
	 * These lookups ignore case, and a null type is never valid.
	 */
	public static boolean isValidModelChangeType(String aType) {
		if (aType != null) {
			for (int i = 0; i < validModelChangeTypes.length; i++) {
				if (aType.equalsIgnoreCase(validModelChangeTypes[i])) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}
	/**
	 * This list is the same as validModelChangeTypes minus cim:RSM_WorkEquipment, so equipment
	 * nodes are valid change types but never parents.
	 */
	public static boolean isValidModelChangeParentType(String aType) {
		if (aType != null) {
			for (int i = 0; i < validModelChangeParentTypes.length; i++) {
				if (aType.equalsIgnoreCase(validModelChangeParentTypes[i])) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}
	/**
	 * Notifies all listeners that have registered interest for notification on
	 * this event type. The event instance is lazily created using the parameters passed into
	 * the fire method.
	 * 
	 * @param rqstType The request type
	 * @param rsltData The result data
	 */
	protected void fireActionPerformed(String rqstType, Object rsltData) {
	     // Guaranteed to return a non-null array
	     Object[] listeners = listenerList.getListenerList();
	     // Process the listeners last to first, notifying
	     // those that are interested in this event
	     ActionEvent e=null;
	     // The listener list stores pairs of class and listener, so the loop steps by 2 from the
	     // end. Listeners are notified in reverse order of registration, and all of them share one
	     // event.
	     for (int i = listeners.length-2; i>=0; i-=2) {
	         if (listeners[i]==ActionListener.class) {
	    		 // Lazily create the event:
	         	if (e == null) {
					// The event source is the data payload, not this handler. Listeners read the
					// element or list from getSource().
					e = new ActionEvent(rsltData, ActionEvent.ACTION_PERFORMED, rqstType);
	         	}
	    		 ((ActionListener)listeners[i+1]).actionPerformed(e);
	         }          
	     }
	}

	/**
	 * Adds an ActionListener to this handler.
	 * 
	 * @param l the ActionListener to be added
	 */
	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}

	/**
	 * Removes an ActionListener from this handler.
	 * 
	 * @param l the listener to be removed
	 */
	public void removeActionListener(ActionListener l) {
		listenerList.remove(ActionListener.class, l);
	}

	/**
	 * Get the lne.
	 * 
	 * @return Returns the lne.
	 */
	public ListNodeElement getLne() {
		return lne;
	}

	/**
	 * Set the lne.
	 * 
	 * @param lne The lne to set.
	 */
	public void setLne(ListNodeElement lne) {
		this.lne = lne;
	}

	/**
	 * Get the Popup Menu.
	 * 
	 * @return Returns the popup.
	 */
	public JPopupMenu getPopup() {
		return popup;
	}

	/**
	 * Get the scrollPane.
	 * 
	 * @return Returns the scrollPane.
	 */
	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	/**
	 * Set the scrollPane.
	 * 
	 * @param scrollPane The scrollPane to set.
	 */
	public void setScrollPane(JScrollPane scrollPane) {
		this.scrollPane = scrollPane;
	}


	/**
	 * Check to see if a connectivity diagram exisits with the current name.
	 * 
	 * @param newDiagram name of connectivity diagram entered by the user.
	 * @return true if the name is available and false if not available.
	 */
	private boolean isAvailable(String newDiagram) {
		boolean available = true;

		ArrayList<PnidDocument> connectivityDiagramList = ConnectivityDiagramJMSHelper.getDefault_3().getConnlist();
		Iterator<PnidDocument> cdIterator  = connectivityDiagramList.iterator();
		while (cdIterator.hasNext()) {
			PnidDocument connDiag = cdIterator.next();
			// Only labels with exactly one ":" take part in the check. The comparison is
			// case-sensitive and exact, so names that differ only in surrounding spaces or case
			// count as available.
			String name[] = connDiag.getLabel().split(":");  //$NON-NLS-1$
			if (name.length == 2) {
				if (name[1].equals(newDiagram)) {
					return false;
				}
			}
		}

		return available;
	}

	/**
	 * This method will search for tree nodes for connectivity diagram.
	 * 
	 * @param dmtn The starting point of node of this search
	 * @param rsmid The rsmid of the connectivity diagram that needs to be found.
	 * @return The tree node that corresponds to this connectivity diagram.
	 */
	private DefaultMutableTreeNode findConnectivityDiagram(DefaultMutableTreeNode dmtn, String rsmid) {
		DefaultMutableTreeNode found = null;
		if (dmtn != null) {
			//check to see that this entry hasn't already been found
			if (dmtn.getUserObject() instanceof ListNodeElement) {
				ListNodeElement lne = (ListNodeElement) dmtn.getUserObject();
				// This is a depth-first search that returns the first match in preorder. A node
				// with a null id would throw here.
				if (lne.getInfo().getId().getId().equalsIgnoreCase(rsmid)) {
					found = dmtn;
				}
			}
			//not found, search children
			for (int i = 0 ; i < dmtn.getChildCount() && found == null ; i++) {
				found = findConnectivityDiagram((DefaultMutableTreeNode) dmtn.getChildAt(i), rsmid);
			}
		}
		return found;
	}

	/**
	 * This method will remove a connectivity diagram with a given rsmid.
	 * 
	 * @param rsmid The RSM ID of the connectivity diagram.
	 */
	public void removeConnectivityDiagram(String rsmid) {
		DefaultMutableTreeNode dmtn = findConnectivityDiagram(theRootNode, rsmid);
		// If no node matches, dmtn is null and this line throws. The node is added to the
		// selection, not made the only selection, before the delete is fired.
		theTree.addSelectionPath(new TreePath(dmtn.getPath()));
		fireActionPerformed(deleteCD, dmtn.getUserObject());
	}

	/**
	 * This utility lets the user choose among the connectivity diagrams below
	 * the current node and dumps the selected ones in a background thread. 
	 * 
	 */
	private void dumpChildConnectivityDiagramAsync() {
		ConnectivityDiagramEntry[] cdEntries  = getConnectivityDiagramList();
		if (cdEntries == null || cdEntries.length < 1) {
			JOptionPane.showMessageDialog(getScrollPane(), Messages.getMessage("RSMConnectivityDiagramPopupHandler.ConnectivityDiagramDumpFromParentErrorDialogMessage"));
			return;
		} else {
			JList list = new JList(cdEntries);
			list.setCellRenderer(new CDCheckBoxRenderer());
			list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			list.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent event) {
					JList cdlist = (JList) event.getSource();
					// locationToIndex gives the nearest row, so a click below the last row toggles
					// that last row.
					int index = cdlist.locationToIndex(event.getPoint());
					ConnectivityDiagramEntry cdentry  = (ConnectivityDiagramEntry) cdlist.getModel().getElementAt(index);
					// Checkbox state lives in the entry, not in the list selection. Every entry
					// starts selected, so clicking clears it.
					cdentry.setSelected(!cdentry.isSelected());
					cdlist.repaint(cdlist.getCellBounds(index, index));
				}
			});	

			JScrollPane jScrollPane = new JScrollPane(list);
			Object[] objs = {jScrollPane};
			
			int cnt = JOptionPane.showOptionDialog(scrollPane,objs,
					Messages.getMessage("CONNECTIVITY.DIAGRAM.DUMPCHILDGRAPH.OPTION.MESSAGE"), JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
					ImageUtil.EXPORT_RDF, null, null);
			// Any result except the first option, including closing the dialog, cancels the dump.
			if (cnt != 0) {
				return;
			}
	
			String str = new String();
			String cdNames = new String();
			for (ConnectivityDiagramEntry cde: cdEntries) {
				if (cde.isSelected()) {
					// The uids are joined with ";" and the names with ", ", and each keeps its
					// trailing separator. If nothing is selected, both stay empty, and the helper
					// reads an empty uid list as all diagrams.
					str = str + cde.getUid() + ";"; //$NON-NLS-1$
					cdNames = cdNames + cde.getName() + ", "; //$NON-NLS-1$
				}
			}
			int confirmresult = JOptionPane.showConfirmDialog(scrollPane, Messages.getMessage("RSMConnectivityDiagramPopupHandler.ConnectivityDiagramDumpShowOnlyInStudio"));

			// Only Cancel stops the dump. No goes ahead with studio-only display off, and closing
			// the dialog returns CLOSED_OPTION, which also goes ahead.
			if (confirmresult == JOptionPane.CANCEL_OPTION) {
				return;
			} else {
				final boolean isStudioOnlyDisplay = confirmresult == JOptionPane.YES_OPTION ? true : false;
				final String selectedUids = str;
				final String selectedNames = cdNames;
				Runnable moreDataRunnable = new Runnable() {

					public void run() {
						ConnectivityDiagramJMSHelper.getDefault_3().dumpConnectivityDiagrams(
								new IIFProgressMonitorAsync(Messages.getMessage("RSMConnectivityDiagramPopupHandler.19")), 
								selectedUids, isStudioOnlyDisplay, selectedNames);
					}
				};
				Thread th = new Thread(moreDataRunnable, Messages.getMessage("DUMP_CONNECTIVITY_DIAGRAM_FOR"));
				th.start();
			}
		}
	}

	private boolean isValidString(String str) {
		if (str!= null && str.trim().length() > 0) {
			return true;
		}
		return false;
	}
	/**
	 * This method will retrieve all connectivity diagrams below the current node.
	 * @return An array of ConnectivityDiagramEntry objects.
	 */
	private ConnectivityDiagramEntry[] getConnectivityDiagramList() {		
		// Hierarchies are compared as strings. A diagram is listed when its path starts with the
		// current node's path, so a sibling whose id begins with the current id also matches.
		String strCurrentNode = RSMDataRequestHelper.getDefault_2().getParentHierarchy(lne.getInfo().getId().getId(), RSMDataRequestHelper.getDefault_2().getRootNodeElement());
		ArrayList<ConnectivityDiagramEntry> ceList = new ArrayList<ConnectivityDiagramEntry>();
		ArrayList<PnidDocument> cdList = ConnectivityDiagramJMSHelper.getDefault_3().findConnectivityDiagrams();
		for (PnidDocument cd : cdList) {
			String str = RSMDataRequestHelper.getDefault_2().getParentHierarchy(cd.getAttachPoint(), RSMDataRequestHelper.getDefault_2().getRootNodeElement());
			// When a diagram's attach point has no hierarchy, the path is rebuilt from the parent
			// lookup by always following the first child. The root id is added again after the
			// first step, so the path starts "root;root;...".
			if (!isValidString(str) ) { //disconnected node, see if you can find the parent
				ListNodeElement lneOne = RSMDataRequestHelper.getDefault_2().getRSMParentTreeData(cd.getAttachPoint());
				if (lneOne == null) {
					continue;//appears to be a disconnected node...no parent found.
				} else {
					str = lneOne.getInfo().getId().getId();
					//loop through each element and create the hierarchy path
					if (lneOne.getChildren() != null && lneOne.getChildren().size() > 0) {
						lneOne = lneOne.getChildren().get(0);
					}
					while (lneOne != null) {
						str = str + ";" + lneOne.getInfo().getId().getId();
						if (lneOne.getChildren() != null && lneOne.getChildren().size() > 0) {
							lneOne = lneOne.getChildren().get(0);
						} else {
							lneOne = null;
						}
					}
				}
			}

			if (!str.startsWith(strCurrentNode)) { 
				continue;
			}
			ConnectivityDiagramEntry cde = new ConnectivityDiagramEntry(cd.getLabel(), cd.getAttachPoint(), cd.getUid());
			ceList.add(cde);
		}

		return (ConnectivityDiagramEntry[])(ceList.toArray(new ConnectivityDiagramEntry[ceList.size()]));
	}

	private class CDCheckBoxRenderer  extends    JCheckBox 
	implements ListCellRenderer { 

		public CDCheckBoxRenderer() {
			super(); 
		}

		public Component getListCellRendererComponent(JList list, Object value, int index, 
				boolean isSelected, boolean hasFocus) { 
			setEnabled(list.isEnabled()); 
			setSelected(((ConnectivityDiagramEntry) value).isSelected());  
			setFont(list.getFont()); 
			setBackground(list.getBackground()); 
			setForeground(list.getForeground());
			setText(value.toString()); 
			return this; 
		} 
	}

	private class ConnectivityDiagramEntry {
		private String name;
		private String attachPoint;
		private String uid;
		/**
		 * New entries start selected, so the dump dialog defaults to every diagram below the node.
		 */
		private boolean isSelected = true;

		public ConnectivityDiagramEntry(String name, String attachPoint, String uid) {
			super();
			this.name = name;
			this.attachPoint = attachPoint;
			this.uid = uid;
		}
		public boolean isSelected() {
			return isSelected;
		}
		public void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}
		public String toString() {
			return name;
		}

		public String getName() {
			return name;
		}

		public String getAttachPoint() {
			return attachPoint;
		}

		public String getUid() {
			return uid;
		}

	}
}
