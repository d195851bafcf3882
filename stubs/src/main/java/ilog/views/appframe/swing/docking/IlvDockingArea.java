// Stand-in for ilog.views.appframe.swing.docking.IlvDockingArea of the outside diagram library: only what the callers use.
package ilog.views.appframe.swing.docking;

public class IlvDockingArea {
}
