// Stand-in for ilog.views.util.beans.editor.IlvFontPropertyEditor of the outside diagram library: a property
// editor of java.awt.Font values.
package ilog.views.util.beans.editor;

import java.beans.PropertyEditorSupport;

/**
 * Empty body: the inherited setAsText throws IllegalArgumentException for font text, unlike the
 * library editor.
 */
public class IlvFontPropertyEditor extends PropertyEditorSupport {
}
