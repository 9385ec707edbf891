/*
 * Connects a BlurFragment to the views in a layout it is given. The constructor finds each view by
 * its id, casts it to the type of the matching fragment field and stores it there. For the
 * clickable views it also installs a ButterKnife DebouncingOnClickListener that passes the click
 * to the fragment's onViewClicked. The binding keeps its own reference to each clickable view so
 * that unbind can detach those listeners later. Calls must go constructor first, then unbind once;
 * unbind clears every fragment field it filled, and a second call throws.
 */
package com.velnovex.dev.blurapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.velnovex.dev.blurapp.customview.blur.ImageViewDrawAndTouch;
import com.tuandev.blurapp.R;

public class BlurFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. Unbind sets it to null, which is how a repeated unbind is detected.
   */
  private BlurFragment target;

  /**
   * Each View field below holds a view that got a click listener. It is kept only so unbind can
   * remove that listener after the fragment's own field has been nulled.
   */
  private View blurImage;

  private View blurImageOverlay;

  private View btnBlur;

  private View btnZoom;

  private View btnUndo;

  private View btnBrush;

  private View btnReset;

  private View blurDone;

  private View blurExit;

  /**
   * Every lookup is required: ButterKnife's Utils throws if an id is absent from source or the
   * view is not of the cast type, and the quoted text names the field and method in that error.
   * The fragment must therefore declare fields with these names and an onViewClicked(View) method.
   */
  @UiThread
  public BlurFragment_ViewBinding(final BlurFragment target, View source) {
    this.target = target;

    View view;
    target.contentBlur = Utils.findRequiredViewAsType(source, R.id.content_blur, "field 'contentBlur'", RelativeLayout.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    // A view that is both a field and a click target is fetched once as a plain View and then cast
    // for the field. The same instance is kept here and given the listener.
    view = Utils.findRequiredView(source, R.id.blur_image, "field 'blurImage' and method 'onViewClicked'");
    target.blurImage = Utils.castView(view, R.id.blur_image, "field 'blurImage'", ImageViewDrawAndTouch.class);
    blurImage = view;
    // All nine click targets share one handler, and onViewClicked tells them apart by the clicked
    // view passed on as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blur_image_overlay, "field 'blurImageOverlay' and method 'onViewClicked'");
    target.blurImageOverlay = Utils.castView(view, R.id.blur_image_overlay, "field 'blurImageOverlay'", ImageViewDrawAndTouch.class);
    blurImageOverlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.containerView = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'containerView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_blur, "field 'btnBlur' and method 'onViewClicked'");
    target.btnBlur = Utils.castView(view, R.id.btn_blur, "field 'btnBlur'", LinearLayout.class);
    btnBlur = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zoom, "field 'btnZoom' and method 'onViewClicked'");
    target.btnZoom = Utils.castView(view, R.id.btn_zoom, "field 'btnZoom'", LinearLayout.class);
    btnZoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_undo, "field 'btnUndo' and method 'onViewClicked'");
    target.btnUndo = Utils.castView(view, R.id.btn_undo, "field 'btnUndo'", LinearLayout.class);
    btnUndo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_brush, "field 'btnBrush' and method 'onViewClicked'");
    target.btnBrush = Utils.castView(view, R.id.btn_brush, "field 'btnBrush'", LinearLayout.class);
    btnBrush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", LinearLayout.class);
    btnReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blur_done, "field 'blurDone' and method 'onViewClicked'");
    target.blurDone = Utils.castView(view, R.id.blur_done, "field 'blurDone'", LinearLayout.class);
    blurDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blur_exit, "field 'blurExit' and method 'onViewClicked'");
    target.blurExit = Utils.castView(view, R.id.blur_exit, "field 'blurExit'", ImageView.class);
    blurExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get no listener, so they are looked up and cast in one step and no reference
    // is kept for unbind.
    target.viewChildBottom = Utils.findRequiredViewAsType(source, R.id.view_child_bottom, "field 'viewChildBottom'", LinearLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.admob_banner_activity, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlurFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding no longer holds the fragment even
    // while the rest of unbind runs.
    this.target = null;

    target.contentBlur = null;
    target.layoutTop = null;
    target.layoutBottom = null;
    target.blurImage = null;
    target.blurImageOverlay = null;
    target.containerView = null;
    target.btnBlur = null;
    target.btnZoom = null;
    target.btnUndo = null;
    target.btnBrush = null;
    target.btnReset = null;
    target.blurDone = null;
    target.blurExit = null;
    target.viewChildBottom = null;
    target.adView = null;

    // Listeners are removed through the saved references, because the fragment's fields were
    // already nulled above and cannot be used for this.
    blurImage.setOnClickListener(null);
    blurImage = null;
    blurImageOverlay.setOnClickListener(null);
    blurImageOverlay = null;
    btnBlur.setOnClickListener(null);
    btnBlur = null;
    btnZoom.setOnClickListener(null);
    btnZoom = null;
    btnUndo.setOnClickListener(null);
    btnUndo = null;
    btnBrush.setOnClickListener(null);
    btnBrush = null;
    btnReset.setOnClickListener(null);
    btnReset = null;
    blurDone.setOnClickListener(null);
    blurDone = null;
    blurExit.setOnClickListener(null);
    blurExit = null;
  }
}
