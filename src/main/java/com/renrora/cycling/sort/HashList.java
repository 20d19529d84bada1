/*
 * Groups values by a key computed by KeySort, keeping keys in an ArrayList for index order and a
 * HashMap from key to that group's values. Indexed reads go through keyArr, so sortKeyComparator
 * reorders the groups and changes their indexes while the values inside each group keep insertion
 * order.
 */
package com.renrora.cycling.sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 分组列表：按 KeySort 得到的键把元素分组，键按加入顺序排列，可另行排序
 */
public class HashList<K, V> {

    private final KeySort<K, V> keySort;
    private final ArrayList<K> keyArr = new ArrayList<K>();
    private final HashMap<K, List<V>> map = new HashMap<K, List<V>>();

    public HashList(KeySort<K, V> keySort) {
        this.keySort = keySort;
    }

    /**
     * 加入到所属分组的末尾，新键排在已有键之后
     */
    public boolean add(V v) {
        K key = keySort.getKey(v);
        List<V> list = map.get(key);
        if (list == null) {
            list = new ArrayList<V>();
            map.put(key, list);
            // A key is appended only when its list is first created, so each key appears in keyArr
            // once.
            keyArr.add(key);
        }
        return list.add(v);
    }

    /** 分组数 */
    public int size() {
        return keyArr.size();
    }

    /** 第 group 组的列表 (可直接修改) */
    public List<V> getValueListIndex(int group) {
        // A group index outside 0 to size()-1 throws from ArrayList.get.
        return map.get(keyArr.get(group));
    }

    public V getValueIndex(int group, int child) {
        return getValueListIndex(group).get(child);
    }

    /** 键所在的分组位置，没有时返回 -1 */
    public int indexOfKey(K key) {
        // indexOf scans the key list linearly and compares with equals.
        return keyArr.indexOf(key);
    }

    public void sortKeyComparator(Comparator<K> comparator) {
        Collections.sort(keyArr, comparator);
    }
}
