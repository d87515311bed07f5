// Part of the stand-in for the Spigot server.
package org.bukkit.event;

public abstract class Event {
	public Event() {}
	public Event(boolean isAsync) {}
	public abstract HandlerList getHandlers();
	public String getEventName() { return getClass().getSimpleName(); }
}
