/*
 * Shows a list of objects, filtered by search, in pages of 45 slots, with back, previous, search
 * and next buttons in the bottom row. Each time the window is rebuilt, construct filters the
 * objects, clamps the page and lays out that page's objects. The page and search fields keep their
 * values through reopen calls.
 */
package com.telvador.EpicTrade.base.gui.pageable;

import com.telvador.EpicTrade.base.SpigotTelvadorPlugin;
import com.telvador.EpicTrade.base.dialog.UserInput;
import com.telvador.EpicTrade.base.gui.Button;
import com.telvador.EpicTrade.base.gui.GUI;
import com.telvador.EpicTrade.base.gui.Model;
import com.telvador.EpicTrade.base.translations.Term;
import com.telvador.EpicTrade.base.utils.Utils;
import com.telvador.EpicTrade.base.utils.XMaterial;
import com.telvador.EpicTrade.base.visual.Animation;
import com.telvador.EpicTrade.base.visual.Colours;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * A window showing objects 45 a page, with back, previous, search and next buttons in the bottom row
 */
public abstract class PageableGUI<OBJ> extends GUI {

	/**
	 * Fills the top five rows of the 54-slot window that GUI uses by default and leaves the sixth
	 * row for the buttons.
	 */
	private static final int PAGE_SIZE = 45;

	private static final Term PREVIOUS = Term.create("PageableGUI.previous", "Previous Page");
	private static final Term NEXT = Term.create("PageableGUI.next", "Next Page");
	private static final Term PAGE = Term.create("PageableGUI.page", "Page **%page%** of **%pages%**", Colours.GRAY, Colours.YELLOW);
	private static final Term SEARCH = Term.create("PageableGUI.search", "Search");
	private static final Term SEARCH_LORE = Term.create("PageableGUI.search.lore", "**Click** to search", Colours.GRAY, Colours.AQUA);
	private static final Term SEARCH_TITLE = Term.create("PageableGUI.search.title", "Enter a **search term**", Colours.GRAY, Colours.GOLD);
	private static final Term SEARCH_SUB = Term.create("PageableGUI.search.sub", "Left click to cancel", Colours.GRAY);

	private int page = 0;
	/**
	 * While this is empty, matches is never called and every object is shown.
	 */
	private String search = "";

	public PageableGUI(Player p, SpigotTelvadorPlugin plugin) {
		super(p, plugin);
	}

	public abstract OBJ[] getObjects();

	/**
	 * Lays out the button of one object
	 */
	public abstract void construct(Button button, OBJ object);

	public abstract String getTitle();

	public abstract void onBack();

	public abstract SearchFeature<OBJ> getSearch();

	@Override
	public String getCurrentTitle() {
		return getTitle();
	}

	@Override
	protected void construct(Model model) {
		List<OBJ> objects = new ArrayList<>();
		SearchFeature<OBJ> searchFeature = getSearch();
		for (OBJ object : getObjects()) {
			if (search.isEmpty() || searchFeature.matches(object, search)) objects.add(object);
		}

		// Divides and rounds up, with at least one page: 0 objects give 1 page, 45 give 1 and 46
		// give 2.
		int pages = Math.max(1, (objects.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		// Pulls the page back when a narrower search leaves it past the end; page index 3 with 2
		// pages becomes 1.
		if (page >= pages) page = pages - 1;

		int start = page * PAGE_SIZE;
		for (int i = start; i < objects.size() && i < start + PAGE_SIZE; i++) {
			OBJ object = objects.get(i);
			// Model slots count from 1, so on the second page (start 45) object 45 goes into slot
			// 1.
			model.button(i - start + 1, button -> construct(button, object));
		}

		// Bottom row: back in slot 46, previous in 48, search in 50 and next in 52. Each arrow
		// appears only when that page exists.
		model.button(46, button -> Utils.BackButton(button, (type, clicker) -> onBack()));
		if (page > 0) model.button(48, button -> PageButton(button, PREVIOUS, -1, pages));
		model.button(50, this::SearchButton);
		if (page < pages - 1) model.button(52, button -> PageButton(button, NEXT, 1, pages));
	}

	private void PageButton(Button button, Term name, int change, int pages) {
		button.material(XMaterial.ARROW)
				.name(Animation.wave(name.get(), Colours.GOLD, Colours.YELLOW))
				.lore(PAGE.get().replace("%page%", (page + 1) + "").replace("%pages%", pages + ""));
		button.action((type, clicker) -> {
			page += change;
			reopen();
		});
	}

	private void SearchButton(Button button) {
		button.material(XMaterial.COMPASS)
				.name(Animation.wave(SEARCH.get(), Colours.GOLD, Colours.YELLOW))
				.lore(SEARCH_LORE.get());

		button.action((type, clicker) -> new UserInput(p, plugin, SEARCH_TITLE.get(), SEARCH_SUB.get()) {
			@Override
			public boolean onResult(String result) {
				// A new search starts again at the first page, and returning true ends the chat
				// input after one line.
				PageableGUI.this.search = result;
				PageableGUI.this.page = 0;
				reopen();
				return true;
			}

			@Override
			public void onClose(Player player) {
				// Cancelling keeps the old search and page and shows the window again, because
				// UserInput closed it.
				reopen();
			}
		});
	}
}
