/*
 * Connects a SaveActivityBlur to its layout. Three image buttons and the preview image are each
 * found by id, cast into the activity's field and given a ButterKnife DebouncingOnClickListener
 * that forwards to onViewClicked, while tvPath is only looked up. Unbind clears the fields,
 * detaches the four listeners through references kept here, and throws if called twice.
 */
package com.velnovex.dev.blurapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuandev.blurapp.R;

public class SaveActivityBlur_ViewBinding implements Unbinder {
  private SaveActivityBlur target;

  private View btnBackSave;

  private View btnHome;

  private View detailImage;

  private View imgShare;

  @UiThread
  public SaveActivityBlur_ViewBinding(SaveActivityBlur activity) {
    // Uses the window's decor view as the search root, so setContentView must have run first.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SaveActivityBlur_ViewBinding(final SaveActivityBlur target, View source) {
    this.target = target;

    View view;
    // This lookup is required: a missing id, or a view that is not an ImageView, makes ButterKnife
    // throw and name this field.
    view = Utils.findRequiredView(source, R.id.btn_back_save, "field 'btnBackSave' and method 'onViewClicked'");
    target.btnBackSave = Utils.castView(view, R.id.btn_back_save, "field 'btnBackSave'", ImageView.class);
    btnBackSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home, "field 'btnHome' and method 'onViewClicked'");
    target.btnHome = Utils.castView(view, R.id.btn_home, "field 'btnHome'", ImageView.class);
    btnHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_image, "field 'detailImage' and method 'onViewClicked'");
    target.detailImage = Utils.castView(view, R.id.detail_image, "field 'detailImage'", ImageView.class);
    detailImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The path label takes no clicks, so no reference to it is kept for unbind.
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tvPath'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveActivityBlur target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a second unbind throw at the check above.
    this.target = null;

    target.btnBackSave = null;
    target.btnHome = null;
    target.detailImage = null;
    target.imgShare = null;
    target.tvPath = null;

    // Listeners are detached through the kept views, because the activity's fields are already
    // null.
    btnBackSave.setOnClickListener(null);
    btnBackSave = null;
    btnHome.setOnClickListener(null);
    btnHome = null;
    detailImage.setOnClickListener(null);
    detailImage = null;
    imgShare.setOnClickListener(null);
    imgShare = null;
  }
}
