/*
 * Wraps a resource path, derives a dotted class name from it, and loads that class when the path
 * ends in .class.
 */
package com.telvador.EpicTrade.base.reflection.indexer;

import java.util.Optional;

public class Node {

    private String path;

    public Node(String path) {
        this.path = path;
    }

    public boolean isClass() {
        return path.endsWith(".class");
    }

    public String getClassName() {
        // For example "a/b/C.class" becomes "a.b.C".
        return path.replace("/", ".").replace(".class", "");
    }

    public String getPath() {
        return path;
    }

    public Optional<Class<?>> getAsClass() {
        if (!isClass()) return Optional.empty();
        try {
            return Optional.of(Class.forName(getClassName()));
        } catch (ClassNotFoundException e) {
            // A class that cannot be found yields an empty Optional instead of an exception.
            return Optional.empty();
        }
    }
}
