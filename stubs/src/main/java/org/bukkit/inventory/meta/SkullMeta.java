// Part of the stand-in for the Spigot server.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
	String getOwner();
	boolean setOwner(String owner);
}
