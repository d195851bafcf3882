// Stand-in for ilog.views.faces.dhtml.renderkit.IlvScriptDescriptor of the outside JSF components:
// a named script bundle and the bundle it needs first.
package ilog.views.faces.dhtml.renderkit;

public class IlvScriptDescriptor {
    private final String name;
    private final IlvScriptDescriptor parent;

    public IlvScriptDescriptor(String name, IlvScriptDescriptor parent) { this.name = name; this.parent = parent; }
    public String getName() { return name; }
    public IlvScriptDescriptor getParent() { return parent; }
}
