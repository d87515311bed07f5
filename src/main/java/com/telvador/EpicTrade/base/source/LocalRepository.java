/*
 * Stores dependency files in a Maven folder inside the plugin folder, at each Dependency's toURL()
 * path; load fetches one from the first repository that succeeds.
 */
package com.telvador.EpicTrade.base.source;

import com.telvador.EpicTrade.base.TelvadorPlugin;
import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Collection;

public class LocalRepository {
    private TelvadorPlugin plugin;

    private File folder;

    public LocalRepository(TelvadorPlugin telvadorPlugin) {
        plugin = telvadorPlugin;
        folder = new File(telvadorPlugin.getPluginFolder().getAbsolutePath() + "/Maven");
    }

    public File getIfPresent(Dependency dependency) {
        File file = new File(folder.getAbsolutePath() + "/" + dependency.toURL());
        // Returns null, not a File, when nothing is stored there yet.
        return (file.exists()) ? file : null;
    }

    public boolean load(Dependency dependency, Collection<String> repositories) {
        File file = new File(folder.getAbsolutePath() + "/" + dependency.toURL());
        for (String repository : repositories) {
            String url = repository + "/" + dependency.toURL();
            try {
                FileUtils.copyURLToFile(new URL(url), file);
                // Repositories are tried in order; an IOException moves on to the next, and false
                // means every one failed.
                return true;
            } catch (IOException ignored) {

            }
        }
        return false;
    }
}
