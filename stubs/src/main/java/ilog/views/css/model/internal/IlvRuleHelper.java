// Stand-in for ilog.views.css.model.internal.IlvRuleHelper of the outside diagram library: only what the callers use.
package ilog.views.css.model.internal;

public class IlvRuleHelper {
}
