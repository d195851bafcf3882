// Stand-in for ilog.views.css.model.IlvRule of the outside diagram library: only what the callers use.
package ilog.views.css.model;

public interface IlvRule {
}
