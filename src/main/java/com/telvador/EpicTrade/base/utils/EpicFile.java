/*
 * Wraps one YAML file in the plugin's data folder together with its in-memory Bukkit
 * configuration. A constructor picks the path from the file type: shop, currency and bank files
 * sit in their own subfolder under a given name, while config.yml sits at the folder root. Reads
 * and writes through get, set and getString touch only the in-memory configuration until save
 * writes it back to disk.
 */
package com.telvador.EpicTrade.base.utils;

import com.telvador.EpicTrade.base.SpigotTelvadorPlugin;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class EpicFile {
    private File file;
    private FileConfiguration configuration;
    private FileType type;
    private SpigotTelvadorPlugin plugin;

    /**
     * Only SHOPS, CURRENCY and BANK are handled here; any other type leaves file, configuration
     * and type null.
     */
    public EpicFile(SpigotTelvadorPlugin plugin, FileType type, String filename) {
        this.plugin = plugin;

        if (type == FileType.SHOPS) {
            // For example, type SHOPS with the name "food" resolves to shop/food.yml inside the
            // data folder.
            this.file = new File(this.plugin.getInstance().getDataFolder(), "shop/" + filename + ".yml");
            this.configuration = YamlConfiguration.loadConfiguration(file);
            this.type = FileType.SHOPS;
        }

        if (type == FileType.CURRENCY) {
            this.file = new File(this.plugin.getInstance().getDataFolder(), "currency/" + filename + ".yml");
            this.configuration = YamlConfiguration.loadConfiguration(file);
            this.type = FileType.CURRENCY;
        }

        if (type == FileType.BANK) {
            this.file = new File(this.plugin.getInstance().getDataFolder(), "bank/" + filename + ".yml");
            this.configuration = YamlConfiguration.loadConfiguration(file);
            this.type = FileType.BANK;
        }
    }

    /**
     * Only CONFIG sets the fields; any other type leaves them null.
     */
    public EpicFile(SpigotTelvadorPlugin plugin, FileType type) {
        this.plugin = plugin;

        if (type == FileType.CONFIG) {
            this.file = new File(this.plugin.getInstance().getDataFolder(), "config.yml");
            this.configuration = YamlConfiguration.loadConfiguration(file);
            this.type = FileType.CONFIG;
        }
    }

    /**
     * An IOException is printed rather than thrown, so the call returns normally either way.
     */
    public void save() {
        try {
            this.configuration.save(this.file);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public FileConfiguration getConfiguration() {
        return this.configuration;
    }

    public Object get(String path) {
        return this.configuration.get(path);
    }

    public void set(String path, Object value) {
        this.configuration.set(path, value);
    }

    /**
     * Turns '&' colour codes into chat colours, so "&aHi" becomes green text; a missing value
     * yields a red "Message <path> couldn't be found." text instead of null.
     */
    public String getString(String path) {
        if (this.configuration.getString(path) != null) {
            return ChatColor.translateAlternateColorCodes('&', this.configuration.getString(path));
        } else {
            return ChatColor.translateAlternateColorCodes('&', "&4Message " + path + " couldn't be found.");
        }
    }

    /**
     * mkdir makes one level per call, so the data folder is created before the type's subfolder.
     */
    private void load() {
        File folder = null;

        switch (this.type) {
            case SHOPS:
                folder = new File(this.plugin.getInstance().getDataFolder(), "shop/");
                break;

            case CURRENCY:
                folder = new File(this.plugin.getInstance().getDataFolder(), "currency/");
                break;

            case BANK:
                folder = new File(this.plugin.getInstance().getDataFolder(), "bank/");
                break;
            default:
                break;

        }

        if (!folder.exists()) {
            this.plugin.getInstance().getDataFolder().mkdir();
            folder.mkdir();
        }
    }

    private File getFile() {
        return this.file;
    }

    public boolean exists() {
        return file.exists();
    }

    /**
     * Creates an empty file at the stored path only if none exists; the parent folder must already
     * exist, and an IOException is printed, not thrown.
     */
    public void create() {
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the path a constructor builds: CONFIG for the root config.yml, the rest for their
     * named subfolders.
     */
    public enum FileType {
        CONFIG, SHOPS, CURRENCY, BANK
    }


}
