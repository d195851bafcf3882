// Stand-in for ilog.views.util.css.model.IlvCSSNode of the outside diagram library: a node of a
// CSS model wrapping a bean.
package ilog.views.util.css.model;

public class IlvCSSNode {
    private final Object bean;

    public IlvCSSNode(Object bean) { this.bean = bean; }
    public Object getBean() { return bean; }
}
