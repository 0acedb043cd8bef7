/*
 * Presents one page of response data entries as a read-only java.util.List of model objects.
 * Subclasses supply get(int), which picks one typed entry out of a CruiserDataItem and attaches
 * the shared included block. size, isEmpty, iterator and toArray all work through data and get.
 * The optional links give the previous and next page values. Every other List method, including
 * the mutators, contains, indexOf and the view methods, throws IllegalArgumentException.
 */
package com.talviren.android.cruiserapi.model.result.list;

import com.talviren.android.cruiserapi.model.result.CruiserDataItem;
import com.talviren.android.cruiserapi.model.result.CruiserIncluded;
import com.talviren.android.cruiserapi.model.result.CruiserLinks;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class AbstractResultList<T> implements List<T> {

    /**
     * Never null, as the constructor checks. Its size is the list's size, and elements are
     * produced from it on each call to get.
     */
    protected final List<CruiserDataItem> data;
    /**
     * Handed to every element returned by get; it may be null because the constructor does not
     * check it.
     */
    protected final CruiserIncluded included;
    protected final CruiserLinks links;

    public AbstractResultList(List<CruiserDataItem> data, CruiserIncluded included) {
        this(data, included, null);
    }

    public AbstractResultList(List<CruiserDataItem> data, CruiserIncluded included, CruiserLinks links) {
        // A null data list is refused at construction, so size, isEmpty and get can use data
        // without checks. included and links may still be null.
        if (data == null)
            throw new IllegalArgumentException("data cannot be null");

        this.data = data;
        this.included = included;
        this.links = links;
    }

    public String getLinksPrev() {
        // Returns null both when no links were given and when the links carry no previous page.
        if (links == null) {
            return null;
        } else {
            return links.prev;
        }
    }

    public String getLinksNext() {
        if (links == null) {
            return null;
        } else {
            return links.next;
        }
    }

    // Read-only iterator; each call to iterator() starts at the first element
    private class ResultIterator implements ListIterator<T> {
        /**
         * Index of the element that next() will return; it stays between 0 and data.size().
         */
        private int cursor = 0;

        @Override
        public boolean hasNext() {
            return cursor != data.size();
        }

        @Override
        public T next() {
            // For example, with 3 entries and a cursor of 2, next() returns get(2) and moves the
            // cursor to 3. hasNext is then false, and another next() throws.
            int i = cursor;
            if (i >= data.size()) {
                throw new NoSuchElementException();
            }
            cursor = i + 1;
            return get(i);
        }

        @Override public boolean hasPrevious() {
            return cursor != 0;
        }

        @Override public T previous() {
            // Steps back first and then returns that element, so next() followed by previous()
            // yields the same element twice.
            int i = cursor - 1;
            if (i < 0) {
                throw new NoSuchElementException();
            }
            cursor = i;
            return get(cursor);
        }

        @Override public int nextIndex() {
            return cursor;
        }

        @Override public int previousIndex() {
            return cursor - 1;
        }

        @Override public void remove() {
            throw new IllegalArgumentException("Not implemented");
        }

        @Override public void set(T t) {
            throw new IllegalArgumentException("Not implemented");
        }

        @Override public void add(T t) {
            throw new IllegalArgumentException("Not implemented");
        }
    }
    /**
     * Each call returns a new iterator starting at index 0. listIterator() throws, even though
     * this iterator implements ListIterator.
     */
    @Override public Iterator<T> iterator() {
        return new ResultIterator();
    }

    @Override public int size() {
        return data.size();
    }

    @Override public boolean isEmpty() {
        return data.isEmpty();
    }

    @Override public boolean contains(Object o) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override public Object[] toArray() {
        // Each slot is filled through get, so an entry that lacks the subclass's type shows up as
        // a null slot.
        final Object[] o = new Object[data.size()];
        for (int i = 0; i < data.size(); ++i) {
            o[i] = get(i);

        }
        return o;
    }

    @Override public <T1> T1[] toArray(T1[] t1s) {
        // Fills the given array in place and returns it, so it must have at least size() slots; a
        // larger array is never allocated.
        for (int i = 0; i < data.size(); ++i) {
            t1s[i] = (T1) get(i);

        }
        return t1s;
    }

    @Override public boolean add(T t) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override public boolean remove(Object o) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override public boolean containsAll(Collection<?> collection) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override public boolean addAll(Collection<? extends T> collection) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override public boolean addAll(int index, Collection<? extends T> collection) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override public boolean removeAll(Collection<?> collection) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override public boolean retainAll(Collection<?> collection) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override public void clear() {
        throw new IllegalArgumentException("Not implemented");

    }

    @Override public T set(int index, T t) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override public void add(int index, T t) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override public T remove(int index) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override public int indexOf(Object o) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override public int lastIndexOf(Object o) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override public ListIterator<T> listIterator() {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override public ListIterator<T> listIterator(int index) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override public List<T> subList(int fromIndex, int toIndex) {
        throw new IllegalArgumentException("Not implemented");
    }
}
