/*
 * Opens URLs either in a browser's Custom Tabs or in an in-app activity. getCustomTabPackageName
 * scans the apps that handle http VIEW intents for those that also expose the Custom Tabs service,
 * then picks one. bindService binds to that package ahead of use, and unbindService releases the
 * stored connection. loadUrl launches through the supplied CustomTabsIntent and turns any failure
 * into a CustomTabsException that carries the URL, so callers can fall back to loadUrlWithWebview.
 */
package gr.cyvarix.tools.customtabs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;

import com.brivelix.commons.tools.StringUtils;

import gr.cyvarix.tools.Utils;
import gr.cyvarix.tools.customtabs.exception.CustomTabsException;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CustomTabsUtil {

    private static final String ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";

    private static final String STABLE_PACKAGE = "com.android.chrome";
    private static final String BETA_PACKAGE = "com.chrome.beta";
    private static final String DEV_PACKAGE = "com.chrome.dev";
    private static final String LOCAL_PACKAGE = "com.google.android.apps.chrome";

    private Context context;
    private CustomTabsIntent customTabsIntent;
    /**
     * Set only when bindService found a package; null tells unbindService there is nothing to
     * release.
     */
    private BrivelixCustomTabsServiceConnection brivelixCustomTabsServiceConnection;

    public CustomTabsUtil(Context context, CustomTabsIntent customTabsIntent) {
        this.context = context;
        this.customTabsIntent = customTabsIntent;
    }

    public void bindService() {
        String packageName = getCustomTabPackageName();
        // A null or empty name means no installed app supports Custom Tabs, so nothing is bound.
        if (StringUtils.isNotEmpty(packageName)) {
            brivelixCustomTabsServiceConnection = new BrivelixCustomTabsServiceConnection();
            CustomTabsClient.bindCustomTabsService(context, packageName, brivelixCustomTabsServiceConnection);
        }
    }

    /**
     * Exceptions thrown while unbinding are logged and swallowed so that teardown continues.
     */
    public void unbindService() {
        if (brivelixCustomTabsServiceConnection != null) {
            try {
                context.unbindService(brivelixCustomTabsServiceConnection);
            } catch (Exception e) {
                Utils.logCrashlyticsException(e);
                Timber.e(e);
            }
        }
    }

    /**
     * Any exception from launching is rethrown as CustomTabsException. The message names the
     * package the scan would pick, which may be null.
     */
    public void loadUrl(String url) throws CustomTabsException {
        try {
            // Intent.EXTRA_REFERRER exists only from API 22; an app referrer is an android-app URI.
            if (Build.VERSION.SDK_INT >= 22) {
                customTabsIntent.intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + context.getPackageName()));
            }
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } catch (Exception e) {
            throw new CustomTabsException("Error while trying to load url: " + url + " using " + getCustomTabPackageName(), url);
        }
    }

    /**
     * Returns null when no app qualifies. A single candidate is used as is. With several, the
     * default browser wins if it is a candidate, then the stable, beta, dev and local Chrome
     * builds in that order. For example, candidates {beta, dev} with some other default browser
     * yield beta.
     */
    private String getCustomTabPackageName() {

        PackageManager pm = context.getPackageManager();
        // Get default VIEW intent handler.
        Intent activityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
        ResolveInfo defaultViewHandlerInfo = pm.resolveActivity(activityIntent, 0);
        String defaultViewHandlerPackageName = null;
        if (defaultViewHandlerInfo != null) {
            defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName;
        }

        // Get all apps that can handle VIEW intents.
        List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities(activityIntent, 0);
        List<String> packagesSupportingCustomTabs = new ArrayList<>();
        for (ResolveInfo info : resolvedActivityList) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction(ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(info.activityInfo.packageName);

            // Check if the package supports CustomTabs.
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName);
            }
        }

        // Now packagesSupportingCustomTabs contains all apps that can handle both
        // VIEW intents and service calls.
        if (packagesSupportingCustomTabs.isEmpty()) {
            return null;
        } else if (packagesSupportingCustomTabs.size() == 1) {
            return packagesSupportingCustomTabs.get(0);
        } else if (StringUtils.isNotEmpty(defaultViewHandlerPackageName)
                && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)) {
            return defaultViewHandlerPackageName;
        } else if (packagesSupportingCustomTabs.contains(STABLE_PACKAGE)) {
            return STABLE_PACKAGE;
        } else if (packagesSupportingCustomTabs.contains(BETA_PACKAGE)) {
            return BETA_PACKAGE;
        } else if (packagesSupportingCustomTabs.contains(DEV_PACKAGE)) {
            return DEV_PACKAGE;
        } else if (packagesSupportingCustomTabs.contains(LOCAL_PACKAGE)) {
            return LOCAL_PACKAGE;
        }
        // Reached when there are several candidates but none is the default handler or a listed
        // Chrome build.
        return null;

    }

    /**
     * Starts the given activity with the URL under the extra key "url", so the target activity
     * must read that key.
     */
    public void loadUrlWithWebview(final String url, final Class<?> activity) {
        Intent browserActivity = new Intent(context, activity);
        browserActivity.putExtra("url", url);
        context.startActivity(browserActivity);
    }
}
