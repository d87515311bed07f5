/*
 * Supplies a value of type V on demand through get.
 */
package com.telvador.EpicTrade.base.misc;

public interface Getter<V> {
    V get();
}
