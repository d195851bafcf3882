package com.ibm.frameworks.industrial.studio.kpi.component;

import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.IndicatesIfModified;
import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.ModifiedListener;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButton;

/**
 * Kpi radio button for the KPI Studio.
 */
public class KpiRadioButton extends JRadioButton implements IndicatesIfModified {

  /** Serial UID. */
  private static final long serialVersionUID = 4398173381812529243L;
  /** Copyright declaration. */
  private static final String copyright = "Licensed Material - Property of Example Industries\n" //$NON-NLS-1$
      + " (C) Copyright Example Industries 2011. All Rights Reserved.\n" //$NON-NLS-1$
      + " US Government Users Restricted Rights -\n" //$NON-NLS-1$
      + " Use, duplication or disclosure restricted by GSA ADP schedule contract with Example Industries."; //$NON-NLS-1$

  /** The initial value. */
  private Boolean initialValue = null;

  /** Modified. */
  private boolean modified = false;

  /**
   * Creates a <code>KpiRadioButton</code> with no text, icon, or selection set.
   */

  public KpiRadioButton() {
    super();
    initialise();
  }

  /**
   * Creates a <code>KpiRadioButton</code> where properties are taken from the <code>Action</code> supplied.
   *
   * @param a
   *          the <code>Action</code> on which to base the <code>KpiRadioButton</code>
   */
  public KpiRadioButton(final Action a) {
    super(a);
    initialise();
  }

  /**
   * Creates a <code>KpiRadioButton</code> with an icon and no text caption.
   *
   * @param icon
   *          the Icon image to display
   */
  public KpiRadioButton(final Icon icon) {
    super(icon);
    initialise();
  }

  /**
   * Creates a <code>KpiRadioButton</code> with an icon and selected and no text caption.
   *
   * @param icon
   *          the Icon image to display
   * @param selected
   *          Is the radio button selected
   */
  public KpiRadioButton(final Icon icon, final boolean selected) {
    super(icon, selected);
    initialise();
  }

  /**
   * Creates a <code>KpiRadioButton</code> with the specified text.
   *
   * @param text
   *          the caption of the radio button
   */
  public KpiRadioButton(final String text) {
    super(text);
    initialise();
  }

  /**
   * Creates a <code>KpiRadioButton</code> with specified text and selection set.
   *
   * @param text
   *          the caption of the radio button
   * @param selected
   *          Is the radio button selected
   */
  public KpiRadioButton(final String text, final boolean selected) {
    super(text, selected);
    initialise();
  }

  /**
   * Creates a <code>KpiRadioButton</code> with the specified text and icon.
   *
   * @param text
   *          the caption of the radio button
   * @param icon
   *          the Icon image to display
   */
  public KpiRadioButton(final String text, final Icon icon) {
    super(text, icon);
    initialise();
  }

  /**
   * Creates a <code>KpiRadioButton</code> with the specified text, icon and selection state.
   *
   * @param text
   *          the caption of the radio button
   * @param icon
   *          the Icon image to display
   * @param selected
   *          Is the radio button selected
   */
  public KpiRadioButton(final String text, final Icon icon, final boolean selected) {
    super(text, icon, selected);
    initialise();
  }

  /**
   * Add handlers.
   */
  private void initialise() {

    // Item events fire on both selection and deselection, including when another button in the
    // same ButtonGroup is selected, so each change is compared with the baseline.
    this.addItemListener(new ItemListener() {

      @Override
      public void itemStateChanged(final ItemEvent e) {
        checkIfModified();
      }
    });

  }

  @Override
  public void addModifiedListener(final ModifiedListener ml) {
    this.listenerList.add(ModifiedListener.class, ml);

  }

  @Override
  public boolean getModified() {
    return modified;
  }

  @Override
  public void removeModifiedListener(final ModifiedListener ml) {
    this.listenerList.remove(ModifiedListener.class, ml);
  }

  /**
   * Check to see if the value of this component has changed.
   */
  private void checkIfModified() {
    // A null Boolean means no baseline is held; Boolean is used instead of boolean so that this
    // state can be told apart from false.
    if (initialValue == null) {
      return;
    }
    // Listeners are notified only when the flag flips: selecting and then deselecting again raises
    // two notifications and leaves the button unmodified.
    if (!(initialValue.booleanValue() == this.isSelected()) && !modified) {
      modified = true;
    } else if ((initialValue.booleanValue() == this.isSelected()) && modified) {
      modified = false;
    } else {
      return;
    }
    fireModifiedOccurred();
  }

  /**
   * Fire that the component has been modified.
   */
  private void fireModifiedOccurred() {
    final Object[] listeners = listenerList.getListenerList();
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == ModifiedListener.class) {
        ((ModifiedListener) listeners[i + 1]).modified(this);
      }
    }
  }

  @Override
  public void setInitialValue() {
    modified = false;
    // isSelected is autoboxed, so the baseline is the selection state at the moment of this call.
    initialValue = this.isSelected();
  }

  @Override
  public void unsetInitialValue() {
    modified = false;
    initialValue = null;

  }

}
