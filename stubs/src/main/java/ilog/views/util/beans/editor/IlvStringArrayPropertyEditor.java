// Stand-in for ilog.views.util.beans.editor.IlvStringArrayPropertyEditor of the outside diagram library: a property
// editor of String[] values.
package ilog.views.util.beans.editor;

import java.beans.PropertyEditorSupport;

/**
 * Empty body: the inherited setAsText throws IllegalArgumentException for String[] values, unlike
 * the library editor.
 */
public class IlvStringArrayPropertyEditor extends PropertyEditorSupport {
}
