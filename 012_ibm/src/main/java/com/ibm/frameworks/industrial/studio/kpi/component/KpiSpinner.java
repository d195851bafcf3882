package com.ibm.frameworks.industrial.studio.kpi.component;

import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.IndicatesIfModified;
import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.ModifiedListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Kpi Spinner.
 */
public class KpiSpinner extends JSpinner implements IndicatesIfModified {

  /**
   * Generated Serial Version UID.
   */
  private static final long serialVersionUID = -3798031044019879283L;

  /** Modified. */
  private boolean modified = false;

  /** The initial value. */
  private Object initialValue = null;

  /**
   * Creates a spinner with an <code>Integer</code> <code>SpinnerNumberModel</code> with initial value <code>0</code> and no minimum or maximum limits.
   */
  public KpiSpinner() {
    super();
    initialise();
  }

  /**
   * Constructs a spinner with the specified model.
   *
   * @param model
   *          model defining the spinners minimum, maximum, and increment values
   */
  public KpiSpinner(final SpinnerModel model) {
    super(model);
    initialise();
  }

  /**
   * Add listeners.
   */
  private void initialise() {

    addChangeListener(new ChangeListener() {

      @Override
      public void stateChanged(final ChangeEvent e) {
        checkIfModified();
      }

    });

  }

  @Override
  public void addModifiedListener(final ModifiedListener ml) {
    listenerList.add(ModifiedListener.class, ml);

  }

  @Override
  public boolean getModified() {
    return modified;
  }

  @Override
  public void removeModifiedListener(final ModifiedListener ml) {
    listenerList.remove(ModifiedListener.class, ml);
  }

  /**
   * Set the initial value.
   */
  @Override
  public void setInitialValue() {
    modified = false;
    // With a DateEditor, the baseline is the formatted text, so two dates that look the same in
    // the editor's pattern count as equal. For example, with a pattern without seconds, 10:00:05
    // and 10:00:40 match.
    if (getEditor() instanceof DateEditor) {
      initialValue = getFormattedStringValue((Date) getValue());
    } else {
      initialValue = getValue();
    }
  }

  /**
   * Convert the Date into the string content used in the component.
   *
   * @param d
   *          - date value from spinner
   * @return - string content in the component
   */
  private String getFormattedStringValue(final Date d) {
    final DateEditor editor = (DateEditor) getEditor();
    final SimpleDateFormat sdf = editor.getFormat();
    // This formats getValue, not the argument d, although every caller passes that same value.
    return sdf.format((Date) getValue());
  }

  /**
   * Clear the initial value.
   */
  @Override
  public void unsetInitialValue() {
    modified = false;
    initialValue = null;
  }

  /**
   * Check to see if the value of this component has changed.
   */
  private void checkIfModified() {
    if (initialValue == null) {
      return;
    }
    Object val;
    // Both sides must use the same representation as in setInitialValue, or a String would be
    // compared with a Date and never be equal.
    if (getEditor() instanceof DateEditor) {
      val = getFormattedStringValue((Date) getValue());
    } else {
      val = getValue();
    }
    // Listeners are notified only when the flag flips; any change event that leaves the flag as it
    // was is ignored.
    if (!initialValue.equals(val) && !modified) {
      modified = true;
    } else if (initialValue.equals(val) && modified) {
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
  public void setValue(final Object value) {
    super.setValue(value);
  }

}
