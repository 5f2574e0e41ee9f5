/*
 * Shows one carrier logo in a RecyclerView row and reports taps on it. loadItem stores a drawable
 * resource id and displays it. A tap or a long press then pushes that same id into the click or
 * long-click subject the owner passed in, so many holders can share one pair of subjects.
 */
package gr.cyvarix.views.trips;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import gr.cyvarix.activities.R;

import io.reactivex.subjects.PublishSubject;

public class ResultHeaderCarrierViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ivCarrier)
    ImageView ivCarrier;

    /**
     * Holds the id from the last loadItem call and stays null until the first call.
     */
    private Integer mItem = null;

    private final PublishSubject<Integer> mOnClick;
    private final PublishSubject<Integer> mOnLongClick;

    public ResultHeaderCarrierViewHolder(@NonNull View itemView, PublishSubject<Integer> onClick, PublishSubject<Integer> onLongClick) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        mOnClick = onClick;
        mOnLongClick = onLongClick;
    }

    public void loadItem(Integer item) {

        mItem = item;

        ivCarrier.setImageResource(item);
    }

    @OnClick
    void onClick() {

        mOnClick.onNext(mItem);
    }

    /**
     * Returning true consumes the long press, so Android does not also deliver a normal click for
     * the same touch.
     */
    @OnLongClick
    boolean onLongClick() {

        mOnLongClick.onNext(mItem);

        return true;
    }
}
