/*
 * Finds the opacity slider in the layout and assigns it to OpcityFragmentBlurApp.seekbarOpacity.
 * unbind clears that field and throws if the binding was already cleared.
 */
package com.velnovex.dev.blurapp.myfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tuandev.blurapp.R;

public class OpcityFragmentBlurApp_ViewBinding implements Unbinder {
  private OpcityFragmentBlurApp target;

  @UiThread
  public OpcityFragmentBlurApp_ViewBinding(OpcityFragmentBlurApp target, View source) {
    this.target = target;

    target.seekbarOpacity = Utils.findRequiredViewAsType(source, R.id.seekbar_opacity, "field 'seekbarOpacity'", AppCompatSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpcityFragmentBlurApp target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.seekbarOpacity = null;
  }
}
