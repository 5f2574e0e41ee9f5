/*
 * Lists saved passengers in a RecyclerView, one row per passenger, each with a title, an icon for
 * age group and gender, and a details line. The activity given to the constructor also acts as
 * every row's click listener, so a row click reports the id of the passenger last bound to that
 * row.
 */
package gr.cyvarix.adapters;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.user.PassengerActivity;
import gr.cyvarix.adapters.abstracts.RecyclerViewAdapter;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.helpers.user.PassengerEditHelper;
import gr.cyvarix.models.user.Passenger;

import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class PassengerAdapter extends RecyclerViewAdapter<PassengerAdapter.PassengerViewHolder, Passenger> implements Constants{

    private PassengerActivity passengerActivity;

    /**
     * The activity is kept for drawable lookups and is passed to every holder as its
     * PassengerListListener.
     */
    public PassengerAdapter(List<Passenger> items, final PassengerActivity passengerActivity) {
        super(items);
        this.passengerActivity=passengerActivity;
    }

    @Override
    public PassengerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View passengerListRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.passenger_list_row, parent, false);
        return new PassengerViewHolder(passengerListRow,passengerActivity);
    }

    @Override
    public void onBindViewHolder(PassengerViewHolder holder, int position) {
        // Binding is skipped when the item list is empty.
        if (CollectionUtils.isNotEmpty(getItems())) {
            fillValues(getItem(position),holder);
        }
    }

    public static class PassengerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView passengerTitle;
        ImageView passengerGender;
        TextView passengerDetails;
        PassengerListListener passengerListListener;

        /**
         * Set on each bind so that a recycled row reports the id of the passenger it shows now.
         */
        String id;

        public interface PassengerListListener {
            void onPassengerClick(View view, String id);
        }

       PassengerViewHolder(View view, PassengerListListener passengerListListener) {
            super(view);
            passengerTitle= (TextView)view.findViewById(R.id.passengerTitle);
            passengerGender= (ImageView)view.findViewById(R.id.passengerGender);
            passengerDetails= (TextView)view.findViewById(R.id.passengerDetails);
            this.passengerListListener = passengerListListener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked view along with the id so the listener can tell which row was
            // tapped.
            passengerListListener.onPassengerClick(view, this.id);
        }
    }

    private void fillValues(Passenger passenger, PassengerViewHolder holder){

            holder.passengerTitle.setText(passenger.getTitle());
            holder.id = passenger.getId();

            // Adults get a man or woman icon and children get a boy or girl icon. The choice uses
            // a case-insensitive match on "Male", and any other gender gets the female icon.
            // Passengers who are neither adult nor child get the infant icon, and their gender is
            // never read.
            int imageResource = PassengerEditHelper.isAdult(passenger) ? (passenger.getGender().equalsIgnoreCase("Male") ? R.drawable.passenger_man : R.drawable.passenger_woman) : 
                                    PassengerEditHelper.isChild(passenger) ? (passenger.getGender().equalsIgnoreCase("Male") ? R.drawable.passenger_boy : R.drawable.passenger_girl) : R.drawable.passenger_infant;
            holder.passengerGender.setImageDrawable(ContextCompat.getDrawable(passengerActivity,imageResource));
            String passengerDetails = createPassengerDetails(passenger);

            holder.passengerDetails.setText(passengerDetails);
    }

    private String createPassengerDetails(Passenger passenger){

        // The date pattern comes from the market configuration. The result reads "First Last",
        // followed by ", <birth date>" when a birth date is set and by ", Frequent Flyer" when the
        // passenger has at least one frequent flyer entry.
        SimpleDateFormat sdf = new SimpleDateFormat(ApplicationConfiguration.getConfiguration().getMarketDateFormatter());
        String passengerDetails = passenger.getFirstName() + " " + passenger.getLastName();
        if(passenger.getBirthDate()!=null){
            passengerDetails = passengerDetails + ", " +sdf.format(passenger.getBirthDate());
        }

        if(CollectionUtils.isNotEmpty(passenger.getFrequentFlyers())){
            passengerDetails = passengerDetails + ", " + "Frequent Flyer";
        }

        return passengerDetails;
    }

}
