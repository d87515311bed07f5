// Part of the stand-in for the Spigot server.
package org.bukkit.entity;

public interface LivingEntity extends Entity {
}
