// Stand-in for Spigot.
package org.bukkit.plugin;

import java.lang.reflect.*;

import org.bukkit.event.*;

public class RegisteredListener {
	private final Listener listener;
	private final Method method;
	private final Plugin plugin;

	public RegisteredListener(Listener listener, Method method, Plugin plugin) {
		this.listener = listener;
		this.method = method;
		this.plugin = plugin;
		method.setAccessible(true);
	}

	public Listener getListener() { return listener; }
	public Plugin getPlugin() { return plugin; }

	/**
	 * The handler's own exception is rethrown as it is, where Spigot wraps it in an
	 * EventException.
	 */
	public void callEvent(Event event) throws Throwable {
		if (!method.getParameterTypes()[0].isInstance(event)) return;
		try {
			method.invoke(listener, event);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
