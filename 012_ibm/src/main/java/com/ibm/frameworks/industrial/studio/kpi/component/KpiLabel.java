package com.ibm.frameworks.industrial.studio.kpi.component;

import java.awt.LayoutManager;

import javax.swing.JLabel;

/**
 * Label used in KPI Studio.
 */
@SuppressWarnings({ "unused" })
public class KpiLabel extends JLabel {

  /** Serial UID. */
  private static final long serialVersionUID = 2190239512426339368L;

  /** Copyright declaration. */
  private static final String copyright = "Licensed Material - Property of Example Industries " //$NON-NLS-1$
      + "(C) Copyright Example Industries 2011. All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
      + "Use, duplication or disclosure restricted by GSA ADP schedule contract with Example Industries"; //$NON-NLS-1$

  /**
   * Constructs a new JLabel.
   */
  public KpiLabel() {
  }

  /**
   * Constructs a new JLabel.
   *
   * @param name
   *          the text of the label
   */
  public KpiLabel(final String name) {
    // The no-argument and layout constructors leave the label with no text; the layout argument is
    // not used anywhere.
    super(name);
  }

  /**
   * Constructs a new empty JLabel; the layout is not used.
   *
   * @param layout
   *          ignored
   */
  public KpiLabel(final LayoutManager layout) {
  }

}
