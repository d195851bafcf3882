// Stand-in for ilog.views.util.collections.IlvSelectiveIterator of the outside diagram library:
// the elements of an iterator that a predicate accepts.
package ilog.views.util.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class IlvSelectiveIterator<T> implements Iterator<T> {
    private final Iterator<T> source;
    private final IlvUnaryPredicate<? super T> predicate;
    private T next;
    private boolean ready;

    public IlvSelectiveIterator(Iterator<T> source, IlvUnaryPredicate<? super T> predicate) {
        this.source = source; this.predicate = predicate;
    }
    public boolean hasNext() {
        while (!ready && source.hasNext()) {
            T t = source.next();
            if (predicate.evaluate(t)) { next = t; ready = true; }
        }
        return ready;
    }
    public T next() {
        if (!hasNext()) throw new NoSuchElementException();
        ready = false;
        return next;
    }
    public void remove() { throw new UnsupportedOperationException(); }
}
