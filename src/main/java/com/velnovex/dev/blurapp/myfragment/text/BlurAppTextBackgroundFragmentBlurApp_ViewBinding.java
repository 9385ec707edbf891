/*
 * ButterKnife view binding for the text background fragment. The constructor looks up three views
 * by id in the source view and stores them in the fragment's fields. unbind clears those fields
 * and can run only once.
 */
package com.velnovex.dev.blurapp.myfragment.text;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tuandev.blurapp.R;

public class BlurAppTextBackgroundFragmentBlurApp_ViewBinding implements Unbinder {
  private BlurAppTextBackgroundFragmentBlurApp target;

  @UiThread
  public BlurAppTextBackgroundFragmentBlurApp_ViewBinding(BlurAppTextBackgroundFragmentBlurApp target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent or the view has another type; the
    // quoted name is used in that message.
    target.containerColor = Utils.findRequiredViewAsType(source, R.id.container_color, "field 'containerColor'", FrameLayout.class);
    target.gridViewPattenr = Utils.findRequiredViewAsType(source, R.id.grid_view_pattenr, "field 'gridViewPattenr'", GridView.class);
    target.containerPattenr = Utils.findRequiredViewAsType(source, R.id.container_pattenr, "field 'containerPattenr'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlurAppTextBackgroundFragmentBlurApp target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so later calls see a released binding.
    this.target = null;

    target.containerColor = null;
    target.gridViewPattenr = null;
    target.containerPattenr = null;
  }
}
