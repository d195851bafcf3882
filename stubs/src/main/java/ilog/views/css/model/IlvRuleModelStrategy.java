// Stand-in for ilog.views.css.model.IlvRuleModelStrategy of the outside diagram library: what a
// rule model needs to know about the styled objects.
package ilog.views.css.model;

public interface IlvRuleModelStrategy {
    Object makeBeanFromRule(IlvRuleModel model, IlvRule rule);
    IlvRule[] getMatchedRules(IlvRuleModel model, Object target);
}
