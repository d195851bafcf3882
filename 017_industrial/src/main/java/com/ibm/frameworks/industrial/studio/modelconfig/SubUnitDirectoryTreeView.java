/*
 * Builds a Swing tree from a hierarchy of IIFFileDescriptor objects and shows it in a scroll pane
 * supplied by the caller. buildRsltTree wraps the root descriptor, recurses through the children
 * to fill the shared tree model, and then installs a single-selection ModelConfigJTree. When a
 * node is selected, its slash-joined path is written into the text field given through setTf, and
 * the registered ActionListeners are notified with the node as the event source. While the tree is
 * built, each descriptor gets a link to its parent, and these links are what later let the path be
 * computed.
 */
package com.ibm.frameworks.industrial.studio.modelconfig;

import com.ibm.frameworks.industrial.model.directory.IIFFileDescriptor;
import com.ibm.frameworks.industrial.studio.Messages;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.event.EventListenerList;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class SubUnitDirectoryTreeView {

	/**
	 * Command string carried by every ActionEvent fired on a tree selection, so listeners can tell
	 * these events apart.
	 */
	public final static String anActionCommand = Messages.getMessage("RSMTreeView.0"); //$NON-NLS-1$

	private DefaultMutableTreeNode theRoot1 = null;

	protected DefaultTreeModel theModel1 = null;

	private ModelConfigJTree theTree1 = null;

	private EventListenerList listenerList = new EventListenerList();

	private JScrollPane scrollPane;

	private JTextField tf;
	
	private static Logger logger = Logger.getLogger(SubUnitDirectoryTreeView.class.getName());
	/**
	 * Method buildRsltTree.
	 * 
	 * @param rootNode
	 *            IIFFileDescriptor
	 * @param scrollPane
	 *            JScrollPane
	 */
	
	public void buildRsltTree(IIFFileDescriptor rootNode, JScrollPane scrollPane) {
		// The model must exist before buildRsltSubTree runs, because that method inserts every
		// child node through theModel1.
		theRoot1 = new DefaultMutableTreeNode(rootNode);
		theModel1 = new DefaultTreeModel(theRoot1);

		this.buildRsltSubTree(rootNode, theRoot1);
		// A failure while installing the tree into the scroll pane is logged as a warning and not
		// rethrown; the model is already fully built by then.
		try {
			this.buildRsltTreeFinal(theModel1, scrollPane);
		} catch (Exception e) {
			logger.log(Level.WARNING, Messages.getMessage("RSMTreeView.7"), e); //$NON-NLS-1$
		}
	}

	/**
	 * Depth-first walk: each child becomes a node appended after its existing siblings, so the
	 * tree keeps the order of the children list. A null descriptor or a null children list ends
	 * the branch.
	 */
	private void buildRsltSubTree(IIFFileDescriptor data, DefaultMutableTreeNode dtn) {
		DefaultMutableTreeNode aNode = null;

		if (data == null || data.getChildren() == null) {
			return;
		}
		for (int i = 0; i < data.getChildren().size(); i++) {
			((IIFFileDescriptor)data.getChildren().get(i)).setParentDirectory((IIFFileDescriptor)dtn.getUserObject());
			aNode = new DefaultMutableTreeNode(data.getChildren().get(i));
			theModel1.insertNodeInto(aNode, dtn, dtn.getChildCount());
			buildRsltSubTree((IIFFileDescriptor) data.getChildren().get(i), aNode);
		}

	}

	private void buildRsltTreeFinal(DefaultTreeModel mdl, JScrollPane sp)
			throws Exception {

		scrollPane = sp;

		
		// This changes a process-wide UIManager default, so it is set before the tree is created
		// and also applies to trees created later.
		UIManager.put("Tree.hash", Color.black); //$NON-NLS-1$
		scrollPane.setViewportView((theTree1 = new ModelConfigJTree(mdl)));
		theTree1.putClientProperty("JTree.lineStyle", "Angled"); //$NON-NLS-1$ //$NON-NLS-2$

		TreeSelectionModel tsm = theTree1.getSelectionModel();
		tsm.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		theTree1.setRowHeight(23);

		theTree1.revalidate();
		theTree1.repaint();

		theTree1.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent evt) {
				TreePath tp = evt.getNewLeadSelectionPath();
				// The lead path is null when the selection is cleared; in that case nothing is
				// updated or fired.
				if (tp == null) {
					return;
				}
				DefaultMutableTreeNode tn = (DefaultMutableTreeNode) tp.getLastPathComponent();

				if (tn == null) {
					return;
				}
				
				if (tn.getUserObject() instanceof IIFFileDescriptor) 
				{
					// getTf() is not null-checked, so setTf must be called before a user can
					// select a node.
					getTf().setText(getFullPathName((IIFFileDescriptor)tn.getUserObject()));
				}
				fireActionPerformed(tn, anActionCommand);

			}
		});

	}

	/**
	 * Recurses up the parent links and joins names with "/". For example, a root "plant" with a
	 * child "line1" gives "plant/line1". A null name contributes an empty segment.
	 */
	private String getFullPathName(IIFFileDescriptor fd)
	{
		String str = fd.getName() ==null?new String():fd.getName();
		if (fd.getParentDirectory() != null)
		{
			str = getFullPathName(fd.getParentDirectory())+"/"+str;//$NON-NLS-1$
		}
		
		return str;
	}
	 /**
	  * Walks the listener array from the end in (class, listener) pairs, so listeners run in
	  * reverse order of registration. One ActionEvent is created lazily and shared by all of them,
	  * and none is created if no ActionListener is registered.
	  */
	 protected void fireActionPerformed(Object theSource, String theCommand)
	 {
		 Object[] listeners = listenerList.getListenerList();
		 ActionEvent e = null;
		 for (int i = listeners.length - 2; i >= 0; i-=2) {
			    if (listeners[i] == ActionListener.class) 
			    {
				    if (e == null) {
				    	e = new ActionEvent(theSource,
				    			ActionEvent.ACTION_PERFORMED,
				    			theCommand);
				    }
				    ((ActionListener)listeners[i+1]).actionPerformed(e);
			    }	          
		    }
	 }
	 public void addActionListener(ActionListener l) 
	 {
		    listenerList.add(ActionListener.class, l);
	 }

	  // Removes an ActionListener
	 public void removeActionListener(ActionListener l) 
	 {
		    listenerList.remove(ActionListener.class, l);
	 }

	public ModelConfigJTree getTheTree1() {
		return theTree1;
	}

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	public JTextField getTf() {
		return tf;
	}

	public void setTf(JTextField tf) {
		this.tf = tf;
	} 
	
}
