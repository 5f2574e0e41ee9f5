/*
 * Lists user documents in a RecyclerView, choosing one of two row layouts for each document. The
 * view type of an item is itself the layout resource to inflate. Every view holder is handed the
 * same deletion subject, and callers subscribe through getDeletionPublisher to hear about a
 * deletion raised from any row.
 */
package gr.cyvarix.adapters.docs;

import android.app.Activity;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.abstracts.RecyclerViewAdapter;
import gr.cyvarix.adapters.docs.models.UserDocument;
import gr.cyvarix.tools.RXUtil;
import gr.cyvarix.views.docs.DocumentViewHolder;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.List;

public class DocumentAdapter extends RecyclerViewAdapter<DocumentViewHolder, UserDocument> {

	@IdRes
	public static final int TYPE_EDITABLE = R.layout.list_item_doc_editable;
	@IdRes
	public static final int TYPE_LISTING = R.layout.list_item_doc;
	/**
	 * Held weakly so the adapter does not keep the activity alive; holders created after the
	 * activity has been collected receive null.
	 */
	private WeakReference<Activity> context;

	private final PublishSubject<UserDocument> onDocDelete = PublishSubject.create();

	public DocumentAdapter(List<UserDocument> documents, Activity activity) {
		super(documents);

		this.context = new WeakReference<>(activity);
	}

	@Override
	public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// the view type is the layout resource to inflate
		View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
		return new DocumentViewHolder(itemView, viewType, context.get(), onDocDelete);
	}

	@Override
	public void onBindViewHolder(DocumentViewHolder holder, int position) {
		UserDocument doc = getItem(position);
		holder.loadItem(doc, position);
	}

	@Override
	public int getItemViewType(int position) {
		UserDocument document = getItem(position);
		// A null slot, or any document not marked as a listing, gets the editable layout. Only
		// documents marked as listings get list_item_doc.
		return (document == null || !document.isListing()) ? TYPE_EDITABLE : TYPE_LISTING;
	}

	/**
	 * Exposes the subject shared by all view holders as a plain Observable, with the default schedulers applied.
	 */
	public Observable<UserDocument> getDeletionPublisher() {
		return onDocDelete.compose(RXUtil.applyDefaultSchedulers());
	}
}
