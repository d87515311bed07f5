// Stand-in for Spigot.
package org.bukkit.event.block;

public enum Action {
	LEFT_CLICK_BLOCK, LEFT_CLICK_AIR
}
