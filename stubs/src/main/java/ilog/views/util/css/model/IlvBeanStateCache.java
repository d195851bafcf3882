// Stand-in for ilog.views.util.css.model.IlvBeanStateCache of the outside diagram library: only what the callers use.
package ilog.views.util.css.model;

public class IlvBeanStateCache {
}
