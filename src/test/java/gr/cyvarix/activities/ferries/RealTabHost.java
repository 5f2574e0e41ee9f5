package gr.cyvarix.activities.ferries;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the framework's own TabHost run in place of Robolectric's ShadowTabHost, which keeps tabs
 * in a list of its own and never adds their indicators to the TabWidget that the ferry results'
 * date strip reads back. Named with {@link RealTabSpec} in robolectric.properties, for every run.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
