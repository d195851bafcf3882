// Stand-in for ilog.views.util.swing.SwingFactories of the outside diagram library: only what the callers use.
package ilog.views.util.swing;

public class SwingFactories {
}
