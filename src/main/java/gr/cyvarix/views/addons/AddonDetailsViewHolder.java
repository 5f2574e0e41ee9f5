/*
 * Shows an addon's title, price and description in a details view and reports the OK press as a
 * dismiss event that carries the loaded item. init binds the views, loadItem fills them,
 * dismissListener delivers the events on foreground schedulers, and destroy releases the bindings.
 */
package gr.cyvarix.views.addons;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import gr.cyvarix.activities.R;
import gr.cyvarix.tools.RXUtil;
import gr.cyvarix.views.models.AddonDetailsViewModel;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class AddonDetailsViewHolder implements DetailsViewHolder<AddonDetailsViewModel> {

    Unbinder unbinder;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvDescription)
    TextView tvDescription;

    /**
     * A PublishSubject is hot: a subscriber receives only presses made after it subscribes.
     */
    private PublishSubject<AddonDetailsViewModel> subject = PublishSubject.create();

    AddonDetailsViewModel mItem;

    @Override
    public void init(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void loadItem(@NonNull AddonDetailsViewModel item) {
        mItem = item;
        tvTitle.setText(mItem.getTitle());
        tvPrice.setText(mItem.getPrice());
        tvDescription.setText(mItem.getDescription());
    }

    @Override
    public Observable<AddonDetailsViewModel> dismissListener() {
        return subject.compose(RXUtil.applyForegroundSchedulers());
    }

    @Override
    public void destroy() {
        unbinder.unbind();
    }

    @OnClick(R.id.btnOk)
    public void onClick() {
        // Emits the item last stored by loadItem, so loadItem must run before any press, because
        // RxJava 2 rejects a null onNext value.
        subject.onNext(mItem);
    }
}
