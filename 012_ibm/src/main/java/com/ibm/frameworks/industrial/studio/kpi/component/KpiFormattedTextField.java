package com.ibm.frameworks.industrial.studio.kpi.component;

import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.IndicatesIfModified;
import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.ModifiedListener;

import java.text.Format;

import javax.swing.JFormattedTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The Class KpiFormattedTextField.
 */
public class KpiFormattedTextField extends JFormattedTextField implements IndicatesIfModified {

  /** Serial UID. */
  private static final long serialVersionUID = -7290382661921712720L;

  /** Copyright declaration. */
  private static final String copyright = "Licensed Material - Property of Example Industries\n (C) Copyright Example Industries 2011. All Rights Reserved.\n"
      + " US Government Users Restricted Rights -\n Use, duplication or disclosure restricted by GSA ADP schedule contract with Example Industries."; //$NON-NLS-1$

  /** Has the value of the component been modified since the initial value was set. */
  private boolean modified = false;

  /** The initial value. */
  private String initialValue = null;

  /** Whether setText has been called; the next document change it causes is then ignored. */
  private boolean setTextCalled = false;

  /**
   * Class to detect if the value of the text component has been changed.
   */
  private class KpiDocListener implements DocumentListener {

    @Override
    public void changedUpdate(final DocumentEvent e) {
      checkIfModified();
    }

    @Override
    public void removeUpdate(final DocumentEvent e) {
      checkIfModified();
    }

    @Override
    public void insertUpdate(final DocumentEvent e) {
      checkIfModified();
    }
  }

  /**
   * Creates a <code>JFormattedTextField</code> with a <code>null</code>
   * value and no <code>AbstractFormatter</code>.
   */
  public KpiFormattedTextField() {
    super();
    initialise();
  }

  /**
   * Creates a <code>JFormattedTextField</code> with the specified
   * <code>Format</code> and a <code>null</code> value.
   *
   * @param format
   *          Format used to determine legal values
   */
  public KpiFormattedTextField(final Format format) {
    super(format);
    initialise();
  }

  /**
   * Creates a <code>JFormattedTextField</code> with the specified
   * <code>AbstractFormatter</code>.
   *
   * @param formatter
   *          AbstractFormatter used to determine legal values
   */
  public KpiFormattedTextField(final AbstractFormatter formatter) {
    super(formatter);
    initialise();
  }

  /**
   * Creates a <code>JFormattedTextField</code> with the specified factory
   * and a null initial value. If <code>factory</code> is
   * <code>null</code>, the formatter will be obtained from the
   * <code>JFormattedTextField</code> based on the
   * <code>DefaultFormatterFactory</code> and the type of the object being
   * edited; if that returns <code>null</code> then the field will be
   * edited as text.
   *
   * @param factory
   *          AbstractFormatterFactory to make available for formatting
   *          values, may be <code>null</code>
   */
  KpiFormattedTextField(final AbstractFormatterFactory factory) {
    super(factory);
    initialise();
  }

  /**
   * Creates a <code>JFormattedTextField</code> with the specified
   * <code>AbstractFormatterFactory</code> and initial value. If
   * <code>factory</code> is <code>null</code>, the formatter will be
   * obtained from the <code>JFormattedTextField</code> based on the
   * <code>DefaultFormatterFactory</code> and the type of the object being
   * edited; if that returns <code>null</code> then the field will be
   * edited as text. The initial value is not formatted.
   *
   * @param factory
   *          AbstractFormatterFactory used to determine legal edit values
   * @param currentValue
   *          Value to show in the JFormattedTextField, this may not
   *          correspond with a legal value from <code>factory</code>
   */
  KpiFormattedTextField(final AbstractFormatterFactory factory, final Object currentValue) {
    super(factory, currentValue);
    initialise();
  }

  /**
   * Creates a <code>JFormattedTextField</code> with <code>value</code>
   * as the current value. An <code>AbstractFormatter</code> will be
   * determined based on the type of <code>value</code>. No
   * <code>AbstractFormatterFactory</code> is set. <code>value</code>
   * is not formatted
   *
   * @param value
   *          Current value the JFormattedTextField is editing
   */
  KpiFormattedTextField(final Object value) {
    super(value);
    initialise();
  }

  /**
   * Initialise the listener for this component.
   */
  private void initialise() {
    // Unlike the editor pane, the listener is attached once for the life of the field, on the
    // document present at construction, and the baseline check alone decides whether anything
    // happens.
    getDocument().addDocumentListener(new KpiDocListener());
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
   * Check to see if the value of this component has changed.
   */
  private void checkIfModified() {
    // A setText call sets this flag so the next document event it causes is skipped. Replacing
    // text usually fires a remove and then an insert, so only the first is skipped and the insert
    // is still compared against the baseline.
    if (setTextCalled) {
      setTextCalled = false;
      return;
    }
    if (initialValue == null) {
      return;
    }
    // The flag is compared with the text, not the committed value, so a reformatted display that
    // differs from the baseline text counts as modified.
    if (!initialValue.equals(getText()) && !modified) {
      modified = true;
    } else if ((initialValue.equals(getText()) && modified)) {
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
  public void setText(final String s) {
    // The flag must be set before the superclass call, because the document events fire inside
    // that call.
    setTextCalled = true;
    super.setText(s);
    setTextCalled = false;
  }

  @Override
  public void setInitialValue() {
    // The baseline is the current display text; setInitialValue takes no argument, so the value
    // must be loaded into the field first.
    this.modified = false;
    initialValue = getText();
  }

  @Override
  public void unsetInitialValue() {
    this.modified = false;
    initialValue = null;
  }

}
