// Stand-in for ilog.views.builder.event.StyleChangeEvent of the outside builder: declarations
// (and sub-rules) to add to, or remove from, a style rule.
package ilog.views.builder.event;

import ilog.views.css.model.IlvRule;
import ilog.views.util.css.parser.Declaration;

import java.util.EventObject;

public class StyleChangeEvent extends EventObject {
    public static class Add extends StyleChangeEvent {
        public Add(Object source, IlvRule rule, Declaration[] declarations, IlvRule[] subRules) {
            super(source, rule, declarations, subRules, false);
        }
    }

    private IlvRule rule;
    private final Declaration[] declarations;
    private final IlvRule[] subRules;
    private final boolean deleteMode;
    private int severity;

    public StyleChangeEvent(Object source, IlvRule rule, Declaration[] declarations, IlvRule[] subRules, boolean deleteMode) {
        super(source);
        this.rule = rule;
        this.declarations = declarations == null ? new Declaration[0] : declarations;
        this.subRules = subRules == null ? new IlvRule[0] : subRules;
        this.deleteMode = deleteMode;
    }
    public IlvRule getRule() { return rule; }
    public void setRule(IlvRule r) { rule = r; }
    public Declaration[] getDeclarations() { return declarations; }
    public IlvRule[] getSubRules() { return subRules; }
    public boolean isDeleteMode() { return deleteMode; }
    public int getSeverity() { return severity; }
    public void setSeverity(int s) { severity = s; }
}
