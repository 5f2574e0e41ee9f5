package gr.cyvarix.externalServices.config;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.brivelix.api.api.ConfigApiService;
import com.brivelix.api.errors.HttpStatusCodes;
import com.brivelix.models.Event;
import com.brivelix.models.config.gson.ConfigRequest;
import com.brivelix.models.config.gson.ConfigResponse;

import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.externalServices.BaseApiManager;
import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.tools.URLBuilder;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

public class ConfigApiManager extends BaseApiManager {

	/**
	 * Held weakly so this manager does not keep the Context alive; get() can return null once the
	 * Context has been collected.
	 */
	private final WeakReference<Context> mContext;
	// region [ Fields ]

	private final ConfigApiService mApiService; // Api service

	// endregion

	// region [ Constructors ]

	@Inject
	public ConfigApiManager(	@Nullable
							AuthenticationApiManager authApiManager,
								ConfigApiService apiService,
								Context context) {
		super(authApiManager);
		mApiService = apiService;
		mContext = new WeakReference<Context>(context);
	}

	// endregion

	// region [ Methods ]

	public Observable<Event<ConfigResponse>> getConfig() {
		// The first argument is fixed to "cyvarix", and the selected market's code fills both
		// the second and third arguments.
		ConfigRequest configRequest = new ConfigRequest(
			"cyvarix",
			ApplicationConfiguration.getSelectedMarket().getCode(),
			ApplicationConfiguration.getSelectedMarket().getCode()
		);
		return getConfig(configRequest);
	}

	/**
	 * Get config as an event response.
	 *
	 * @param request The config request.
	 * @return An event containing config information.
	 */
	public Observable<Event<ConfigResponse>> getConfig(
		@NonNull
			final ConfigRequest request)
	{
		// This is the getConfigNoCompose pipeline with applySchedulers() added. Tests subscribe to
		// the uncomposed stream directly.
		return getConfigNoCompose(request)
			.compose(applySchedulers());
	}

	/**
	 * Get config as an event response.
	 *
	 * This non composed version of {@link #getConfig(ConfigRequest)} is mainly
	 * used for testing purposes.
	 */
	@VisibleForTesting
	public Observable<Event<ConfigResponse>> getConfigNoCompose(
		@NonNull
			final ConfigRequest request)
	{
		return auth(
			mApiService.getConfig(
				URLBuilder.getConfigURL(),
				request.getStringsAsMap()
			)
		)
		.compose(applyTransformations())
		.map(response -> {
			// Check for errors
			boolean hasError = (
				hasError(response) ||
				!HttpStatusCodes.isSuccess(response.body().getCode()) ||
				CollectionUtils.isNotEmpty(response.body().getErrors())
			);

			// Transform to Event and return
			Event<ConfigResponse> event = new Event<ConfigResponse>();
			// An error here means the base check failed, the body's own code is not a success, or
			// the body lists errors. Only the HTTP status is stored, so HTTP 200 with body code
			// 500 gives an error event with code 200.
			event.setHasError(hasError);
			if (!hasError) {
				event.set(response.body());
			} else {
				event.setError(response.code());
			}
			return event;
		})
		.compose(applyMapErrorResponse());
	}

	// endregion
}
