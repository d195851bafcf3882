/*
 * Limits a Swing text document to text that parses as a Java int. Each insertion is tried on a
 * copy of the current text and applied only if the result parses; otherwise a beep sounds and
 * nothing changes.
 */
package com.ibm.frameworks.industrial.studio.validation;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class IntegerOnlyDocument extends PlainDocument {
	private static final long serialVersionUID = 392259965814612394L;

    @Override
    public void insertString(int offset,  String str, AttributeSet attr) 
    throws BadLocationException {
        if (str == null) {
            return;
        }
         
        int length = getLength();
        String updatedString = null;

        if (length == 0){
            updatedString = str;
        } else{
            String currentString = getText(0,length);
            StringBuffer currentBuffer = new StringBuffer(currentString);
            currentBuffer.insert(offset,str);
            updatedString = currentBuffer.toString();
        }

        // Inserting "a" at offset 1 into "12" tests "1a2" and is refused. A lone "-" is refused
        // too.
        try {
            Integer.parseInt(updatedString);
            super.insertString(offset, str, attr);
        } 
        catch (NumberFormatException exception) {
            Toolkit.getDefaultToolkit().beep();
        }
    }

}
