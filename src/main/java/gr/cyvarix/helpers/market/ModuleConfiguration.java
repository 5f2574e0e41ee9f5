/*
 * Builds the list of feature modules a market offers from its sidebar and home ID lists, and
 * answers lookups over that list. The constructor runs the sidebar pass first, then the home pass,
 * then sorts the list by the modules' own ordering. The home pass first looks for an ID among the
 * modules already made, so a module named in both lists is shared and only gets its home flag. IDs
 * with no bound class, or whose instance cannot be made, are logged and skipped. Lookups scan the
 * sorted list and return the first match.
 */
package gr.cyvarix.helpers.market;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brivelix.models.app.MarketConfiguration;
import com.brivelix.models.common.MenuItem;

import gr.cyvarix.configurations.modules.base.Module;
import gr.cyvarix.tools.modules.ModuleBindingUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class ModuleConfiguration {

    /**
     * Holds every module made for the market, both sidebar and home; getModules hands out this
     * same list, so a caller's changes show here.
     */
    private List<Module> modules = new ArrayList<>();

    public ModuleConfiguration() {

    }

    public ModuleConfiguration(MarketConfiguration marketConfig, @NonNull Context context) {
        this();
        setupAvailableModules(marketConfig, context);
        setupAvailableHomeModules(marketConfig, context);
        // Sorting happens after both passes so that home-only modules are ordered along with
        // sidebar ones; Module must be comparable for this call.
        Collections.sort(modules);
    }

    private void setupAvailableModules(MarketConfiguration marketConfig, @NonNull Context context) {

        List<Integer> availableModuleIDs = marketConfig.getAvailableModuleIDs();
        // A market with a null or empty sidebar ID list adds nothing here.
        if (availableModuleIDs == null || availableModuleIDs.isEmpty()) return;

        int uniqueId;
        Class moduleClass;
        Module module;

        for (int i = 0; i < availableModuleIDs.size(); i++) {
            uniqueId = availableModuleIDs.get(i);
            module = getModuleById(uniqueId);
            // A module already in the list that has a menu item is only flagged for the sidebar
            // instead of being made again.
            if (module != null && module.getMenuItem() != null) {
                module.setSidebarAvailable(true);
            } else {
                moduleClass = ModuleBindingUtil.getModuleForID(uniqueId);
                if (moduleClass == null) {
                    Timber.w("Non existent module found!! - ID:" + uniqueId);
                    continue;
                }
                try {
                    // The loop index i is passed along with the class; the new module is offered
                    // in the sidebar only if it has a menu item.
                    module = ModuleBindingUtil.getInstance(moduleClass, false, false, i, context);
                    module.setSidebarAvailable(module.getMenuItem() != null);
                } catch (Exception e) {
                    Timber.e("Reflection error while making module instance. ID:" + uniqueId + ", Class:" + moduleClass.getName(), e);
                    continue;
                }
                modules.add(module);
            }
        }
    }

    private void setupAvailableHomeModules(MarketConfiguration marketConfig, @NonNull Context context) {
        List<Integer> homeAvailableModuleIDs = marketConfig.getHomeAvailableModuleIDs();
        if (homeAvailableModuleIDs == null || homeAvailableModuleIDs.isEmpty()) return;

        int uniqueId;
        Class moduleClass;
        Module module;

        for (int i = 0; i < homeAvailableModuleIDs.size(); i++) {
            uniqueId = homeAvailableModuleIDs.get(i);

            module = getModuleById(uniqueId);
            // Modules made in the sidebar pass are reused and just marked for home.
            if (module != null) {
                module.setHomeAvailable(true);
            } else {

                moduleClass = ModuleBindingUtil.getModuleForID(uniqueId);
                if (moduleClass == null) {
                    Timber.w("Non existent module found!! - ID:" + uniqueId);
                    continue;
                }
                try {
                    // Unlike the sidebar pass, failures here are logged as warnings, and no
                    // sidebar flag is set on the new module.
                    module = ModuleBindingUtil.getInstance(moduleClass, false, true, i, context);
                } catch (Exception e) {
                    Timber.w("Reflection error while making module instance. ID:" + uniqueId + ", Class:" + moduleClass.getName(), e);
                    continue;
                }
                modules.add(module);
            }
        }
    }

    public List<Module> getModules() {
        return modules;
    }

    @NonNull
    public List<MenuItem> getMenuItems() {
        List<MenuItem> menuItems = new ArrayList<>();
        // Menu items come only from sidebar modules, in the list's sorted order.
        List<Module> modules = getSidebarModules();
        for (Module module : modules) {
            menuItems.add(module.getMenuItem());
        }
        return menuItems;
    }

    @Nullable
    public Module getModuleById(int uniqueId) {
        for (Module module : modules) {
            if (module.getUniqueId() == uniqueId) return module;
        }
        return null;
    }

    @Nullable
    public Module getModuleByTag(String tag) {
        for (Module module : modules) {
            // Tags match without regard to case, and the first match in sorted order wins.
            if (module.getTag().equalsIgnoreCase(tag)) return module;
        }
        return null;
    }

    @Nullable
    public Module getSidebarModuleByTag(String tag) {
        for (Module module : modules) {
            if (module.getTag().equalsIgnoreCase(tag) && module.isSidebarAvailable()) return module;
        }
        return null;
    }

    @Nullable
    public Module getSidebarModuleByFragmentTag(String fragmentTag) {
        for (Module module : modules) {
            if (module.getFragmentTag().equalsIgnoreCase(fragmentTag) && module.isSidebarAvailable()) {
                return module;
            }
        }
        return null;
    }

    @NonNull
    public List<Module> getSidebarModules() {

        List<Module> modules = new ArrayList<>();
        for (Module m : this.modules) {
            if (m.isSidebarAvailable()) {
                modules.add(m);
            }
        }
        return modules;
    }

    @NonNull
    public List<Module> getHomeModules() {
        List<Module> modules = new ArrayList<>();
        for (Module m : this.modules) {
            if (m.isHomeAvailable()) {
                modules.add(m);
            }
        }
        return modules;
    }
}
