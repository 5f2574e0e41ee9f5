/*
 * Drives a documents call-to-action block inside a container supplied by the caller: a title, a
 * clickable action text, and showing or hiding the whole container. setListing picks the title and
 * action strings for listing or non-listing mode. Each action click pushes the current mode into
 * the caller's subject, and the caller decides what to open.
 */
package gr.cyvarix.views.docs;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import gr.cyvarix.activities.R;

import io.reactivex.subjects.PublishSubject;

public class DocumentCTAViewHolder {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_cta)
    TextView cta;

    private final View container;
    /**
     * Starts false, so clicks before any setListing call emit false.
     */
    private boolean isListing = false;

    private final PublishSubject<Boolean> subject;

    public DocumentCTAViewHolder(View container, @NonNull PublishSubject<Boolean> publishSubject) {
        subject = publishSubject;
        this.container = container;
        initViews();
    }

    private void initViews() {
        ButterKnife.bind(this, container);
    }

    @OnClick(R.id.tv_cta)
    void onAction() {
        subject.onNext(isListing);
    }

    public void setListing(boolean listing) {
        isListing = listing;

        if (isListing) {
            setTitle(R.string.documentsHeaderView);
            setAction(R.string.documentsActionView);
        } else {
            setTitle(R.string.documentsHeaderUpdate);
            setAction(R.string.documentsActionAdd);
        }
    }

    public void setTitle(@StringRes int res) {
        if (title != null)
            title.setText(res);
    }

    public void setAction(@StringRes int res) {
        cta.setText(res);
    }

    public void toggleVisibility(boolean visible) {
        // GONE removes the container from layout entirely instead of leaving blank space.
        container.setVisibility(visible ? View.VISIBLE : View.GONE);

    }


}
