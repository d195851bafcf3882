// Stand-in for ilog.views.util.collections.IlvCollections of the outside diagram library: only what the callers use.
package ilog.views.util.collections;

public class IlvCollections {
}
