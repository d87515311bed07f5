/*
 * Abstract type whose only contract is a cancel operation for subclasses.
 */
package com.telvador.EpicTrade.base.scheduler;

public abstract class Task {

    public abstract void cancel();

}
