// Stand-in for ilog.views.dashboard.IlvDashboardDOM of the outside diagram library: the plain
// XML form of a dashboard.
//   <dashboard>
//     <symbol id="Button1" tag="Button" palette="ilog/views/palettes/controls/palette.xml"
//             symbol="Controls.Button">
//       <property name="x" type="Float" value="120"/>
//     </symbol>
//     <symbol id="link1" tag="Line" ... from="Button1" to="Gauge1"> ... </symbol>
//   </dashboard>
package ilog.views.dashboard;

import ilog.views.sdm.IlvSDMModel;
import ilog.views.sdm.model.IlvDefaultSDMLink;
import ilog.views.sdm.model.IlvDefaultSDMNode;
import ilog.views.sdm.model.IlvSDMNode;
import ilog.views.symbology.palettes.IlvPalette;
import ilog.views.symbology.palettes.IlvPaletteManager;
import ilog.views.symbology.palettes.IlvPaletteSymbol;
import ilog.views.symbology.palettes.IlvPaletteSymbolParameter;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class IlvDashboardDOM {
    private IlvDashboardDOM() { }

    public static Element buildDashboardDOM(Document doc, IlvDashboardDiagram diagram) {
        Element root = doc.createElement("dashboard");
        if (diagram.getName() != null) root.setAttribute("name", diagram.getName());
        IlvSDMModel model = diagram.getEngine().getModel();
        for (IlvDashboardSymbol s : diagram) {
            IlvSDMNode n = (IlvSDMNode) s.getModelObject();
            Element e = doc.createElement("symbol");
            e.setAttribute("id", n.getID());
            e.setAttribute("tag", n.getTag());
            IlvPaletteSymbol ps = s.getPaletteSymbol();
            if (ps != null) {
                IlvPalette p = ps.getPalette();
                e.setAttribute("palette", p.getPackageName() != null
                    ? IlvPaletteManager.folderOf(p.getPackageName()) + IlvPaletteManager.DESCRIPTOR : p.getURL().toString());
                e.setAttribute("symbol", ps.getFullID());
                e.setAttribute("label", ps.getLabel());
            }
            if (model.isLink(n)) {
                e.setAttribute("from", model.getID(model.getFrom(n)));
                e.setAttribute("to", model.getID(model.getTo(n)));
            }
            for (String name : n.getPropertyNames()) {
                Object v = n.getProperty(name);
                Element p = doc.createElement("property");
                p.setAttribute("name", name);
                p.setAttribute("type", v.getClass().getSimpleName());
                p.setAttribute("value", v.toString());
                e.appendChild(p);
            }
            root.appendChild(e);
        }
        return root;
    }

    public static void readDashboardDOM(Element root, IlvDashboardDiagram diagram) throws IlvDashboardException {
        if (!"dashboard".equals(root.getTagName())) throw new IlvDashboardException("Not a dashboard: <" + root.getTagName() + ">");
        IlvPaletteManager pm = diagram.getContext().getPaletteManager();
        Map<String, IlvSDMNode> byId = new HashMap<String, IlvSDMNode>();
        diagram.setAdjusting(true);
        try {
            for (int pass = 0; pass < 2; pass++) {
                for (Node k = root.getFirstChild(); k != null; k = k.getNextSibling()) {
                    if (!(k instanceof Element) || !"symbol".equals(((Element) k).getTagName())) continue;
                    Element e = (Element) k;
                    boolean link = e.hasAttribute("from");
                    if (link != (pass == 1)) continue;
                    IlvSDMNode n = link ? new IlvDefaultSDMLink(e.getAttribute("tag"), byId.get(e.getAttribute("from")),
                        byId.get(e.getAttribute("to"))) : new IlvDefaultSDMNode(e.getAttribute("tag"));
                    if (link && (((IlvDefaultSDMLink) n).getFrom() == null || ((IlvDefaultSDMLink) n).getTo() == null))
                        throw new IlvDashboardException("Link " + e.getAttribute("id") + " joins unknown symbols");
                    n.setID(e.getAttribute("id"));
                    for (Node q = e.getFirstChild(); q != null; q = q.getNextSibling()) {
                        if (!(q instanceof Element)) continue;
                        Element p = (Element) q;
                        n.setProperty(p.getAttribute("name"), IlvPaletteSymbolParameter.convert(p.getAttribute("value"),
                            IlvPaletteSymbolParameter.typeOf(p.getAttribute("type"))));
                    }
                    IlvPaletteSymbol ps = null;
                    if (e.hasAttribute("palette")) {
                        try {
                            IlvPalette p = pm.getPalette(e.getAttribute("palette"));
                            String ref = e.getAttribute("palette");
                            if (p == null) p = ref.indexOf(':') > 1 ? pm.load(new java.net.URL(ref)) : pm.load(ref);
                            if (p != null) ps = p.getSymbol(e.getAttribute("symbol"));
                        } catch (Exception ex) {
                            ps = null;
                        }
                    }
                    byId.put(n.getID(), n);
                    diagram.addSymbol(new IlvDashboardSymbol(diagram, ps, n, false));
                }
            }
        } finally {
            diagram.setAdjusting(false);
        }
    }
}
