/*
 * Binds the detail activity's five annotated view fields by looking each id up under a source
 * view, and clears those fields again on unbind.
 */
package com.raldatix.localplacessearch.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldatix.localplacessearch.R;

/**
 * Binding Views
 *
 * */


public class PlacesDetailsActivity_ViewBinding implements Unbinder {
    private PlacesDetailsActivity target;

    @UiThread
    public PlacesDetailsActivity_ViewBinding(PlacesDetailsActivity target) {
        // Uses the window's decor view as the lookup root, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlacesDetailsActivity_ViewBinding(PlacesDetailsActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails with a message
        // naming the field.
        target.linearLayoutOpening = Utils.findRequiredViewAsType(source, R.id.openingTimingLyt, "field 'linearLayoutOpening'", LinearLayout.class);
        target.cardViewOpening = Utils.findRequiredViewAsType(source, R.id.lytOpening, "field 'cardViewOpening'", CardView.class);
        target.openingHrText = Utils.findRequiredViewAsType(source, R.id.txtOpeningTxt, "field 'openingHrText'", TextView.class);
        target.callTxt = Utils.findRequiredViewAsType(source, R.id.call_us, "field 'callTxt'", TextView.class);
        target.navTxt = Utils.findRequiredViewAsType(source, R.id.navigate_us, "field 'navTxt'", TextView.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        PlacesDetailsActivity target = this.target;
        // A second unbind finds target already null and throws, because the first call cleared it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the five bound fields are nulled; views the activity found with findViewById are
        // left alone.
        target.linearLayoutOpening = null;
        target.cardViewOpening = null;
        target.openingHrText = null;
        target.callTxt = null;
        target.navTxt = null;
    }
}
