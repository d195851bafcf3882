// Stand-in for ilog.views.appframe.swing.IlvPanelView of the outside diagram library: only what the callers use.
package ilog.views.appframe.swing;

public class IlvPanelView {
}
