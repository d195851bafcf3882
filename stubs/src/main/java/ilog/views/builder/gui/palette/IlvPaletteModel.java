// Stand-in for ilog.views.builder.gui.palette.IlvPaletteModel of the outside diagram library: only what the callers use.
package ilog.views.builder.gui.palette;

public interface IlvPaletteModel {
}
