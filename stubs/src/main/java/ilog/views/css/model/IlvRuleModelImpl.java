// Stand-in for ilog.views.css.model.IlvRuleModelImpl of the outside diagram library: the rules of
// a style sheet in order. A rule's parents are the earlier rules on the same type.
package ilog.views.css.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IlvRuleModelImpl implements IlvRuleModel {
    private final List<IlvRule> rules = new ArrayList<IlvRule>();

    public IlvRuleModelImpl(IlvRule[] rules) { this.rules.addAll(Arrays.asList(rules)); }
    public void addRule(IlvRule r) { rules.add(r); }
    public IlvRule[] getRules() { return rules.toArray(new IlvRule[0]); }
    public IlvRule[] getAllRules(boolean inherited) { return getRules(); }
    public IlvRule[] getParentRules(IlvRule rule, boolean inherited) {
        List<IlvRule> out = new ArrayList<IlvRule>();
        for (IlvRule r : rules) {
            if (r == rule) break;
            if (r.getType() == null || r.getType().equals(rule.getType())) out.add(r);
        }
        return out.toArray(new IlvRule[0]);
    }
    public List getAdditionalRules(IlvRule rule, IlvRule[] baseRules, java.util.Set excluded, boolean inherited) {
        List<IlvRule> out = new ArrayList<IlvRule>();
        for (IlvRule r : rules)
            if (r != rule && !excluded.contains(r) && !Arrays.asList(baseRules).contains(r) && rule.getType() != null
                && rule.getType().equals(r.getType())) out.add(r);
        return out;
    }
    public IlvRule getSameRule(IlvRule rule) {
        for (IlvRule r : rules) if (r != rule && r.toString().equals(rule.toString())) return r;
        return null;
    }
    public IlvRule[] withoutOverridingRules(IlvRule rule) {
        int i = rules.indexOf(rule);
        return rules.subList(0, i < 0 ? rules.size() : i + 1).toArray(new IlvRule[0]);
    }
}
