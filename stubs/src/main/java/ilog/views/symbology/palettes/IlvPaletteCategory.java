// Stand-in for ilog.views.symbology.palettes.IlvPaletteCategory of the outside diagram library:
// a named group of symbols and subcategories.
package ilog.views.symbology.palettes;

import java.util.ArrayList;
import java.util.List;

public class IlvPaletteCategory {
    private final String name;
    private final IlvPaletteCategory parent;
    private final IlvPalette palette;
    final List<IlvPaletteCategory> categories = new ArrayList<IlvPaletteCategory>();
    final List<IlvPaletteSymbol> symbols = new ArrayList<IlvPaletteSymbol>();

    IlvPaletteCategory(IlvPalette palette, IlvPaletteCategory parent, String name) {
        this.palette = palette; this.parent = parent; this.name = name;
    }
    public String getName() { return name; }
    public IlvPaletteCategory getParent() { return parent; }
    public IlvPalette getPalette() { return palette; }
    public List<IlvPaletteCategory> getCategories() { return categories; }
    public List<IlvPaletteSymbol> getSymbols() { return symbols; }
    public String getPath() { return parent == null ? name : parent.getPath() + "." + name; }
    public String toString() { return name; }
}
