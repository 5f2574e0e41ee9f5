/*
 * Registers the flavor's module classes under integer IDs by writing them into the idToModule map
 * inherited from ModuleBindingUtil, so code that later looks modules up by ID finds these classes.
 */
package gr.cyvarix.configurations.modules.base;

import gr.cyvarix.configurations.modules.FlavorECheckInModule;
import gr.cyvarix.configurations.modules.FlavorFavoritesModule;
import gr.cyvarix.configurations.modules.FlavorFerriesModule;
import gr.cyvarix.configurations.modules.FlavorFlightPriceAlertsModule;
import gr.cyvarix.configurations.modules.FlavorFlightSearchModule;
import gr.cyvarix.configurations.modules.FlavorHotelsModule;
import gr.cyvarix.configurations.modules.FlavorInformationModule;
import gr.cyvarix.configurations.modules.FlavorNotificationsModule;
import gr.cyvarix.configurations.modules.FlavorRegionModule;
import gr.cyvarix.tools.modules.ModuleBindingUtil;

public class FlavorModuleBindingUtil extends ModuleBindingUtil {

    /**
     * Must be called before any lookup by these IDs. Each ID is written once here, so no entry
     * overwrites another within a single call, and the calls run in no numeric order.
     */
    public static void init() {
        // The IDs used here are 2, 3, 4 and 6 through 11; 1 and 5 are not registered by this
        // method.
        idToModule.put(3, FlavorFerriesModule.class);
        idToModule.put(4, FlavorHotelsModule.class);
        idToModule.put(6, FlavorECheckInModule.class);
        idToModule.put(2, FlavorFlightSearchModule.class);
        idToModule.put(8, FlavorFavoritesModule.class);
        idToModule.put(9, FlavorNotificationsModule.class);
        idToModule.put(11, FlavorInformationModule.class);
        idToModule.put(7, FlavorFlightPriceAlertsModule.class);
        idToModule.put(10, FlavorRegionModule.class);
    }
}
