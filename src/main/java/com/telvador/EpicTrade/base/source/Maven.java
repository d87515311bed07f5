package com.telvador.EpicTrade.base.source;

import com.telvador.EpicTrade.base.TelvadorPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the repositories and the local repository dependencies are loaded from
 */
public class Maven {
    private static LocalRepository localRepository;
    private static final List<String> repositories = new ArrayList<>();

    public static void initialize(TelvadorPlugin plugin) {
        // The state is static. initialize must run before the local repository is used, and a
        // later call replaces it.
        localRepository = new LocalRepository(plugin);
    }

    public static void addRepository(String repository) {
        // Kept in the order added; duplicates are not removed.
        repositories.add(repository);
    }
}
