package com.telvador.EpicTrade.utils;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Utils extends com.telvador.EpicTrade.base.utils.Utils {
    /**
     * Count the empty storage slots of a player's inventory
     * @param p The player
     * @return The number of empty slots
     */
    public static int getEmptySlots(Player p) {
        int empty = 0;
        for (ItemStack item : p.getInventory().getStorageContents()) {
            if (isEmpty(item)) {
                empty++;
            }
        }
        return empty;
    }

    /**
     * Total experience points of a player, from level and progress
     * @param p The player
     * @return The experience points
     */
    public static int getPlayerExp(Player p) {
        int level = p.getLevel();
        // Rounded because the progress is a float fraction of the current level's step.
        return getExpAtLevel(level) + Math.round(p.getExp() * getExpToNextLevel(level));
    }

    /**
     * Take experience points from a player
     * @param p The player
     * @param amount The points to take
     */
    public static void takePlayerExp(Player p, int amount) {
        setPlayerExp(p, getPlayerExp(p) - amount);
    }

    /**
     * Give experience points to a player
     * @param p The player
     * @param amount The points to give
     */
    public static void addPlayerExp(Player p, int amount) {
        setPlayerExp(p, getPlayerExp(p) + amount);
    }

    /**
     * Take all experience from a player
     * @param p The player
     */
    public static void resetPlayerExp(Player p) {
        setPlayerExp(p, 0);
    }

    private static void setPlayerExp(Player p, int total) {
        // A negative total, for example from taking more than the player has, is clamped to zero.
        total = Math.max(total, 0);
        int level = 0;
        int rest = total;
        // With 400 points, levels 0 to 15 cost 352 and leave 48, which covers the 42 of level 16.
        // That gives level 17 with 6 left.
        while (rest >= getExpToNextLevel(level)) {
            rest -= getExpToNextLevel(level);
            level++;
        }
        p.setLevel(level);
        // The progress fraction, from 0 up to but not including 1.
        p.setExp(rest / (float) getExpToNextLevel(level));
        // The total is set to match, so getTotalExperience agrees with the level and progress.
        p.setTotalExperience(total);
    }

    private static int getExpAtLevel(int level) {
        int total = 0;
        for (int l = 0; l < level; l++) {
            total += getExpToNextLevel(l);
        }
        return total;
    }

    private static int getExpToNextLevel(int level) {
        // The points needed from this level to the next: 7 at 0, 37 at 15, 42 at 16, 112 at 30 and
        // 121 at 31.
        if (level <= 15) return 2 * level + 7;
        if (level <= 30) return 5 * level - 38;
        return 9 * level - 158;
    }
}
