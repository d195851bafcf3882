// Stand-in for ilog.views.util.servlet.model.IlvMenu of the outside diagram library: the model of
// a web popup menu, a labelled item with sub-items and an optional action name.
package ilog.views.util.servlet.model;

import java.util.ArrayList;
import java.util.List;

public class IlvMenu {
    private final String label;
    private String action;
    private final List<IlvMenu> items = new ArrayList<IlvMenu>();

    public IlvMenu(String label) { this.label = label; }
    public IlvMenu(String label, String action) { this.label = label; this.action = action; }
    public String getLabel() { return label; }
    public String getAction() { return action; }
    public void add(IlvMenu item) { items.add(item); }
    public List<IlvMenu> getItems() { return items; }
}
