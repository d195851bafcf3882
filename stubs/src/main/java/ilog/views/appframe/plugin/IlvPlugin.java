// Stand-in for ilog.views.appframe.plugin.IlvPlugin of the outside diagram library: only what the callers use.
package ilog.views.appframe.plugin;

public interface IlvPlugin {
}
