// Stand-in for ilog.views.appframe.swing.IlvToolBar of the outside diagram library: only what the callers use.
package ilog.views.appframe.swing;

public class IlvToolBar {
}
