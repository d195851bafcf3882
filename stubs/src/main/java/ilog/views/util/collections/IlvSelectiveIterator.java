// Stand-in for ilog.views.util.collections.IlvSelectiveIterator of the outside diagram library: only what the callers use.
package ilog.views.util.collections;

public class IlvSelectiveIterator {
}
