// Stand-in for ilog.views.css.model.IlvRuleUtils of the outside diagram library: builds, reads,
// writes and matches style rules ("selector { property: value; }").
package ilog.views.css.model;

import ilog.views.util.css.IlvCSSDOMImplementation;
import ilog.views.util.css.IlvCSSModel;
import ilog.views.util.css.model.IlvBeansInterpretation;
import ilog.views.util.css.parser.AttributeSelector;
import ilog.views.util.css.parser.Declaration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IlvRuleUtils {
    public static class FormalAttributeHandler {
        private final IlvBeansInterpretation interpretation;
        private final IlvSelector selector;

        public FormalAttributeHandler(IlvBeansInterpretation interpretation, IlvSelector selector) {
            this.interpretation = interpretation; this.selector = selector;
        }
        public IlvBeansInterpretation getInterpretation() { return interpretation; }
        public IlvSelector getSelector() { return selector; }
    }

    private static final Pattern PART = Pattern.compile("([#.:])([\\w-]+)|\\[([\\w-]+)(?:([=<>])\"?([^\"\\]]*)\"?)?\\]");

    private IlvRuleUtils() { }

    public static IlvSelector parseSelector(String text) {
        String t = text.trim();
        int i = 0;
        while (i < t.length() && (Character.isLetterOrDigit(t.charAt(i)) || t.charAt(i) == '_' || t.charAt(i) == '*')) i++;
        IlvSelector s = new IlvSelector(i == 0 || t.substring(0, i).equals("*") ? null : t.substring(0, i));
        List<String> classes = new ArrayList<String>(), pseudo = new ArrayList<String>();
        List<AttributeSelector> attrs = new ArrayList<AttributeSelector>();
        Matcher m = PART.matcher(t.substring(i));
        while (m.find()) {
            if ("#".equals(m.group(1))) s.setID(m.group(2));
            else if (".".equals(m.group(1))) classes.add(m.group(2));
            else if (":".equals(m.group(1))) pseudo.add(m.group(2));
            else {
                String op = m.group(4);
                attrs.add(new AttributeSelector(m.group(3), op == null ? AttributeSelector.EXISTS : "=".equals(op)
                    ? AttributeSelector.EQUALS : "<".equals(op) ? AttributeSelector.LESS : AttributeSelector.GREATER, m.group(5)));
            }
        }
        s.setCSSclasses(classes.toArray(new String[0]));
        s.setPseudoClasses(pseudo.toArray(new String[0]));
        s.setAttributes(attrs.toArray(new AttributeSelector[0]));
        return s;
    }
    public static IlvRule createRule(IlvCSSDOMImplementation dom, String selectorText) {
        String[] parts = selectorText.trim().split("\\s+");
        IlvSelector[] s = new IlvSelector[parts.length];
        for (int i = 0; i < parts.length; i++) s[i] = parseSelector(parts[i]);
        return new IlvRuleImpl(s, new Declaration[0]);
    }
    public static IlvRule[] parseCSS(String css) {
        List<IlvRule> out = new ArrayList<IlvRule>();
        Matcher m = Pattern.compile("([^{}]+)\\{([^}]*)\\}").matcher(css.replaceAll("(?s)/\\*.*?\\*/", ""));
        while (m.find()) {
            List<Declaration> decls = new ArrayList<Declaration>();
            for (String d : m.group(2).split(";")) {
                int c = d.indexOf(':');
                if (c > 0) decls.add(new Declaration(d.substring(0, c).trim(), d.substring(c + 1).trim()));
            }
            for (String sel : m.group(1).split(",")) {
                IlvRule r = createRule(null, sel);
                r.setDeclarations(decls.toArray(new Declaration[0]));
                out.add(r);
            }
        }
        return out.toArray(new IlvRule[0]);
    }
    public static String writeCSS(IlvRule[] rules) {
        StringBuilder b = new StringBuilder();
        for (IlvRule r : rules) {
            b.append(r).append(" {\n");
            for (Declaration d : r.getDeclarations()) b.append("  ").append(d).append('\n');
            b.append("}\n");
        }
        return b.toString();
    }
    public static IlvSelector[] copySelector(IlvSelector[] s) {
        IlvSelector[] out = new IlvSelector[s.length];
        for (int i = 0; i < s.length; i++) out[i] = s[i].copy();
        return out;
    }
    public static IlvRule[] getRulesFromId(IlvRule[] rules, String id) {
        List<IlvRule> out = new ArrayList<IlvRule>();
        if (rules != null) for (IlvRule r : rules) if (id.equals(r.getSelector().getID())) out.add(r);
        return out.toArray(new IlvRule[0]);
    }
    public static boolean matches(IlvRule r, IlvCSSModel model, Object node, String[] pseudo) {
        IlvSelector s = r.getSelector();
        if (s.getType() != null && !s.getType().equals(model.getType(node))) return false;
        if (s.getID() != null && !s.getID().equals(model.getID(node))) return false;
        String cls = model.getCSSclasses(node);
        List<String> have = cls == null ? new ArrayList<String>() : Arrays.asList(cls.trim().split("\\s+"));
        if (!have.containsAll(Arrays.asList(s.getCSSclasses()))) return false;
        return Arrays.asList(pseudo == null ? new String[0] : pseudo).containsAll(Arrays.asList(s.getPseudoClasses()));
    }
    public static IlvRule[] getMatchedRules(Object node, IlvRuleModel ruleModel, IlvCSSModel model, Object root, String[] pseudo) {
        List<IlvRule> out = new ArrayList<IlvRule>();
        for (IlvRule r : ruleModel.getRules()) if (matches(r, model, node, pseudo)) out.add(r);
        return out.toArray(new IlvRule[0]);
    }
}
