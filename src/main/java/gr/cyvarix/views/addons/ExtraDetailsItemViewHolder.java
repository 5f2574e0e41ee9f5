/*
 * Row holder for a RecyclerView that shows an extra detail's name and, when present, its value
 * after the label text that the layout gives vehiclePlate.
 */
package gr.cyvarix.views.addons;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivelix.commons.tools.StringUtils;

import gr.cyvarix.activities.R;
import gr.cyvarix.views.models.ExtraDetailsItem;

public class ExtraDetailsItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.vehiclePlate)
    TextView vehiclePlate;
    @BindView(R.id.rlContainer)
    LinearLayout rlContainer;

    private ExtraDetailsItem mItem;
    /**
     * Read once in the constructor, before any setText, so it keeps the layout's own label after
     * rows are rebound.
     */
    private final CharSequence mPlateLabel;

    public ExtraDetailsItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mPlateLabel = vehiclePlate.getText();
    }

    /**
     * A non-empty value is appended to the label from the layout, as "label: value". An empty value
     * hides the view.
     */
    public void loadItem(@NonNull ExtraDetailsItem item) {
        mItem = item;
        tvName.setText(mItem.getName());
        if (StringUtils.isNotEmpty(mItem.getValue())) {
            String text = mPlateLabel + ": " + mItem.getValue();
            vehiclePlate.setText(text);
            vehiclePlate.setVisibility(View.VISIBLE);
        } else {
            // Only the value view hides; tvName is set on every call.
            vehiclePlate.setVisibility(View.GONE);
        }
    }
}
