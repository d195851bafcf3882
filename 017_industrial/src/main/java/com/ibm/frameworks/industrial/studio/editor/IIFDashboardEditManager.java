package com.ibm.frameworks.industrial.studio.editor;

import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.dnd.TreeDragDashboardGestureListener;
import com.ibm.frameworks.industrial.studio.util.DashboardEditorUtil;
import com.ibm.frameworks.industrial.studio.util.StringUtil;
import com.ibm.frameworks.industrial.studio.util.UIConfig;

import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardEditManager;
import ilog.views.dashboard.IlvDashboardEditor;
import ilog.views.symbology.palettes.IlvPaletteSymbol;

import java.text.MessageFormat;

/**
 * Edit manager that limits what may be placed on a dashboard when connection semantics are
 * enabled.
 */
public class IIFDashboardEditManager extends IlvDashboardEditManager {
  
  public static IIFDashboardEditManager instance;
  /**
   * Read once, when the instance is built, so configuration changes made later have no effect.
   */
  private boolean semanticsEnabled = UIConfig.getInstance().isConnectionSemanticsEnabled();
  private boolean isSymbolCreationAllowed;
  
  protected IIFDashboardEditManager(IlvDashboardEditor editor) throws Exception {
    super(editor);    
  }

  /**
   * The first editor passed in is bound for good; later editors get the same manager.
   */
  public static IIFDashboardEditManager getInstance(IlvDashboardEditor editor) throws Exception {
    if (instance == null) {
      instance = new IIFDashboardEditManager(editor); 
    }
    return instance;
  } 
  
  @Override
  protected boolean isSymbolCreationAllowed(IlvDashboardDiagram dashboard, IlvPaletteSymbol paletteSymbol) {
    // Each rule below applies only to DashboardEditor instances. For any other editor, or with
    // semantics off, the decision falls through to the base class.
    if(semanticsEnabled && paletteSymbol != null) {
      IlvDashboardEditor dashboardEditor = getEditor();
      if(dashboardEditor instanceof DashboardEditor) {
        TreeDragDashboardGestureListener gestureListener = (TreeDragDashboardGestureListener)((DashboardEditor)dashboardEditor).getGestureListener();
        boolean isFromTree = gestureListener.isTreeSelected();
        // A drag from the tree is rejected if the dashboard already has a symbol with the node's
        // id. This stops one equipment from being placed twice.
        if(isFromTree) {
          ListNodeElement node = gestureListener.getDraggedNode();
          if(node != null){
            Object symbol = DashboardEditorUtil.getSymbol(node.getInfo().getId().getId(), dashboard);
            if(symbol != null){
              getEditor().showStatus(MessageFormat.format(Messages.getMessage("MESSAGE_DUPLICATE_DRAG_NOT_ALLOWED"), //$NON-NLS-1$
                  paletteSymbol.toString()));
              setSymbolCreationAllowed(false);
              return false;
            }
          }
          getEditor().showStatus(MessageFormat.format(Messages.getMessage("MESSAGE_DRAG_FROM_TREE_ALLOWED_IN_PID"), //$NON-NLS-1$
              paletteSymbol.toString()));
          setSymbolCreationAllowed(true);
          // A tree drag with no recorded node is allowed without the duplicate check.
          return true;
        } else if(StringUtil.startsWith(paletteSymbol.getClassName(), 
            "LinkSymbol")){ //$NON-NLS-1$
          // Every link symbol except "monitor" is a connection, and connections are refused on
          // P&ID diagrams.
          if(!StringUtil.compare(paletteSymbol.toString(), "monitor")) { //$NON-NLS-1$
            if(dashboardEditor instanceof DashboardEditor) {
              boolean result = ((DashboardEditor)dashboardEditor).isPIDDiagram(dashboard);
              if(result){
                getEditor().showStatus(Messages.getMessage("MESSAGE_CONNECTIONS_NOT_ALLOWED_IN_PID")); //$NON-NLS-1$
              }
              return !result;
            }
          }
        } else if(StringUtil.startsWith(paletteSymbol.getClassName(), 
              "Symbol")){ //$NON-NLS-1$
          // Plain symbols other than "EPT" are refused on P&ID diagrams, while "EPT" is allowed
          // only on P&ID diagrams. The two checks are mirror images.
          if(!StringUtil.compare(paletteSymbol.toString(), "EPT")) { //$NON-NLS-1$
            if(dashboardEditor instanceof DashboardEditor) {
              boolean result = ((DashboardEditor)dashboardEditor).isPIDDiagram(dashboard);
              if(result){
                getEditor().showStatus(Messages.getMessage("MESSAGE_EQUIPMENTS_NOT_ALLOWED_IN_PID")); //$NON-NLS-1$
              }
              return !result;
            }
          } else {
            if(dashboardEditor instanceof DashboardEditor) {
              boolean result = ((DashboardEditor)dashboardEditor).isPIDDiagram(dashboard);
              if(!result){
                getEditor().showStatus(Messages.getMessage("MESSAGE_EPT_NOT_ALLOWED_IN_CONNECTIVITYDIAGRAM")); //$NON-NLS-1$
              }
              return result; 
            }
          }
        }
      }
    }
    // Also reached when the class name matches neither prefix, or a link symbol is "monitor".
    return super.isSymbolCreationAllowed(dashboard, paletteSymbol);
  }

  /**
   * @return the isSymbolCreationAllowed
   */
  public boolean isSymbolCreationAllowed() {
    return isSymbolCreationAllowed;
  }

  /**
   * @param isSymbolCreationAllowed the isSymbolCreationAllowed to set
   */
  public void setSymbolCreationAllowed(boolean isSymbolCreationAllowed) {
    this.isSymbolCreationAllowed = isSymbolCreationAllowed;
  }

}
