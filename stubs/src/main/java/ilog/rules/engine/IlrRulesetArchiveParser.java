// Stand-in for ilog.rules.engine.IlrRulesetArchiveParser of the outside rules engine: accepts an
// archive that holds entries and reports an error for an empty one.
package ilog.rules.engine;

import ilog.rules.archive.IlrJarArchiveLoader;

public class IlrRulesetArchiveParser {
    private IlrRuleset ruleset;
    private String[] errors;

    public boolean parseArchive(IlrJarArchiveLoader loader) {
        if (loader.getEntries().isEmpty()) {
            errors = new String[] {"The ruleset archive holds no entry."};
            return false;
        }
        ruleset = new IlrRuleset(loader.getEntries());
        return true;
    }
    public String[] getErrors() { return errors; }
    public IlrRuleset getRuleset() { return ruleset; }
}
