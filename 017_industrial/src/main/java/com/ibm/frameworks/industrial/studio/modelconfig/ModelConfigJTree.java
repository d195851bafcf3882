/*
 * Swing tree over a model whose nodes wrap file descriptors. It labels descriptor nodes by name,
 * reports whether a descriptor has a child list, and handles its own collapse events to decide
 * whether a collapse may stand.
 */
package com.ibm.frameworks.industrial.studio.modelconfig;

import com.ibm.frameworks.industrial.model.directory.IIFFileDescriptor;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

public class ModelConfigJTree extends JTree implements TreeExpansionListener{  
  
   private static final long serialVersionUID = 9184708364809805272L;

   public ModelConfigJTree(TreeModel newModel) {
      super(newModel);
      
      //the tree listens to its own expansion events
      this.addTreeExpansionListener(this);
   }
   
   public String convertValueToText(Object value, boolean selected,
         boolean expanded, boolean leaf, int row, boolean hasFocus) {
      if(value != null){
         if (value instanceof DefaultMutableTreeNode)
         {
            // Nodes whose user object is an IIFFileDescriptor show its name; anything else falls
            // back to JTree's default text.
            if(((DefaultMutableTreeNode)value).getUserObject() instanceof IIFFileDescriptor){
               return ((IIFFileDescriptor)((DefaultMutableTreeNode)value).getUserObject()).getName();
            }
         }
      }
      
      return super.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
   }
   
   public boolean hasMoreChildrenAvailable(Object value)
   {
      boolean bool = false;
      // Expects a DefaultMutableTreeNode; a descriptor with a non-null children list counts as
      // having children even if that list is empty.
      Object obj = ((DefaultMutableTreeNode)value).getUserObject();
      if (obj instanceof IIFFileDescriptor)
      {
         bool = ((IIFFileDescriptor)obj).getChildren()!=null;
      }
      return bool;
   }


   @Override
   public void treeExpanded(TreeExpansionEvent event) {
   }

   @Override
   public void treeCollapsed(TreeExpansionEvent event) {
      IIFFileDescriptor fd = null ;
      DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode)event.getPath().getLastPathComponent();
      Object obj = dmtn.getUserObject();
      // The cast assumes a ListNodeElement user object is also an IIFFileDescriptor; any other
      // user object leaves fd null.
      if(obj instanceof ListNodeElement){
         fd = (IIFFileDescriptor)dmtn.getUserObject() ;
      }
      
      
      //only nodes with a parent directory stay collapsed; otherwise the first row is expanded again
      if(fd != null && fd.getParentDirectory() != null){
         collapsePath(event.getPath());
      }else{
         // The first visible row is expanded, so a collapse of that row is undone at once.
         expandRow(0);
      }

   } 
   
   
}
