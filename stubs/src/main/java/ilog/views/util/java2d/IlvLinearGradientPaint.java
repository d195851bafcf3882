// Stand-in for ilog.views.util.java2d.IlvLinearGradientPaint of the outside diagram library: only what the callers use.
package ilog.views.util.java2d;

public class IlvLinearGradientPaint {
}
