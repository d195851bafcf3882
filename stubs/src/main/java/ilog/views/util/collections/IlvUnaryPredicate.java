// Stand-in for ilog.views.util.collections.IlvUnaryPredicate of the outside diagram library: only what the callers use.
package ilog.views.util.collections;

public interface IlvUnaryPredicate {
}
