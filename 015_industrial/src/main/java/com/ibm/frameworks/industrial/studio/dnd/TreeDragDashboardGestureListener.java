/*
 * Starts drags from an RSM tree toward the dashboard editor. prepareTreeForDragAndDrop stores the
 * editor in a static field and registers the shared singleton as the tree's drag-gesture listener
 * for copy or move. On each gesture, dragGestureRecognized accepts only a selected leaf whose user
 * object is a work-equipment element. It wraps that element in a TransferableTreeDashboardData and
 * starts the drag with IIFDragSourceListener. Every other gesture just beeps. The singleton also
 * records that a tree drag began and which element is being dragged, readable through its getters.
 */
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
 * Actual class handling the Drag and Drop event by building the proper data 
 * source and using a listener to handle the drag event from the RSM Processflow
 * tree.
 */
public class TreeDragDashboardGestureListener implements DragGestureListener {
	private static Logger logger = Logger.getLogger(TreeDragDashboardGestureListener.class.getName());

	/**
	 * Base name of the resource bundle loaded in the constructor and handed to each transferable.
	 */
	public static final String BUNDLE_NAME = "equipment"; //$NON-NLS-1$
  
  private IlvPaletteManager pm;
  private ResourceBundle bundle;
  /**
   * Static, so it is shared by all instances; it is null until prepareTreeForDragAndDrop runs.
   */
  private static IlvDashboardEditor editor;
  /**
   * Created lazily by getInstance; once it exists, later arguments to getInstance are ignored.
   */
  private static TreeDragDashboardGestureListener instance = null;
  
  private boolean isTreeSelected = false;
  private ListNodeElement draggedNode = null;
  
  /**
   * The argument is cast to IlvPaletteManager, so passing any other type throws
   * ClassCastException.
   */
  public TreeDragDashboardGestureListener(Object theEditor){
    pm = (IlvPaletteManager) theEditor;  
    setBundle(ResourceBundle.getBundle(BUNDLE_NAME));

  	
  }
  
  public static TreeDragDashboardGestureListener getInstance(Object theEditor){
	  if (instance == null) instance = new TreeDragDashboardGestureListener(theEditor);
	  return instance;
  }


	
	/**
	 * The editor must be stored first, because the listener instance is created from
	 * editor.getPaletteManager().
	 */
	public static void prepareTreeForDragAndDrop(IlvDashboardEditor theEditor,RSMTreeView theTreeView){
		editor = theEditor;
		DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(
				theTreeView.getTheTree1(),
				DnDConstants.ACTION_COPY_OR_MOVE,TreeDragDashboardGestureListener.getInstance(editor.getPaletteManager()));
	}

    /**
     * Reads the tree's current selection, not the point where the gesture started.
     */
    public void dragGestureRecognized(DragGestureEvent theEvent) {
        JTree tree = (JTree)theEvent.getComponent();
        TreePath path = tree.getSelectionPath();
        if (path == null) {
            tree.getToolkit().beep();
            return;
        }
        DefaultMutableTreeNode treeNode =
            (DefaultMutableTreeNode)path.getLastPathComponent();

        // Only leaf nodes can be dragged; branch nodes fall through to the beep at the end.
        if (treeNode != null && treeNode.isLeaf()){
        	// The user object must be a ListNodeElement, or this cast throws.
        	ListNodeElement theData = (ListNodeElement)treeNode.getUserObject();
            if (theData == null){
                tree.getToolkit().beep();
                return;
            }else{
            	//only work equipment should be dragged;
            	if (!StringUtil.compare(theData.getInfo().getResourceClass(), "cim:RSM_WorkEquipment")){ //$NON-NLS-1$
                    tree.getToolkit().beep();
                    return;
            		
            	}
            }
            TransferableTreeDashboardData transferable = new TransferableTreeDashboardData(theData,pm,getBundle(),editor);
            
            try {
            	// The flags are set before startDrag, so they stay set even when starting the drag
            	// fails below.
            	setTreeSelected(true);
            	setDraggedNode(theData);
            	
            	Cursor cursor = DashboardEditorUtil.getNoSmokingCursor();
            	
            	// if the cursor could not be obtained we start the drag
            	// with the default cursor
            	if (cursor != null){
            	
            		theEvent.startDrag(cursor, transferable, IIFDragSourceListener.getInstance());
            		
            	}else{
            		theEvent.startDrag(DragSource.DefaultCopyDrop, transferable, IIFDragSourceListener.getInstance());
            	}
                
            } catch (Exception e) {
                logger.log(Level.SEVERE, LogMessages.getMessage("DRAG_ELEMENT_FROM_TREE_ERROR"));//$NON-NLS-1$
                e.printStackTrace();
            }

            return;
        }
        // Reached only for a non-leaf node.
        tree.getToolkit().beep();
    }
    

	public IlvPaletteManager getPm() {
		return pm;
	}

	public void setPm(IlvPaletteManager pm) {
		this.pm = pm;
	}

	public ResourceBundle getBundle() {
		return bundle;
	}

	public void setBundle(ResourceBundle bundle) {
		this.bundle = bundle;
	}

	public boolean isTreeSelected() {
		return isTreeSelected;
	}

	public void setTreeSelected(boolean isTreeSelected) {
		this.isTreeSelected = isTreeSelected;
	}

	public ListNodeElement getDraggedNode() {
		return draggedNode;
	}

	public void setDraggedNode(ListNodeElement draggedNode) {
		this.draggedNode = draggedNode;
	}
}
