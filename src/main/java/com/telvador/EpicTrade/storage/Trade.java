/*
 * Runs a trade between two players as one shared 54-slot chest view that a recurring task rebuilds
 * on each run, drawing the money, experience, accept and decline buttons down the middle column
 * and each player's offered stacks on their own half. While the trade is registered as a listener,
 * clicks, drags, drops, hand swaps and pickups by either player are cancelled, and inventory
 * clicks go through handleClick, which runs button actions or moves stacks between a player's
 * inventory and their offer map. Money and experience leave the player as soon as they are offered
 * and are held in fields until the trade ends. Any change to an offer clears both accept flags.
 * When both accept, items, experience and money are swapped if space allows, and the trade handler
 * is asked to close the trade; closeTrade hands whatever is still held back to its owner, and
 * setStopped(true) makes the next run close both views and unregister the listener.
 */
package com.telvador.EpicTrade.storage;

import com.telvador.EpicTrade.EpicTrade;
import com.telvador.EpicTrade.base.gui.Action;
import com.telvador.EpicTrade.base.gui.ActionType;
import com.telvador.EpicTrade.base.gui.Button;
import com.telvador.EpicTrade.base.gui.Entry;
import com.telvador.EpicTrade.base.gui.Model;
import com.telvador.EpicTrade.base.scheduler.RecurringTask;
import com.telvador.EpicTrade.base.translations.Term;
import com.telvador.EpicTrade.base.utils.ItemBuilder;
import com.telvador.EpicTrade.base.visual.Animation;
import com.telvador.EpicTrade.base.visual.Colours;
import com.telvador.EpicTrade.base.visual.Text;
import com.telvador.EpicTrade.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * This class contains all the logic with in a 'trade'
 */
public class Trade implements Listener {

    /**
     * The update lambda reads this field to stop itself once stopped is set.
     */
    private RecurringTask recurringTask; // The updater

    private Player player1; // First player in the trade
    /**
     * Cleared by every money, experience or item change made through the GUI, so an accept only
     * ever covers the offer as it stood when clicked.
     */
    private boolean player1Accepted; // if player 1 has accepted the trade
    private Player player2; // Second player in the trade
    private boolean player2Accepted; // if player 2 has accepted the trade
    /**
     * Null until the first run; after that the same instance is reused so both players keep
     * looking at one shared view, and it is only replaced if its size no longer matches the model.
     */
    private Inventory inventory = null; // The GUI on the screen
    /**
     * Keys are zero-based slot indexes in the shared view taken from player1Slots, and values are
     * stacks already removed from the player's inventory. The update loop writes player 1's stack
     * before player 2's at the same index, so the two maps rely on the slot arrays not
     * overlapping.
     */
    private Map<Integer, ItemStack> player1Items; // Player 1 items that are on offer
    private Map<Integer, ItemStack> player2Items; // Player 2 items that are on offer

    /**
     * Already taken from the player when offered, so this is returned on close or given to the
     * other side on a completed trade.
     */
    private int player1Experience; // Experience Player 1 is giving
    private int player2Experience; // Experience Player 2 is giving

    /**
     * Already withdrawn through the economy when offered; held here until it is deposited back or
     * to the other player.
     */
    private double player1Money; // Money Player 1 is giving
    private double player2Money; // Money Player 2 is giving

    /**
     * Keyed by zero-based slot so it matches click event slots; null until the first update run,
     * which makes click ignore anything before the view exists.
     */
    private HashMap<Integer, List<Action>> actions; // The actions for the buttons currently displayed

    /**
     * Columns 0 to 3 of each of the six rows (row * 9 + 0..3), 24 slots in the left half; array
     * order is the order addItemPlayer1 fills them. Column 4 (zero-based 4, 13, 22, 31, 40, 49) is
     * left for the buttons.
     */
    private int[] player1Slots = { 0, 1, 2, 3, 9, 10, 11, 12, 18, 19, 20, 21, 27, 28, 29, 30, 36, 37, 38, 39, 45, 46, 47, 48 }; // Slots that Player 1 can put items in

    /**
     * Columns 5 to 8 of each row, the right half, mirrored from player1Slots and filled in array
     * order by addItemPlayer2.
     */
    private int[] player2Slots = { 5, 6, 7, 8, 14, 15, 16, 17, 23, 24, 25, 26, 32, 33, 34, 35, 41, 42, 43, 44, 50, 51, 52, 53 }; // Slots that Player 2 can put items in

    /**
     * Set through setStopped and checked at the start of each update run.
     */
    private boolean stopped;

    private EpicTrade plugin; // The main plugin class

    // Terms
    private static final Term MONEY = Term.create("Trade.money.name", "Money");
    private static final Term MONEY_CLICK_ADD_1000 = Term.create("Trade.money.click.add.1000", "**Left Click** - Add 1000", Colours.GRAY, Colours.GREEN);
    private static final Term MONEY_CLICK_ADD_ALL = Term.create("Trade.money.click.add.all", "**Shift+Left Click** - Add All", Colours.GRAY, Colours.GREEN);
    private static final Term MONEY_CLICK_TAKE_1000 = Term.create("Trade.money.click.take.1000", "**Right Click** - Take 1000", Colours.GRAY, Colours.RED);
    private static final Term MONEY_CLICK_TAKE_ALL = Term.create("Trade.money.click.take.all", "**Shift+Right Click** - Take All", Colours.GRAY, Colours.RED);
    /**
     * %player% and %money% are replaced in MoneyButton with each player's display name and
     * escrowed amount.
     */
    private static final Term MONEY_INFO_PLAYER = Term.create("Trade.money.info", "**%player%**: %money%", Colours.YELLOW, Colours.GOLD);

    private static final Term EXPERIENCE = Term.create("Trade.experience.name", "Experience");
    private static final Term EXPERIENCE_CLICK_ADD_1000 = Term.create("Trade.experience.click.add.1000", "**Left Click** - Add 1000", Colours.GRAY, Colours.GREEN);
    private static final Term EXPERIENCE_CLICK_ADD_ALL = Term.create("Trade.experience.click.add.all", "**Shift+Left Click** - Add All", Colours.GRAY, Colours.GREEN);
    private static final Term EXPERIENCE_CLICK_TAKE_1000 = Term.create("Trade.experience.click.take.1000", "**Right Click** - Take 1000", Colours.GRAY, Colours.RED);
    private static final Term EXPERIENCE_CLICK_TAKE_ALL = Term.create("Trade.experience.click.take.all", "**Shift+Right Click** - Take All", Colours.GRAY, Colours.RED);
    /**
     * %player% and %experience% are replaced in ExpButton with each player's display name and
     * escrowed experience.
     */
    private static final Term EXPERIENCE_INFO_PLAYER = Term.create("Trade.experience.info", "**%player%**: %experience% EXP", Colours.YELLOW, Colours.GOLD);

    private static final Term ACCEPT = Term.create("Trade.accept.name", "Accept");
    private static final Term ACCEPT_PLAYER = Term.create("Trade.accept.player", "%player% has accepted", Colours.GREEN);
    private static final Term SELF_SPACE = Term.create("Trade.accept.inventory.self", "You don't have enough inventory space for that trade.", Colours.RED);
    /**
     * %player% is filled with the other player's display name with colours stripped.
     */
    private static final Term OTHER_SPACE = Term.create("Trade.accept.inventory.other", "%player% doesn't have enough inventory space for that trade.", Colours.RED);

    private static final Term DECLINE = Term.create("Trade.decline.name", "Decline");
    private static final Term BLACKLIST = Term.create("Trade.blacklist", "You can't trade this item.", Colours.RED);

    /**
     * Start a new trade between two players
     * @param plugin main plugin class
     * @param player1 player 1
     * @param player2 player 2
     */
    public Trade(EpicTrade plugin, Player player1, Player player2) {
        this.plugin = plugin;
        this.player1 = player1;
        this.player2 = player2;

        player1Items = new HashMap<>();
        player2Items = new HashMap<>();

        stopped = false;

        player1Experience = 0;
        player2Experience = 0;

        player1Money = 0;
        player2Money = 0;

        // Each run either shuts the trade down or rebuilds the whole view from the current fields,
        // so button lore and the offered stacks track every change without being redrawn by the
        // click handlers.
        recurringTask = plugin.getScheduler().runTaskTimer(() -> {
            // Shut-down path: stop the task, close both views and detach this listener, then
            // return before any rebuilding.
            if (stopped) {
                recurringTask.stop();
                this.player1.closeInventory();
                this.player2.closeInventory();
                HandlerList.unregisterAll(this);
                return;
            }

            // A fresh model each run, so names, lore and actions reflect the latest amounts and
            // accept flags.
            Model model = new Model();
            model.setTitle(ChatColor.DARK_AQUA + Text.stripColor(player1.getDisplayName()) + ChatColor.GRAY + " | " + ChatColor.DARK_AQUA + Text.stripColor(player2.getDisplayName()));
            model.setSlots(54);
            construct(model);

            // The inventory is only created on the first run or when the slot count changes,
            // keeping the same object open for both players.
            if (inventory == null || inventory.getSize() != model.getSlots()) {
                inventory = Bukkit.createInventory(null, model.getSlots(), model.getTitle());
            }

            // If either player's open view has a different title, for example after closing the
            // chest, both are reopened on the shared inventory on this run.
            if (!player1.getOpenInventory().getTitle().equals(model.getTitle()) || !player2.getOpenInventory().getTitle().equals(model.getTitle())) {
                player1.openInventory(inventory);
                player2.openInventory(inventory);
            }

            HashMap<Integer, Entry> entries = model.getEntries();

            // i runs one-based from 1 to 54 because model entries are keyed one-based; x is the
            // zero-based inventory slot. Player 1's stack wins, then player 2's, otherwise the
            // slot is cleared unless a button entry will fill it, e.g. i = 5 has the money entry,
            // so slot 4 is left for the button below.
            for (int i = 1; i <= inventory.getSize(); i++) {
                int x = i - 1;
                if (player1Items.get(x) != null && !Utils.isEmpty(player1Items.get(x))) {
                    inventory.setItem(x, player1Items.get(x));
                } else if (player2Items.get(x) != null && !Utils.isEmpty(player2Items.get(x))) {
                    inventory.setItem(x, player2Items.get(x));
                } else if (!entries.containsKey(i)) {
                    inventory.clear(x);
                }
            }
            // Actions are rebuilt each run; a click between runs uses the map from the last run.
            actions = new HashMap<>();

            // Entry keys are one-based, so each button is placed and its actions stored at n - 1,
            // e.g. the accept button registered at 32 lands at slot 31.
            entries.forEach((n, entry) -> {
                Button button = new Button();
                entry.button(button);
                // Only buttons with a non-air item are drawn and made clickable.
                if (button.item() != null && button.item().get().getType() != Material.AIR) {
                    inventory.setItem(n - 1, button.item().get());
                    actions.put(n - 1, button.getActions());
                }
            });
            // Pushes the changed contents to both clients.
            player1.updateInventory();
            player2.updateInventory();
        }, 0, 1);

        // The listener stays registered until the stopped path of the update task unregisters it.
        Bukkit.getPluginManager().registerEvents(this, this.plugin.getInstance());
    }

    /**
     * Lays out the buttons of the trade inventory
     */
    private void construct(Model model) {
        // Money
        if (plugin.getVaultHook() != null && plugin.getVaultHook().isEnabled() && plugin.getConfigHandler().isMoneyTrading()) {
            // Positions are one-based: 5 is zero-based slot 4, the top of the middle column. The
            // money button appears only when the Vault hook exists, is enabled and money trading
            // is configured; otherwise the slot gets a border filler.
            model.button(5, this::MoneyButton);
        } else {
            model.button(5, this::BorderButton);
        }
        // Exp
        if (plugin.getConfigHandler().isExpTrading()) {
            // The experience button is shown only when experience trading is configured, otherwise
            // a border filler takes slot 13.
            model.button(14, this::ExpButton);
        } else {
            model.button(14, this::BorderButton);
        }
        // Border
        model.button(23, this::BorderButton);
        // Accept
        model.button(32, this::AcceptButton);
        // Border
        model.button(41, this::BorderButton);
        // Decline
        model.button(50, this::DeclineButton);
    }

    /**
     * Filler built from the BORDER design entry with an empty action, so clicking it does nothing
     * beyond the click being cancelled.
     */
    private void BorderButton(Button button) {
        button.setItem(new ItemBuilder(plugin.getConfigHandler().getDesign().get("BORDER")));
        button.item().name().clearLore();
        button.action((action, clicker) -> { });
    }

    /**
     * Item comes from the MONEY design entry; its lore lists both players' escrowed money and is
     * redrawn on each update run.
     */
    private void MoneyButton(Button button) {
        button.setItem(new ItemBuilder(plugin.getConfigHandler().getDesign().get("MONEY")));
        button.item().name(Animation.wave(MONEY.get(), Colours.GOLD, Colours.YELLOW))
                .lore(MONEY_CLICK_ADD_1000.get())
                .appendLore(MONEY_CLICK_ADD_ALL.get())
                .appendLore(MONEY_CLICK_TAKE_1000.get())
                .appendLore(MONEY_CLICK_TAKE_ALL.get())
                .appendLore("")
                .appendLore(MONEY_INFO_PLAYER.get().replace("%player%", player1.getDisplayName()).replace("%money%", player1Money + " "))
                .appendLore(MONEY_INFO_PLAYER.get().replace("%player%", player2.getDisplayName()).replace("%money%", player2Money + " "));

        // Left takes min(1000, balance) from the clicker into escrow, e.g. a balance of 650 moves
        // 650; Right refunds min(1000, escrowed); Shift+Left withdraws the whole balance;
        // Shift+Right refunds all escrow. The escrow field only changes when the economy reports
        // success, keeping it equal to what was actually withdrawn.
        button.action((action, clicker) -> {
            if (clicker.equals(player1)) {

                double balance = plugin.getVaultHook().getEconomy().getBalance(player1);
                double mod = 1000;

                if (action == ActionType.LEFT) {
                    if (mod > balance) {
                        mod = balance;
                    }
                    EconomyResponse er = plugin.getVaultHook().getEconomy().withdrawPlayer(player1, mod);
                    if (er.transactionSuccess()) {
                        player1Money += mod;
                    }
                } else if (action == ActionType.RIGHT) {
                    if (mod > player1Money) {
                        mod = player1Money;
                    }
                    EconomyResponse er = plugin.getVaultHook().getEconomy().depositPlayer(player1, mod);
                    if (er.transactionSuccess()) {
                        player1Money -= mod;
                    }
                } else if (action == ActionType.SHIFT_LEFT) {
                    EconomyResponse er = plugin.getVaultHook().getEconomy().withdrawPlayer(player1, balance);
                    if (er.transactionSuccess()) {
                        player1Money += balance;
                    }
                } else if (action == ActionType.SHIFT_RIGHT) {
                    EconomyResponse er =  plugin.getVaultHook().getEconomy().depositPlayer(player1, player1Money);
                    if (er.transactionSuccess()) {
                        player1Money = 0;
                    }
                }

            } else if (clicker.equals(player2)) {
                double balance = plugin.getVaultHook().getEconomy().getBalance(player2);
                double mod = 1000;

                if (action == ActionType.LEFT) {
                    if (mod > balance) {
                        mod = balance;
                    }
                    EconomyResponse er = plugin.getVaultHook().getEconomy().withdrawPlayer(player2, mod);
                    if (er.transactionSuccess()) {
                        player2Money += mod;
                    }
                } else if (action == ActionType.RIGHT) {
                    if (mod > player2Money) {
                        mod = player2Money;
                    }
                    EconomyResponse er = plugin.getVaultHook().getEconomy().depositPlayer(player2, mod);
                    if (er.transactionSuccess()) {
                        player2Money -= mod;
                    }
                } else if (action == ActionType.SHIFT_LEFT) {
                    EconomyResponse er = plugin.getVaultHook().getEconomy().withdrawPlayer(player2, balance);
                    if (er.transactionSuccess()) {
                        player2Money += balance;
                    }
                } else if (action == ActionType.SHIFT_RIGHT) {
                    EconomyResponse er = plugin.getVaultHook().getEconomy().depositPlayer(player2, player2Money);
                    if (er.transactionSuccess()) {
                        player2Money = 0;
                    }
                }

            }

            // Any click by a participant clears both accept flags, even when the click changed
            // nothing.
            if (clicker.equals(player1) || clicker.equals(player2)) {
                player1Accepted = false;
                player2Accepted = false;
            }
        });
    }

    /**
     * Same controls as MoneyButton but for experience, using the EXP design entry and Utils to
     * read, take and give experience, with no success check.
     */
    private void ExpButton(Button button) {
        button.setItem(new ItemBuilder(plugin.getConfigHandler().getDesign().get("EXP")));

        button.item().name(Animation.wave(EXPERIENCE.get(), Colours.GOLD, Colours.YELLOW))
                .lore(EXPERIENCE_CLICK_ADD_1000.get())
                .appendLore(EXPERIENCE_CLICK_ADD_ALL.get())
                .appendLore(EXPERIENCE_CLICK_TAKE_1000.get())
                .appendLore(EXPERIENCE_CLICK_TAKE_ALL.get())
                .appendLore("")
                .appendLore(EXPERIENCE_INFO_PLAYER.get().replace("%player%", player1.getDisplayName()).replace("%experience%", player1Experience + " "))
                .appendLore(EXPERIENCE_INFO_PLAYER.get().replace("%player%", player2.getDisplayName()).replace("%experience%", player2Experience + " "));

        // Left moves min(1000, current exp) into escrow, e.g. 300 exp moves 300; Right returns
        // min(1000, escrowed); Shift+Left resets the player's experience and adds the total read
        // before the reset; Shift+Right returns everything.
        button.action((action, clicker) -> {
            if (clicker.equals(player1)) {
                int exp = Utils.getPlayerExp(player1);
                int mod = 1000;
                if (action == ActionType.LEFT) {
                    if (mod > exp) {
                        mod = exp;
                    }
                    Utils.takePlayerExp(player1, mod);
                    player1Experience += mod;
                } else if (action == ActionType.RIGHT) {
                    if (mod > player1Experience) {
                        mod = player1Experience;
                    }
                    Utils.addPlayerExp(player1, mod);
                    player1Experience -= mod;
                } else if (action == ActionType.SHIFT_LEFT) {
                    Utils.resetPlayerExp(player1);
                    player1Experience += exp;
                } else if (action == ActionType.SHIFT_RIGHT) {
                    Utils.addPlayerExp(player1, player1Experience);
                    player1Experience = 0;
                }
            } else if (clicker.equals(player2)) {
                int exp = Utils.getPlayerExp(player2);
                int mod = 1000;
                if (action == ActionType.LEFT) {
                    if (mod > exp) {
                        mod = exp;
                    }
                    Utils.takePlayerExp(player2, mod);
                    player2Experience += mod;
                } else if (action == ActionType.RIGHT) {
                    if (mod > player2Experience) {
                        mod = player2Experience;
                    }
                    Utils.addPlayerExp(player2, mod);
                    player2Experience -= mod;
                } else if (action == ActionType.SHIFT_LEFT) {
                    Utils.resetPlayerExp(player2);
                    player2Experience += exp;
                } else if (action == ActionType.SHIFT_RIGHT) {
                    Utils.addPlayerExp(player2, player2Experience);
                    player2Experience = 0;
                }
            }

            if (clicker.equals(player1) || clicker.equals(player2)) {
                player1Accepted = false;
                player2Accepted = false;
            }
        });
    }

    /**
     * The lore names whichever players have accepted, read from the flags on each update run.
     */
    private void AcceptButton(Button button) {
        button.setItem(new ItemBuilder(plugin.getConfigHandler().getDesign().get("ACCEPT")));

        button.item().name(Animation.wave(ACCEPT.get(), Colours.GREEN, Colours.WHITE));

        if (player1Accepted) {
            button.item().lore(ACCEPT_PLAYER.get().replace("%player%", player1.getDisplayName()));
        }
        if (player2Accepted) {
            button.item().lore(ACCEPT_PLAYER.get().replace("%player%", player2.getDisplayName()));
        }

        // A click sets only the clicker's flag; the exchange runs on the click that makes both
        // flags true.
        button.action((action, clicker) -> {
            if (clicker.equals(player1)) {
                player1Accepted = true;
            } else if (clicker.equals(player2)) {
                player2Accepted = true;
            }

            if (player1Accepted && player2Accepted) {
                // The counters are crossed: stacks player 1 offers go to player 2, so they count
                // toward p2Counter. If player 1 offers 3 stacks and player 2 offers 1, player 2
                // needs 3 empty slots and player 1 needs 1.
                int p1Counter = 0;
                int p2Counter = 0;

                for (ItemStack item : player1Items.values()) {
                    if (item != null && !Utils.isEmpty(item)) {
                        p2Counter++;
                    }
                }

                for (ItemStack item : player2Items.values()) {
                    if (item != null && !Utils.isEmpty(item)) {
                        p1Counter++;
                    }
                }

                // One empty slot per offered stack is required, as counted by Utils.getEmptySlots,
                // with no merging into partial stacks assumed.
                int p1Slots = Utils.getEmptySlots(player1);
                int p2Slots = Utils.getEmptySlots(player2);

                // Check if the players have enough slots to complete the trade
                if (p1Slots >= p1Counter && p2Slots >= p2Counter) {
                    // Each side receives the other's stacks, then both maps are cleared so a later
                    // closeTrade has no items to hand back.
                    for (ItemStack item : player1Items.values()) { // For items that player 1 offered
                        if (item != null && !Utils.isEmpty(item)) { // checks if item isn't air or null
                            player2.getInventory().addItem(item); // gives the item to player 2
                        }
                    }
                    for (ItemStack item : player2Items.values()) { // For items that player 2 offered
                        if (item != null && !Utils.isEmpty(item)) { // checks if item isn't air or null
                            player1.getInventory().addItem(item); // gives the item to player 1
                        }
                    }
                    player1Items.clear();
                    player2Items.clear();

                    // Experience is swapped and the escrow fields zeroed so closing cannot refund
                    // it a second time.
                    Utils.addPlayerExp(player1, player2Experience); // Give player 1 player 2's exp
                    Utils.addPlayerExp(player2, player1Experience); // Give player 2 player 1's exp

                    player1Experience = 0;
                    player2Experience = 0;

                    // Money is swapped only while the Vault hook exists and is enabled, and the
                    // escrow fields are zeroed only in that case.
                    if (plugin.getVaultHook() != null && plugin.getVaultHook().isEnabled()) {
                        plugin.getVaultHook().getEconomy().depositPlayer(player1, player2Money);
                        plugin.getVaultHook().getEconomy().depositPlayer(player2, player1Money);

                        player1Money = 0;
                        player2Money = 0;
                    }

                } else {
                    // Notify the players on what failed if they didn't have enough slots
                    if (p1Counter > p1Slots) {
                        player1.sendMessage(plugin.getPrefix() + SELF_SPACE.get());
                        player2.sendMessage(plugin.getPrefix() + OTHER_SPACE.get().replace("%player%", Text.stripColor(player1.getDisplayName())));
                    }
                    if (p2Counter > p2Slots) {
                        player1.sendMessage(plugin.getPrefix() + OTHER_SPACE.get().replace("%player%", Text.stripColor(player2.getDisplayName())));
                        player2.sendMessage(plugin.getPrefix() + SELF_SPACE.get());
                    }
                }
                // The trade handler closes the trade in both outcomes, whether or not the exchange
                // happened.
                plugin.getTradeHandler().closeTrade(this);
            }
        });
    }

    private void DeclineButton(Button button) {
        button.setItem(new ItemBuilder(plugin.getConfigHandler().getDesign().get("DECLINE")));
        button.item().name(Animation.wave(DECLINE.get(), Colours.RED, Colours.WHITE));
        // The clicking player, not this trade, is passed to the handler's closeTrade.
        button.action((action, clicker) -> plugin.getTradeHandler().closeTrade(clicker));
    }

    // Returns all offered items, experience and money to their owners
    public void closeTrade() {
        // Each player gets back their own stacks; Utils.isEmpty decides what counts as a real
        // stack.
        for (ItemStack item : player1Items.values()) {
            if (!Utils.isEmpty(item)) {
                player1.getInventory().addItem(item);
            }
        }
        for (ItemStack item : player2Items.values()) {
            if (!Utils.isEmpty(item)) {
                player2.getInventory().addItem(item);
            }
        }
        player1Items.clear();
        player2Items.clear();

        // Escrowed experience goes back to the player who offered it.
        Utils.addPlayerExp(player1, player1Experience); // Give back player 1 experience
        Utils.addPlayerExp(player2, player2Experience); // Give back player 2 experience

        player1Experience = 0;
        player2Experience = 0;

        // Money is refunded only while the Vault hook is present and enabled, but the fields are
        // zeroed either way.
        if (plugin.getVaultHook() != null && plugin.getVaultHook().isEnabled()) {
            plugin.getVaultHook().getEconomy().depositPlayer(player1, player1Money);
            plugin.getVaultHook().getEconomy().depositPlayer(player2, player2Money);
        }

        player1Money = 0;
        player2Money = 0;
    }

    /**
     * Add an item to a trade for player 1
     * @param item item that the player wants to add
     */
    public boolean addItemPlayer1(ItemStack item) {
        // Skips the scan when every slot already has a mapping, then takes the first slot in
        // player1Slots order whose entry is missing or empty, e.g. with slots 0 and 1 filled the
        // stack goes to slot 2. The caller clears the source inventory slot only when this returns
        // true.
        if (player1Items.size() < player1Slots.length) {
            for (int x : player1Slots) {
                if (player1Items.get(x) == null || Utils.isEmpty(player1Items.get(x))) {
                    return player1Items.put(x, item) == null;
                }
            }
        }
        return false;
    }

    /**
     * Remove an item from a trade for player 1
     * @param slot clicked slot in inventory
     */
    public boolean removeItemPlayer1(int slot) {
        // Only a non-empty offered stack can be removed; it goes straight back to player 1's
        // inventory and true is returned.
        if (player1Items.get(slot) != null && !Utils.isEmpty(player1Items.get(slot))) {
            ItemStack item = player1Items.remove(slot);
            if (item != null && !Utils.isEmpty(item)) {
                player1.getInventory().addItem(item);
            }
            return item != null;
        }
        return false;
    }

    /**
     * Add an item to a trade for player 2
     * @param item item that the player wants to add
     */
    public boolean addItemPlayer2(ItemStack item) {
        // Mirrors addItemPlayer1 over player2Slots, filling the first free slot in array order,
        // e.g. 5 before 6.
        if (player2Items.size() < player2Slots.length) {
            for (int x : player2Slots) {
                if (player2Items.get(x) == null || Utils.isEmpty(player2Items.get(x))) {
                    return player2Items.put(x, item) == null;
                }
            }
        }
        return false;
    }

    /**
     * Remove an item from a trade for player 2
     * @param slot clicked slot in inventory
     */
    public boolean removeItemPlayer2(int slot) {
        // Mirrors removeItemPlayer1: a non-empty stack at the slot is returned to player 2's
        // inventory.
        if (player2Items.get(slot) != null && !Utils.isEmpty(player2Items.get(slot))) {
            ItemStack item = player2Items.remove(slot);
            if (item != null && !Utils.isEmpty(item)) {
                player2.getInventory().addItem(item);
            }
            return item != null;
        }
        return false;
    }

    /**
     * Every click by a participant is cancelled, in either inventory, so stacks only move through
     * handleClick; clicks outside the window or before the first update run stop there.
     */
    @EventHandler
    public void click(InventoryClickEvent e) {
        if (!e.getWhoClicked().equals(player1) && !e.getWhoClicked().equals(player2)) return;
        e.setCancelled(true);
        if (e.getSlotType() == InventoryType.SlotType.OUTSIDE || actions == null) return;

        handleClick(e.getClickedInventory(), e.getSlot(), e.getClick(), (Player) e.getWhoClicked());
    }

    @EventHandler
    public void quit(PlayerQuitEvent e) {
        // Leaving the server closes the trade through the trade handler.
        if (!e.getPlayer().equals(player1) && !e.getPlayer().equals(player2)) return;

        this.plugin.getTradeHandler().closeTrade(this);
    }

    @EventHandler
    public void death(PlayerDeathEvent e) {
        // Deaths of other entities are ignored; a participant's death always ends the trade.
        if (!e.getEntity().equals(player1) && !e.getEntity().equals(player2)) return;

        // The server clears a dead player's inventory and experience after this event, so their offer drops with the rest
        if (!e.getKeepInventory()) {
            // Picks the dead player's own offer map.
            Map<Integer, ItemStack> items = e.getEntity().equals(player1) ? player1Items : player2Items;
            // The offered stacks join the death drops and the map is cleared, so the close below
            // cannot also hand them back.
            items.values().stream().filter(item -> !Utils.isEmpty(item)).forEach(e.getDrops()::add);
            items.clear();
            if (e.getEntity().equals(player1)) {
                // Escrowed experience is added to the dropped experience instead of being
                // returned, then zeroed.
                e.setDroppedExp(e.getDroppedExp() + player1Experience);
                player1Experience = 0;
            } else {
                e.setDroppedExp(e.getDroppedExp() + player2Experience);
                player2Experience = 0;
            }
        }

        this.plugin.getTradeHandler().closeTrade(this);
    }

    @EventHandler
    public void drag(InventoryDragEvent e) {

        // Drags by anyone but the two participants pass through untouched.
        if (!e.getWhoClicked().equals(player1) && !e.getWhoClicked().equals(player2)) return;

        // Cancels dragging items
        e.setCancelled(true);

        // Only the first raw slot of the drag is used and it is handled as a left click;
        // convertSlot turns the raw index into the slot within whichever inventory it belongs to.
        int rawSlot = e.getRawSlots().iterator().next();
        handleClick(e.getView().getInventory(rawSlot), e.getView().convertSlot(rawSlot), ClickType.LEFT, (Player) e.getWhoClicked());
    }

    @EventHandler
    public void swap(PlayerSwapHandItemsEvent e) {

        if (!e.getPlayer().equals(player1) && !e.getPlayer().equals(player2)) return;

        // Hand swaps are blocked so participants' inventories change only through the trade view.
        e.setCancelled(true);
    }

    @EventHandler
    public void drop(PlayerDropItemEvent e) {

        if (!e.getPlayer().equals(player1) && !e.getPlayer().equals(player2)) return;

        // Dropping items is blocked for both participants while the trade runs.
        e.setCancelled(true);
    }

    @EventHandler
    public void pickup(EntityPickupItemEvent e) {

        // Only player pickups are checked; other entities picking up items are left alone.
        if (e.getEntity() instanceof Player) {
            Player p = (Player) e.getEntity();

            if (!p.equals(player1) && !p.equals(player2)) return;

            e.setCancelled(true);
        }

    }

    /**
     * A top-inventory slot with a stored action runs those actions, with the click mapped by
     * ActionType.fromClickType. Another top-inventory slot removes the clicker's own offered
     * stack; clicks on the other player's stacks do nothing. A click in the player's own inventory
     * offers that stack unless it is blacklisted.
     */
    private void handleClick(Inventory inventory, int slot, ClickType type, Player player) {
        if (!(inventory instanceof PlayerInventory) && actions.containsKey(slot)) {
            ActionType action = ActionType.fromClickType(type);
            actions.get(slot).forEach(a -> a.onClick(action, player));
        } else if (!(inventory instanceof PlayerInventory)) {
            if (player1Items.containsKey(slot)) {
                if (player.equals(player1)) {
                    removeItemPlayer1(slot);
                    player1Accepted = false;
                    player2Accepted = false;
                }
            } else if (player2Items.containsKey(slot)) {
                if (player.equals(player2)) {
                    removeItemPlayer2(slot);
                    player1Accepted = false;
                    player2Accepted = false;
                }
            }
        } else {
            // Empty slots in the player's inventory are ignored without a message.
            if (!Utils.isEmpty(inventory.getItem(slot))) {
                if (!plugin.getConfigHandler().isBlacklisted(inventory.getItem(slot))) {
                    if (player.equals(player1)) {
                        if (addItemPlayer1(inventory.getItem(slot))) {
                            // The source slot is cleared only after the stack was placed in the
                            // offer map.
                            player1.getInventory().clear(slot);
                            player1Accepted = false;
                            player2Accepted = false;
                        }
                    } else if (player.equals(player2)) {
                        if (addItemPlayer2(inventory.getItem(slot))) {
                            player2.getInventory().clear(slot);
                            player1Accepted = false;
                            player2Accepted = false;
                        }
                    }
                } else {
                    player.sendMessage(plugin.getPrefix() + BLACKLIST.get());
                }
            }
        }
    }

    public RecurringTask getRecurringTask() {
        return recurringTask;
    }

    public Player getPlayer1() {
        return player1;
    }

    public boolean isPlayer1Accepted() {
        return player1Accepted;
    }

    public Player getPlayer2() {
        return player2;
    }

    public boolean isPlayer2Accepted() {
        return player2Accepted;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Returns the live map, so changes made through it affect the trade directly.
     */
    public Map<Integer, ItemStack> getPlayer1Items() {
        return player1Items;
    }

    public Map<Integer, ItemStack> getPlayer2Items() {
        return player2Items;
    }

    public int getPlayer1Experience() {
        return player1Experience;
    }

    public int getPlayer2Experience() {
        return player2Experience;
    }

    public double getPlayer1Money() {
        return player1Money;
    }

    public double getPlayer2Money() {
        return player2Money;
    }

    /**
     * Setting true makes the next update run close both views, stop the task and unregister this
     * listener.
     */
    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }
}
