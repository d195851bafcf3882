// Stand-in for ilog.views.util.collections.IlvUnaryPredicate of the outside diagram library.
package ilog.views.util.collections;

public interface IlvUnaryPredicate<T> {
    boolean evaluate(T object);
}
