/*
 * Read-through collection over another collection: iteration and size go straight to the backing
 * one, and AbstractCollection builds the other reads on them.
 */
package collections;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/** A live view of a map's values. */
public final class MapValues<V> extends AbstractCollection<V> {
    private final Collection<V> backing;

    public MapValues(Collection<V> backing) {
        this.backing = backing;
    }

    @Override
    public Iterator<V> iterator() {
        return backing.iterator();
    }

    @Override
    public int size() {
        return backing.size();
    }
}
