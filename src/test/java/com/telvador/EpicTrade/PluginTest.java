package com.telvador.EpicTrade;

import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInPlayer;
import standin.StandInServer;

/**
 * Runs the plugin, loaded from its plugin.yml, in the stand-in server
 */
abstract class PluginTest {

    @TempDir
    File root;

    StandInServer server;

    /**
     * Start the server, with the stand-in Vault or Citizens if named, and load the plugin
     */
    void start(String... with) {
        server = StandInServer.start(root, with);
        // Loads the built classes, so the tests need a compile first.
        server.load(new File("target/classes"));
    }

    /**
     * Stop the server and start it again
     */
    void restart(String... with) {
        server.stop();
        start(with);
    }

    /**
     * Run console lines
     *
     * @return what they printed, a line each
     */
    String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            // Every printed line ends in a newline, so contains() can look for whole lines.
            server.run(line).forEach(printed -> out.append(printed).append('\n'));
        }
        return out.toString();
    }

    /**
     * Alice and Bob join, Alice asks Bob and Bob accepts
     */
    void openTrade() {
        run("join Alice", "join Bob", "Alice /trade Bob", "Bob /trade Alice");
    }

    StandInPlayer player(String name) {
        return server.player(name);
    }

    File file(String path) {
        // Paths are inside the plugin's folder; "../bStats" reaches the folder next to it.
        return new File(root, "plugins/EpicTrade/" + path);
    }

    @AfterEach
    void stop() {
        // Null when a test failed before calling start().
        if (server != null) {
            server.stop();
        }
    }
}
