package com.ibm.frameworks.industrial.studio.kpi.component;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Panel used in KPI Studio.
 */
public class KpiPanel extends JPanel {

  /**
   * Generated Serial Version UID.
   */
  private static final long serialVersionUID = -1245652702187360792L;

  /** Copyright declaration. */
  private static final String copyright = "Licensed Material - Property of Example Industries " //$NON-NLS-1$
      + "(C) Copyright Example Industries 2011. All Rights Reserved. US Government Users Restricted Rights - "//$NON-NLS-1$
      + "Use, duplication or disclosure restricted by GSA ADP schedule contract with Example Industries"; //$NON-NLS-1$

  /**
   * Constructor.
   */
  public KpiPanel() {
    super();
    // setDefaults is empty, and only the no-argument constructor calls it, so both constructors
    // give the same panel.
    setDefaults();
  }

  /**
   * Constructor with a layout manager.
   *
   * @param layoutManager
   *          layout manager for panel
   */
  public KpiPanel(final LayoutManager layoutManager) {
    // Unlike the no-argument constructor, this one does not call setDefaults.
    super(layoutManager);
  }

  /**
   * Sets the defaults for this component.
   */
  private void setDefaults() {

  }

}
