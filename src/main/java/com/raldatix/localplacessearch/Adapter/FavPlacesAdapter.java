/*
 * Shows saved favourite places in a RecyclerView, with one placedetails card for each
 * FavouratePlaceModel in the list given to the constructor. Binding fills in the name, address and
 * rating and hides the distance and open-status views. Tapping the card's inner layout sends a
 * Place Details request through HttpClient, and its PlaceDetailsHandler stores the reply and opens
 * the details screen. A tap on the whole row instead passes its position to the static
 * MyClickListener.
 */
package com.raldatix.localplacessearch.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldatix.localplacessearch.Handler.PlaceDetailsHandler;
import com.raldatix.localplacessearch.Model.FavouratePlaceModel;
import com.raldatix.localplacessearch.R;
import com.raldatix.localplacessearch.Utils.ApiUrlClass;
import com.raldatix.localplacessearch.network.HttpClient;

import java.util.HashMap;
import java.util.List;

/**
 * using this adapter to display the favourite places in list format.this adapter of recyclerview
 */
public class FavPlacesAdapter extends RecyclerView.Adapter<FavPlacesAdapter.DataObjectHolder> {


    private static String LOG_TAG = "MyRecyclerViewAdapter";
    /**
     * This field is static, so the listener set on any adapter instance is the one that every row
     * of every instance calls. It must be set before a row is tapped, because
     * DataObjectHolder.onClick calls it without a null check.
     */
    private static MyClickListener myClickListener;

/**
 * The caller's list is kept by reference, not copied, so getItemCount and binding always read its
 * current contents.
 */
private List<FavouratePlaceModel> placeDetails;
    private Context context;
    private String openstatus;

    /**
     * Builds the request parameters: placeid is the favourite's stored id and key comes from the
     * place_key string resource. The response is handled by PlaceDetailsHandler, not by this
     * method.
     */
    public void goToPlaceDetailsPage(String id){
        PlaceDetailsHandler placeDetailsHandler=new PlaceDetailsHandler(context);

        HashMap<String,String> params=new HashMap<>();
        params.put("placeid",id);
        params.put("key",context.getString(R.string.place_key));
        HttpClient httpClient=new HttpClient();
        httpClient.get(context, ApiUrlClass.api.PLACE_DETAILS, params,placeDetailsHandler);

    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        TextView titleName, subTitleName, rating,distance,openHrs;

        RelativeLayout relativeLayout;

        public DataObjectHolder(View itemView) {
            super(itemView);
            titleName = (TextView) itemView.findViewById(R.id.titlePlace);
            subTitleName = (TextView) itemView.findViewById(R.id.subTitlePlace);
            rating=(TextView) itemView.findViewById(R.id.rating);
            distance=(TextView) itemView.findViewById(R.id.distance);
            openHrs=(TextView) itemView.findViewById(R.id.openStatus);
            relativeLayout=(RelativeLayout) itemView.findViewById(R.id.lytMarkerPlace);

            Log.i(LOG_TAG, "Adding Listener");
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            myClickListener.onItemClick(getPosition(), v);
        }
    }

    public FavPlacesAdapter(List<FavouratePlaceModel> myDataset, Context context) {
        this.placeDetails = myDataset;

        this.context=context;


    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.placedetails, parent, false);
        // Padding is in pixels, 5 on each side, and is set on every new card.
        view.setPadding(5,5,5,5);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, final int position) {
        holder.titleName.setText(placeDetails.get(position).getPlaceName());
     holder.subTitleName.setText(placeDetails.get(position).getPlaceAddress());
        // TextUtils.isEmpty already treats null as empty, so null ratings take the else branch. A
        // null or empty rating shows as " -- ".
        if(!TextUtils.isEmpty(placeDetails.get(position).getPlaceRating()) && placeDetails.get(position).getPlaceRating() != null){
            holder.rating.setText(placeDetails.get(position).getPlaceRating() + "");
        }else{
            holder.rating.setText(" -- ");
        }
        // Favourites never show distance or open status, so both views are hidden on every bind.
        holder.distance.setVisibility(View.GONE);
        holder.openHrs.setVisibility(View.GONE);
        // The listener captures the bound position and reads the list only at tap time, so if the
        // list changes without a rebind, the tap uses whichever item now sits at that index.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPlaceDetailsPage(placeDetails.get(position).getPlaceId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return placeDetails.size();
    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }
}
