/*
 * Shows every saved favourite in a vertical list, read once from the database when the screen is
 * created. The empty-state text and the list depend on the same rows: the text is hidden as soon
 * as one place exists, and the adapter receives the loaded list together with this activity. The
 * toolbar's up arrow goes back to the previous screen.
 */
package com.raldatix.localplacessearch.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldatix.localplacessearch.Adapter.FavPlacesAdapter;
import com.raldatix.localplacessearch.Model.FavouratePlaceModel;
import com.raldatix.localplacessearch.R;

import java.util.List;

/**
 * Lists the saved favourite places; a row opens the place's details.
 */
public class FavouritePlaces extends BaseActivity {

    @BindView(R.id.txtFavPlaces)
    TextView textViewFavPlace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_places);
        // Must follow setContentView, because binding looks up textViewFavPlace in the layout just
        // set; before it the field stays null.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above; the up
        // flag makes the arrow raise android.R.id.home, handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_leftarrow);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        List<FavouratePlaceModel> places = FavouratePlaceModel.listAll(FavouratePlaceModel.class);
        // The "no favourites" text shows only when nothing is saved.
        if (places.isEmpty()) {
            textViewFavPlace.setVisibility(View.VISIBLE);
        } else {
            textViewFavPlace.setVisibility(View.GONE);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerFavPlaces);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new FavPlacesAdapter(places, this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean selfStatus;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                selfStatus = true;
                break;
            default:
                selfStatus = super.onOptionsItemSelected(item);
        }
        return selfStatus;
    }
}
