// Stand-in for ilog.views.builder.gui.csseditors.IlvCSSShapeEditor of the outside diagram library: only what the callers use.
package ilog.views.builder.gui.csseditors;

public class IlvCSSShapeEditor {
}
