/*
 * Lists every file under the location this class was loaded from, either a class folder or a jar,
 * as slash-separated entry names. On an I/O or URI error it prints the stack trace and returns
 * whatever was collected so far.
 */
package com.telvador.EpicTrade.base.reflection.indexer;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Lists the entries of the jar or class folder this plugin was loaded from
 */
public class ClasspathIndexer {

    /**
     * Index every entry ("a/b/C.class", ...) of the plugin's own code source
     *
     * @return the entries
     */
    public static NodeList index() {
        NodeList nodes = new NodeList();
        try {
            // The code source location is a URL, and going through toURI decodes escaped
            // characters such as spaces in the path.
            File source = new File(ClasspathIndexer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            if (source.isDirectory()) {
                Path root = source.toPath();
                try (Stream<Path> paths = Files.walk(root)) {
                    // Keeps only regular files, relative to the root and with '/' separators, so
                    // on Windows a\b\C.class becomes a/b/C.class, the same form as a jar entry.
                    nodes.addAll(paths.filter(Files::isRegularFile)
                            .map(path -> new Node(root.relativize(path).toString().replace(File.separatorChar, '/')))
                            .collect(Collectors.toList()));
                }
            } else {
                try (JarFile jar = new JarFile(source)) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        // Unlike the folder branch, this also adds directory entries, whose names
                        // end in '/'.
                        nodes.add(new Node(entries.nextElement().getName()));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            e.printStackTrace();
        }
        return nodes;
    }
}
