package com.telvador.EpicTrade.base.scheduler;

/**
 * A Recurring task which allows you to end it at a later point
 */
public abstract class RecurringTask {

    /**
     * Stop this recurring task from running any more
     */
    public abstract void stop();

    /**
     * Start this Recurring task
     */
    public abstract void start();

}
