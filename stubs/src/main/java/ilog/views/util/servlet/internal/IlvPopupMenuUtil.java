// Stand-in for ilog.views.util.servlet.internal.IlvPopupMenuUtil of the outside diagram library: only what the callers use.
package ilog.views.util.servlet.internal;

public class IlvPopupMenuUtil {
}
