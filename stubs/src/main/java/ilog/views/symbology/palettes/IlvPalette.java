// Stand-in for ilog.views.symbology.palettes.IlvPalette of the outside diagram library: a palette
// read from a plain XML descriptor, palette.xml, in the palette's resource folder:
//   <palette name="Controls">
//     <category name="Controls">
//       <symbol id="Button" class="Symbol" component="javax.swing.JButton" label="Button"
//               icon="button.png" width="90" height="30">
//         <parameter name="text" type="String" value="OK"/>
//       </symbol>
//     </category>
//   </palette>
// A symbol's path is its category names and its id joined by dots ("Controls.Button").
package ilog.views.symbology.palettes;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class IlvPalette {
    private final String name, packageName;
    private final URL url;
    private URL iconURL;
    private final List<IlvPaletteCategory> categories = new ArrayList<IlvPaletteCategory>();

    IlvPalette(String name, String packageName, URL url) { this.name = name; this.packageName = packageName; this.url = url; }

    public static IlvPalette read(URL url, String packageName) throws IOException {
        Element root;
        InputStream in = url.openStream();
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception e) {
            throw new IOException("Bad palette descriptor " + url + ": " + e.getMessage(), e);
        } finally {
            in.close();
        }
        IlvPalette p = new IlvPalette(root.getAttribute("name"), packageName, url);
        p.fill(root, null, url);
        return p;
    }
    private void fill(Element e, IlvPaletteCategory cat, URL base) throws IOException {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) continue;
            Element c = (Element) n;
            if ("category".equals(c.getTagName())) {
                IlvPaletteCategory sub = new IlvPaletteCategory(this, cat, c.getAttribute("name"));
                if (cat == null) categories.add(sub); else cat.categories.add(sub);
                fill(c, sub, base);
            } else if ("symbol".equals(c.getTagName()) && cat != null) {
                String icon = c.getAttribute("icon");
                URL iconUrl = icon.length() == 0 ? null : new URL(base, icon);
                ImageIcon img = null;
                if (iconUrl != null) {
                    try { iconUrl.openStream().close(); img = new ImageIcon(iconUrl); } catch (IOException ex) { img = null; }
                }
                IlvPaletteSymbol s = new IlvPaletteSymbol(cat, c.getAttribute("id"), attr(c, "class", "Symbol"),
                    attr(c, "component", null), attr(c, "label", null), img,
                    Float.parseFloat(attr(c, "width", "80")), Float.parseFloat(attr(c, "height", "50")));
                for (Node q = c.getFirstChild(); q != null; q = q.getNextSibling()) {
                    if (q instanceof Element && "parameter".equals(((Element) q).getTagName())) {
                        Element pe = (Element) q;
                        Class<?> type = IlvPaletteSymbolParameter.typeOf(attr(pe, "type", null));
                        s.addParameter(new IlvPaletteSymbolParameter(pe.getAttribute("name"), type,
                            IlvPaletteSymbolParameter.convert(attr(pe, "value", null), type)));
                    }
                }
                cat.symbols.add(s);
            }
        }
    }
    private static String attr(Element e, String name, String def) { return e.hasAttribute(name) ? e.getAttribute(name) : def; }

    public String getName() { return name; }
    public String getPackageName() { return packageName; }
    public URL getURL() { return url; }
    public URL getJarURL() { return url; }
    public URL getIconURL() { return iconURL; }
    public void setIconURL(URL u) { iconURL = u; }
    public List<IlvPaletteCategory> getCategories() { return categories; }
    public List<IlvPaletteSymbol> getSymbols() {
        List<IlvPaletteSymbol> out = new ArrayList<IlvPaletteSymbol>();
        for (IlvPaletteCategory c : categories) collect(c, out);
        return out;
    }
    private static void collect(IlvPaletteCategory c, List<IlvPaletteSymbol> out) {
        out.addAll(c.symbols);
        for (IlvPaletteCategory k : c.categories) collect(k, out);
    }
    public IlvPaletteSymbol getSymbol(String path) {
        for (IlvPaletteSymbol s : getSymbols()) if (s.getFullID().equals(path)) return s;
        return null;
    }
    public IlvPaletteSymbol getSymbol(String path, String className) {
        IlvPaletteSymbol s = getSymbol(path);
        if (s != null && (className == null || className.equals(s.getClassName()))) return s;
        String id = path.substring(path.lastIndexOf('.') + 1);
        for (IlvPaletteSymbol k : getSymbols())
            if (k.getID().equals(id) && (className == null || className.equals(k.getClassName()))) return k;
        return null;
    }
    public String toString() { return name; }
}
