/*
 * Picks the entry class by scanning the classes from ClasspathIndexer.index() for the first one
 * under com.telvador that the given loader can load, that is assignable to the requested type and
 * that is not abstract.
 */
package com.telvador.EpicTrade.base.loader;

import com.telvador.EpicTrade.base.TelvadorPlugin;
import com.telvador.EpicTrade.base.reflection.indexer.ClasspathIndexer;
import com.telvador.EpicTrade.base.reflection.indexer.Node;

import java.lang.reflect.Modifier;
import java.util.Optional;

public class LoaderUtil {

    public static Optional<Class<?>> getMainClass(Class<? extends TelvadorPlugin<?>> type, ClassLoader loader) {
        Optional<Node> optional = ClasspathIndexer.index().classes()
                .stream()
                .filter(node -> {
                    if (!node.getClassName().startsWith("com.telvador")) {
                        return false;
                    }
                    // Classes that fail to load or link are skipped rather than ending the search.
                    try {
                        Class<?> clazz = loader.loadClass(node.getClassName());
                        return type.isAssignableFrom(clazz) && !Modifier.isAbstract(clazz.getModifiers());
                    } catch (ClassNotFoundException | NoClassDefFoundError throwable) {
                        return false;
                    }
                })
                .findFirst();

        if (optional.isPresent()) {
            // The match is resolved again by name through Class.forName inside Node, not through
            // the given loader.
            return optional.get().getAsClass();
        }
        return Optional.empty();
    }

}
