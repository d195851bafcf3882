/*
 * Static Swing helpers for the formula editor: replacing the current text selection with a string,
 * and expanding or collapsing a tree from a given node down. inputText takes the selection bounds
 * from getCaretStartPosition and getCaretEndPosition, which order the caret's dot and mark. The
 * expandAll overloads narrow step by step, from a whole tree to a node to a TreePath, and then
 * recurse over the children.
 */
package com.ibm.frameworks.industrial.studio.kpi.editor;

import javax.swing.JTree;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * The EditorSwingUtil class provides Swing helper methods for the editors.
 *
 */


public abstract class EditorSwingUtil {
    private static final String copyright = 
    	"Licensed Material - Property of IBM " +
		"(C) Copyright IBM Corporation 2011. " +
		"All Rights Reserved. " +
		"US Government Users Restricted Rights" +
		" - Use, duplication or disclosure restricted " +
		"by GSA ADP schedule contract with IBM Corp";

	/**
	 * Replaces the selection with text. Example: dot 5, mark 2 gives start 2, end 5, length 3, so
	 * three characters are removed at offset 2 and text is inserted at 2.
	 */
	public static void inputText(JTextComponent textComponent, String text) {
		final int start = getCaretStartPosition(textComponent);
		final int end = getCaretEndPosition(textComponent);
		int length = end - start;
		try {
            Document document = textComponent.getDocument();
            

            // With no selection dot equals mark, length is 0, and the text is simply inserted at
            // the caret.
            if (length > 0) {
                document.remove(start, length);
            }

            document.insertString(start, text, null);
        } catch (BadLocationException exp) {
            exp.printStackTrace();
        }
	}
	
	public static int getCaretStartPosition(JTextComponent textComponent) {
		final Caret caret = textComponent.getCaret();
		final int dot = caret.getDot();
		final int mark = caret.getMark();
		final int position = textComponent.getCaretPosition();
		
		// Dot is the caret's current end and mark the end where selecting began; the minimum is
		// the left edge whichever way the user dragged.
		return Math.min(dot, mark);
	}

	public static int getCaretEndPosition(JTextComponent textComponent) {
		final Caret caret = textComponent.getCaret();
		final int dot = caret.getDot();
		final int mark = caret.getMark();
		
		// The maximum gives the right edge; it equals the start when nothing is selected.
		return Math.max(dot, mark);
	}
	
	public static void expandAll(final JTree tree) {
		expandAll(tree, true);
	}

	public static void expandAll(final JTree tree, final boolean expand) {
		// The model root must be a DefaultMutableTreeNode, or the cast throws ClassCastException.
		final DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
		EditorSwingUtil.expandAll(tree, root, expand);
	}

	public static void expandAll(final JTree tree, final DefaultMutableTreeNode parentNode, final boolean expand) {
		final TreePath parentPath = new TreePath(parentNode.getPath());
		expandAll(tree, parentPath, expand);
	}

	public static void expandAll(final JTree tree, final TreePath parentPath, final boolean expand) {
		// Traverse children
		final TreeNode node = (TreeNode)parentPath.getLastPathComponent();
		// Depth-first recursion, one call per node, so the stack grows with the depth of the tree.
		for (int i = 0; i < node.getChildCount(); i++) {
			final TreeNode child = node.getChildAt(i);
			final TreePath path = parentPath.pathByAddingChild(child);
			expandAll(tree, path, expand);
		}

		// Expansion or collapse must be done bottom-up
		if (expand) {
			tree.expandPath(parentPath);
		} else {
			tree.collapsePath(parentPath);
		}
	}

}
