/*
 * Accepts a value of type V through set, returning nothing.
 */
package com.telvador.EpicTrade.base.misc;

public interface Setter<V> {

    void set(V v);

}
