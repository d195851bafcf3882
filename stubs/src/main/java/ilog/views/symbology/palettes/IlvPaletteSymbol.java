// Stand-in for ilog.views.symbology.palettes.IlvPaletteSymbol of the outside diagram library: a
// symbol of a palette with its icon and parameters. The class name tells its kind ("Symbol" or
// "LinkSymbol..."); an optional Swing component class is what a dashboard shows for it.
package ilog.views.symbology.palettes;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class IlvPaletteSymbol {
    private final String id, className, componentClass, label;
    private final IlvPaletteCategory parent;
    private final ImageIcon icon;
    private final float width, height;
    private final Map<String, IlvPaletteSymbolParameter> parameters = new LinkedHashMap<String, IlvPaletteSymbolParameter>();

    IlvPaletteSymbol(IlvPaletteCategory parent, String id, String className, String componentClass,
                     String label, ImageIcon icon, float width, float height) {
        this.parent = parent; this.id = id; this.className = className; this.componentClass = componentClass;
        this.label = label; this.width = width; this.height = height;
        this.icon = icon != null ? icon : new ImageIcon(new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB));
    }
    void addParameter(IlvPaletteSymbolParameter p) { parameters.put(p.getName(), p); }

    public String getID() { return id; }
    public String getClassName() { return className; }
    public String getComponentClassName() { return componentClass; }
    public String getLabel() { return label != null ? label : id; }
    public boolean isLink() { return className != null && className.startsWith("LinkSymbol"); }
    public IlvPaletteCategory getParent() { return parent; }
    public IlvPalette getPalette() { return parent.getPalette(); }
    public String getFullID() { return parent.getPath() + "." + id; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public ImageIcon getIcon() { return icon; }
    public ImageIcon getSmallIcon() {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.drawImage(icon.getImage(), 0, 0, 16, 16, null);
        g.dispose();
        return new ImageIcon(img);
    }
    public IlvPaletteSymbolParameter getParameter(String name) { return parameters.get(name); }
    public IlvPaletteSymbolParameter[] getParameters() { return parameters.values().toArray(new IlvPaletteSymbolParameter[0]); }
    public String toString() { return id; }
}
