// Stand-in for Spigot.
package org.bukkit.event;

import java.util.*;
import java.util.function.Predicate;

import org.bukkit.plugin.*;

public class HandlerList {
	private static final List<HandlerList> ALL = new ArrayList<>();
	private final List<RegisteredListener> handlers = new ArrayList<>();

	public HandlerList() {
		synchronized (ALL) {
			ALL.add(this);
		}
	}

	/**
	 * Listeners run in the order they registered, with no event priorities as in Spigot.
	 */
	public synchronized void register(RegisteredListener listener) { handlers.add(listener); }

	/** A snapshot: listeners may (un)register while an event is dispatched. */
	public synchronized RegisteredListener[] getRegisteredListeners() { return handlers.toArray(new RegisteredListener[0]); }

	public static void unregisterAll(Listener listener) { unregisterAll(r -> r.getListener() == listener); }

	public static void unregisterAll(Plugin plugin) { unregisterAll(r -> r.getPlugin() == plugin); }

	private static void unregisterAll(Predicate<RegisteredListener> which) {
		synchronized (ALL) {
			for (HandlerList list : ALL) {
				synchronized (list) {
					list.handlers.removeIf(which);
				}
			}
		}
	}
}
