package com.ibm.frameworks.industrial.studio.dnd;

import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.rsm.RSMTreeView;
import com.ibm.frameworks.industrial.studio.util.DashboardEditorUtil;
import com.ibm.frameworks.industrial.studio.util.StringUtil;

import ilog.views.dashboard.IlvDashboardEditor;
import ilog.views.symbology.palettes.IlvPaletteManager;

import java.awt.Cursor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * TreeDragDashboardGestureListener
 * ================================
 * 
 * The Class that will trigger the DND feature based on custom dragged object,
 * in this case the user selected TreeNode of the DnD equipment browser tree.
 */

public class TreeDragDashboardGestureListener implements DragGestureListener {

	private static Logger logger = Logger
			.getLogger(TreeDragDashboardGestureListener.class.getName());

	public static final String BUNDLE_NAME = "equipment";

	private IlvPaletteManager pm;
	
	private ResourceBundle bundle;

	/**
	 * Static, so every listener instance uses the editor from the most recent
	 * prepareTreeForDragAndDrop call.
	 */
	private static IlvDashboardEditor editor;

	private static TreeDragDashboardGestureListener instance;

	private boolean isTreeSelected;

	private ListNodeElement draggedNode;

	/**
	 * Constructor
	 * 
	 * @param ipm the palette manager
	 */
	public TreeDragDashboardGestureListener(Object ipm) {

		super();
		
		// save a reference to the palette manager
		pm=(IlvPaletteManager)ipm;
		
		// load the equipment resource bundle
		this.setBundle(ResourceBundle.getBundle(BUNDLE_NAME));
		
	}

	/**
	 * Lazy singleton without synchronization. The palette manager argument is used only on the
	 * first call; later calls return the existing instance and ignore it.
	 */
	public static TreeDragDashboardGestureListener getInstance(Object ipm) {
		if (null == instance)
			instance = new TreeDragDashboardGestureListener(ipm);
		return instance;
	}

	public static void prepareTreeForDragAndDrop(IlvDashboardEditor editor,
			RSMTreeView treeView) {
		// The editor is stored before the recognizer is created, so the first drag already sees
		// it.
		TreeDragDashboardGestureListener.editor = editor;
		final DragSource dragSource = DragSource.getDefaultDragSource();
		dragSource.createDefaultDragGestureRecognizer(treeView.getTheTree1(),
				DnDConstants.ACTION_COPY_OR_MOVE,
				getInstance(editor.getPaletteManager()));
	}

	// Event fired when user selected a TreeNode in the JTree and try to drag it
	public void dragGestureRecognized(DragGestureEvent dragGestureEvent) {

		// get the Tree on which user is dragging the object
		JTree tree = (JTree) dragGestureEvent.getComponent();

		// get the selected Path from the Tree
		TreePath path = tree.getSelectionPath();

		if (null == path) {
			tree.getToolkit().beep();
			return;
		}

		// retrieve the selected TreeNode corresponding to the selected path

		DefaultMutableTreeNode selection = (DefaultMutableTreeNode) path
				.getLastPathComponent();

		if (null != selection) {

			// if we are a leaf node (an Equipment)
			if (selection.isLeaf()) {

				// The cast requires every leaf user object to be a ListNodeElement or null.
				ListNodeElement lne = (ListNodeElement) selection
						.getUserObject();

				if (null == lne) {
					tree.getToolkit().beep();
					return;
				}

				// only work equipment may be dragged
				if (!StringUtil.compare(lne.getInfo().getResourceClass(), "cim:RSM_WorkEquipment")) {
					tree.getToolkit().beep();
					return;
				}

				// create a new transferable object for the selected tree data
				
				TransferableTreeDashboardData node = new TransferableTreeDashboardData(lne,pm,this.getBundle(),editor);

				// start the drag operation
				try {
					// The flags are set before startDrag so drag listeners can read them during
					// the drag. They are not reset here, and they stay set even if startDrag
					// throws.
					setTreeSelected(true);
					setDraggedNode(lne);
					// Falls back to the standard copy cursor when the custom cursor is
					// unavailable.
					Cursor cursor = DashboardEditorUtil.getNoSmokingCursor();
					if (cursor != null) {
						dragGestureEvent.startDrag(cursor,
								node, IIFDragSourceListener.getInstance());
					} else {
						dragGestureEvent.startDrag(DragSource.DefaultCopyDrop,
								node, IIFDragSourceListener.getInstance());
					}
				} catch (Exception e) {
					// startDrag failures, for example when a drag is already in progress, are
					// logged and the gesture is dropped.
					logger.log(Level.SEVERE, LogMessages
							.getMessage("DRAG_ELEMENT_FROM_TREE_ERROR"));
					e.printStackTrace();
				}
				// not a leaf node, nothing to drag
			} else {
				tree.getToolkit().beep();
				return;
			}

		} else {
			tree.getToolkit().beep();
		}
	}

	/**
	 * @return Returns the pm.
	 */
	public IlvPaletteManager getPm() {
		return pm;
	}

	/**
	 * @param pm The pm to set.
	 */
	public void setPm(IlvPaletteManager pm) {
		this.pm = pm;
	}

	/**
	 * @return Returns the bundle.
	 */
	public ResourceBundle getBundle() {
		return bundle;
	}

	/**
	 * @param bundle The bundle to set.
	 */
	public void setBundle(ResourceBundle bundle) {
		this.bundle = bundle;
	}

	/**
	 * @return Returns the isTreeSelected.
	 */
	public boolean isTreeSelected() {
		return isTreeSelected;
	}

	/**
	 * @param isTreeSelected The isTreeSelected to set.
	 */
	public void setTreeSelected(boolean isTreeSelected) {
		this.isTreeSelected = isTreeSelected;
	}

	/**
	 * @return Returns the draggedNode.
	 */
	public ListNodeElement getDraggedNode() {
		return draggedNode;
	}

	/**
	 * @param draggedNode The draggedNode to set.
	 */
	public void setDraggedNode(ListNodeElement draggedNode) {
		this.draggedNode = draggedNode;
	}

}
