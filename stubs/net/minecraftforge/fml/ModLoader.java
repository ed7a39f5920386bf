// Stand-in for Forge's mod loader: finds the @Mod classes on the class path and constructs them,
// subscribes the @Mod.EventBusSubscriber classes to their bus, then fires registration and setup
// on the mod bus.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static boolean loaded;

    private ModLoader() {}

    /** Loads the mods once, as a dedicated server does. */
    public static synchronized void loadMods() {
        if (loaded) return;
        loaded = true;
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        try {
            for (Class<?> c : annotatedClasses()) {
                if (c.isAnnotationPresent(Mod.class)) c.getDeclaredConstructor().newInstance();
                Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
                // Only the dist list is read and modid is ignored. A subscriber without
                // DEDICATED_SERVER is skipped, as on a dedicated server.
                if (subscriber != null && List.of(subscriber.value()).contains(Dist.DEDICATED_SERVER))
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Only these three registries get a RegisterEvent, while Forge fires one for each
        // registry. A DeferredRegister for any other registry is therefore never filled here.
        modBus.post(new RegisterEvent(ForgeRegistries.SOUND_EVENTS));
        modBus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new FMLCommonSetupEvent());
    }

    private static List<Class<?>> annotatedClasses() throws ClassNotFoundException {
        List<Class<?>> found = new ArrayList<>();
        byte[] marker = "net/minecraftforge/fml/common/Mod".getBytes(StandardCharsets.UTF_8);
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            // Scans only directory roots of the class path, not jars. The byte search just narrows
            // the files before the real annotation check.
            for (URL root : Collections.list(loader.getResources(""))) {
                if (!root.getProtocol().equals("file")) continue;
                Path dir = Paths.get(root.toURI());
                List<Path> files;
                try (Stream<Path> walk = Files.walk(dir)) {
                    files = walk.filter(p -> p.toString().endsWith(".class")).sorted().toList();
                }
                for (Path file : files) {
                    if (!contains(Files.readAllBytes(file), marker)) continue;
                    String name = dir.relativize(file).toString().replace(java.io.File.separatorChar, '.');
                    Class<?> c = Class.forName(name.substring(0, name.length() - 6), false, loader);
                    if (c.isAnnotationPresent(Mod.class) || c.isAnnotationPresent(Mod.EventBusSubscriber.class)) found.add(c);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    private static boolean contains(byte[] data, byte[] marker) {
        outer:
        for (int i = 0; i <= data.length - marker.length; i++) {
            for (int j = 0; j < marker.length; j++) if (data[i + j] != marker[j]) continue outer;
            return true;
        }
        return false;
    }
}
