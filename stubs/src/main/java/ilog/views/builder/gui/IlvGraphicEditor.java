// Stand-in for ilog.views.builder.gui.IlvGraphicEditor of the outside builder: the form customizer
// of graphic objects.
package ilog.views.builder.gui;

public class IlvGraphicEditor extends IlvObjectFormCustomizer {
    public static class TextEditor extends IlvGraphicEditor {
    }
}
