/*
 * Maps an item of type V to a key of type K.
 */
package com.renrora.cycling.sort;

public interface KeySort<K,V>{
	public K getKey(V item);
}
