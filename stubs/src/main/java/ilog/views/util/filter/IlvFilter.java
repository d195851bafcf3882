// Stand-in for ilog.views.util.filter.IlvFilter of the outside diagram library: only what the callers use.
package ilog.views.util.filter;

public interface IlvFilter {
}
