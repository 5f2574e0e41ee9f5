package gr.cyvarix.adapters.addons;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import gr.cyvarix.activities.R;
import gr.cyvarix.views.models.KeyValue;

/**
 * Row of R.layout.key_value_list_item: the key on the left, the value on the right. A null value
 * hides the value view.
 */
class KeyValueViewHolder extends RecyclerView.ViewHolder {
    private final TextView tvKey;
    private final TextView tvValue;

    KeyValueViewHolder(View view) {
        super(view);
        tvKey = view.findViewById(R.id.tvKey);
        tvValue = view.findViewById(R.id.tvValue);
    }

    void loadItem(KeyValue<String, String> item) {
        tvKey.setText(item.first);
        tvValue.setText(item.second);
        tvValue.setVisibility(item.second == null ? View.GONE : View.VISIBLE);
    }
}
