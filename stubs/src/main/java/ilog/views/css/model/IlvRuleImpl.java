// Stand-in for ilog.views.css.model.IlvRuleImpl of the outside diagram library.
package ilog.views.css.model;

import ilog.views.util.css.parser.Declaration;
import ilog.views.util.styling.IlvCSSDeclaration;

import java.util.ArrayList;
import java.util.List;

public class IlvRuleImpl implements IlvRule {
    private IlvSelector[] selectors;
    private Declaration[] declarations = new Declaration[0];

    public IlvRuleImpl(IlvSelector[] selectors, Declaration[] declarations) {
        this.selectors = selectors;
        if (declarations != null) this.declarations = declarations;
    }
    public IlvRule getRule() { return this; }
    public String getName() { return toString(); }
    public String getType() { return getSelector().getType(); }
    public IlvSelector getSelector() { return selectors[selectors.length - 1]; }
    public void setSelector(IlvSelector s) { selectors[selectors.length - 1] = s; }
    public IlvSelector[] getSelectors() { return selectors; }
    public void setSelectors(IlvSelector[] s) { selectors = s; }
    public String[] getPseudoClasses() { return getSelector().getPseudoClasses(); }
    public IlvCSSDeclaration[] getCSSDeclarations() { return part(false); }
    public Declaration[] getDeclarations() { return declarations; }
    public void setDeclarations(Declaration[] d) { declarations = d == null ? new Declaration[0] : d; }
    public IlvCSSDeclaration[] getMetadata() { return part(true); }
    private IlvCSSDeclaration[] part(boolean meta) {
        List<IlvCSSDeclaration> out = new ArrayList<IlvCSSDeclaration>();
        for (Declaration d : declarations) if (d.getProperty().startsWith("_") == meta) out.add(d);
        return out.toArray(new IlvCSSDeclaration[0]);
    }
    public String getDeclarationValue(String property) {
        for (Declaration d : declarations) if (d.getProperty().equals(property)) return d.getValue();
        return null;
    }
    public IlvRule copy() {
        IlvSelector[] s = new IlvSelector[selectors.length];
        for (int i = 0; i < s.length; i++) s[i] = selectors[i].copy();
        Declaration[] d = new Declaration[declarations.length];
        for (int i = 0; i < d.length; i++) d[i] = new Declaration(declarations[i].getProperty(), declarations[i].getValue());
        return new IlvRuleImpl(s, d);
    }
    public String toString() {
        StringBuilder b = new StringBuilder();
        for (IlvSelector s : selectors) b.append(b.length() == 0 ? "" : " ").append(s);
        return b.toString();
    }
}
