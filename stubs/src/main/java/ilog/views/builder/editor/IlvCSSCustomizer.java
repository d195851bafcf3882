// Stand-in for ilog.views.builder.editor.IlvCSSCustomizer of the outside diagram library: only what the callers use.
package ilog.views.builder.editor;

public class IlvCSSCustomizer {
}
