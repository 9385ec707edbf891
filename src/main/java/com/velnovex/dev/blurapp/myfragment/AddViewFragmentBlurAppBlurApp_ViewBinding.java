/*
 * Connects AddViewFragmentBlurAppBlurApp's annotated fields to the views of its layout and sends
 * clicks on the save, sticker, text and exit views to onViewClicked. The constructor runs on the
 * UI thread once the layout exists. unbind later clears every field and listener and may be called
 * only once.
 */
package com.velnovex.dev.blurapp.myfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.velnovex.dev.blurapp.customview.mytext.CollageView;
import com.tuandev.blurapp.R;

public class AddViewFragmentBlurAppBlurApp_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null, and that is how a second unbind is
   * detected.
   */
  private AddViewFragmentBlurAppBlurApp target;

  /**
   * The clickable views are kept here as well, so unbind can still remove their listeners after it
   * has nulled the fragment's fields.
   */
  private View viewBlurSave;

  private View viewBtnSticker;

  private View viewAddViewExit;

  private View viewBtnText;

  @UiThread
  public AddViewFragmentBlurAppBlurApp_ViewBinding(final AddViewFragmentBlurAppBlurApp target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting the description string when the id is not in
    // the bound layout, so each id looked up here must exist in it.
    view = Utils.findRequiredView(source, R.id.blur_save, "field 'blurSave' and method 'onViewClicked'");
    target.blurSave = Utils.castView(view, R.id.blur_save, "field 'blurSave'", TextView.class);
    viewBlurSave = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has re-enabled it
    // after an earlier click, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.imageDetail = Utils.findRequiredViewAsType(source, R.id.image_detail, "field 'imageDetail'", ImageView.class);
    target.collageView = Utils.findRequiredViewAsType(source, R.id.collage_view, "field 'collageView'", CollageView.class);
    view = Utils.findRequiredView(source, R.id.btn_sticker, "field 'btnSticker' and method 'onViewClicked'");
    target.btnSticker = Utils.castView(view, R.id.btn_sticker, "field 'btnSticker'", LinearLayout.class);
    viewBtnSticker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_text, "field 'btnText' and method 'onViewClicked'");
    target.btnText = Utils.castView(view, R.id.btn_text, "field 'btnText'", LinearLayout.class);
    viewBtnText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.frameCollage = Utils.findRequiredViewAsType(source, R.id.frame_collage, "field 'frameCollage'", FrameLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.containerAddView = Utils.findRequiredViewAsType(source, R.id.container_add_view, "field 'containerAddView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_view_exit, "field 'addViewExit' and method 'onViewClicked'");
    target.addViewExit = Utils.castView(view, R.id.add_view_exit, "field 'addViewExit'", ImageView.class);
    viewAddViewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.adView = Utils.findRequiredViewAsType(source, R.id.admob_banner_add_view, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other step. A second
    // call therefore throws IllegalStateException instead of working on fields that are already
    // null.
    AddViewFragmentBlurAppBlurApp target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.blurSave = null;
    target.imageDetail = null;
    target.collageView = null;
    target.btnSticker = null;
    target.btnText = null;
    target.layoutTop = null;
    target.frameCollage = null;
    target.layoutBottom = null;
    target.containerAddView = null;
    target.addViewExit = null;
    target.adView = null;

    // Listeners are removed from the saved views so that later clicks no longer reach the
    // fragment.
    viewBlurSave.setOnClickListener(null);
    viewBlurSave = null;
    viewBtnSticker.setOnClickListener(null);
    viewBtnSticker = null;
    viewAddViewExit.setOnClickListener(null);
    viewAddViewExit = null;
    viewBtnText.setOnClickListener(null);
    viewBtnText = null;
  }
}
