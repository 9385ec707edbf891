/*
 * Shows an image saved by an editor, whose file path arrives in the launching intent, and offers
 * back, home and share actions for it.
 */
package com.velnovex.dev.blurapp;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnovex.dev.blurapp.utils.IntentUtils;
import com.tuandev.blurapp.R;

import java.io.File;

public class SaveActivityBlur extends BaseActivityBlur {
    private String imagePath;

    @BindView(R.id.btn_back_save)
    ImageView btnBackSave;

    @BindView(R.id.detail_image)
    ImageView detailImage;

    @BindView(R.id.img_share)
    ImageView imgShare;

    @BindView(R.id.btn_home)
    ImageView btnHome;

    @BindView(R.id.tv_path)
    TextView tvPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_save;
    }

    @Override
    protected void setupViews() {
        // The intent must carry extras, or getExtras returns null and this line throws. A missing
        // key gives a null path.
        imagePath = getIntent().getExtras().getString("save.img.path");
        tvPath.setText("Path is :" + imagePath);
        // decodeFile returns null for a file it cannot read or decode, which leaves the image view
        // empty.
        detailImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
    }

    @OnClick({R.id.btn_back_save, R.id.btn_home, R.id.detail_image, R.id.img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back_save:
                finish();
                break;
            case R.id.btn_home:
                Intent intent = new Intent(SaveActivityBlur.this, MainActivity.class);
                // CLEAR_TASK together with NEW_TASK removes every activity in the task, so the
                // home screen starts as its only activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.detail_image:
                break;
            case R.id.img_share:
                // Shares the same file whose path is shown in tvPath, as a file Uri passed through
                // toShareUri.
                IntentUtils.shareImage(this, IntentUtils.toShareUri(Uri.fromFile(new File(imagePath))), true);
                break;
        }
    }
}
