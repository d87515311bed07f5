// Stand-in for Spigot.
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.OfflinePlayer;

/**
 * Unlike Spigot's Player, this is neither Conversable nor a PluginMessageRecipient.
 */
public interface Player extends HumanEntity, OfflinePlayer {
	String getDisplayName();
	boolean isSneaking();
	void updateInventory();
	int getLevel();
	void setLevel(int level);

	float getExp();
	void setExp(float exp);
	int getTotalExperience();
	void setTotalExperience(int exp);

	void giveExp(int amount);
	Spigot spigot();

	class Spigot {
		public void sendMessage(BaseComponent component) { throw new UnsupportedOperationException(); }
	}
}
