// Stand-in for ilog.views.appframe.plugin.IlvPlugin of the outside application framework: a named
// plug-in.
package ilog.views.appframe.plugin;

public class IlvPlugin {
    private final String name;

    public IlvPlugin(String name) { this.name = name; }
    public String getName() { return name; }
}
