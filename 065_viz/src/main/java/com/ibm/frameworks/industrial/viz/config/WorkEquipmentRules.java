/*
 * Holds a drag-to-canvas boolean and a tree icon string with plain accessors. toString renders
 * both on one line, for example "Work Equipment:  drag to canvas = true, tree icon = x".
 */
package com.ibm.frameworks.industrial.viz.config;

public class WorkEquipmentRules {

  private boolean m_dragToCanvas;
  private String m_treeIcon;
  
  public boolean isDragToCanvas() {
    return m_dragToCanvas;
  }
  public void setDragToCanvas(boolean dragToCanvas) {
    m_dragToCanvas = dragToCanvas;
  }
  public String getTreeIcon() {
    return m_treeIcon;
  }
  public void setTreeIcon(String treeIcon) {
    m_treeIcon = treeIcon;
  }
  
  
  public String toString() {
    StringBuffer buff = new StringBuffer("Work Equipment: ");
    buff.append(" drag to canvas = ");
    buff.append(m_dragToCanvas);
    buff.append(", tree icon = ");
    buff.append(m_treeIcon);
    return buff.toString();
  }
}
