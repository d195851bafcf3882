package com.ibm.frameworks.industrial.studio.kpi.component;

import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.IndicatesIfModified;
import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.ModifiedListener;

import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The Class KpiEditorPane.
 */
public class KpiEditorPane extends JEditorPane implements IndicatesIfModified {

  /** Serial UID. */
  private static final long serialVersionUID = -6282280533253319282L;

  /** Copyright declaration. */
  private static final String copyright = "Licensed Material - Property of Example Industries\n (C) Copyright Example Industries 2011. All Rights Reserved.\n"
      + " US Government Users Restricted Rights -\n Use, duplication or disclosure restricted by GSA ADP schedule contract with Example Industries."; //$NON-NLS-1$

  /** Has the value of the component been modified since the initial value was set. */
  private boolean modified = false;

  /** The initial value. */
  private String initialValue = null;

  /** The listener registered on the document while an initial value is set. */
  private final KpiDocListener docListener = new KpiDocListener();

  /**
   * Class to detect if the value of the text component has been changed.
   */
  private class KpiDocListener implements DocumentListener {

    @Override
    public void changedUpdate(DocumentEvent e) {
      checkIfModified();

    }

    @Override
    public void removeUpdate(DocumentEvent e) {
      checkIfModified();

    }

    @Override
    public void insertUpdate(DocumentEvent e) {
      checkIfModified();
    }
  }

  /**
   * Default Constructor.
   */
  public KpiEditorPane() {
    super();
  }

  /**
   * Constructs a JEditorPane from a string containing a URL specification.
   *
   * @param url
   *          to populate the EditorPane with
   * @throws IOException
   *           on an error
   */
  public KpiEditorPane(final String url) throws IOException {
    super(url);
  }

  /**
   * Constructs a JEditorPane with the given content type and text.
   *
   * @param type
   *          mime type for the content
   * @param text
   *          to set into the EditorPane
   */
  public KpiEditorPane(final String type, final String text) {
    super(type, text);
  }

  /**
   * Constructs a JEditorPane displaying the specified URL.
   *
   * @param initialPage
   *          to load into the EditorPane
   * @throws IOException
   *           on an error
   */
  public KpiEditorPane(final URL initialPage) throws IOException {
    super(initialPage);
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
    // Until setInitialValue runs there is no baseline, so document changes never change the
    // modified flag or notify listeners.
    if (initialValue == null) {
      return;
    }
    // Listeners are told only when the flag flips, not on every keystroke; typing back the initial
    // text clears the flag and fires once more.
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
    // The listener list holds class and listener pairs, so the loop steps by two and walks
    // backwards, notifying the most recently added listener first.
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == ModifiedListener.class) {
        ((ModifiedListener) listeners[i + 1]).modified(this);
      }
    }

  }

  @Override
  public void setInitialValue() {
    modified = false;
    initialValue = getText();
    // The document listener is attached only while a baseline is held and removed again in
    // unsetInitialValue. Calling setInitialValue twice without an unset adds it twice, and the
    // flag is then checked twice per edit.
    getDocument().addDocumentListener(docListener);
  }

  @Override
  public void unsetInitialValue() {
    modified = false;
    initialValue = null;
    // This removes the listener from the current document only; if setDocument ran since
    // setInitialValue, the old document keeps it.
    getDocument().removeDocumentListener(docListener);
  }

}
