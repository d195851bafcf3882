// Stand-in for ilog.views.util.css.model.IlvAbstractCSSModel of the outside diagram library: a
// CSS model that customizes its nodes with a beans interpreter.
package ilog.views.util.css.model;

import ilog.views.util.css.IlvCSSModel;

public abstract class IlvAbstractCSSModel implements IlvCSSModel {
    private final IlvBeanStateCache cache;
    private IlvBeansInterpretation interpreter;

    public IlvAbstractCSSModel(IlvBeanStateCache cache) { this.cache = cache; }
    public IlvBeanStateCache getBeanStateCache() { return cache; }
    public IlvBeansInterpretation getBeansInterpreter() { return interpreter; }
    public void setBeansInterpreter(IlvBeansInterpretation i) { interpreter = i; }
    protected void beforeCustomizing() { }
    protected void afterCustomizing() { }
    protected Object customizeImpl(Object node, String[] pseudoClasses, boolean addPseudoClasses, boolean continueCustomizing) { return node; }
    public void customize() { customizeTree(getRoot()); }
    public void customizeTree(Object node) {
        if (node == null) return;
        beforeCustomizing();
        try {
            walk(node);
        } finally {
            afterCustomizing();
        }
    }
    private void walk(Object node) {
        customizeImpl(node, null, false, true);
        Object[] children = getChildrenAsArray(node);
        if (children != null) for (Object c : children) walk(c);
    }
    // Styles one node (and what hangs under it) again.
    public void customize(Object node) { customizeTree(node); }
    public String[] getCSSPseudoClasses(Object node) { return null; }
    // Puts back what styling changed outside the beans it watches.
    protected void restoreUnwatchedCustomizations() { if (cache != null) cache.clear(); }
    public String getID(Object node) { return null; }
    public String getCSSclasses(Object node) { return null; }
}
