// Stand-in for ilog.views.appframe.util.IlvResourceClassResolver of the outside diagram library: only what the callers use.
package ilog.views.appframe.util;

public class IlvResourceClassResolver {
}
