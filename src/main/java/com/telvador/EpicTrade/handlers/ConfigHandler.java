/*
 * Loads the plugin's settings into fields during construction, uses defaults for any section or
 * key that is absent or empty, then calls save so those defaults are written back. Aliases, design
 * items and the blacklist sit in collections that callers change through setters, addBlacklist,
 * removeBlacklist or the live references the getters return; nothing reaches disk until save runs.
 * save rebuilds every section in a fresh EpicFile and then asks the plugin to reload its config.
 * The prefix, suffix, buy and sell messages and the plugin prefix are held in memory only, since
 * neither the constructor nor save touches them.
 */
package com.telvador.EpicTrade.handlers;

import com.telvador.EpicTrade.EpicTrade;
import com.telvador.EpicTrade.base.config.Config;
import com.telvador.EpicTrade.base.utils.EpicFile;
import com.telvador.EpicTrade.base.utils.ItemBuilder;
import com.telvador.EpicTrade.base.utils.XMaterial;
import com.telvador.EpicTrade.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ConfigHandler extends Config {
    private final EpicTrade plugin;

    private String prefix;
    private String suffix;

    private String buyMessage;
    private String sellMessage;

    /**
     * Maps an alias key to a command name; the only default entry is trade to etrade.
     */
    private Map<String, String> alias;

    private String language;
    private String pluginPrefix;

    private boolean expTrading;
    private boolean moneyTrading;

    private List<ItemStack> blacklist;
    /**
     * Keyed by name; the defaults are BORDER, MONEY, EXP, ACCEPT and DECLINE.
     */
    private Map<String, ItemStack> design;

    public ConfigHandler(EpicTrade plugin) {
        super(plugin);
        this.plugin = plugin;

        alias = new HashMap<>();
        blacklist = new ArrayList<>();
        design = new HashMap<>();

        // load aliases
        if (containsSection("commands-alias") && !getSection("commands-alias").getKeys(false).isEmpty()) {
            for (String key : getSection("commands-alias").getKeys(false))
                alias.put(key, getString("commands-alias." + key));
        } else {
            // Used when the section is absent or has no keys, so an empty section falls back to
            // the etrade default too.
            alias.put("trade", "etrade");
        }

        // load blacklist
        if (containsSection("blacklist") && !getSection("blacklist").getKeys(false).isEmpty()) {
            for (String key : getSection("blacklist").getKeys(false)) {
                ItemStack item = getItemStack("blacklist." + key);
                // Entries rejected by Utils.isEmpty are skipped, so they never enter the list nor
                // get written back on the next save.
                if (Utils.isEmpty(item)) continue;

                blacklist.add(item);
            }
        } else {
            // An absent or empty blacklist section starts the list with a single bedrock item.
            blacklist.add(new ItemStack(Material.BEDROCK));
        }

        // load design
        if (containsSection("design") && !getSection("design").getKeys(false).isEmpty()) {
            for (String key : getSection("design").getKeys(false)) {
                design.put(key, getItemStack("design." + key));
            }
        } else {
            // Defaults apply only when the design section is absent or empty; each is a plain
            // ItemBuilder item of the given material.
            design.put("BORDER", new ItemBuilder(XMaterial.GRAY_STAINED_GLASS_PANE).get());
            design.put("MONEY", new ItemBuilder(XMaterial.EMERALD).get());
            design.put("EXP", new ItemBuilder(XMaterial.EXPERIENCE_BOTTLE).get());
            design.put("ACCEPT", new ItemBuilder(XMaterial.LIME_STAINED_GLASS_PANE).get());
            design.put("DECLINE", new ItemBuilder(XMaterial.RED_STAINED_GLASS_PANE).get());
        }

        // load language
        if (contains("language")) language = getString("language");
        else language = "English";

        // load experience trading
        if (contains("experience-trading")) expTrading = getBoolean("experience-trading");
        else expTrading = true;

        // load money trading
        if (contains("money-trading")) moneyTrading = getBoolean("money-trading");
        else moneyTrading = true;

        // Writing back at once puts any defaults chosen above into the file.
        save();

    }

    @Override
    public boolean save() {
        // A fresh EpicFile is opened on every save and created first if it does not exist.
        EpicFile file = new EpicFile(plugin, EpicFile.FileType.CONFIG);

        if (!file.exists()) {
            file.create();
        }

        // config
        file.set("language", language);
        file.set("experience-trading", expTrading);
        file.set("money-trading", moneyTrading);

        // aliases
        file.getConfiguration().createSection("commands-alias");
        // createSection above replaces any existing section with an empty one, so aliases removed
        // from the map no longer appear in the file.
        for (String key : alias.keySet())
            file.set("commands-alias." + key, alias.get(key));

        // design
        file.getConfiguration().createSection("design");

        for (String s : design.keySet()) {
            ItemStack item = design.get(s);
            file.set("design." + s, item);
        }

        // blacklist
        file.getConfiguration().createSection("blacklist");

        // Blacklist entries are keyed by position from 0 to size minus 1; since the section was
        // replaced first, a list that shrank from five items to three leaves only keys 0, 1 and 2.
        int x = 0;
        for (ItemStack item : blacklist) {
            file.set("blacklist." + x, item);
            x++;
        }

        file.save();
        // Runs after file.save so the reload reads the file as just written.
        plugin.reloadConfig();
        return true;
    }

    public String getAlias(String s) {
        // Returns null for a key that was never set.
        return alias.get(s);
    }

    public void setAlias(String s, String alias) {
        this.alias.put(s, alias);
    }

    public boolean isBlacklisted(ItemStack i) {
        // Null counts as blacklisted.
        if (i == null)
            return true;

        // Both sides are cloned and set to amount 1, so neither the caller's stack nor the stored
        // one changes and size is ignored: a stack of 64 matches a blacklisted stack of 1 whenever
        // isSimilarWithLore accepts the pair.
        ItemStack compare = i.clone();
        compare.setAmount(1);

        for (ItemStack item : blacklist) {
            ItemStack compare2 = item.clone();
            compare2.setAmount(1);

            if (com.telvador.EpicTrade.base.utils.Utils.isSimilarWithLore(compare, compare2)) return true;
        }

        return false;
    }

    public boolean addBlacklist(ItemStack item) {
        return blacklist.add(item);
    }

    public boolean removeBlacklist(ItemStack item) {
        // List.remove relies on ItemStack.equals, which also compares amount, so unlike
        // isBlacklisted the stack size must match; false means nothing was removed.
        return blacklist.remove(item);
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setBuyMessage(String buyMessage) {
        this.buyMessage = buyMessage;
    }

    public String getBuyMessage() {
        return buyMessage;
    }

    public void setSellMessage(String sellMessage) {
        this.sellMessage = sellMessage;
    }

    public String getSellMessage() {
        return sellMessage;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public void setPluginPrefix(String pluginPrefix) {
        this.pluginPrefix = pluginPrefix;
    }

    public String getPluginPrefix() {
        return pluginPrefix;
    }

    public void setExpTrading(boolean expTrading) {
        this.expTrading = expTrading;
    }

    public boolean isExpTrading() {
        return expTrading;
    }

    public void setMoneyTrading(boolean moneyTrading) {
        this.moneyTrading = moneyTrading;
    }

    public boolean isMoneyTrading() {
        return moneyTrading;
    }

    public List<ItemStack> getBlacklist() {
        // Returns the list itself, so changes by callers act on this handler directly and are
        // written on the next save.
        return blacklist;
    }

    public Map<String, ItemStack> getDesign() {
        return design;
    }
}
