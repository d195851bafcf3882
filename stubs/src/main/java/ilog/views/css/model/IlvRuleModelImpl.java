// Stand-in for ilog.views.css.model.IlvRuleModelImpl of the outside diagram library: the rules of
// a style sheet in order. A rule's parents are the earlier rules on the same type.
package ilog.views.css.model;

import ilog.views.util.css.parser.Declaration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
    public IlvRule[] getParentRules(IlvRule rule) { return getParentRules(rule, true); }
    // The nearest parent rule, null if none.
    public IlvRule getParentRule(IlvRule rule) {
        IlvRule[] p = getParentRules(rule, true);
        return p.length == 0 ? null : p[p.length - 1];
    }
    // The declarations of a rule, property to value.
    public Map<String, String> getDeclarations(IlvRule rule) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (Declaration d : rule.getDeclarations()) m.put(d.getProperty(), d.getValue());
        return m;
    }
    // The rules of the same type as the base rules given that are none of them.
    public IlvRule[] getAdditionalRules(IlvRule[] baseRules) {
        List<IlvRule> out = new ArrayList<IlvRule>();
        List<IlvRule> base = Arrays.asList(baseRules);
        for (IlvRule r : rules) {
            if (base.contains(r)) continue;
            for (IlvRule b : baseRules) if (r.getType() != null && r.getType().equals(b.getType())) { out.add(r); break; }
        }
        return out.toArray(new IlvRule[0]);
    }
    public IlvRule[] getRulesFromId(IlvRule[] rules, String id) { return IlvRuleUtils.getRulesFromId(rules, id); }
    public IlvRule getSameRule(IlvRule rule) {
        for (IlvRule r : rules) if (r != rule && r.toString().equals(rule.toString())) return r;
        return null;
    }
    public IlvRule[] withoutOverridingRules(IlvRule rule) {
        int i = rules.indexOf(rule);
        return rules.subList(0, i < 0 ? rules.size() : i + 1).toArray(new IlvRule[0]);
    }
}
