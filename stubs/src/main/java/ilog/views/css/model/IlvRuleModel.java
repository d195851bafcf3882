// Stand-in for ilog.views.css.model.IlvRuleModel of the outside diagram library: the rules of a
// style sheet.
package ilog.views.css.model;

public interface IlvRuleModel {
    IlvRule[] getRules();
    IlvRule[] getParentRules(IlvRule rule, boolean inherited);
    IlvRule[] withoutOverridingRules(IlvRule rule);
}
