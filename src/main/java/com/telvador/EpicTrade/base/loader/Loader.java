/*
 * Locates the first concrete subtype of the requested plugin type through LoaderUtil and
 * instantiates it by passing the loader object to its first declared constructor, keeping it so
 * unload can disable it.
 */
package com.telvador.EpicTrade.base.loader;

import com.telvador.EpicTrade.base.TelvadorPlugin;

import java.lang.reflect.InvocationTargetException;
import java.util.Optional;

public class Loader {
    private TelvadorPlugin<?> telvadorPlugin;

    public Loader(Object loader, Class<? extends TelvadorPlugin<?>> pluginType, ClassLoader classLoader) {
        Optional<Class<?>> type = LoaderUtil.getMainClass(pluginType, classLoader);
        if (type.isPresent()) {
            try {
                telvadorPlugin = (TelvadorPlugin<?>) type.get().getDeclaredConstructors()[0].newInstance(loader);
            } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    public void unload() {
        // Null when no class was found or construction failed, so unload then does nothing.
        if (telvadorPlugin != null) {
            telvadorPlugin.disable();
        }
    }
}
