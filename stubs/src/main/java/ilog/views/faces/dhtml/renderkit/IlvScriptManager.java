// Stand-in for ilog.views.faces.dhtml.renderkit.IlvScriptManager of the outside JSF components: the
// scripts a page loads, each once.
package ilog.views.faces.dhtml.renderkit;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class IlvScriptManager {
    private final Set<String> scripts = new LinkedHashSet<String>();

    public void addScript(String path) { scripts.add(path); }
    public List<String> getScripts() { return new ArrayList<String>(scripts); }
}
