/*
 * Fills in the generic plugin base for a Spigot JavaPlugin, forwarding the name, version, folders,
 * resources and console output to it. The scheduler is made in onInitialise, the first hook the
 * base constructor calls, so it is ready by onPlatformEnable and the subclass's onEnable.
 */
package com.telvador.EpicTrade.base;

import com.telvador.EpicTrade.base.legacy.task.TaskManager;
import com.telvador.EpicTrade.base.scheduler.Scheduler;
import com.telvador.EpicTrade.base.source.Maven;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Telvador plugin for spigot
 */
public abstract class SpigotTelvadorPlugin extends TelvadorPlugin<JavaPlugin> {

	/**
	 * Must keep no initializer: it is set from the superclass constructor, and an initializer
	 * would run afterwards and overwrite it.
	 */
	private Scheduler scheduler;

	protected SpigotTelvadorPlugin(JavaPlugin javaPlugin) {
		super(javaPlugin);
	}

	@Override
	protected void onInitialise() {
		scheduler = new Scheduler(this);
	}

	@Override
	protected void onPlatformEnable() {
		Maven.initialize(this);
		Maven.addRepository("https://repo.everit.biz/artifactory/public-release");
		new TaskManager(this);
	}

	@Override
	protected void onPlatformDisable() {
	}

	@Override
	public String getName() {
		return getInstance().getName();
	}

	@Override
	public String getVersion() {
		return getInstance().getDescription().getVersion();
	}

	@Override
	public int getBuildNumber() {
		InputStream inputStream = getInstance().getResource("plugin.yml");
		if (inputStream == null) return 0;
		// Takes the first line that begins exactly with "build: ", so "build: 42" gives 42. No
		// such line gives 0, and a non-numeric value throws NumberFormatException, which this
		// catch does not handle.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
			return reader.lines().filter(line -> line.startsWith("build: ")).map(line -> line.replace("build: ", "")).map(Integer::parseInt).findFirst().orElse(0);
		} catch (IOException e) {
			return 0;
		}
	}

	@Override
	public File getPluginFolder() {
		return getInstance().getDataFolder();
	}

	@Override
	public File getServerFolder() {
		// Resolved against the working directory of the server process.
		return new File(".");
	}

	@Override
	public Scheduler getScheduler() {
		return scheduler;
	}

	@Override
	protected void sendConsole(String message) {
		Bukkit.getConsoleSender().sendMessage(message);
	}

	@Override
	public InputStream getResource(String name) {
		return getInstance().getResource(name);
	}
}
