/*
 * Looks up the two coordinate EditTexts, the search Button and the address TextView of a
 * LocationCoordinates activity and stores them in its fields. Unbind nulls the same four fields
 * and can run only once.
 */
package com.raldatix.localplacessearch.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldatix.localplacessearch.R;

public class LocationCoordinates_ViewBinding implements Unbinder {
  private LocationCoordinates target;

  @UiThread
  public LocationCoordinates_ViewBinding(LocationCoordinates target) {
    // Without an explicit root, the lookup starts from the window's decor view, so the views must
    // already be in the window, as after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationCoordinates_ViewBinding(LocationCoordinates target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.editTextLat = Utils.findRequiredViewAsType(source, R.id.edtLat, "field 'editTextLat'", EditText.class);
    target.editTextLng = Utils.findRequiredViewAsType(source, R.id.edtLong, "field 'editTextLng'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.searchCoord, "field 'btnSearch'", Button.class);
    target.mLocationAddressTextView = Utils.findRequiredViewAsType(source, R.id.addressText, "field 'mLocationAddressTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationCoordinates target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextLat = null;
    target.editTextLng = null;
    target.btnSearch = null;
    target.mLocationAddressTextView = null;
  }
}
