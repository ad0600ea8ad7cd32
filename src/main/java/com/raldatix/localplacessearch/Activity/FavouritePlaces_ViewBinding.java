/*
 * Binds the txtFavPlaces TextView of a FavouritePlaces activity into its textViewFavPlace field
 * and clears that field again on unbind. With no root given, the one-argument constructor searches
 * the window's decor view.
 */
package com.raldatix.localplacessearch.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldatix.localplacessearch.R;

public class FavouritePlaces_ViewBinding implements Unbinder {
  private FavouritePlaces target;

  @UiThread
  public FavouritePlaces_ViewBinding(FavouritePlaces target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavouritePlaces_ViewBinding(FavouritePlaces target, View source) {
    this.target = target;

    target.textViewFavPlace = Utils.findRequiredViewAsType(source, R.id.txtFavPlaces, "field 'textViewFavPlace'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouritePlaces target = this.target;
    // Unbind clears target before nulling the field, so a second call throws here and does not run
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewFavPlace = null;
  }
}
