// Stand-in for Spigot.
package standin;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.util.*;
import java.util.logging.*;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/** The server (plug-ins, events, scheduler, services, commands) and the interpreter of the console lines of STANDIN.md. */
public class StandInServer implements Server, PluginManager, BukkitScheduler, ServicesManager, CommandMap {
	private final File root;
	/** The command map is this server; plug-ins reach it by reflection under this name, as on Spigot. */
	private final CommandMap commandMap = this;
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	private final Map<String, StandInPlayer> npcs = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, String> permissionDefaults = new HashMap<>();
	private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();
	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;
	private boolean running = true;
	private List<String> captured;

	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		@Override public void sendMessage(String message) { print("console", message); }
		@Override public String getName() { return "CONSOLE"; }
		@Override public boolean hasPermission(String name) { return true; }
	};

	private StandInServer(File root) { this.root = root; }

	/** Starts a server in root (plug-in data in root/plugins/NAME/), with the stand-in "Vault" and/or "Citizens". */
	public static StandInServer start(File root, String... withPlugins) {
		if (Bukkit.getServer() instanceof StandInServer) ((StandInServer) Bukkit.getServer()).stop();
		StandInServer server = new StandInServer(root.getAbsoluteFile());
		Bukkit.setServer(server);
		for (String with : withPlugins) {
			String name = with.trim().equalsIgnoreCase("Vault") ? "Vault" : with.trim().equalsIgnoreCase("Citizens") ? "Citizens" : null;
			if (name == null) throw new IllegalArgumentException("No stand-in plug-in " + with + " (Vault or Citizens)");
			server.enable(new StandInPlugin(), new PluginDescriptionFile(name, "stand-in", StandInPlugin.class.getName()), new HashMap<>());
		}
		return server;
	}

	/** Loads a plug-in as a server does: reads plugin.yml of the jar or class folder, makes its main class, enables it. */
	public void load(File jarOrClassFolder) {
		try {
			URLClassLoader loader = new URLClassLoader(new URL[] {jarOrClassFolder.toURI().toURL()}, getClass().getClassLoader());
			Map<?, ?> yml;
			try (InputStream in = Objects.requireNonNull(loader.findResource("plugin.yml"), "no plugin.yml").openStream()) {
				yml = new Yaml(new SafeConstructor(new LoaderOptions())).load(in);
			}
			String main = String.valueOf(yml.get("main"));
			JavaPlugin plugin = (JavaPlugin) Class.forName(main, true, loader).getDeclaredConstructor().newInstance();
			enable(plugin, new PluginDescriptionFile(String.valueOf(yml.get("name")), String.valueOf(yml.get("version")), main), yml);
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot load the plug-in " + jarOrClassFolder + ": " + e, e);
		}
	}

	/** Runs one console line, then one tick; returns the lines printed meanwhile (printed to standard output too). */
	public List<String> run(String consoleLine) {
		List<String> out = new ArrayList<>();
		captured = out;
		try {
			interpret(consoleLine.trim());
		} catch (Exception e) {
			print("[error] bad line '" + consoleLine + "': " + (e.getMessage() == null ? e : e.getMessage()));
		}
		if (running) tick();
		captured = null;
		return out;
	}

	public StandInPlayer player(String name) { return players.containsKey(key(name)) ? players.get(key(name)) : npcs.get(key(name)); }

	/** Disables the plug-ins (the last loaded first) and clears Bukkit's server, so that another can start. */
	public void stop() {
		if (!running) return;
		running = false;
		for (int i = plugins.size() - 1; i >= 0; i--) disable(plugins.get(i));
		if (Bukkit.getServer() == this) Bukkit.setServer(null);
	}

	synchronized void print(String line) {
		System.out.println(line);
		if (captured != null) captured.add(line);
	}

	void print(String who, String message) {
		for (String line : String.valueOf(message).split("\n")) print("[" + who + "] " + ChatColor.stripColor(line));
	}

	private void error(String what, Throwable t) {
		print("[error] " + what + ": " + t);
		t.printStackTrace();
	}

	static String key(Object name) { return String.valueOf(name).toLowerCase(Locale.ROOT); }

	private void enable(JavaPlugin plugin, PluginDescriptionFile description, Map<?, ?> yml) {
		String name = description.getName();
		plugins.add(plugin);
		Logger logger = new Logger(name, null) {
			@Override
			public void log(LogRecord r) {
				print("console", "[" + name + "] " + r.getMessage() + (r.getThrown() == null ? "" : ": " + r.getThrown()));
			}
		};
		for (Object command : map(yml.get("commands")).keySet()) register(name, new PluginCommand(String.valueOf(command), plugin));
		map(yml.get("permissions")).forEach((permission, properties) -> {
			Object def = map(properties).get("default");
			if (def != null) permissionDefaults.put(key(permission), key(def));
		});
		try {
			call(plugin, "init", this, description, new File(root, "plugins/" + name), logger);
			call(plugin, "setEnabled", true);
		} catch (Throwable t) {
			error("Error occurred while enabling " + name, t);
			disable(plugin);
		}
	}

	private static Map<?, ?> map(Object yml) { return yml instanceof Map ? (Map<?, ?>) yml : new HashMap<>(); }

	private void disable(JavaPlugin plugin) {
		try {
			call(plugin, "setEnabled", false);
		} catch (Throwable t) {
			error("Error occurred while disabling " + plugin.getName(), t);
		}
		synchronized (tasks) {
			for (Task task : tasks) if (task.plugin == plugin) task.cancel();
		}
		HandlerList.unregisterAll(plugin);
		services.values().removeIf(r -> r.getPlugin() == plugin);
	}

	// Calls a private or protected method of JavaPlugin, as a server's plug-in loader does; throws what it throws.
	private static void call(JavaPlugin plugin, String name, Object... args) throws Throwable {
		for (Method m : JavaPlugin.class.getDeclaredMethods()) {
			if (!m.getName().equals(name)) continue;
			m.setAccessible(true);
			try {
				m.invoke(plugin, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		}
	}

	/** The default of plugin.yml (true, false, op, not op) for a permission without grant or denial; else op. */
	boolean permissionDefault(String permission, boolean op) {
		String def = permissionDefaults.getOrDefault(key(permission), "op");
		return def.equals("true") || (def.equals("op") && op) || (def.equals("not op") && !op);
	}

	@Override
	public Plugin getPlugin(String name) {
		for (JavaPlugin plugin : plugins) if (plugin.getName().equals(name)) return plugin;
		return null;
	}

	@Override public boolean isPluginEnabled(String name) { return getPlugin(name) != null && getPlugin(name).isEnabled(); }

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
		methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
		for (Method m : methods) {
			if (m.getAnnotation(EventHandler.class) == null || m.isBridge() || m.isSynthetic() || m.getParameterCount() != 1
					|| !Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
			try {
				((HandlerList) m.getParameterTypes()[0].getMethod("getHandlerList").invoke(null)).register(new RegisteredListener(listener, m, plugin));
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(e);
			}
		}
	}

	@Override
	public void callEvent(Event event) {
		for (RegisteredListener listener : event.getHandlers().getRegisteredListeners()) {
			if (!listener.getPlugin().isEnabled()) continue;
			try {
				listener.callEvent(event);
			} catch (Throwable t) {
				error("Could not pass event " + event.getClass().getSimpleName() + " to " + listener.getPlugin().getName(), t);
			}
		}
	}

	private final class Task implements BukkitTask {
		final Plugin plugin;
		final Runnable runnable;
		final long period; // 0: runs once
		long next;
		volatile boolean cancelled;

		Task(Plugin plugin, Runnable runnable, long delay, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.period = period;
			this.next = currentTick + Math.max(1, delay);
		}

		@Override public void cancel() { cancelled = true; }
	}

	private BukkitTask schedule(Plugin plugin, Runnable runnable, long delay, long period) {
		// Throws IllegalStateException here, whereas Bukkit's scheduler throws
		// IllegalPluginAccessException when a disabled plug-in schedules a task.
		if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register task while disabled");
		synchronized (tasks) {
			Task task = new Task(plugin, runnable, delay, period);
			tasks.add(task);
			return task;
		}
	}

	@Override public BukkitTask runTask(Plugin plugin, Runnable task) { return schedule(plugin, task, 0, 0); }
	@Override public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return schedule(plugin, task, delay, Math.max(1, period)); }

	/**
	 * Ticks advance only when run() finishes a console line or a tick line asks for them, and due
	 * tasks run on the calling thread, unlike a server, which ticks by itself about 20 times a
	 * second.
	 */
	private void tick() {
		List<Task> due = new ArrayList<>();
		synchronized (tasks) {
			currentTick++;
			for (Task task : tasks) if (!task.cancelled && task.next <= currentTick) due.add(task);
		}
		for (Task task : due) {
			if (task.cancelled) continue;
			if (task.period > 0) task.next = currentTick + task.period;
			else task.cancelled = true;
			try {
				task.runnable.run();
			} catch (Throwable t) {
				error("A task of " + task.plugin.getName() + " failed", t);
			}
		}
		synchronized (tasks) {
			tasks.removeIf(task -> task.cancelled);
		}
	}

	@Override
	public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
		// A new registration replaces the one before for the same service, whatever its priority,
		// whereas Bukkit keeps every provider and getRegistration returns the one of highest
		// priority.
		services.put(service, new RegisteredServiceProvider<>(service, provider, priority, plugin));
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) { return (RegisteredServiceProvider<T>) services.get(service); }

	@Override
	public boolean register(String fallbackPrefix, Command command) {
		List<String> labels = new ArrayList<>(command.getAliases());
		labels.add(0, command.getName());
		for (String label : labels) {
			commands.putIfAbsent(key(label), command);
			commands.putIfAbsent(key(fallbackPrefix).trim() + ":" + key(label), command);
		}
		return commands.get(key(command.getName())) == command;
	}

	@Override
	public boolean dispatch(CommandSender sender, String cmdLine) {
		String[] parts = cmdLine.split(" ");
		Command command = commands.get(key(parts[0]));
		if (command == null) return false;
		// An exception thrown by the command is printed and dispatch still returns true, whereas
		// Bukkit's command map wraps it in a CommandException and throws it.
		try {
			command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
		} catch (Throwable t) {
			error("Unhandled exception executing command '" + cmdLine + "' of " + sender.getName(), t);
		}
		return true;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		Command command = commands.get(key(name));
		return command instanceof PluginCommand ? (PluginCommand) command : null;
	}

	@Override public String getName() { return "StandIn"; }
	@Override public String getVersion() { return "1.0 (MC: 1.16.5)"; }
	@Override public boolean getOnlineMode() { return false; }
	@Override public Collection<? extends Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }
	/**
	 * Only an exact name, ignoring case, is found, whereas Bukkit's getPlayer(String) falls back
	 * to the online player whose name best matches the given prefix.
	 */
	@Override public Player getPlayer(String name) { return players.get(key(name)); }

	@Override
	public Player getPlayer(UUID id) {
		for (StandInPlayer p : players.values()) if (p.getUniqueId().equals(id)) return p;
		return null;
	}

	@Override public PluginManager getPluginManager() { return this; }
	@Override public BukkitScheduler getScheduler() { return this; }
	@Override public ServicesManager getServicesManager() { return this; }
	@Override public ConsoleCommandSender getConsoleSender() { return console; }

	/**
	 * The owner is not passed on to the inventory, whereas Bukkit keeps it as the inventory's
	 * holder.
	 */
	@Override public Inventory createInventory(InventoryHolder owner, int size, String title) { return new StandInInventory(InventoryType.CHEST, size, title); }

	private void interpret(String line) {
		String[] w = line.split("\\s+");
		String rest = line.substring(w[0].length()).trim();
		if (w[0].isEmpty()) return;
		if (w[0].equals("stop")) stop();
		else if (w[0].equals("tick")) for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) tick();
		else if (w[0].equals("join")) join(w);
		else if (w[0].equals("npc")) npcs.put(key(w[1]), new StandInPlayer(this, w[1], true));
		else if (w[0].equals("console")) dispatch(console, rest.replaceFirst("^/", ""));
		else if (!players.containsKey(key(w[0]))) print("[error] unknown player: " + w[0]);
		else act(players.get(key(w[0])), w, rest);
	}

	private void join(String[] w) {
		if (players.containsKey(key(w[1]))) throw new IllegalArgumentException(w[1] + " is already online");
		StandInPlayer p = new StandInPlayer(this, w[1], false);
		for (int i = 2; i < w.length; i++) {
			if (w[i].equals("op")) p.op = true;
			else p.permissions.put(key(w[i].replaceFirst("^-", "")), !w[i].startsWith("-"));
		}
		players.put(key(w[1]), p);
		callEvent(new PlayerJoinEvent(p));
	}

	private void act(StandInPlayer p, String[] w, String rest) {
		if (rest.startsWith("/")) {
			command(p, rest);
			return;
		}
		switch (w[1]) {
			case "chat": chat(p, rest.substring(4).trim()); break;
			case "chatclick":
				if (p.lastClick == null) throw new IllegalArgumentException(p.getName() + " got no clickable message");
				command(p, p.lastClick);
				break;
			case "interact": interact(p, w); break;
			case "leftclick": callEvent(new PlayerInteractEvent(p, Action.LEFT_CLICK_AIR)); break;
			case "click": click(p, w); break;
			case "drag": report(p, w[1], new InventoryDragEvent(p.getOpenInventory(), Collections.singleton(Integer.parseInt(w[2]) + (w.length > 3 && w[3].equals("inv") ? p.getOpenInventory().getTopInventory().getSize() : 0)))); break;
			case "drop": report(p, w[1], new PlayerDropItemEvent(p)); break;
			case "swap": report(p, w[1], new PlayerSwapHandItemsEvent(p)); break;
			case "pickup": report(p, w[1], new EntityPickupItemEvent(p)); break;
			case "close": p.closeInventory(); break;
			case "give": give(p, w); break;
			case "xp": p.giveExp(Integer.parseInt(w[2])); break;
			case "money": economy().depositPlayer(p, Double.parseDouble(w[2])); break;
			case "quit":
				p.closeInventory();
				callEvent(new PlayerQuitEvent(p));
				players.remove(key(w[0]));
				break;
			case "die": die(p); break;
			case "show": show(p); break;
			default: throw new IllegalArgumentException("unknown action " + w[1]);
		}
	}

	// As a server does: the inventory and 7 points a level (at most 100) drop, then both are gone
	private void die(StandInPlayer p) {
		List<ItemStack> drops = new ArrayList<>();
		for (int i = 0; i < p.getInventory().getSize(); i++) if (p.getInventory().getItem(i) != null) drops.add(p.getInventory().getItem(i));
		PlayerDeathEvent event = new PlayerDeathEvent(p, drops, Math.min(7 * p.getLevel(), 100));
		callEvent(event);
		p.closeInventory();
		for (int i = 0; i < p.getInventory().getSize(); i++) p.getInventory().clear(i);
		p.setLevel(0);
		p.setExp(0);
		p.setTotalExperience(0);
		for (ItemStack item : event.getDrops()) print("[standin] " + p.getName() + " drops " + item.getType() + " x" + item.getAmount());
		print("[standin] " + p.getName() + " drops " + event.getDroppedExp() + " experience");
	}

	private void command(StandInPlayer p, String cmdLine) {
		if (!dispatch(p, cmdLine.replaceFirst("^/", ""))) print("[error] unknown command: " + cmdLine);
	}

	private void chat(StandInPlayer p, String text) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(p, text);
		callEvent(event);
		// The message goes to every online player as "<display name> message", whereas a server
		// formats it with the event's format and sends it only to the event's recipients. The
		// event is also fired on the calling thread rather than asynchronously.
		if (!event.isCancelled()) for (StandInPlayer to : new ArrayList<>(players.values())) to.sendMessage("<" + p.getDisplayName() + "> " + event.getMessage());
	}

	private void interact(StandInPlayer p, String[] w) {
		StandInPlayer other = player(w[2]);
		if (other == null) throw new IllegalArgumentException("unknown player or NPC " + w[2]);
		p.sneaking = w.length > 3 && w[3].equals("sneak");
		callEvent(new PlayerInteractEntityEvent(p, other, EquipmentSlot.HAND));
		p.sneaking = false;
	}

	// Clicks slot w[2] of the open window's top inventory, or with "inv" of the player's own; below 0 is outside.
	private void click(StandInPlayer p, String[] w) {
		int slot = Integer.parseInt(w[2]);
		ClickType type = ClickType.LEFT;
		boolean own = false;
		for (int i = 3; i < w.length; i++) {
			if (w[i].equals("inv")) own = true;
			else type = ClickType.valueOf(w[i].toUpperCase(Locale.ROOT));
		}
		InventoryView view = p.getOpenInventory();
		int top = view.getTopInventory().getSize();
		if (slot >= (own ? view.getBottomInventory().getSize() : top)) throw new IllegalArgumentException("no slot " + slot);
		callEvent(new InventoryClickEvent(view, slot < 0 ? SlotType.OUTSIDE : SlotType.CONTAINER, slot < 0 ? -999 : own ? top + slot : slot, type));
	}

	private <E extends Event & Cancellable> void report(StandInPlayer p, String what, E event) {
		callEvent(event);
		print("[standin] " + p.getName() + " " + what + ": " + (event.isCancelled() ? "cancelled" : "not cancelled"));
	}

	private void give(StandInPlayer p, String[] w) {
		Material material = Material.getMaterial(w[2].toUpperCase(Locale.ROOT));
		if (material == null || material == Material.AIR) throw new IllegalArgumentException("unknown material " + w[2]);
		for (ItemStack left : p.getInventory().addItem(new ItemStack(material, w.length > 3 ? Integer.parseInt(w[3]) : 1)).values()) {
			print("[standin] no room in " + p.getName() + "'s inventory for " + left.getAmount() + " " + material);
		}
	}

	private Economy economy() {
		RegisteredServiceProvider<Economy> provider = getRegistration(Economy.class);
		if (provider == null) throw new IllegalStateException("no economy: start with --with Vault");
		return provider.getProvider();
	}

	private void show(StandInPlayer p) {
		String who = "== " + p.getName() + ": ";
		InventoryView view = p.getOpenInventory();
		if (p.hasWindowOpen()) {
			print(who + "window \"" + ChatColor.stripColor(view.getTitle()) + "\" (" + view.getTopInventory().getSize() + " slots)");
			showSlots(view.getTopInventory());
		} else {
			print(who + "no window open");
		}
		print(who + "inventory");
		showSlots(p.getInventory());
		print(who + "level " + p.getLevel() + ", xp " + p.getExperiencePoints() + (services.containsKey(Economy.class) ? ", balance " + economy().getBalance(p) : ""));
	}

	// One line per filled slot: "  SLOT: MATERIAL xAMOUNT "NAME" | LORE | LORE", colour codes stripped.
	private void showSlots(Inventory inventory) {
		for (int i = 0; i < inventory.getSize(); i++) {
			ItemStack item = inventory.getItem(i);
			if (item == null) continue;
			StringBuilder s = new StringBuilder("  " + i + ": " + item.getType() + " x" + item.getAmount());
			ItemMeta meta = item.getItemMeta();
			if (meta.hasDisplayName()) s.append(" \"").append(ChatColor.stripColor(meta.getDisplayName())).append('"');
			if (meta.hasLore()) for (String lore : meta.getLore()) s.append(" | ").append(ChatColor.stripColor(lore));
			print(s.toString());
		}
	}
}
