/*
 * ButterKnife view binding for the text settings fragment: the constructor stores the three seek
 * bars found by id in the fragment's fields, and unbind clears them again.
 */
package com.velnovex.dev.blurapp.myfragment.text;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tuandev.blurapp.R;

public class BlurAppTextSettingFragmentBlurApp_ViewBinding implements Unbinder {
  private BlurAppTextSettingFragmentBlurApp target;

  @UiThread
  public BlurAppTextSettingFragmentBlurApp_ViewBinding(BlurAppTextSettingFragmentBlurApp target,
      View source) {
    this.target = target;

    // Fields are filled by id, not by name: seekbarTextOpacity takes seekbar_text_size and
    // seekbarShadowBlur takes seekbar_text_stroke.
    target.seekbarTextOpacity = Utils.findRequiredViewAsType(source, R.id.seekbar_text_size, "field 'seekbarTextOpacity'", AppCompatSeekBar.class);
    target.seekbarTextShadow = Utils.findRequiredViewAsType(source, R.id.seekbar_text_shadow, "field 'seekbarTextShadow'", AppCompatSeekBar.class);
    target.seekbarShadowBlur = Utils.findRequiredViewAsType(source, R.id.seekbar_text_stroke, "field 'seekbarShadowBlur'", AppCompatSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlurAppTextSettingFragmentBlurApp target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekbarTextOpacity = null;
    target.seekbarTextShadow = null;
    target.seekbarShadowBlur = null;
  }
}
