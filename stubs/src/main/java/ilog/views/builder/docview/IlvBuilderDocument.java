// Stand-in for ilog.views.builder.docview.IlvBuilderDocument of the outside builder: a style sheet
// being edited, its selected rule, its customizer handlers and properties.
package ilog.views.builder.docview;

import ilog.views.builder.event.StyleChangeEvent;
import ilog.views.builder.gui.IlvCustomizerHandler;
import ilog.views.css.model.IlvRule;
import ilog.views.css.model.IlvRuleModelImpl;
import ilog.views.css.model.IlvRuleModelStrategy;
import ilog.views.util.css.parser.Declaration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IlvBuilderDocument {
    private final IlvRuleModelImpl css = new IlvRuleModelImpl(new IlvRule[0]);
    private final List<IlvCustomizerHandler> handlers = new ArrayList<IlvCustomizerHandler>();
    private final Map<String, Object> properties = new HashMap<String, Object>();
    private IlvRuleModelStrategy strategy;
    private IlvRule selected;

    public IlvRuleModelImpl getCSS() { return css; }
    // The rules of the style sheet; the subset is the rules on the selected rule's type (all if none).
    public IlvRule[] getRules(boolean inherited) { return css.getAllRules(inherited); }
    public IlvRule[] getRulesSubset(boolean inherited) {
        List<IlvRule> out = new ArrayList<IlvRule>();
        for (IlvRule r : css.getAllRules(inherited))
            if (selected == null || selected.getType() == null || selected.getType().equals(r.getType())) out.add(r);
        return out.toArray(new IlvRule[0]);
    }
    public IlvRule getSelectedEditableRule() { return selected; }
    public void setSelectedEditableRule(IlvRule r) { selected = r; }
    public void setStrategy(IlvRuleModelStrategy s) { strategy = s; }
    public Object makeBeanFromRule(IlvRule r) { return strategy == null ? null : strategy.makeBeanFromRule(css, r); }
    public void addCustomizerHandler(IlvCustomizerHandler h) { handlers.add(h); }
    public IlvCustomizerHandler getCustomizerHandler(Object object) {
        for (IlvCustomizerHandler h : handlers) if (h.getCustomizer(this, object) != null) return h;
        return null;
    }
    public Object getProperty(String name) { return properties.get(name); }
    public void setProperty(String name, Object value) { properties.put(name, value); }
    public void applyStyleChange(StyleChangeEvent e) {
        IlvRule r = e.getRule() != null ? e.getRule() : selected;
        if (r == null) return;
        List<Declaration> decls = new ArrayList<Declaration>(Arrays.asList(r.getDeclarations()));
        for (Declaration d : e.getDeclarations()) {
            for (int i = decls.size() - 1; i >= 0; i--) if (decls.get(i).getProperty().equals(d.getProperty())) decls.remove(i);
            if (!e.isDeleteMode()) decls.add(d);
        }
        r.setDeclarations(decls.toArray(new Declaration[0]));
        for (IlvRule sub : e.getSubRules()) css.addRule(sub);
    }
}
