/*
 * Binds one passenger row: a name, optional miles card and passport lines, and a nested list of
 * that passenger's legs. The constructor binds the views and creates the nested adapter, after
 * which loadItem can be called again each time RecyclerView recycles the holder for another
 * passenger.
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
import gr.cyvarix.adapters.addons.PassengerLegsAdapter;
import gr.cyvarix.views.models.PassengerDetailsItem;
import gr.cyvarix.views.models.PassengerDetailsLeg;

import java.util.ArrayList;
import java.util.List;

public class PassengerDetailsItemViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.rlContainer) LinearLayout rlContainer;
  @BindView(R.id.tvName) TextView tvName;
  @BindView(R.id.tvMileCard) TextView tvMileCard;
  @BindView(R.id.tvPassport) TextView tvPassport;
  @BindView(R.id.rvDetails) RecyclerView rvDetails;

  private PassengerLegsAdapter mAdapter;
  private PassengerDetailsItem mItem;

  public PassengerDetailsItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // Must follow bind, because setupRecycler uses rvDetails.
      setupRecycler();
  }

  public void loadItem(@NonNull PassengerDetailsItem item) {
    mItem = item;
    tvName.setText(mItem.getName());

    setMilesCard();
    setPassport();
    loadItems(mItem.getLegs());
  }

  private void loadItems(List<PassengerDetailsLeg> items) {
    // Replaces the nested list wholesale with this passenger's legs and redraws all of it.
    mAdapter.setItems(items);
    mAdapter.notifyDataSetChanged();
  }

  private void setupRecycler() {
    if (mAdapter == null) {
      mAdapter = new PassengerLegsAdapter(new ArrayList<>());
    }
    rvDetails.setAdapter(mAdapter);
    rvDetails.setHasFixedSize(true);
  }

  private void setPassport() {
    // Only null hides the passport line, so an empty string still shows it with no text. Both
    // branches set visibility because a recycled holder may still carry GONE from a previous
    // passenger.
    if (mItem.getPassport() == null) {
      tvPassport.setVisibility(View.GONE);
    } else {
      tvPassport.setVisibility(View.VISIBLE);
      tvPassport.setText(mItem.getPassport());
    }
  }

  private void setMilesCard() {
    // Unlike the passport line, this one is hidden whenever StringUtils.isEmpty reports the value
    // empty.
    if (StringUtils.isEmpty(mItem.getMilesCard())) {
      tvMileCard.setVisibility(View.GONE);
    } else {
      tvMileCard.setVisibility(View.VISIBLE);
      tvMileCard.setText(mItem.getMilesCard());
    }
  }
}
