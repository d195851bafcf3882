// Stand-in for ilog.views.util.swing.context.ComponentAction of the outside diagram library: only what the callers use.
package ilog.views.util.swing.context;

public class ComponentAction {
}
