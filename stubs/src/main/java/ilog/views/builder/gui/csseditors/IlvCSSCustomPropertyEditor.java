// Stand-in for ilog.views.builder.gui.csseditors.IlvCSSCustomPropertyEditor of the outside diagram library: only what the callers use.
package ilog.views.builder.gui.csseditors;

public class IlvCSSCustomPropertyEditor {
}
