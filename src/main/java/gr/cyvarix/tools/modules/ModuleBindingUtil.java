/*
 * Resolves a numeric module ID to a Module subclass through a static map filled when the class
 * loads, and builds instances of that class by reflection. A caller looks up the class with
 * getModuleForID. It then passes that class, the sidebar and home flags, the order and a context
 * to getInstance. The map is protected and mutable, so a subclass can put its own class under an
 * existing ID, and the later put replaces the earlier entry.
 */
package gr.cyvarix.tools.modules;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import gr.cyvarix.configurations.modules.CarsModule;
import gr.cyvarix.configurations.modules.ECheckInModule;
import gr.cyvarix.configurations.modules.FavoritesModule;
import gr.cyvarix.configurations.modules.FerriesModule;
import gr.cyvarix.configurations.modules.FlightPriceAlertsModule;
import gr.cyvarix.configurations.modules.FlightSearchModule;
import gr.cyvarix.configurations.modules.HomeModule;
import gr.cyvarix.configurations.modules.HotelsModule;
import gr.cyvarix.configurations.modules.InformationModule;
import gr.cyvarix.configurations.modules.NotificationsModule;
import gr.cyvarix.configurations.modules.RegionModule;
import gr.cyvarix.configurations.modules.UserAuthModule;
import gr.cyvarix.configurations.modules.UserBookingsModule;
import gr.cyvarix.configurations.modules.base.Module;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps the module IDs of the market configuration to module classes, keyed by each module's
 * unique ID. A flavour replaces entries with its own module classes.
 */
public class ModuleBindingUtil {

    /**
     * A plain HashMap with no locking, so writes made while other threads read it are not ordered
     * with those reads.
     */
    protected static final Map<Integer, Class<? extends Module>> idToModule = new HashMap<>();

    static {
        // IDs 0 to 12 each get one class. Any other ID has no entry unless something else puts
        // one.
        idToModule.put(0, UserAuthModule.class);
        idToModule.put(1, UserBookingsModule.class);
        idToModule.put(2, FlightSearchModule.class);
        idToModule.put(3, FerriesModule.class);
        idToModule.put(4, HotelsModule.class);
        idToModule.put(5, CarsModule.class);
        idToModule.put(6, ECheckInModule.class);
        idToModule.put(7, FlightPriceAlertsModule.class);
        idToModule.put(8, FavoritesModule.class);
        idToModule.put(9, NotificationsModule.class);
        idToModule.put(10, RegionModule.class);
        idToModule.put(11, InformationModule.class);
        idToModule.put(12, HomeModule.class);
    }

    /**
     * The module class for the ID, or null for an unknown ID.
     */
    @Nullable
    public static Class<? extends Module> getModuleForID(int uniqueId) {
        // The int is boxed for the lookup; for example 4 gives HotelsModule.class, and 13 gives
        // null unless an entry was added under it.
        return idToModule.get(uniqueId);
    }

    /**
     * Makes a module through its (sidebar, home, order, context) constructor.
     */
    @NonNull
    public static Module getInstance(@NonNull Class<? extends Module> moduleClass, boolean isSidebarAvailable,
                                     boolean isHomeAvailable, int order, @NonNull Context context)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // The class needs a public constructor taking exactly boolean, boolean, int and Context in
        // that order. getConstructor sees only public constructors, so a missing one throws
        // NoSuchMethodException. An abstract class gives InstantiationException. An exception
        // thrown inside the constructor comes out wrapped in InvocationTargetException.
        return moduleClass.getConstructor(boolean.class, boolean.class, int.class, Context.class)
                .newInstance(isSidebarAvailable, isHomeAvailable, order, context);
    }
}
