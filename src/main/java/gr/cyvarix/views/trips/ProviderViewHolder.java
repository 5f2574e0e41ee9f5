/*
 * Shows one provider row in a RecyclerView list. The constructor inflates and binds the row, and
 * loadItem fills in the name and a price with a currency prefix. A tap on the price button
 * publishes the current item to the subject given at construction. mItem is the state shared
 * between loadItem and onClick.
 */
package gr.cyvarix.views.trips;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import gr.cyvarix.activities.R;
import gr.cyvarix.configurations.ApplicationConfiguration;

import io.reactivex.subjects.PublishSubject;

/**
 * The view holder for the provider list item.
 */
public class ProviderViewHolder extends RecyclerView.ViewHolder {

    private ProviderViewModel mItem = null;
    private final PublishSubject<ProviderViewModel> mOnClick;

    @BindView(R.id.tvProviderName)
    TextView providerName;
    @BindView(R.id.btnPrice)
    Button price;

    /**
     * Constructor
     *
     * @param parent defines view's parent
     * @param subject PublishSubject
     * @param attachToRoot whether attach to root
     */
    public ProviderViewHolder(@NonNull ViewGroup parent,
                              PublishSubject<ProviderViewModel> subject, boolean attachToRoot) {

        // loadView is static because the view must exist before super runs. With attachToRoot
        // true, inflate returns parent itself rather than the new row.
        super(loadView(parent, attachToRoot));
        ButterKnife.bind(this, itemView);
        mOnClick = subject;
    }

    /**
     * Loads the view of the list item.
     */
    private static View loadView(@NonNull ViewGroup parent, boolean attachToRoot) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_provider,
                parent, attachToRoot);
        return view;
    }

    public void loadItem(ProviderViewModel item) {

        if (item == null)
            throw new NullPointerException("Provider cannot be null.");

        mItem = item;
        providerName.setText(mItem.getTitle());
        // For example, a symbol "kr" and a price of 120 give the label "KR120", with no space
        // between the parts.
        String currencySymbol = ApplicationConfiguration.getConfiguration().getCurrency().getSymbol().toUpperCase();
        String priceLabel = currencySymbol + mItem.getPrice();
        price.setText(priceLabel);
    }

    /**
     * Handles the view's click event.
     */
    @OnClick(R.id.btnPrice)
    void onClick() {
        // With no subject, taps do nothing. Otherwise loadItem must have run first, since mItem
        // starts out null.
        if (mOnClick == null) return;
        mOnClick.onNext(mItem);
    }
}
