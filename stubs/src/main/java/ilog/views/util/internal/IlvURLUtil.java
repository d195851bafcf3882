// Stand-in for ilog.views.util.internal.IlvURLUtil of the outside diagram library: only what the callers use.
package ilog.views.util.internal;

public class IlvURLUtil {
}
