/*
 * Syntax-colors formula text in a styled text pane and tracks whether the text differs from a
 * saved baseline. Words are whitespace-delimited runs found per line by getWordWithCursor, which
 * also records their document offsets in wordStart and wordEnd. setColor then splits each word at
 * the configured symbol characters and paints each piece either bold in its registered color or
 * plain black. Typing recolors the words around the caret on key release, while insertions
 * reported by the document, such as from setText or a paste, trigger a deferred pass over the
 * whole document in evaluate. Changes in the modified state are pushed to the ModifiedListeners
 * registered on the component's listener list.
 */
package com.ibm.frameworks.industrial.studio.kpi.editor;

import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.IndicatesIfModified;
import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.ModifiedListener;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Sets style of formula text in jtextPane. <br>
 * Bracket and calculator words is specified by user.
 */
public class FormulaTextPane extends JTextPane implements IndicatesIfModified {

	private static final String copyright = "Licensed Material - Property of Acme Industries (C) Copyright Acme Industries 2011. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP schedule contract with Acme Industries"; 
	private static final long serialVersionUID = 4391703513253126044L;
	
	/**
	 * Document offsets of the last word found by getWordWithCursor. setColor reads them, so it
	 * must run right after that call.
	 */
	private int wordStart;
	private int wordEnd;
	/**
	 * Maps keyword text to its color. Each segment between symbols is looked up by exact,
	 * case-sensitive match.
	 */
	private Map<String, Color> keyColorMap;
	private Element root;
	private StyledDocument doc;
	/**
	 * Single attribute set shared by setTextColor and setBoldStyle. Each call changes one
	 * attribute and then applies the whole set, so the later call carries both the color and the
	 * bold flag.
	 */
	private MutableAttributeSet attr;
	/**
	 * Offset from which the next key release recolors forward, where -1 means only the words
	 * around the caret are recolored. It starts at 0, so the first key release recolors from the
	 * start of the document.
	 */
	private int lastCaretPos;
	private List<Character> mathematicalSymbols;
	/**
	 * Notified of every key press through an ActionEvent with an empty source, id 0 and an empty
	 * command.
	 */
	private ActionListener parentDialog;

	private DocumentListener listener = new MyDocumentListener();
	private boolean modified = false;
	/**
	 * Baseline text for modification checks. It is null until setInitialValue is called, and while
	 * it is null checkIfModified does nothing.
	 */
	private String initialValue = null;

	public FormulaTextPane(ActionListener parent) {

		this.parentDialog = parent;

		root = getDocument().getDefaultRootElement();
		attr = new SimpleAttributeSet();
		doc = (StyledDocument) getDocument();
		doc.addDocumentListener(listener);

		keyColorMap = new HashMap<String, Color>(30);

		this.addKeyListener(new KeyAdapter() {
			// remember where a ctrl-key edit starts so updateColor recolors from there
			public void keyPressed(KeyEvent e) {
				if (e.isControlDown()) {
					lastCaretPos = getCaretPosition();
				}

				// Runs for every key press, including plain typing, before the key's edit reaches
				// the text.
				parentDialog.actionPerformed(new ActionEvent("", 0, "")); //$NON-NLS-1$ //$NON-NLS-2$
			}

			public void keyReleased(KeyEvent e) {
				// Action keys such as arrows and function keys skip both recoloring and the
				// modified check.
				if (!e.isActionKey()) {
					updateColor(e);
					checkIfModified();
				}
			}
		});
	}

	class MyDocumentListener implements DocumentListener {

		String newline = "\n"; //$NON-NLS-1$

		public void insertUpdate(DocumentEvent e) {
			// Style changes cannot be made while the document is still notifying its listeners, so
			// the recolor is handed to evaluate. Removals and attribute changes trigger no recolor
			// here.
			evaluate();
		}

		public void changedUpdate(DocumentEvent e) {
		}

		public void removeUpdate(DocumentEvent e) {
		}
	}

	public void evaluate() {
		// Runs later on the event dispatch thread, after the current notification has finished.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Detached while this pass restyles the text and reattached afterwards, so the
				// listener gets no callbacks for the pass's own changes.
				getDocument().removeDocumentListener(listener);
				String s;
				// Steps one word plus its separator at a time. For "a+b c", the pass visits "a+b"
				// at 0, then i becomes 4 for "c", then i becomes 6, which ends the loop. An empty
				// word between two adjacent spaces still advances i by 1.
				for (int i = 0; getDocument().getLength() > i; i += s.length(), i++) {
					s = getWordWithCursor(i);
					setColor(s);
				}
				getDocument().addDocumentListener(listener);
			}
		});
	}

	@Override
	public String getText() {
		return super.getText();
	}

	@Override
	public void setText(String t) {
		// Recorded so the next key release recolors from this offset forward.
		lastCaretPos = getCaretPosition();
		super.setText(t);
		checkIfModified();
	}

	public void setDocument(Document doc) {
		super.setDocument(doc);
	}

	/**
	 * Sets text color for formula text dialog
	 * 
	 * @param targetString
	 */
	protected void setColor(String targetString) {
		// start is relative to the word, so the loop runs until start reaches the word's length.
		for (int start = 0, end; wordStart + start < wordEnd; start = end) {
			end = getEndOfWordIndex(start, targetString);

			// A piece with positive length is text between symbols. For "sum(x)" with ( and ) as
			// symbols, "sum" and "x" are looked up in the map, while each bracket is painted black
			// on its own.
			if (end > start) {
				String s = targetString.substring(start, end);
				Color color = keyColorMap.get(s);

				if (color == null) {
					this.setTextColor(wordStart + start, end - start, Color.black);
					this.setBoldStyle(wordStart + start, end - start, false);
				} else {
					this.setBoldStyle(wordStart + start, end - start, true);
					this.setTextColor(wordStart + start, end - start, color);
				}
			} else {
				// start sits on a symbol, so that single character is styled plain.
				end = start + 1;
				this.setTextColor(wordStart + start, end - start, Color.black);
				this.setBoldStyle(wordStart + start, end - start, false);
			}
		}
	}

	/**
	 * Handles text color changing when user typing text to text pane
	 * 
	 * @param e
	 */
	public void updateColor(KeyEvent e) {

		int caretPos = this.getCaretPosition();

		// Recolors every word from the remembered offset up to the caret, then clears the offset.
		if (lastCaretPos != -1) {
			for (; lastCaretPos <= caretPos;) {
				String s = getWordWithCursor(lastCaretPos);
				int len = wordEnd - wordStart;
				// A zero-length word, as when the offset sits on whitespace, counts as length 1 so
				// the offset still advances and the loop ends.
				len = len == 0 ? 1 : len;
				if (len > 0) {
					setColor(s);
					lastCaretPos += len;
					lastCaretPos++;
				}
			}
			lastCaretPos = -1;
			return;
		}

		// A whitespace key typed inside existing text may have split a word in two. The piece left
		// of the caret is therefore recolored first, then the word at the caret.
		if (e != null && isWhitespaceChar(e.getKeyChar()) && caretPos < this.getText().length()) {

			String s = getWordWithCursor(caretPos - 1);
			setColor(s);
		}
		String s = getWordWithCursor(caretPos);

		setColor(s);
	}

	/**
	 * Gets word including cursor at the position
	 * 
	 * @param position
	 * @return
	 */
	protected String getWordWithCursor(int position) {

		String s = null;
		try {
			// The paragraph element is the line holding the position. Its end offset includes the
			// newline, hence the minus one.
			int line = root.getElementIndex(position);
			Element para = root.getElement(line);
			int start = para.getStartOffset();
			int end = para.getEndOffset() - 1;
			int maxLength = end - start;
			s = getText(start, maxLength);

			// Both scans use indexes relative to the line. On the line "x + total" at position 6,
			// the left scan stops at the space at index 3 and the right scan at 9, giving "total"
			// with wordStart at the line start plus 4.
			position -= start;
			int leftIndex = position - 1;
			int rightIndex = position;

			for (; leftIndex >= 0 && !isWhitespaceChar(s.charAt(leftIndex)); leftIndex--) {
			}
			if (leftIndex == maxLength)
				return ""; //$NON-NLS-1$
			for (; rightIndex < maxLength && !isWhitespaceChar(s.charAt(rightIndex)); rightIndex++) {
			}

			if (leftIndex < 0)
				leftIndex = 0;
			else
				leftIndex++;

			wordStart = leftIndex + start;
			wordEnd = rightIndex + start;

			return s.substring(leftIndex, rightIndex);

		} catch (Exception e) {
			// On failure, wordStart and wordEnd keep their previous values and an empty string is
			// returned.
			e.printStackTrace();
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * Returns the index at which the word beginning at start ends, that is
	 * the next mathematical symbol that is not an operator
	 * 
	 * @param origin
	 * @param start
	 * @return
	 */
	protected int getEndOfWordIndex(int start, String origin) {

		// Returns the index of the first symbol at or after start, or the string length when no
		// symbol follows. A result equal to start means start itself is on a symbol.
		int index = start;
		for (int max = origin.length(); index < max; index++) {

			if (isMathematicalSymbol(origin.charAt(index)) && !isOperator(origin.charAt(index)))
				break;

		}
		return index;
	}

	private boolean isOperator(char charAt) {
		return false;
	}

	protected void setTextColor(int startPos, int length, Color color) {
		StyleConstants.setForeground(attr, color);
		// Zero-length ranges are skipped. Passing replace=false merges attr into the existing
		// attributes instead of clearing them.
		if (length > 0)
			doc.setCharacterAttributes(startPos, length, attr, false);
	}

	/**
	 * Sets text style
	 * 
	 * @param startPos
	 * @param length
	 * @param flag
	 */
	protected void setBoldStyle(int startPos, int length, boolean flag) {

		StyleConstants.setBold(attr, flag);

		if (length > 0)
			doc.setCharacterAttributes(startPos, length, attr, false);
	}

	/**
	 * Checks if character is mathematical symbol
	 * 
	 * @param c
	 * @return
	 */
	protected boolean isMathematicalSymbol(final char c) {

		// Reads the field directly, not the getter's default list.
		return mathematicalSymbols.contains(c);
	}

	/**
	 * Checks if string is white space string
	 * 
	 * @param c
	 * @return
	 */
	protected boolean isWhitespaceChar(char c) {
		return Character.isWhitespace(c);
	}

	/**
	 * Add word and color to keyColorMap to rendering
	 * 
	 * @param key
	 * @param color
	 */
	public void registerKeyWord(String key, Color color) {
		keyColorMap.put(key, color);
	}

	/**
	 * Remove word and color from keyColorMap
	 * 
	 * @param key
	 */
	public void unregistKeyWord(String key) {
		keyColorMap.remove(key);
	}

	/**
	 * Remove all words and colors from keyColorMap
	 */
	public void unregistAllKeyWords() {
		keyColorMap.clear();
	}

	/**
	 * @return the mathematicalSymbols
	 */
	public List<Character> getMathematicalSymbols() {
		if (mathematicalSymbols != null) {
			return mathematicalSymbols;
		} else {
			// Falls back to the default bracket list when none was set.
			return FormulaEditorDialogConstants.EDITOR_DEFAULT_BRACKETS;
		}
	}

	/**
	 * @param mathematicalSymbols
	 *            the mathematicalSymbols to set
	 */
	public void setMathematicalSymbols(List<Character> mathematicalSymbols) {
		this.mathematicalSymbols = mathematicalSymbols;
	}

	/**
	 * Takes the current text as the unmodified baseline and clears the flag without notifying
	 * listeners.
	 */
	public void setInitialValue() {
		this.modified = false;
		this.initialValue = this.getText();
	}

	public void unsetInitialValue() {
		this.modified = false;
		this.initialValue = this.getText();
	}

	private void checkIfModified() {
		if (this.initialValue == null)
			return;
		// Listeners fire only when the flag flips: on the first difference from the baseline, or
		// on a return to it.
		if (!this.initialValue.equals(this.getText()) && !this.modified) {
			this.modified = true;
		} else if (this.initialValue.equals(this.getText()) && this.modified) {
			this.modified = false;
		} else {
			return; // never fireModifiedOccurred because the
			// state did not really change
		}
		this.fireModifiedOccurred();
	}

	public void addModifiedListener(ModifiedListener ml) {
		listenerList.add(ModifiedListener.class, ml);
	}

	private void fireModifiedOccurred() {
		Object[] listeners = listenerList.getListenerList();
		// The listener list stores class-and-listener pairs, so walking backward in steps of two
		// notifies the most recently added ModifiedListener first.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ModifiedListener.class) {
				((ModifiedListener) listeners[i + 1]).modified(this);
			}
		}
	}

	public boolean getModified() {
		return modified;
	}

	public void removeModifiedListener(ModifiedListener ml) {
		listenerList.remove(ModifiedListener.class, ml);
	}

}
