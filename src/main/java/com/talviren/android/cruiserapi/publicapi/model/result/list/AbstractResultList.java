/*
 * Wraps a list of raw data items, a shared included block and optional next/previous links as a
 * read-only java.util.List whose elements are built on demand by the subclass's get(int). size,
 * isEmpty, the iterator and both toArray methods read straight through data and call get, so no
 * converted elements are stored here. Every mutating operation, and searches such as contains and
 * indexOf, throw IllegalArgumentException instead of acting. The link accessors return null
 * whenever the list was built without links.
 */
package com.talviren.android.cruiserapi.publicapi.model.result.list;

import com.talviren.android.cruiserapi.common.exception.CruiserDataException;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserDataItem;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserIncluded;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserLinks;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Subclasses only supply get(int), which maps one stored item to its public type; everything that
 * walks the list depends on that method.
 */
public abstract class AbstractResultList<T> implements List<T> {
    /**
     * Raw items in response order; the constructor guarantees this is never null, and the
     * reference is stored as given, so later changes to that list show through size and get.
     */
    protected final List<CruiserDataItem> data;
    /**
     * Shared block that subclasses pass to each element in get; it may be null, since the
     * constructor does not check it.
     */
    protected final CruiserIncluded included;
    /**
     * Null when the two-argument constructor is used, which is why both link accessors test it
     * before reading.
     */
    protected final CruiserLinks links;

    /**
     * Delegates with null links, so getLinksNext and getLinksPrev return null for lists built this
     * way.
     */
    public AbstractResultList(List<CruiserDataItem> data, CruiserIncluded included) throws CruiserDataException {
        this(data, included, null);
    }

    public AbstractResultList(List<CruiserDataItem> data, CruiserIncluded included, CruiserLinks links) throws CruiserDataException {
        // Rejecting null here lets size, isEmpty, the iterator and get use data without their own
        // null checks.
        if (data == null) {
            throw new CruiserDataException("AbstractResultList data cannot be null");
        }
        this.data = data;
        this.included = included;
        this.links = links;
    }

    @Override
    public boolean add(T object) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public void add(int index, T object) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> collection) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public void clear() {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public boolean contains(Object o) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        throw new IllegalArgumentException("Not implemented");
    }

    /**
     * Next-page link taken from links, or null when no links object was supplied.
     */
    public String getLinksNext() {
        if (links == null) {
            return null;
        }
        return links.next;
    }

    /**
     * Previous-page link, with the same null rule as getLinksNext.
     */
    public String getLinksPrev() {
        if (links == null) {
            return null;
        }
        return links.prev;
    }

    @Override
    public int indexOf(Object o) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public boolean isEmpty() {
        return data.isEmpty();
    }

    @Override
    public java.util.Iterator<T> iterator() {
        // The iterator keeps its own cursor and compares it with data.size() on every call; with
        // two items it yields get(0) then get(1), and a third next throws NoSuchElementException.
        return new Iterator<T>() {
            private int cursor = 0;

            @Override
            public boolean hasNext() {
                return cursor < data.size();
            }

            @Override
            public T next() {
                int i = cursor;
                if (i >= data.size()) {
                    throw new NoSuchElementException();
                }
                cursor = i + 1;
                // Going through get rather than data attaches the included block to each element
                // as it is returned.
                return get(i);
            }

            @Override
            public void remove() {
                throw new IllegalArgumentException("Not implemented");
            }
        };
    }

    @Override
    public int lastIndexOf(Object o) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public ListIterator<T> listIterator() {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public ListIterator<T> listIterator(int index) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public boolean remove(Object o) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public T remove(int index) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public T set(int index, T object) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public int size() {
        return data.size();
    }

    @Override
    public List<T> subList(int fromIndex, int toIndex) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public Object[] toArray() {
        // Fills the array through get, so each slot holds the converted element, or null where the
        // subclass finds none.
        Object[] resultArray = new Object[data.size()];
        for (int i = 0; i < data.size(); i++) {
            resultArray[i] = get(i);
        }
        return resultArray;
    }

    @Override
    public <T> T[] toArray(T[] array) {
        // Allocate a larger array of the same component type when the given one is too small
        if (array != null && array.length < data.size()) {
            // With a zero-length String array and three items, a new String[3] is allocated; an
            // array that is already long enough is filled in place, and slots past data.size() are
            // left as they were.
            array = (T[]) Array.newInstance(array.getClass().getComponentType(), data.size());
        }
        for (int i = 0; i < data.size(); i++) {
            // The cast is unchecked; an element that does not fit the array's component type makes
            // the store throw ArrayStoreException.
            array[i] = (T) get(i);
        }
        return array;
    }
}
