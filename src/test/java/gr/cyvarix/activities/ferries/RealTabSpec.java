package gr.cyvarix.activities.ferries;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/**
 * The framework's own TabHost.TabSpec in place of Robolectric's shadow, so that the real
 * TabHost.addTab finds the indicator and content the spec was given.
 */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
