/*
 * Wraps a trade request between two players as a cancellable Bukkit event, so listeners can read
 * the sender and receiver and veto the request by setting the cancelled flag before it is sent.
 */
package com.telvador.EpicTrade.api;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called before a player sends a trade request to another player
 */
public class TradeRequestEvent extends Event implements Cancellable {
    /**
     * One list is shared by all instances and returned by both getHandlers and the static
     * getHandlerList, as Bukkit needs for registering listeners.
     */
    private static final HandlerList handlers = new HandlerList();

    private final Player sender;
    private final Player receiver;
    private boolean cancelled;

    public TradeRequestEvent(Player sender, Player receiver) {
        this.sender = sender;
        this.receiver = receiver;
    }

    public Player getSender() {
        return sender;
    }

    public Player getReceiver() {
        return receiver;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
