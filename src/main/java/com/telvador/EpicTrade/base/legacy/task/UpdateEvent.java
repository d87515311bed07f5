/*
 * A non-cancellable Bukkit event that carries the UpdateTime period that has passed, so listeners
 * can react every tick, second or minute.
 */
package com.telvador.EpicTrade.base.legacy.task;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired every period of its UpdateTime
 */
public class UpdateEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    private final UpdateTime time;

    public UpdateEvent(UpdateTime time) {
        this.time = time;
    }

    public UpdateTime getTime() {
        return time;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
