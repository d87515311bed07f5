// Stand-in for Spigot.
package org.bukkit.event;

import java.lang.annotation.*;

/**
 * Has no priority or ignoreCancelled elements, unlike Spigot's annotation.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
}
