package gr.cyvarix.externalServices.docs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivelix.api.api.DocsApiService;
import com.brivelix.api.errors.HttpStatusCodes;
import com.brivelix.models.Event;
import com.brivelix.models.docs.gson.DocsRequirementRequest;
import com.brivelix.models.docs.gson.DocsResponse;
import com.brivelix.models.docs.gson.DocsResults;
import com.brivelix.models.docs.gson.DocsUploadRequest;
import com.brivelix.models.typeAdapters.DocumentDateTypeAdapter;
import com.brivelix.models.typeAdapters.DocumentTypeAdapter;
import com.brivelix.models.user.enums.DocumentType;

import gr.cyvarix.externalServices.BaseApiManager;
import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.injection.annotations.context.ApplicationContext;
import gr.cyvarix.tools.URLBuilder;

import io.reactivex.Observable;

import java.util.Date;

import javax.inject.Inject;

/**
 * Handles 'Documents' specific REST API calls.
 */
public class DocsApiManager extends BaseApiManager {

	// region [ Fields ]

	private DocsApiService apiService;
	private Context context;

	// endregion

	// region [ Constructors ]

	@Inject
	public DocsApiManager(	@NonNull
							AuthenticationApiManager authApiManager,
							@NonNull
							DocsApiService docsApiService,
							@ApplicationContext
							Context context) {
		super(authApiManager);
		apiService = docsApiService;
		this.context = context;
	}

	// endregion

	// region [ Methods ]

	/**
	 * Gets the required documents info.
	 *
	 * @param request A {@link DocsRequirementRequest request} with documents info.
	 * @return An {@link Event} with results.
	 */
	public Observable<Event<DocsResponse>> docsRequired(@NonNull DocsRequirementRequest request) {
		return docsRequiredNoCompose(request)
            .compose(applySchedulers());
	}

	/**
	 * Non composed version of {@link #docsRequired(DocsRequirementRequest)}.
	 * Mainly used in tests.
	 *
	 * @param request A DocsRequirementRequest with details
	 */
	@VisibleForTesting
	public Observable<Event<DocsResponse>> docsRequiredNoCompose(@NonNull DocsRequirementRequest request) {
        // The response body is parsed by hand with this Gson, so these adapters control how
        // DocumentType and Date fields are read. It is rebuilt on every call.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(DocumentType.class, new DocumentTypeAdapter())
                .registerTypeAdapter(Date.class, new DocumentDateTypeAdapter())
                .create();

		String docsRequirementURL = URLBuilder.getDocsRequirementURL();

		return auth(apiService.docsRequired(
			docsRequirementURL,
			request
			)
		)
		.compose(applyTransformations())
		.map(response -> {
			// Only a missing response or a non-success HTTP status counts as an error here. The
			// body is checked separately below.
			boolean hasError = (
				response == null ||
				!HttpStatusCodes.isSuccess(response.code())
			);

            DocsResults results = null;
            // A success with no body leaves results null. The check below then reports an error
            // that carries the success status code.
            if (!hasError && response.body() != null) results = gson.fromJson(response.body(), DocsResults.class);

			// Transform to Event

			Event<DocsResponse> event = new Event<>();
			if (!hasError && results != null) {
				event.set(results.getResults());
			} else {
				event.setHasError(true);
                // With no response at all, the stored error code is null.
                event.setError((response != null ? response.code() : null));
			}
			return event;
		})
		.compose(applyMapErrorResponse());
	}

	/**
	 * Uploads a document and gets an answer with the documents results.
	 *
	 * @param docsUploadRequest The documents cart with the uploaded document.
     * @param productCode The product code associated with these documents
     * @param email The email associated with these documents
	 * @return An {@link Event} with results or errors.
	 */
	public Observable<Event<DocsResponse>> docsUpload(@NonNull DocsUploadRequest docsUploadRequest, @NonNull	final String productCode, @NonNull String email) {
		return docsUploadNoCompose(docsUploadRequest, productCode, email)
			.compose(applySchedulers());
	}

	/**
	 * Non composed version of {@link #docsUpload(DocsUploadRequest, String, String)}.
	 * Mainly used in tests.
	 *
	 * @param docsUploadRequest A request with the document to upload
	 * @param productCode The productCode
     * @param email The email associated with these documents
	 */
	@VisibleForTesting
	public Observable<Event<DocsResponse>> docsUploadNoCompose(@NonNull DocsUploadRequest docsUploadRequest, @NonNull	final String productCode, @NonNull String email) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(DocumentType.class, new DocumentTypeAdapter())
                .registerTypeAdapter(Date.class, new DocumentDateTypeAdapter())
                .create();

        // This serializer registers only the DocumentType adapter. Date fields in the upload
        // request use Gson's default date form, unlike the response parser above.
        Gson requestGson = new GsonBuilder().registerTypeAdapter(DocumentType.class, new DocumentTypeAdapter()).create();

        // The product code goes into the URL, while the email is passed as its own argument.
        String docsUploadURL = URLBuilder.getDocsUploadURL(productCode);

        return auth(apiService.docsUpload(
            docsUploadURL,
            email,
			requestGson.toJsonTree(docsUploadRequest).getAsJsonObject()
        ))
		.compose(applyTransformations())
		.map(response -> {
            boolean hasError = (
				response == null ||
				!HttpStatusCodes.isSuccess(response.code())
			);

            DocsResults results = null;
            // Same rule as the requirement call: a success with no body ends up as an error event.
            if (!hasError && response.body() != null) results = gson.fromJson(response.body(), DocsResults.class);

			// Transform to Event
            Event<DocsResponse> event = new Event<DocsResponse>();
			if (!hasError && results != null) {
				event.set(results.getResults());
			} else {
				event.setHasError(true);
                event.setError((response != null ? response.code() : null));
			}
			return event;
		})
		.compose(applyMapErrorResponse());
	}

	// endregion
}
