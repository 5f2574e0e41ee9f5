/*
 * Provides static UI helpers for navigation: fragment replacement and refresh, activity redirects
 * with flags, dialog dismissal (immediate or delayed), and height animations that swap one panel
 * for another. The flight and ferry result methods start their screens only while the calling
 * activity is not finishing. Redirect failures are caught and reported as crash logs rather than
 * thrown. The animation pairs run a collapse and an expand at the same time, each driven by its
 * own Animation whose duration grows with the view height at 1dp per ms.
 */
package gr.cyvarix.helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.models.flight.FlightSearchQuery;

import gr.cyvarix.activities.FlavorMainActivity;
import gr.cyvarix.activities.ferries.FerryResultsActivity;
import gr.cyvarix.activities.flights.FlightResultCalendarActivity;
import gr.cyvarix.activities.trips.ResultListActivity;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.tools.Utils;

import java.util.HashMap;

public class NavigationHelper implements Constants {
	/**
	 * Replaces whatever fragment is in the container, under the given tag so it can be found later
	 * with findFragmentByTag. commit is asynchronous, so the new fragment is not attached when
	 * this returns.
	 */
	public static void performNavigation(@NonNull FragmentTransaction transaction, @NonNull Fragment fragment, @NonNull String fragmentName, @IdRes int containerViewId) {
		transaction.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.replace(containerViewId, fragment, fragmentName);
		transaction.commit();
	}
	
	public static void dismissPopupDialog(Activity activity, ProgressDialog progressDialog){
		// Does nothing for a null activity, one that is finishing or destroyed, or a dialog that
		// is null or hidden. This avoids dismissing a dialog whose window is already gone.
		if ((activity != null  && !activity.isFinishing() && !activity.isDestroyed()) && progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}

	/**
	 * Each flag is OR'd into the intent; passing no flags starts the activity with none.
	 */
	public static void redirectTo(Context context, Class clazz, int... flags) {
		try {
			Intent lastIntent = new Intent(context, clazz);
			for (int flag : flags) {
				lastIntent.addFlags(flag);
			}
			context.startActivity(lastIntent);
		} catch (Exception e) {
			// The crash log map captures the exception, class and context, with null class or
			// context written as an empty string.
			Utils.logCrashlytics("Redirect failed",
					new HashMap<String, String>(){
						{
							put("error", e.getMessage());
							put("activityClass", clazz != null ? clazz.getSimpleName() : "");
							put("context", context != null ? context.toString() : "");
						}
					});
		}
	}

	/**
	 * The fragment tag travels as the "defaultFragment" extra for FlavorMainActivity. On failure,
	 * the tag is logged under "homeFragmentPosition".
	 */
	public static void redirectToHomeFragment(Context context, String fragmentTag, int... flags) {
		try {
			Intent lastIntent = new Intent(context, FlavorMainActivity.class);
			for (int flag : flags) {
				lastIntent.addFlags(flag);
			}
			lastIntent.putExtra("defaultFragment", fragmentTag);
			context.startActivity(lastIntent);
		} catch (Exception e) {
			Utils.logCrashlytics("Redirect To Home failed",
					new HashMap<String, String>(){
						{
							put("error", e.getMessage());
							put("homeFragmentPosition", fragmentTag);
							put("context", context != null ? context.toString() : "");
						}
					});
		}
	}

	/**
	 * Collapses viewToCollapse while expanding viewToExpand, and puts viewBelow BELOW
	 * viewToExpand. viewBelow must have RelativeLayout params or the cast fails. The start height
	 * is the last measured height, so the view must already have been laid out.
	 */
	public static void collapseAndExpand(final View viewToCollapse, final View viewToExpand, final CardView viewBelow) {

		// Uses the last measured height, so viewToCollapse must have been laid out already; an
		// unmeasured view gives 0 and an instant collapse.
		final int initialHeight = viewToCollapse.getMeasuredHeight();

		final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewBelow.getLayoutParams();

		Animation a = new Animation()
		{
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// At the last frame the view goes GONE instead of keeping a leftover height.
				// Before that, the height shrinks linearly, e.g. 300 px at time 0.5 gives 300 -
				// 150 = 150 px.
				if(interpolatedTime == 1){
					viewToCollapse.setVisibility(View.GONE);
				}else{
					viewToCollapse.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
					viewToCollapse.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		// Duration in ms equals the height in dp, e.g. 300 px at density 2 gives 150 ms.
		a.setDuration((int)(initialHeight / viewToCollapse.getContext().getResources().getDisplayMetrics().density));
		a.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The expand starts alongside the collapse, each with its own animation and
				// duration. viewBelow is re-anchored beneath viewToExpand as soon as the swap
				// begins.
				NavigationHelper.expand(viewToExpand);
				params.addRule(RelativeLayout.BELOW, viewToExpand.getId());
			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		viewToCollapse.startAnimation(a);
	}

	/**
	 * The mirror of collapseAndExpand: viewToExpand expands, viewToCollapse collapses, and
	 * viewBelow (RelativeLayout params required) goes BELOW viewToExpand.
	 */
	public static void expandAndCollapse(final View viewToExpand, final View viewToCollapse, final CardView viewBelow) {
		// Measures at the parent's exact width with unbounded height to get the natural full
		// height. The parent must be a laid-out View, or the width is 0.
		viewToExpand.measure(View.MeasureSpec.makeMeasureSpec(((View) viewToExpand.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewBelow.getLayoutParams();

		final int targetHeight = viewToExpand.getMeasuredHeight();

		// Starts from 1 px and visible, so the animation grows it from almost nothing.
		viewToExpand.getLayoutParams().height = 1;
		viewToExpand.setVisibility(View.VISIBLE);
		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// On the last frame the height becomes WRAP_CONTENT, so later content changes
				// still resize the view. Before that it grows linearly toward the measured target.
				viewToExpand.getLayoutParams().height = interpolatedTime == 1
						? ViewGroup.LayoutParams.WRAP_CONTENT
						: (int)(targetHeight * interpolatedTime);
				viewToExpand.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		a.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// Mirrors collapseAndExpand: here the collapse of the other view is started from
				// this animation's start callback.
				NavigationHelper.collapse(viewToCollapse);
				params.addRule(RelativeLayout.BELOW, viewToExpand.getId());
			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		// Expansion speed of 1dp/ms
		a.setDuration((int)(targetHeight / viewToExpand.getContext().getResources().getDisplayMetrics().density));
		viewToExpand.startAnimation(a);
	}

	private static void expand(final View v) {
		// Same measuring as in expandAndCollapse, but for a single view with no partner view and
		// no re-anchoring.
		v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		final int targetHeight = v.getMeasuredHeight();

		v.getLayoutParams().height = 1;
		v.setVisibility(View.VISIBLE);
		Animation a = new Animation()
		{
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				v.getLayoutParams().height = interpolatedTime == 1
						? ViewGroup.LayoutParams.WRAP_CONTENT
						: (int)(targetHeight * interpolatedTime);
				v.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		// Expansion speed of 1dp/ms
		a.setDuration((int)(targetHeight / v.getContext().getResources().getDisplayMetrics().density));
		v.startAnimation(a);
	}

	/**
	 * Shrinks a view from its last measured height and hides it with GONE at the end. It is used
	 * only as the partner animation of expandAndCollapse.
	 */
	private static void collapse(final View v) {
		final int initialHeight = v.getMeasuredHeight();

		Animation a = new Animation()
		{
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				if(interpolatedTime == 1){
					v.setVisibility(View.GONE);
				}else{
					v.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
					v.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		// Collapse speed of 1dp/ms
		a.setDuration((int)(initialHeight / v.getContext().getResources().getDisplayMetrics().density));
		v.startAnimation(a);
	}

	/**
	 * Handler() binds to the calling thread's looper, so this must be called from a thread with a
	 * looper, and the dismissal runs there. The delay is seconds × 1000 ms, e.g. 3 gives 3000 ms.
	 */
	public static void dismissDialogInGivenSeconds(final Activity activity, final ProgressDialog dialog, int seconds) {
		Handler h = new Handler();
		// Any exception from the dismissal is caught and ignored inside the delayed task.
		h.postDelayed(() -> {

			try {
				dismissPopupDialog(activity, dialog);
			} catch (Exception e) {

			}

		}, seconds * 1000);
	}

	/**
	 * Skipped entirely when the activity is null or finishing. The query itself must be non-null.
	 */
	public static void navigateToResults(Activity currentActivity, FlightSearchQuery flightResultQuery) {
		if (currentActivity != null && !currentActivity.isFinishing()) {
			Intent intent;
			// Searches with extended dates open the calendar view of results; the others open the
			// plain result list.
			if (flightResultQuery.getFlightSearchRequest().getExtendedDates()){
				intent = new Intent(currentActivity, FlightResultCalendarActivity.class);
			} else {
				intent = new Intent(currentActivity, ResultListActivity.class);
			}

			// Builds header labels, e.g. ATH and LHR give "ATH-LHR" and the formatted outbound
			// date in the market's date format.
			String flightCodeDetailsLabel = flightResultQuery.getFlightSearchRequest().getDepartureAirportCode() + "-" + flightResultQuery.getFlightSearchRequest().getArrivalAirportCode();
			String returnFlightDetailsLabel = DateUtils.parseDateToString(flightResultQuery.getFlightSearchRequest().getOutboundDate(), ApplicationConfiguration.getConfiguration().getMarketDateFormatter());
			Boolean returnFlight = flightResultQuery.getFlightSearchRequest().getRoundTrip();
			// A null round-trip flag counts as one-way. A round trip appends the departure code
			// and the inbound date, giving "ATH-LHR-ATH" and "outbound-inbound".
			if(returnFlight != null && returnFlight) {
				flightCodeDetailsLabel += "-" + flightResultQuery.getFlightSearchRequest().getDepartureAirportCode();
				returnFlightDetailsLabel += "-" + DateUtils.parseDateToString(flightResultQuery.getFlightSearchRequest().getInboundDate(), ApplicationConfiguration.getConfiguration().getMarketDateFormatter());
			}

			intent.putExtra("flightCodeDetailsLabel", flightCodeDetailsLabel);
			intent.putExtra("returnFlightDetailsLabel", returnFlightDetailsLabel);
			intent.putExtra("from", flightResultQuery.getFlightSearchRequest().getDepartureAirportCode());
			intent.putExtra("to", flightResultQuery.getFlightSearchRequest().getArrivalAirportCode());
			intent.putExtra("roundTrip", flightResultQuery.getFlightSearchRequest().getRoundTrip());

			intent.putExtra("flightResultQuery", flightResultQuery);
			// Started for a result, so the outcome comes back to currentActivity's
			// onActivityResult under RETRIEVE_FLIGHT_RESULTS.
			currentActivity.startActivityForResult(intent, RequestCodes.RETRIEVE_FLIGHT_RESULTS);
		}
	}

	public static void navigateToFerryResults(Activity currentActivity) {
		if (currentActivity != null && !currentActivity.isFinishing()) {
			Intent intent = new Intent(currentActivity, FerryResultsActivity.class);

			currentActivity.startActivity(intent);
		}
	}

	/**
	 * Detaching then attaching destroys and rebuilds the fragment's view. commitNow runs each step
	 * at once, so the attach sees the detached state; the order must stay detach before attach.
	 */
	public static void refreshFragment(FragmentManager fm, Fragment fragmentToRefresh) {
		fm.beginTransaction().detach(fragmentToRefresh).commitNow();
		fm.beginTransaction().attach(fragmentToRefresh).commitNow();
	}
}
