package com.telvador.EpicTrade.base.misc;

/**
 * A Generic callback
 * @param <O> The Output Type
 */
public interface Callback<O> {

    /**
     * Receives the output value o.
     */
    void run(O o);

}
