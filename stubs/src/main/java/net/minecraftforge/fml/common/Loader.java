// Stand-in for the loading that Forge and DynamX do with a @Mod class, in the order of a real start.
package net.minecraftforge.fml.common;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import fr.dynamx.api.contentpack.DynamXAddon;
import fr.dynamx.api.contentpack.registry.RegisteredSubInfoType;
import fr.dynamx.common.contentpack.ContentPackLoader;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.fml.common.event.FMLConstructionEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.relauncher.Side;

public class Loader {
    private static Object mod;

    /** Loads the mod once on the given side; content packs come from the folder named by the setting dynamx.packs. */
    public static synchronized void load(Class<?> modClass, Side side) throws Exception {
        if (mod != null) {
            return;
        }
        for (Field field : modClass.getDeclaredFields()) {
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null) {
                field.set(null, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()).getConstructor().newInstance());
            }
        }
        mod = modClass.getConstructor().newInstance();
        List<Class<?>> subInfoTypes = new ArrayList<>();
        List<Class<?>> addons = new ArrayList<>();
        for (Class<?> type : scan(modClass)) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(CapabilityInject.class)) {
                    CapabilityManager.INSTANCE.injectionPoints.add(field);
                }
            }
            if (type.isAnnotationPresent(RegisteredSubInfoType.class)) {
                subInfoTypes.add(type);
            }
            if (type.isAnnotationPresent(DynamXAddon.class)) {
                addons.add(type);
            }
        }
        fire(new FMLConstructionEvent());
        for (Class<?> addon : addons) {
            for (Method method : addon.getMethods()) {
                if (method.isAnnotationPresent(DynamXAddon.AddonEventSubscriber.class)) {
                    method.invoke(null);
                }
            }
        }
        ContentPackLoader.loadPacks(new File(System.getProperty("dynamx.packs", "stubs/packs")), subInfoTypes);
        fire(new FMLPreInitializationEvent());
        // Unlike FML, no FMLPostInitializationEvent follows initialization here, so @EventHandler
        // methods taking it never run.
        fire(new FMLInitializationEvent());
    }

    public static void serverStarting(MinecraftServer server) throws Exception {
        fire(new FMLServerStartingEvent(server));
    }

    private static void fire(Object event) throws Exception {
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                method.invoke(mod, event);
            }
        }
    }

    /** The classes of the mod's package and below, from its class folder or jar. */
    private static List<Class<?>> scan(Class<?> modClass) throws Exception {
        String prefix = modClass.getPackage().getName().replace('.', '/') + "/";
        Path root = Paths.get(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<String> names = new ArrayList<>();
        if (Files.isDirectory(root)) {
            try (Stream<Path> files = Files.walk(root.resolve(prefix))) {
                files.forEach(file -> names.add(root.relativize(file).toString().replace(File.separatorChar, '/')));
            }
        } else {
            try (ZipFile jar = new ZipFile(root.toFile())) {
                for (Enumeration<? extends ZipEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                    names.add(entries.nextElement().getName());
                }
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (name.startsWith(prefix) && name.endsWith(".class")) {
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, modClass.getClassLoader()));
            }
        }
        return classes;
    }
}
