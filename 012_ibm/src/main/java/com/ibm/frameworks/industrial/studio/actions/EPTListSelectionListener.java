/*
 * Turns a press on an entry of the equipment properties table's list into a new "connected
 * equipment" symbol on the diagram. The pressed string is looked up as a tree node, and the user
 * is asked to confirm. If the user agrees and no symbol with that node's id is already on the
 * diagram, a symbol is added where the table's attached node symbol sits. Its connections are then
 * added and the entry is removed from the table. The constructor stores the diagram, the table
 * symbol and the menu helper that this path uses, and the other mouse events do nothing.
 */
package com.ibm.frameworks.industrial.studio.actions;

import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.Constants;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.equipment.EquipmentPropertiesTableSymbol;
import com.ibm.frameworks.industrial.studio.helper.DashboardEditorHelper;
import com.ibm.frameworks.industrial.studio.menu.ConnectionsMenuPropertiesHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;
import com.ibm.frameworks.industrial.studio.util.DashboardEditorUtil;
import com.ibm.frameworks.industrial.studio.util.DialogUtil;

import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardSymbol;
import ilog.views.swing.IlvJComponentGraphic;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JList;
import javax.swing.JOptionPane;

/**
 * Mouse listener for the EPT symbol.
 */
public class EPTListSelectionListener implements MouseListener {

  private static Logger logger = Logger.getLogger(EPTListSelectionListener.class.getName());
  private IlvDashboardDiagram diagram;
  private ConnectionsMenuPropertiesHelper helper;
  /**
   * Its graphic must wrap an EquipmentPropertiesTableSymbol component, because mousePressed casts
   * to that type when creating a symbol.
   */
  private IlvDashboardSymbol symbol;

  public EPTListSelectionListener(IlvDashboardDiagram diagrammer,
                                  IlvDashboardSymbol symbol,
                                  ConnectionsMenuPropertiesHelper connectionHelper) {
    diagram = diagrammer;
    this.symbol = symbol;
    helper = connectionHelper;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
  }

  @Override
  public void mouseEntered(MouseEvent e) {
  }

  @Override
  public void mouseExited(MouseEvent e) {
  }

  @Override
  public void mousePressed(MouseEvent e) {
    if (e.getSource() instanceof JList) {
      JList list = (JList) e.getSource();
      // locationToIndex returns -1 when no cell matches, for example on an empty list, so presses
      // that hit no entry are ignored.
      int index = list.locationToIndex(e.getPoint());
      if (index >= 0) {
        // List entries must be Strings, because each one is used as the id of a tree node.
        String value = (String) list.getModel().getElementAt(index);
        if (value != null) {
          ListNodeElement lne;
          String rsmid = null;
          String label = null;
          // When no node matches the id, label stays null and the dialog is still shown with a
          // null label.
          lne = RSMDataRequestHelper.getDefault_2().getTreeNodeById(value);
          if (lne != null) {
            label = lne.getInfo().getLabel();
          }
          int option = DialogUtil.showConfirmDialog(diagram, MessageFormat.format(
            Messages.getMessage("CONNECTED_EQUIPMENT_CREATION"), label),
            JOptionPane.QUESTION_MESSAGE, Constants.optionsForPID);

          if (option == JOptionPane.YES_OPTION) {
            try {
              // label is only set when lne was found, so this test also guards the lne calls
              // below.
              if(label!=null) {
            	  rsmid = lne.getInfo().getId().getId();
            	  // A symbol already on the diagram with the same id only triggers a warning, and
            	  // nothing is added.
            	  if (DashboardEditorUtil.getSymbol(rsmid, diagram) != null) {
                      DialogUtil.showConfirmDialog(diagram, MessageFormat.format(
                              Messages.getMessage("REPEATED.SYMBOL.CHECK"), label),
                              JOptionPane.WARNING_MESSAGE,
                              Constants.OK_DIALOG_OPTION);
                    }
                    else {
                      // The table's graphic wraps its Swing component, which holds the node symbol
                      // that the table belongs to.
                      EquipmentPropertiesTableSymbol eptComponent = (EquipmentPropertiesTableSymbol)
                      ((IlvJComponentGraphic) symbol.getGraphicObject()).getComponent();

                      // Get the symbol connected to the EPT symbol:
                      IlvDashboardSymbol connectedSymbol = eptComponent.getNodeSymbol();

                      // Add a new symbol for the selected 'connected equipment' at the
                      // position of the connected symbol
                      IlvDashboardSymbol newSymbol = helper.addDashboardSymbol(lne,
                              (int) connectedSymbol.getX(), (int) connectedSymbol.getY(),
                              isConnectivityDiagram(diagram));

                      // Add connections for this symbol:
                      DashboardEditorHelper.addSymbolConnectionsForVisualEquipment(newSymbol, diagram);
                      // This line is reached only after the symbol and connections are added
                      // without an exception, so a failed creation leaves the entry in the list.
                      eptComponent.removeConnectionRow(value);
                      }
              }

            } catch (Exception e1) {
              // rsmid is null here if the failure came before it was read from the node.
              logger.log(Level.SEVERE,
                MessageFormat.format(LogMessages.getMessage("SYMBOL.FIND.FAIL"), rsmid), e1);
            }
          }
        }
      }
    }
  }

  /**
   * The test is a case-insensitive prefix match, so "ConnectivityDiagram_2" gives true; a null
   * name gives false.
   */
  private boolean isConnectivityDiagram(IlvDashboardDiagram diagram) {
    if (diagram.getName() != null) {
      if (diagram.getName().toLowerCase().startsWith("connectivitydiagram")) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void mouseReleased(MouseEvent e) {
  }
}
