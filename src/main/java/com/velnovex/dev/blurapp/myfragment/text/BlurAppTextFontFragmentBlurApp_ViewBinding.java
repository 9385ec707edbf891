/*
 * ButterKnife view binding for the font fragment: the constructor stores the font RecyclerView
 * found by id in the fragment, and unbind clears it again.
 */
package com.velnovex.dev.blurapp.myfragment.text;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tuandev.blurapp.R;

public class BlurAppTextFontFragmentBlurApp_ViewBinding implements Unbinder {
  private BlurAppTextFontFragmentBlurApp target;

  @UiThread
  public BlurAppTextFontFragmentBlurApp_ViewBinding(BlurAppTextFontFragmentBlurApp target,
      View source) {
    this.target = target;

    // Throws if recycler_font is absent from the source view or is not a RecyclerView.
    target.recyclerFont = Utils.findRequiredViewAsType(source, R.id.recycler_font, "field 'recyclerFont'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlurAppTextFontFragmentBlurApp target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerFont = null;
  }
}
