// Stand-in for ilog.views.util.beans.editor.IlvLineJoinPropertyEditor of the outside diagram library: a property
// editor of Integer values.
package ilog.views.util.beans.editor;

import java.beans.PropertyEditorSupport;

/**
 * Empty body: the inherited setAsText throws IllegalArgumentException for Integer values, unlike
 * the library editor.
 */
public class IlvLineJoinPropertyEditor extends PropertyEditorSupport {
}
