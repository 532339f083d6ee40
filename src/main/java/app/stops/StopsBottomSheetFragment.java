/*
 * Shows one trip's stops in a bottom-sheet dialog. The caller passes the trip as JSON under the
 * "AllStops" argument. onCreateView parses it with Gson, shows the trip number, stores the order
 * type in tripType and hands the stop list to the nested StopsAdapter, which binds one row per
 * stop. When the dialog appears, its sheet is forced open to the expanded state. Tapping the
 * "more" view dismisses it.
 */
package app.stops;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import com.lanrero.com.afmdriver.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import app.api.model.TripDetailsResponse;
import app.api.model.TripResponse;
import app.location.AppUtils;
import app.util.UiUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class StopsBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Stays null until the dialog's show listener runs, because it is only looked up from the
     * shown dialog's view hierarchy.
     */
    public LinearLayout bottomSheet;
    /**
     * Read by StopsAdapter while binding rows to choose the item label and icon. It must be set
     * before the RecyclerView lays out its first row.
     */
    public String tripType;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view=inflater.inflate(R.layout.stops_bottom_sheet,container,false);
        ((BottomSheetDialog)getDialog()).setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {

                final BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
                // The view found under this id must be a LinearLayout, or the cast throws
                // ClassCastException.
                bottomSheet=(LinearLayout) sheetDialog.findViewById(R.id.bottom_sheet);

                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        ImageView more=view.findViewById(R.id.more);
        TextView tripId=view.findViewById(R.id.tripid);
        RecyclerView recyclerView=view.findViewById(R.id.item_recycler);
        // The arguments must hold a Gson-readable TripResponse.Trip string under "AllStops". The
        // parse happens once per view creation, and its stops list is handed directly to the
        // adapter.
        TripResponse.Trip trip=new Gson().fromJson(getArguments().getString("AllStops"),TripResponse.Trip.class);
        StopsAdapter stopsAdapter=new StopsAdapter(trip.tripStops);
        // Appending to a builder turns tripNumber into text. A null value would show as the word
        // "null".
        tripId.setText(UiUtils.newBuilderWith("").append(trip.tripNumber).toString());
        recyclerView.setAdapter(stopsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        // Setting this after setAdapter is enough, because rows are bound during layout, after
        // onCreateView returns.
        tripType=trip.orderType;
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Binds each TripStop to an upcoming_activity_item row and reads the enclosing fragment's
     * tripType and resources, so it only works as an inner class of a live fragment.
     */
    public class StopsAdapter extends RecyclerView.Adapter<StopsAdapter.StopViewHolder> {
        private int lastPosition;
        public boolean stableIds = true;
        public List<TripDetailsResponse.TripStop> stopList;

        public StopsAdapter(List<TripDetailsResponse.TripStop> stopList) {
            this.stopList = stopList;
        }


        @Override
        public StopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StopViewHolder(UiUtils.inflateLayout(parent, R.layout.upcoming_activity_item, parent, false));
        }

        @Override
        public void onBindViewHolder(StopViewHolder holder, int position) {
            // Builds "city, state, zip", for example "Dallas", "TX" and "75201" give "Dallas, TX,
            // 75201". Null parts appear as "null" because StringBuilder appends them literally.
            UiUtils.appendToTextView(new StringBuilder().append(stopList.get(position).stopCity).append(", ").append(stopList.get(position).stopState).append(", "), stopList.get(position).stopZip, holder.stopNameText);
            holder.stopDateText.setText(new AppUtils().nullToEmpty(stopList.get(position).stopDor));
            UiUtils.appendToTextView(UiUtils.newBuilderWith(""), stopList.get(position).numberOfItems, holder.itemsCountText);
            // toUpperCase() uses the default locale, so "delivered" shows as "DELIVERED".
            holder.statusText.setText(UiUtils.newBuilderWith("").append(stopList.get(position).stopStatus.toUpperCase()).toString());
            // The case-insensitive match picks green for "P", orange for "D" and gray for any
            // other code. A lower-case "p" still gets the fixed badge text "P", while other codes
            // show their raw value.
            if (stopList.get(position).actionType.equalsIgnoreCase("P")) {
                UiUtils.appendToTextView(UiUtils.newBuilderWith(""), stopList.get(position).stopName, holder.typeText);
                holder.typeBadge.setText("P");
                holder.typeText.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.green)));
                // View.setBackgroundTintList exists only from API 21, so older devices get a plain
                // background color instead of a tint.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                    holder.typeBadge.setBackgroundColor(getResources().getColor(R.color.green));
                } else
                    holder.typeBadge.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
            }

            else if (stopList.get(position).actionType.equalsIgnoreCase("D")) {
                holder.typeBadge.setText("D");
                UiUtils.appendToTextView(UiUtils.newBuilderWith(""), stopList.get(position).stopName, holder.typeText);
                holder.typeText.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.orange)));
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                    holder.typeBadge.setBackgroundColor(getResources().getColor(R.color.orange));
                } else
                    holder.typeBadge.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.orange)));
            }
            else {
                holder.typeBadge.setText(stopList.get(position).actionType);
                UiUtils.appendToTextView(UiUtils.newBuilderWith(""), stopList.get(position).stopName, holder.typeText);
                holder.typeText.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                    holder.typeBadge.setBackgroundColor(getResources().getColor(R.color.gray));
                } else
                    holder.typeBadge.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
            }
            // Compares case-insensitively against "General". Every other order type gets the
            // vehicle label and car icon.
            if(tripType.equalsIgnoreCase("General")) {
                holder.itemTypeLabel.setText("No Of Commodities: ");
                holder.iconView.setBackground(getResources().getDrawable(R.drawable.commodity));
            }
            else {
                holder.itemTypeLabel.setText("No Of Vehicles: ");
                holder.iconView.setBackground(getResources().getDrawable(R.drawable.car));
            }
        }

        @Override
        public int getItemCount() {
            // Tracks the live size of the list passed in, so changes to that list show only after
            // the adapter is notified.
            return stopList.size();
        }

        /**
         * Looks up each child view once per inflated row, so rebinding a recycled row does no more
         * findViewById calls.
         */
        public class StopViewHolder extends RecyclerView.ViewHolder {
            public TextView typeText, stopNameText, stopDateText, itemsCountText, typeBadge, statusText,itemTypeLabel;
            public View iconView;

            public StopViewHolder(View itemView) {
                super(itemView);
                typeText = itemView.findViewById(R.id.type);
                statusText = itemView.findViewById(R.id.status);
                typeBadge = itemView.findViewById(R.id.type_view);
                stopNameText = itemView.findViewById(R.id.stop_name);
                stopDateText = itemView.findViewById(R.id.stop_date);
                itemTypeLabel=itemView.findViewById(R.id.text_type);
                itemsCountText = itemView.findViewById(R.id.items_no);
                iconView=itemView.findViewById(R.id.view_img);
            }

        }
    }
}
