/*
 * Generic plugin base that runs the whole start-up from its constructor. It calls onInitialise,
 * then global setup of the translation manager and disable-hook list, then onPlatformEnable and
 * onEnable, and logs the time taken. disable() calls onDisable, then onPlatformDisable, then each
 * registered disable hook in turn. These hooks run before subclass constructors finish, so
 * subclass fields that they set must not have initializers.
 */
package com.telvador.EpicTrade.base;

import com.telvador.EpicTrade.base.scheduler.Scheduler;
import com.telvador.EpicTrade.base.translations.TranslationManager;
import com.telvador.EpicTrade.base.utils.Utils;
import com.telvador.EpicTrade.base.visual.Colours;
import com.telvador.EpicTrade.base.visual.Text;
import com.telvador.EpicTrade.handlers.ConfigHandler;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Generic Telvador Plugin
 */
public abstract class TelvadorPlugin<INSTANCE> {

	private final INSTANCE instance;

	private TranslationManager translationManager;
	private List<Runnable> disableHooks;

	protected TelvadorPlugin(INSTANCE instance) {
		this.instance = instance;
		// log calls getName, which may read the instance, so the instance is assigned first.
		log("Loading Plugin...");
		long start = System.currentTimeMillis();
		// During onInitialise the translation manager and the disable-hook list are still null, so
		// calling addDisableHook here would throw.
		onInitialise();
		boolean isGlobalLoaded = onGlobalEnable();
		// onGlobalEnable always returns true, so this branch always runs.
		if (isGlobalLoaded) {
			onPlatformEnable();
			onEnable();
			// The time covers onInitialise through onEnable, not the first log line.
			long elapsed = System.currentTimeMillis() - start;
			log("Successfully loaded in " + elapsed + " ms");
		}
	}

	public void disable() {
		onDisable();
		onPlatformDisable();
		onGlobalDisable();
	}

	// Lifecycle

	private boolean onGlobalEnable() {
		translationManager = new TranslationManager(this);
		disableHooks = new ArrayList<>();
		return true;
	}

	private void onGlobalDisable() {
		disableHooks.forEach(Runnable::run);
	}

	// Abstractions

	protected abstract void onEnable();

	protected abstract void onDisable();

	protected abstract void onInitialise();

	protected abstract void onPlatformEnable();

	protected abstract void onPlatformDisable();

	// Plugin details

	public INSTANCE getInstance() {
		return instance;
	}

	public abstract String getName();

	public abstract String getVersion();

	public abstract int getBuildNumber();

	public abstract File getPluginFolder();

	public abstract File getServerFolder();

	public abstract InputStream getResource(String name);

	protected abstract void sendConsole(String message);

	// Logging

	public String getPrefix() {
		return getDefaultPrefix();
	}

	public String getDefaultPrefix() {
		return Text.chatColor(Colours.GRAY + "[" + Colours.GOLD + String.join(" ", Utils.splitCamelCase(getName())) + Colours.GRAY + "] ");
	}

	public void log(String message) {
		// §b, §7 and §r are Minecraft colour codes: aqua brackets, a gray name, then a reset
		// before the message.
		sendConsole("§b[§7" + getName() + "§b] §r" + message);
	}

	// Utility

	public TranslationManager getTranslationManager() {
		return translationManager;
	}

	public abstract ConfigHandler getConfigHandler();

	public void addDisableHook(Runnable runnable) {
		disableHooks.add(runnable);
	}

	public abstract Scheduler getScheduler();

}
