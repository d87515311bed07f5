// Part of the stand-in for the Spigot server.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

public class HandlerList {
	private static final List<HandlerList> ALL = new ArrayList<>();
	private final List<RegisteredListener> handlers = new ArrayList<>();

	public HandlerList() {
		synchronized (ALL) {
			ALL.add(this);
		}
	}

	public synchronized void register(RegisteredListener listener) { handlers.add(listener); }
	public synchronized void unregister(Listener listener) { handlers.removeIf(r -> r.getListener() == listener); }
	public synchronized void unregister(Plugin plugin) { handlers.removeIf(r -> r.getPlugin() == plugin); }

	/** A snapshot: listeners may (un)register while an event is dispatched. */
	public synchronized RegisteredListener[] getRegisteredListeners() { return handlers.toArray(new RegisteredListener[0]); }

	/** Removes the listener from every handler list. */
	public static void unregisterAll(Listener listener) { for (HandlerList list : all()) list.unregister(listener); }

	/** Removes every listener of the plug-in from every handler list. */
	public static void unregisterAll(Plugin plugin) { for (HandlerList list : all()) list.unregister(plugin); }

	private static HandlerList[] all() {
		synchronized (ALL) {
			return ALL.toArray(new HandlerList[0]);
		}
	}
}
