// Stand-in for ilog.views.util.beans.editor.IlvColorPropertyEditor of the outside diagram library: a property
// editor of java.awt.Color values.
package ilog.views.util.beans.editor;

import java.beans.PropertyEditorSupport;

/**
 * Empty body: the inherited setAsText throws IllegalArgumentException for color text, unlike the
 * library editor.
 */
public class IlvColorPropertyEditor extends PropertyEditorSupport {
}
