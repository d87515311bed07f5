/*
 * Base for a paged, searchable GUI that lists every object of one overview page. Its title is the
 * page name followed by "Showing all". Subclasses supply the objects, the per-object button and
 * the back action.
 */
package com.telvador.EpicTrade.gui;

import com.telvador.EpicTrade.EpicTrade;
import com.telvador.EpicTrade.base.gui.pageable.BasicSearch;
import com.telvador.EpicTrade.base.gui.pageable.PageableGUI;
import com.telvador.EpicTrade.base.gui.pageable.SearchFeature;
import com.telvador.EpicTrade.base.translations.Term;
import com.telvador.EpicTrade.base.utils.Utils;
import com.telvador.EpicTrade.storage.Trade;

import org.bukkit.entity.Player;

/**
 * This is used when the player wants to view all objects of an overview page.
 */
public abstract class ExtendedContentView<OBJ> extends PageableGUI<OBJ> {

    /**
     * This is the overview page being expanded. It is used only to build the title.
     */
    private final Overview.Page page;

    public ExtendedContentView(Player player, EpicTrade plugin, Overview.Page page) {
        super(player, plugin);
        this.page = page;

    }

    private final static Term SHOWING_ALL = Term.create("ExtendedContentView.showAll", "Showing all");
    @Override
    public String getTitle() {
        return Utils.getEnumName(page) + " > " + SHOWING_ALL.get();
    }

    @Override
    public SearchFeature<OBJ> getSearch() {
        // Search matches a Trade by the name or display name of either player. Any other object
        // type yields an empty array, which gives the search nothing to compare.
        return new BasicSearch<OBJ>() {
            @Override
            public String[] getSearchableText(OBJ o) {
                if (o instanceof Trade) {
                    Trade object = (Trade) o;
                    return new String[]{object.getPlayer1().getName(), object.getPlayer1().getDisplayName(), object.getPlayer2().getName(), object.getPlayer2().getDisplayName()};
                }

                return new String[0];
            }
        };
    }
}
