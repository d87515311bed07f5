package com.telvador.EpicTrade.views;

import com.telvador.EpicTrade.EpicTrade;
import com.telvador.EpicTrade.base.gui.Button;
import com.telvador.EpicTrade.base.gui.pageable.BasicSearch;
import com.telvador.EpicTrade.base.gui.pageable.PageableGUI;
import com.telvador.EpicTrade.base.gui.pageable.SearchFeature;
import com.telvador.EpicTrade.base.utils.Utils;
import com.telvador.EpicTrade.base.utils.XMaterial;
import com.telvador.EpicTrade.base.views.MaterialPickerView;
import com.telvador.EpicTrade.base.visual.Animation;
import com.telvador.EpicTrade.base.visual.Colours;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A view that allows a user to search for, and select a material
 */
public abstract class BlacklistPickerView extends PageableGUI<XMaterial> {
    private final String title;
    private List<XMaterial> materials;

    private EpicTrade plugin;

    public BlacklistPickerView(Player p, EpicTrade plugin, String title) {
        super(p, plugin);
        this.plugin = plugin;

        this.title = title;

        // The list is built once per view, so blacklist changes made while it is open don't show
        // until it is reopened.
        ArrayList<XMaterial> list = new ArrayList<>();
        // Scratch inventory used only to probe which materials the server accepts as items; it is
        // never opened for the player.
        Inventory inv = Bukkit.createInventory(null, 9, "Testing");

        for (XMaterial xMaterial : XMaterial.values()) {
            Optional<ItemStack> optional = xMaterial.getAsItemStack();

            if (optional.isPresent()) {
                inv.setItem(0, optional.get());

                // try to see if the item can be put in an inventory, indicating support
                if (inv.getItem(0) != null) {
                    // Clearing slot 0 means each material's probe starts from an empty slot.
                    inv.setItem(0, null);
                    // The check uses ItemStack equality with the freshly built stack, so a
                    // blacklisted stack with a different amount or meta does not hide the
                    // material.
                    if(!plugin.getConfigHandler().getBlacklist().contains(optional.get())) {
                        list.add(xMaterial); // Adding to our "menu" with a list of items for us to add to our GUI
                    }
                }
            }
        }

        // Sorted by enum constant name, not display name, so page order stays the same between
        // opens.
        materials = list.stream().sorted(Comparator.comparing(Enum::name)).collect(Collectors.toList());
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void construct(Button button, XMaterial material) {
        button
                .material(material)
                .name(Animation.wave(Utils.getEnumName(material), Colours.GREEN, Colours.WHITE))
                .lore(MaterialPickerView.CHOOSE_ACTION.get());

        button.action((t, clicker) -> {
            // The viewing player p is passed on, not the clicker argument.
            choose(p, material);
        });
    }

    @Override
    public XMaterial[] getObjects() {
        // A new array on each call, so callers can't change the stored list through it.
        return materials.toArray(new XMaterial[0]);
    }

    /**
     * Called with the newly chosen material
     * @param p The player
     * @param material A material that has been chosen by the user
     */
    public abstract void choose(Player p, XMaterial material);

    @Override
    public SearchFeature<XMaterial> getSearch() {
        return new BasicSearch<XMaterial>() {
            @Override
            public String[] getSearchableText(XMaterial x) {
                return new String[] { Utils.getEnumName(x) };
            }
        };
    }

    @EventHandler
    public abstract void onBack(InventoryCloseEvent e);
}
