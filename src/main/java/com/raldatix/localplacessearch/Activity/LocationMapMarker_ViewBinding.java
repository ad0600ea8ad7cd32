/*
 * Binds the bottomsheetMarker BottomSheetLayout of a LocationMapMarker activity into its
 * bottomSheet field and nulls that field on unbind. With no root given, it searches the window's
 * decor view.
 */
package com.raldatix.localplacessearch.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.raldatix.localplacessearch.R;

public class LocationMapMarker_ViewBinding implements Unbinder {
  private LocationMapMarker target;

  @UiThread
  public LocationMapMarker_ViewBinding(LocationMapMarker target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationMapMarker_ViewBinding(LocationMapMarker target, View source) {
    this.target = target;

    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomsheetMarker, "field 'bottomSheet'", BottomSheetLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationMapMarker target = this.target;
    // Because target is cleared first, a second unbind call throws here and does not run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSheet = null;
  }
}
