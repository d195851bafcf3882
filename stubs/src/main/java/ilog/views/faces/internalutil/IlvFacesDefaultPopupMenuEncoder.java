// Stand-in for ilog.views.faces.internalutil.IlvFacesDefaultPopupMenuEncoder of the outside JSF
// components: writes a popup menu model as JSON (label, action, items).
package ilog.views.faces.internalutil;

import ilog.views.util.servlet.IlvPopupMenuEncoder;
import ilog.views.util.servlet.internal.IlvServletUtil;
import ilog.views.util.servlet.model.IlvMenu;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IlvFacesDefaultPopupMenuEncoder implements IlvPopupMenuEncoder {
    public String encode(IlvMenu menu) { return IlvServletUtil.json(map(menu)); }
    private static Map<String, Object> map(IlvMenu m) {
        List<Object> items = new ArrayList<Object>();
        for (IlvMenu k : m.getItems()) items.add(map(k));
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("label", m.getLabel());
        out.put("action", m.getAction());
        out.put("items", items);
        return out;
    }
}
