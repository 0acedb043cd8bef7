/*
 * Keeps a weight for each distinct value of an array and orders the values by it, so values that
 * are hit often rise and the rest decay. Every value starts at the same weight. hit raises the
 * chosen value and shrinks all others, restoreWeight sets a weight directly, and getValues returns
 * the values by descending weight, with ties broken by first array position. All state lives in
 * one map from value to item, which every method reads or updates.
 */
package com.talviren.echoes.core.domain.userprofile.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TidyWeightListManager<T>
{
    /**
     * Keyed by value, so a value that appears several times in the constructor array has only one
     * item.
     */
    private final Map<T, TidyWeightValueItem<T>> itemMap;
    private final float plusFactor;
    private final float minusFactor;
    private final float hitMinWeight;

    private final TidyWeightValueItemComparator comparator = new TidyWeightValueItemComparator<T>();

    private static final float DEFAULT_PLUS_FACTOR = 1.2f;
    private static final float DEFAULT_MINUS_FACTOR = 0.95f;
    private static final float DEFAULT_HIT_MIN_WEIGHT = 0.3f;

    /**
     * Weight every value gets at construction, before any hit.
     */
    private static final float INITIAL_WEIGHT = 0.5f;

    /**
     * Orders by descending weight. Weights in the same 0.001 band count as equal and fall back to the
     * original array position, which keeps ties stable.
     */
    private static class TidyWeightValueItemComparator<T> implements Comparator<TidyWeightValueItem<T>>
    {
        @Override
        public int compare(TidyWeightValueItem<T> item1, TidyWeightValueItem<T> item2)
        {
            if(item1 != null && item2 != null)
            {
                if(Math.floor(item2.getWeight() * 1000f) == Math.floor(item1.getWeight() * 1000f))
                {
                    return Integer.valueOf(item1.initialIndex).compareTo(item2.initialIndex);
                }
                else
                {
                    return Float.valueOf(item2.getWeight()).compareTo(item1.getWeight());
                }
            }

            return 0;
        }
    }

    public static class TidyWeightValueItem<T>
    {
        public final T value;

        /**
         * Position of the value's first occurrence in the constructor array; the comparator uses
         * it only to break weight ties.
         */
        private final int initialIndex;
        private float weight;

        TidyWeightValueItem(T value, int initialIndex, float weight)
        {
            this.value = value;
            this.initialIndex = initialIndex;
            this.weight = weight;
        }

        public float getWeight()
        {
            return weight;
        }

        void setWeight(float weight)
        {
            this.weight = weight;
        }
    }

    public TidyWeightListManager(T[] values)
    {
        this(values, DEFAULT_PLUS_FACTOR, DEFAULT_MINUS_FACTOR);
    }

    public TidyWeightListManager(T[] values, float plusFactor, float minusFactor)
    {
        this(values, plusFactor, minusFactor, DEFAULT_HIT_MIN_WEIGHT);
    }

    public TidyWeightListManager(T[] values, float plusFactor, float minusFactor, float hitMinWeight)
    {
        this.plusFactor = plusFactor;
        this.minusFactor = minusFactor;
        this.hitMinWeight = hitMinWeight;
        itemMap = new HashMap<>();

        if(values != null)
        {
            T value;
            for (int i = 0; i < values.length; i++)
            {
                value = values[i];

                // Duplicates keep the item of their first occurrence: for [a, b, a], a keeps index
                // 0 and b gets index 1.
                if (!itemMap.containsKey(value))
                {
                    itemMap.put(value, new TidyWeightValueItem<>(value, i, INITIAL_WEIGHT));
                }
            }
        }
    }

    public float getWeight(T value)
    {
        if(!itemMap.containsKey(value))
        {
            // -1 marks a value the manager does not hold.
            return -1f;
        }

        return itemMap.get(value).getWeight();
    }

    public void restoreWeight(T value, float weight)
    {
        if(!itemMap.containsKey(value))
        {
            return;
        }

        // Clamps into 0..1, so 1.4 is stored as 1 and -0.2 as 0; unlike hit, no minimum weight is
        // applied here.
        if(weight < 0)
        {
            itemMap.get(value).setWeight(0);
        }
        else if(weight > 1)
        {
            itemMap.get(value).setWeight(1);
        }
        else
        {
            itemMap.get(value).setWeight(weight);
        }

    }

    /**
     * Returns every item after updating all weights, in the map's iteration order rather than
     * sorted; an unknown value returns null and leaves all weights untouched.
     */
    public List<TidyWeightValueItem<T>> hit(T item)
    {
        if(!itemMap.containsKey(item))
        {
            return null;
        }

        List<TidyWeightValueItem<T>> res = new ArrayList<>();

        for(TidyWeightValueItem<T> it : itemMap.values())
        {
            if(it.value.equals(item))
            {
                // With the defaults, 0.5 becomes 0.6, 0.9 becomes 1.08 capped to 1, and 0.1
                // becomes 0.12 lifted to 0.3.
                it.setWeight(Math.max(hitMinWeight, Math.min(1f, it.getWeight() * plusFactor)));
                res.add(it);
            }
            else
            {
                // Multiplicative decay: 0.5 becomes 0.475 with the default factor, and values that
                // are not hit shrink on every call with no floor.
                it.setWeight(it.getWeight() * minusFactor);
                res.add(it);
            }
        }

        return res;
    }

    public List<T> getValues()
    {
        // An empty map, from a null or empty array, yields null rather than an empty list.
        if(itemMap.isEmpty())
        {
            return null;
        }

        List<TidyWeightValueItem<T>> list = new ArrayList<>(itemMap.values());
        // Sorts a fresh list of the items on each call, so the order reflects the current weights.
        Collections.sort(list, comparator);

        List<T> res = new ArrayList<>();
        T value;
        for(TidyWeightValueItem<T> item : list)
        {
            value = item.value;
            res.add(value);
        }

        return res;
    }
}
