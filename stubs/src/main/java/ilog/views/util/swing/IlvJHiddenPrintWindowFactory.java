// Stand-in for ilog.views.util.swing.IlvJHiddenPrintWindowFactory of the outside diagram library: only what the callers use.
package ilog.views.util.swing;

public class IlvJHiddenPrintWindowFactory {
}
