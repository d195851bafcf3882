/*
 * Starts drags from the RSM tree into the Dashboard Editor. prepareTreeForDragAndDrop stores the
 * editor in a static field and attaches a gesture recognizer that uses the single shared listener.
 * When a drag begins, dragGestureRecognized reads the selected node's user object. From it the
 * method builds one of three Transferable types: a KPI template, a KPI instance, or an equipment
 * list element. It then starts the drag with a shared drag source listener. Before the drag starts
 * it records that the tree is the source and, for instances and list elements, which object is
 * being dragged, so other code can read them.
 */
package com.ibm.frameworks.industrial.studio.dnd;

import com.ibm.frameworks.industrial.base.util.IIFBaseRequestHelper;
import com.ibm.frameworks.industrial.kpi.studio.KPIInstanceVO;
import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.rsm.RSMTreeView;
import com.ibm.frameworks.industrial.studio.util.DashboardEditorUtil;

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
 * Implements tree dragging into the Dashboard Editor
 * 
 */
public class TreeDragDashboardGestureListener implements DragGestureListener {
	private static Logger logger = Logger.getLogger(TreeDragDashboardGestureListener.class.getName());
	
	public static final String  BUNDLE_NAME  =  "equipment";
	  
	
	private IlvPaletteManager pm;
	
	private ResourceBundle bundle;
	/**
	 * Static, so it holds the editor passed to the most recent prepareTreeForDragAndDrop call for
	 * the shared listener.
	 */
	private static IlvDashboardEditor editor;
	private static TreeDragDashboardGestureListener instance;

    private boolean isTreeSelected;
    private Object draggedNode;
	
	/**
	 * The argument is cast to IlvPaletteManager and fails with a ClassCastException for any other
	 * type; the "equipment" resource bundle is loaded here.
	 */
	public TreeDragDashboardGestureListener(Object ipm){
		this.pm=(IlvPaletteManager)ipm;	
		this.setBundle(ResourceBundle.getBundle(TreeDragDashboardGestureListener.BUNDLE_NAME));		
	}
	/**
	 * Implement singleton factory method.
	 * @param ipm - Dashboard Palette manager 
	 * @return TreeDragDashboardGestureListener instance
	 */
	public static TreeDragDashboardGestureListener getInstance(Object ipm){
		// The palette manager argument takes effect only when the instance is first created; later
		// calls return the existing listener unchanged.
		if(instance==null)
			instance = new TreeDragDashboardGestureListener(ipm);
		return instance;
	}
	
	/**
	 * Prepares the tree for drag-n-drop operation.
	 * 
	 * @param	 editor   - Dashboard that will receive assets
	 * @param    treeView - Tree that will provide assets
	 */
	public static void prepareTreeForDragAndDrop(IlvDashboardEditor editor, RSMTreeView treeView) {
		  
		// Set the used Dashboard Editor
		TreeDragDashboardGestureListener.editor = editor;
		 // Associates a DragGestureRecognizer with the tree 
		DragSource dragSource = DragSource.getDefaultDragSource();
        // Only the tree returned by getTheTree1 is wired, with this listener as the gesture
        // handler for copy and move actions.
        dragSource.createDefaultDragGestureRecognizer(treeView.getTheTree1(),
                                                      DnDConstants.ACTION_COPY_OR_MOVE,
                                                      TreeDragDashboardGestureListener.getInstance(editor.getPaletteManager()));
	}
	
	@Override
	public void dragGestureRecognized(DragGestureEvent dragGestureEvent) {
		// The component is always the tree registered in prepareTreeForDragAndDrop, so the cast to
		// JTree holds.
		JTree tree = (JTree)dragGestureEvent.getComponent();
		TreePath path = tree.getSelectionPath();
		boolean foundEqName = false;
		
	      // With no selection there is nothing to drag, so the user hears a beep and no drag
	      // begins.
	      if (path == null) {
	          tree.getToolkit().beep();
	          return;
	      }
	      DefaultMutableTreeNode selection =
	          (DefaultMutableTreeNode)path.getLastPathComponent();

	      if(selection == null){
	          tree.getToolkit().beep();
	          return;
	      } else {
	    	  
	    	  Object obj = selection.getUserObject();

	    	  // KPI templates set isTreeSelected but leave draggedNode unchanged.
	    	  if (obj instanceof KPITemplateVO) {

	    		  KPITemplateVO kpiTemplate = (KPITemplateVO) obj;
	    		  TransferableTreeKPIDashboardData node = new TransferableTreeKPIDashboardData(
	    				  kpiTemplate);
	    		  try {
	    			  setTreeSelected(true);

	    			  // Begin the drag
	    			  Cursor cursor = DashboardEditorUtil.getNoSmokingCursor();
	    			  if (cursor != null) {
	    				  // The custom cursor is used when available; otherwise the default copy
	    				  // cursor is used.
	    				  dragGestureEvent.startDrag(cursor, node, IIFDragSourceListener.getInstance());
	    			  } else {
	    				  dragGestureEvent.startDrag(DragSource.DefaultCopyDrop, node, IIFDragSourceListener.getInstance());
	    			  }
	    		  } catch (Exception e) {
	    			  logger.log(Level.SEVERE,LogMessages.getMessage("DRAG_ELEMENT_FROM_TREE_ERROR")); // $NON-NLS-1$
	    			  e.printStackTrace();
	    		  }

	    	  } else if (obj instanceof KPIInstanceVO) {
	    		  KPIInstanceVO instanceVo = (KPIInstanceVO) obj;
	    		  TransferableTreeKPIInstanceDashboardData node = new TransferableTreeKPIInstanceDashboardData(
	    				  instanceVo, tree);
	    		  try {
	    			  setTreeSelected(true);
	    			  setDraggedNode(instanceVo);
	    			  // Instance drags always use the default copy cursor.
	    			  dragGestureEvent.startDrag(DragSource.DefaultCopyDrop, node, IIFDragSourceListener.getInstance());

	    		  } catch (Exception e) {
	    			  logger.log(Level.SEVERE,LogMessages.getMessage("DRAG_ELEMENT_FROM_TREE_ERROR")); // $NON-NLS-1$
	    			  e.printStackTrace();
	    		  }
	    	  } else {
	    		  
	    		  // Any user object that is neither a template nor an instance is cast to
	    		  // ListNodeElement, which throws for other types; a null user object beeps and
	    		  // aborts.
	    		  ListNodeElement lne =
	    				  (ListNodeElement)selection.getUserObject();
	    		  if(lne == null){
	    			  tree.getToolkit().beep();
	    			  return;
	    		  }

	    		  // This is called before the transferable is built; its return value is not used
	    		  // here.
	    		  IIFBaseRequestHelper.getEquipmentClasses();

	    		  // The equipment transferable gets the palette manager, bundle and editor, so the
	    		  // editor must already be set by prepareTreeForDragAndDrop.
	    		  TransferableTreeDashboardData node = new TransferableTreeDashboardData(
	    				  lne, pm, getBundle(), editor);
	    		  try {
	    			  setTreeSelected(true);
	    			  setDraggedNode(lne);

	    			  // Begin the drag
	    			  Cursor cursor = DashboardEditorUtil.getNoSmokingCursor();
	    			  if (cursor != null) {
	    				  dragGestureEvent.startDrag(cursor, node, IIFDragSourceListener.getInstance());
	    			  } else {
	    				  dragGestureEvent.startDrag(DragSource.DefaultCopyDrop, node, IIFDragSourceListener.getInstance());
	    			  }
	    		  } catch (Exception e) {
	    			  logger.log(Level.SEVERE,LogMessages.getMessage("DRAG_ELEMENT_FROM_TREE_ERROR")); // $NON-NLS-1$
	    			  e.printStackTrace();
	    		  }

	    	  }
	      }		    	
	}
	/**
	 * @return the pm
	 */
	public IlvPaletteManager getPm() {
		return pm;
	}

	/**
	 * @param pm the pm to set
	 */
	public void setPm(IlvPaletteManager pm) {
		this.pm = pm;
	}
	/**
	 * @return the bundle
	 */
	public ResourceBundle getBundle() {
		return bundle;
	}
	/**
	 * @param bundle the bundle to set
	 */
	public void setBundle(ResourceBundle bundle) {
		this.bundle = bundle;
	}
	
	   /**
	 * @return the isTreeSelected
	 */
	public boolean isTreeSelected() {
		return isTreeSelected;
	}

	/**
	 * @param isTreeSelected the isTreeSelected to set
	 */
	public void setTreeSelected(boolean isTreeSelected) {
		this.isTreeSelected = isTreeSelected;
	}
	
	   /**
	 * @return the draggedNode
	 */
	public Object getDraggedNode() {
		return draggedNode;
	}

	/**
	 * @param draggedNode the draggedNode to set
	 */
	public void setDraggedNode(Object draggedNode) {
		this.draggedNode = draggedNode;
	}
}
