// Stand-in for ilog.views.css.model.IlvRuleModelImpl of the outside diagram library: only what the callers use.
package ilog.views.css.model;

public class IlvRuleModelImpl {
}
