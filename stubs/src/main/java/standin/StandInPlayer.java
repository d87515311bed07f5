// Stand-in for Spigot.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.*;

import net.md_5.bungee.api.chat.*;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;

/** A player (or a Citizens NPC, which carries the metadata "NPC"); what it is sent is printed as "[NAME] text". */
public class StandInPlayer implements Player {
	private final StandInServer server;
	private final String name;
	private final UUID id;
	private final boolean npc;
	private final StandInInventory.OfPlayer inventory;
	private final InventoryView crafting; // the view when no window is open
	private InventoryView open;
	private int level;
	private float exp;
	private int totalExperience;
	boolean op;
	boolean sneaking;
	final Map<String, Boolean> permissions = new HashMap<>();
	/** The command of the last clickable chat message the player got. */
	String lastClick;

	StandInPlayer(StandInServer server, String name, boolean npc) {
		this.server = server;
		this.name = name;
		this.npc = npc;
		this.id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.inventory = new StandInInventory.OfPlayer(name);
		this.crafting = new InventoryView(new StandInInventory(InventoryType.CRAFTING, 5, "Crafting"), inventory, this, "Crafting");
	}

	@Override public String getName() { return name; }
	@Override public String getDisplayName() { return name; }
	@Override public UUID getUniqueId() { return id; }
	/**
	 * Only an NPC's "NPC" key is set here; Bukkit reads any metadata set on the entity.
	 */
	@Override public boolean hasMetadata(String key) { return npc && key.equals("NPC"); }
	@Override public boolean isSneaking() { return sneaking; }
	@Override public void sendMessage(String message) { server.print(name, message); }

	@Override
	public boolean hasPermission(String permission) {
		Boolean explicit = permissions.get(StandInServer.key(permission));
		return explicit != null ? explicit : server.permissionDefault(permission, op);
	}

	@Override
	public Spigot spigot() {
		return new Spigot() {
			@Override
			public void sendMessage(BaseComponent component) {
				String command = clickCommand(component);
				if (command != null) lastClick = command;
				server.print(name, component.toPlainText() + (command == null ? "" : " (click: " + command + ")"));
			}
		};
	}

	private static String clickCommand(BaseComponent component) {
		ClickEvent click = component.getClickEvent();
		if (click != null && click.getAction() == ClickEvent.Action.RUN_COMMAND) return click.getValue();
		if (component.getExtra() != null) {
			for (BaseComponent extra : component.getExtra()) {
				String command = clickCommand(extra);
				if (command != null) return command;
			}
		}
		return null;
	}

	@Override public PlayerInventory getInventory() { return inventory; }
	@Override public InventoryView getOpenInventory() { return open != null ? open : crafting; }

	/** Whether a window other than the player's own crafting view is open. */
	public boolean hasWindowOpen() { return open != null; }

	@Override
	public InventoryView openInventory(Inventory inventory) {
		closeInventory();
		open = new InventoryView(inventory, this.inventory, this, ((StandInInventory) inventory).getTitle());
		return open;
	}

	@Override
	public void closeInventory() {
		if (open == null) return;
		InventoryView closed = open;
		open = null;
		server.callEvent(new InventoryCloseEvent(closed));
	}

	/**
	 * Empty here; Bukkit resends the inventory to the player's client.
	 */
	@Override public void updateInventory() {}
	@Override public int getLevel() { return level; }
	@Override public void setLevel(int level) { this.level = level; }
	@Override public float getExp() { return exp; }
	@Override public void setExp(float exp) { this.exp = exp; }
	@Override public int getTotalExperience() { return totalExperience; }
	@Override public void setTotalExperience(int exp) { totalExperience = exp; }

	/** Points from level L to L + 1: 2L+7 up to 15, 5L-38 up to 30, 9L-158 above. */
	static int pointsToNext(int level) { return level <= 15 ? 2 * level + 7 : level <= 30 ? 5 * level - 38 : 9 * level - 158; }

	@Override
	public void giveExp(int amount) {
		totalExperience = Math.max(0, totalExperience + amount);
		float points = exp * pointsToNext(level) + amount;
		while (points >= pointsToNext(level)) points -= pointsToNext(level++);
		while (points < 0 && level > 0) points += pointsToNext(--level);
		exp = Math.max(0, points) / pointsToNext(level);
	}

	/** The experience points the player has: those of the levels reached and the progress to the next. */
	public int getExperiencePoints() {
		int points = Math.round(exp * pointsToNext(level));
		for (int l = 0; l < level; l++) points += pointsToNext(l);
		return points;
	}
}
