/*
 * Gives subclasses a full-screen window with no title: onCreate sets the window flags, inflates
 * the layout from getLayoutId, binds views with ButterKnife and then calls setupViews.
 * showConfirmDialog shows a two-button dialog and keeps it so that onDestroy can dismiss it.
 */
package com.velnovex.dev.blurapp;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.tuandev.blurapp.R;

public abstract class BaseActivityBlur extends AppCompatActivity {
  private AlertDialog dialog;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before setContentView, because Android refuses them once
    // content has been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(getLayoutId());
    // Binding comes after setContentView so the views exist, and setupViews runs after binding so
    // subclasses can use their bound fields.
    ButterKnife.bind(this);
    setupViews();
  }

  protected abstract int getLayoutId();

  protected abstract void setupViews();

  protected void showConfirmDialog(@Nullable String title, @Nullable String content,
      @Nullable DialogInterface.OnClickListener onOK, @NonNull String textOK,
      @Nullable DialogInterface.OnClickListener onCancel, @NonNull String textCancel) {
    AlertDialog.Builder builder =
        new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
    builder.setTitle(title);

    builder.setMessage(content);
    builder.setPositiveButton(textOK, onOK);
    builder.setNegativeButton(textCancel, onCancel);
    // Only the latest dialog is kept, so an earlier dialog that is still showing is no longer
    // tracked for dismissal.
    dialog = builder.show();
  }

  @Override protected void onDestroy() {
    // A dialog still showing would leak this activity's window.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
    super.onDestroy();
  }
}
