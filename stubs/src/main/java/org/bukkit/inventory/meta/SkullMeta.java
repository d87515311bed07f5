// Stand-in for Spigot.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
	boolean setOwner(String owner);
}
