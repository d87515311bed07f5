package com.telvador.EpicTrade.base.source;

/**
 * A maven dependency
 */
public class Dependency {
    private final String group;
    private final String artifact;
    private final String version;

    public Dependency(String group, String artifact, String version) {
        this.group = group;
        this.artifact = artifact;
        this.version = version;
    }

    /**
     * Get the path of this dependency's jar within a maven repository
     *
     * @return path
     */
    public String toURL() {
        // Group dots become folders: "a.b", "c", "1.0" gives "a/b/c/1.0/c-1.0.jar", with no
        // leading slash.
        return group.replace(".", "/") + "/" + artifact + "/" + version + "/" + artifact + "-" + version + ".jar";
    }
}
