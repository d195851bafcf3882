// Stand-in for ilog.views.util.swing.layout.IlvTableLayout of the outside diagram library: only what the callers use.
package ilog.views.util.swing.layout;

public class IlvTableLayout {
}
