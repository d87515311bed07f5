// Stand-in for Spigot.
package org.bukkit.entity;

public interface LivingEntity extends Entity {
}
