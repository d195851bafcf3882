// Stand-in for ilog.views.util.collections.IlvBreadthFirstIterator of the outside diagram
// library: walks a tree level by level from its root; subclasses list a node's children.
package ilog.views.util.collections;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class IlvBreadthFirstIterator implements Iterator {
    private final ArrayDeque<Object> queue = new ArrayDeque<Object>();

    public IlvBreadthFirstIterator(Object root) { if (root != null) queue.add(root); }
    public abstract Iterator getChildren(Object object);
    public boolean hasNext() { return !queue.isEmpty(); }
    public Object next() {
        if (queue.isEmpty()) throw new NoSuchElementException();
        Object o = queue.poll();
        for (Iterator it = getChildren(o); it != null && it.hasNext(); ) queue.add(it.next());
        return o;
    }
    public void remove() { throw new UnsupportedOperationException(); }
}
