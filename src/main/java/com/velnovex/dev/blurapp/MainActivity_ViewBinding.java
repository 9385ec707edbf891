/*
 * Connects a MainActivity to its four home buttons and its splash image. Each button is found by
 * id, cast into the activity's field and given a ButterKnife DebouncingOnClickListener that
 * forwards to onViewClicked, while imgSplash1 is only looked up. References to the buttons are
 * kept here so unbind can detach their listeners. Unbind works once and throws on a second call.
 */
package com.velnovex.dev.blurapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuandev.blurapp.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View btnHomeCamera;

  private View btnHomeBlur;

  private View btnHomePip;

  private View btnHomeMore;

  @UiThread
  public MainActivity_ViewBinding(MainActivity activity) {
    // The one-argument form searches the whole window through its decor view, so the activity's
    // layout must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // This lookup is required: ButterKnife throws, naming the field and method, if the id is
    // missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_home_camera, "field 'btnHomeCamera' and method 'onViewClicked'");
    target.btnHomeCamera = Utils.castView(view, R.id.btn_home_camera, "field 'btnHomeCamera'", LinearLayout.class);
    btnHomeCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_blur, "field 'btnHomeBlur' and method 'onViewClicked'");
    target.btnHomeBlur = Utils.castView(view, R.id.btn_home_blur, "field 'btnHomeBlur'", LinearLayout.class);
    btnHomeBlur = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_pip, "field 'btnHomePip' and method 'onViewClicked'");
    target.btnHomePip = Utils.castView(view, R.id.btn_home_pip, "field 'btnHomePip'", LinearLayout.class);
    btnHomePip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_more, "field 'btnHomeMore' and method 'onViewClicked'");
    target.btnHomeMore = Utils.castView(view, R.id.btn_home_more, "field 'btnHomeMore'", LinearLayout.class);
    btnHomeMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The splash image takes no clicks, so no reference to it is kept for unbind.
    target.imgSplash1 = Utils.findRequiredViewAsType(source, R.id.img_splash1, "field 'imgSplash1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target means the bindings were already removed, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnHomeCamera = null;
    target.btnHomeBlur = null;
    target.btnHomePip = null;
    target.btnHomeMore = null;
    target.imgSplash1 = null;

    // The saved references are used here because the activity's fields were just nulled.
    btnHomeCamera.setOnClickListener(null);
    btnHomeCamera = null;
    btnHomeBlur.setOnClickListener(null);
    btnHomeBlur = null;
    btnHomePip.setOnClickListener(null);
    btnHomePip = null;
    btnHomeMore.setOnClickListener(null);
    btnHomeMore = null;
  }
}
