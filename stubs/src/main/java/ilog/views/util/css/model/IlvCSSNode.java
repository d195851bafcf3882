// Stand-in for ilog.views.util.css.model.IlvCSSNode of the outside diagram library: only what the callers use.
package ilog.views.util.css.model;

public interface IlvCSSNode {
}
