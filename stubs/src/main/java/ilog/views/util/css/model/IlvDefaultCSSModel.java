// Stand-in for ilog.views.util.css.model.IlvDefaultCSSModel of the outside diagram library: a CSS
// model of IlvCSSNode trees.
package ilog.views.util.css.model;

import ilog.views.util.css.IlvCSSModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IlvDefaultCSSModel extends IlvAbstractCSSModel {
    private final IlvCSSNode root;
    private final Map<IlvCSSNode, List<IlvCSSNode>> children = new HashMap<IlvCSSNode, List<IlvCSSNode>>();

    public IlvDefaultCSSModel(IlvCSSNode root) { super(new IlvBeanStateCache()); this.root = root; }
    public void add(IlvCSSNode parent, IlvCSSNode child) {
        List<IlvCSSNode> l = children.get(parent);
        if (l == null) children.put(parent, l = new ArrayList<IlvCSSNode>());
        l.add(child);
    }
    public Object getRoot() { return root; }
    public Object[] getChildrenAsArray(Object node) {
        List<IlvCSSNode> l = children.get(node);
        return l == null ? new Object[0] : l.toArray();
    }
    public Object[] getChildrenAsArray(IlvCSSNode node) { return getChildrenAsArray((Object) node); }
    public String getType(Object node) { return ((IlvCSSNode) node).getBean().getClass().getSimpleName(); }
    public String getID(Object node) { return null; }
    public String getCSSclasses(Object node) { return null; }
}
