/*
 * Fills a leg row that can carry an alert. After the parent init fills the shared leg views, this
 * init casts the model to AlertLegViewModel. It then shows the alert layout with its text, or
 * hides the whole layout when StringUtils.isEmpty reports the text empty.
 */
package gr.cyvarix.views.trips;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brivelix.commons.tools.StringUtils;

import gr.cyvarix.activities.R;

public class AlertLegViewHolder extends LegViewHolder {

    @BindView(R.id.alertType) TextView alertType;
    @BindView(R.id.alertTypeLayout) View alertTypeLayout;

    public AlertLegViewHolder(View view, Context context) {
        super(view, context);
    }

    @Override
    public void init(TripViewModel tripViewModel) {
        super.init(tripViewModel);
        AlertLegViewModel alertLegViewModel = (AlertLegViewModel) tripViewModel;

        if (StringUtils.isEmpty(alertLegViewModel.getAlertText())) {
            alertTypeLayout.setVisibility(View.GONE);
        } else {
            alertTypeLayout.setVisibility(View.VISIBLE);
            alertType.setText(alertLegViewModel.getAlertText());
        }
    }
}
