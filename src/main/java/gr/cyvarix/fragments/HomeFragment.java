/*
 * Shows up to four home buttons, one for each configured home module that has both an icon and a
 * name resource. ButterKnife binds the four button views once the view exists. Each onResume
 * re-reads the module configuration and reassigns the buttons, so configuration changes appear on
 * return. Tapping a button's icon sends a tracking event, selects the matching entry in the
 * hosting activity's left-side menu, records the module's fragment tag in MainActivity and lets
 * the module navigate into the main fragment container.
 */
package gr.cyvarix.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;

import gr.cyvarix.activities.FlavorMainActivity;
import gr.cyvarix.activities.MainActivity;
import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.LeftsidebarMenuAdapter;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.configurations.modules.base.Module;
import gr.cyvarix.fragments.abstracts.DefaultFragment;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends DefaultFragment {

    /**
     * The order of ids sets the order in which modules fill the buttons: top start, top end,
     * bottom start, bottom end.
     */
    @BindViews({R.id.btn_home_top_start, R.id.btn_home_top_end, R.id.btn_home_bottom_start, R.id.btn_home_bottom_end})
    List<View> buttons;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /* Set the layout file to be inflated */
        fragmentView = inflater.inflate(R.layout.fragment_home, container, false);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fills buttons from the created view; onResume runs after this point in the lifecycle and
        // dereferences the list.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        initViews();
    }

    private void initViews() {
        List<Module> homeModules = ApplicationConfiguration.getModuleConfig().getHomeModules();

        //TODO refactor this
        List<Module> homeModulesWithIcons = new ArrayList<>();
        // Modules whose homeIcon or homeName is zero or negative are skipped, since a non-positive
        // value counts as no resource.
        for (Module module: homeModules)
            if (module.homeIcon() > 0 && module.homeName() > 0)
                homeModulesWithIcons.add(module);

        // Buttons are filled in order from the filtered list. With three qualifying modules the
        // fourth button is hidden, and with six only the first four appear.
        for (int i = 0; i < buttons.size(); i ++) {
            if (i < homeModulesWithIcons.size()) {
                buttons.get(i).setVisibility(View.VISIBLE);
                assignModuleToButton(buttons.get(i), homeModulesWithIcons.get(i));
            } else
                buttons.get(i).setVisibility(View.GONE);
        }
    }

    private void assignModuleToButton(@NonNull View button, @NonNull Module module) {
        ImageView icon = (ImageView) button.findViewById(R.id.iv_button);
        TextView name = (TextView) button.findViewById(R.id.tv_button);

        icon.setImageResource(module.homeIcon());
        name.setText(module.homeName());

        // The listener goes on the icon, not on the button container, and captures the module;
        // each resume replaces it with one for the current module.
        icon.setOnClickListener(v -> onClick(module));
    }

    /**
     * The hosting activity must be a FlavorMainActivity or the cast fails. The drawer entry is
     * found by the module's tag, and clicking it with performItemClick and a null view keeps the
     * drawer selection in step with the navigation that follows.
     */
    private synchronized void onClick(@NonNull Module module) {
        //tags
        sendSelectedEvent(module.getHomeEventTag());

        //left drawer
        FlavorMainActivity activity = (FlavorMainActivity) getActivity();
        LeftsidebarMenuAdapter adapter = activity.retrieveLeftSideMenuAdapter();
        ListView listView = activity.retrieveLeftSideListView();

        int position = adapter.getPositionByTag(module.getTag());
        adapter.setSelectedPosition(position);
        listView.performItemClick(null, position, 0);

        //fragment navigation
        MainActivity.currentHomeFragmentTag = module.getFragmentTag();
        // The static tag is set before navigating; the module navigates with a null first argument
        // into the main container.
        module.navigate(null, getActivity(), R.id.main_layout_fragment_container);
    }

    private void sendSelectedEvent(String tag) {
        Map<String, String> customDimensionsMap = new HashMap<>();
        customDimensionsMap.put(TagActions.LinkSelected.toString(), tag);

        // The module's event tag is sent as a custom dimension keyed by the link-selected action
        // name, under the screen name HomeView.
        TagManager.sendActionEvent("HomeView", TagActions.Selected, customDimensionsMap, (MainApplication) getActivity().getApplication());
    }

    @Override
    public String getFragmentName() {
        // No display name is given; only the event name below is set.
        return null;
    }

    @Override
    public String getFragmentNameForEvent() {
        return "Home";
    }
}
