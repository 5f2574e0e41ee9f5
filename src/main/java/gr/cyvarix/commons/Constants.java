/*
 * Holds app-wide constants: the shared CommonConstants plus this app's deep-link scheme and the
 * default market code.
 */
package gr.cyvarix.commons;

import com.brivelix.commons.CommonConstants;

public interface Constants extends CommonConstants {

    final class DeepLinkingConstants extends CommonConstants.DeepLinkingConstants {
        /**
         * The DeepLinking Scheme
         */
        public static final String SCHEME = "dlairtickets";
    }

    public static final String DEFAULT_MARKET = "gr";
}
