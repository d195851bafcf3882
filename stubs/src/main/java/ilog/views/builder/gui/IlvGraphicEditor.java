// Stand-in for ilog.views.builder.gui.IlvGraphicEditor of the outside diagram library: only what the callers use.
package ilog.views.builder.gui;

public class IlvGraphicEditor {
}
