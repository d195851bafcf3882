// Stand-in for ilog.rules.engine.IlrRuleset of the outside rules engine: the parsed archive.
package ilog.rules.engine;

import java.util.Map;

public class IlrRuleset {
    private final Map<String, byte[]> entries;

    IlrRuleset(Map<String, byte[]> entries) { this.entries = entries; }
    public Map<String, byte[]> getEntries() { return entries; }
}
