// Stand-in for ilog.views.builder.util.IlvRuleSwingUtils of the outside builder: asks before a
// rule that repeats an existing one is kept.
package ilog.views.builder.util;

import ilog.views.builder.docview.IlvBuilderDocument;
import ilog.views.css.model.IlvRule;

import java.awt.Component;

import javax.swing.JOptionPane;

public final class IlvRuleSwingUtils {
    private IlvRuleSwingUtils() { }

    public static boolean manageRedundantRule(IlvRule rule, IlvBuilderDocument doc, Component parent) {
        if (doc.getCSS().getSameRule(rule) == null) return true;
        return JOptionPane.showConfirmDialog(parent, "A rule " + rule + " exists already. Keep both?", "Rule",
            JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }
}
