/*
 * Tests whether an entity carries metadata under the key "NPC", and exposes an enabled flag that
 * this class never assigns.
 */
package com.telvador.EpicTrade.hooks;

import com.telvador.EpicTrade.EpicTrade;

import org.bukkit.entity.Entity;

public class CitizensHook {

    private EpicTrade plugin;
    private boolean enabled;

    public CitizensHook(EpicTrade plugin) {
        this.plugin = plugin;
    }

    public boolean isNPC(Entity entity) {
        return entity.hasMetadata("NPC");
    }

    public boolean isEnabled() {
        return enabled;
    }
}
