package com.ibm.frameworks.industrial.studio.kpi.component;

import javax.swing.JScrollPane;

/**
 * Scroll pane used in KPI Studio.
 */
@SuppressWarnings({ "unused" })
public class KpiScrollPane extends JScrollPane {

  /** Serial UID. */
  private static final long serialVersionUID = 2190239512426339368L;

  /** Copyright declaration. */
  private static final String copyright = "Licensed Material - Property of Example Industries " //$NON-NLS-1$
      + "(C) Copyright Example Industries 2011. All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
      + "Use, duplication or disclosure restricted by GSA ADP schedule contract with Example Industries"; //$NON-NLS-1$

  /**
   * Constructor.
   */
  public KpiScrollPane() {
    super();
    // setDefaults is empty, so this constructor is the same as a plain JScrollPane.
    setDefaults();
  }

  /**
   * Sets the defaults for this component.
   */
  private void setDefaults() {

  }

}
