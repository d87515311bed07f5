// Part of the stand-in for the Spigot server.
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.OfflinePlayer;

public interface Player extends HumanEntity, OfflinePlayer {
	String getDisplayName();
	boolean isSneaking();
	void updateInventory();
	void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);
	int getLevel();
	void setLevel(int level);

	/** Progress towards the next level, 0 to 1. */
	float getExp();
	void setExp(float exp);
	int getTotalExperience();
	void setTotalExperience(int exp);

	/** Gives experience points, levelling up along Minecraft's curve. */
	void giveExp(int amount);
	Spigot spigot();

	/** Chat components for the player. */
	class Spigot {
		public void sendMessage(BaseComponent component) { sendMessage(new BaseComponent[] {component}); }
		public void sendMessage(BaseComponent... components) { throw new UnsupportedOperationException("Not supported yet."); }
	}
}
