package com.ibm.frameworks.industrial.studio.utilities;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text document that takes no more than a given number of characters; an insert that would pass
 * the limit is refused with a beep.
 */
public class LimitInputCharacters extends PlainDocument {
	private static final long serialVersionUID = 1L;

	private final int limit;

	public LimitInputCharacters(int limit) {
		this.limit = limit;
	}

	@Override
	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
		// A null insert changes nothing.
		if (str == null) {
			return;
		}
		// The whole insert is refused, not cut down. With limit 10 and 8 characters present,
		// pasting "abc" (8 + 3 = 11) adds nothing.
		if (getLength() + str.length() > limit) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		super.insertString(offset, str, attr);
	}
}
