/*
 * Hosts the editing screen where stickers and text items are placed over the image in
 * BitmapHolder.bitmap, and saves the combined result. Button clicks and CollageItem callbacks
 * decide which panel sits in the add_view_bottom container: OpcityFragmentBlurApp for a sticker or
 * TextOptionsFragment for a text. Each panel is pushed on the back stack and later closed with
 * popBackStack. Panel callbacks for font, color, texture, opacity and shadow change collageView's
 * current item and redraw it. On save, each item's matrix is rescaled from view size to source
 * bitmap size, every item is drawn onto a new bitmap, and SaveBitmapTask receives it.
 */
package com.velnovex.dev.blurapp.myfragment;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sticker.picker.fragment.StickerFragment;
import com.sticker.picker.fragment.listener.StickerEvents.StickerListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.velnovex.dev.blurapp.bitmap.BitmapHolder;
import com.velnovex.dev.blurapp.helper.SaveBitmapTask;
import com.velnovex.dev.blurapp.listener.OpacityListener;
import com.velnovex.dev.blurapp.listener.TextListener;
import com.velnovex.dev.blurapp.customview.mytext.CollageItem;
import com.velnovex.dev.blurapp.customview.mytext.CollageView;
import com.velnovex.dev.blurapp.customview.mytext.ItemList;
import com.velnovex.dev.blurapp.customview.mytext.StickerItem;
import com.velnovex.dev.blurapp.customview.mytext.TextItem;
import com.velnovex.dev.blurapp.utils.AppLog;
import com.velnovex.dev.blurapp.util.BitmapUtils;
import com.velnovex.dev.blurapp.entity.StickerEntity;
import com.velnovex.dev.blurapp.entity.TextEntity;
import com.velnovex.dev.blurapp.myfragment.text.TextOptionsFragment;
import com.tuandev.blurapp.R;

import java.util.ArrayList;

public class AddViewFragmentBlurAppBlurApp extends BaseFragment implements StickerListener, TextListener, OpacityListener, CollageItem.CollageItemListener {
    /**
     * Last opacity given to a sticker or text, 255 at start and 25 to 255 once a slider has set
     * it. The field is static, so OpcityFragmentBlurApp can read it to place its slider, and every
     * instance of this fragment shares it.
     */
    public static int stickerOpacity = 255;
    public static int textOpacity = 255;
    public static final String TAG = AddViewFragmentBlurAppBlurApp.class.getSimpleName();
    @BindView(R.id.blur_save)
    TextView blurSave;
    @BindView(R.id.image_detail)
    ImageView imageDetail;
    @BindView(R.id.collage_view)
    CollageView collageView;
    @BindView(R.id.btn_sticker)
    LinearLayout btnSticker;
    @BindView(R.id.btn_text)
    LinearLayout btnText;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.frame_collage)
    FrameLayout frameCollage;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.container_add_view)
    RelativeLayout containerAddView;
    @BindView(R.id.add_view_exit)
    ImageView addViewExit;
    @BindView(R.id.admob_banner_add_view)
    AdView adView;
    private StickerItem tempSticker;


    /**
     * Snapshots of the collage items, filled by syncItemLists just before rendering and read only
     * by renderBitmap.
     */
    private ArrayList<StickerEntity> stickerEntities = new ArrayList<>();
    private ArrayList<TextEntity> textEntities = new ArrayList<>();

    public static AddViewFragmentBlurAppBlurApp newInstance() {
        Bundle args = new Bundle();
        AddViewFragmentBlurAppBlurApp fragment = new AddViewFragmentBlurAppBlurApp();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.addview_fragment;
    }

    @Override
    protected void initViews() {
        adjustFrameMargins();
        // The image view shows the source bitmap, and the collage drawn over it is later mapped
        // back to this bitmap's width by getScaleRatio.
        imageDetail.setImageBitmap(BitmapHolder.bitmap);
        loadAdRequest();
    }

    private void loadAdRequest() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        super.onPause();
        collageView.deselectAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void adjustFrameMargins() {
        // Posting to containerAddView delays the work until after layout, when layoutTop and
        // layoutBottom report real heights. Run any earlier, both would read 0. The collage frame
        // then fills its parent with top and bottom margins of twice each bar's height; for
        // example, a 56 px top bar gives a 112 px top margin.
        containerAddView.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(0, layoutTop.getHeight() * 2, 0, layoutBottom.getHeight() * 2);
                frameCollage.setLayoutParams(params);
            }
        });
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.add_view_bottom);
        if (fragment != null && fragment instanceof TextOptionsFragment) {
            collageView.finishEditing();
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @OnClick({R.id.blur_save, R.id.btn_sticker, R.id.btn_text, R.id.add_view_exit})
    public void onViewClicked(View view) {
        // The bottom panel is looked up once, before the switch, because both the exit case and
        // the save case depend on which panel is showing.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.add_view_bottom);
        switch (view.getId()) {
            // Exit behaves exactly like back: it finishes text editing if the text panel is open,
            // then pops one entry.
            case R.id.add_view_exit: {
                if (fragment != null && fragment instanceof TextOptionsFragment) {
                    collageView.finishEditing();
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
            break;
            case R.id.blur_save: {
                // An open opacity or text panel is popped before saving. popBackStack is only
                // queued, so the panel actually closes after this handler returns.
                if (fragment != null) {
                    if (fragment instanceof OpcityFragmentBlurApp) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    } else if (fragment instanceof TextOptionsFragment) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }
                // finishEditing is called before renderBitmap, so any item still being edited
                // leaves that state before its bitmap and matrix are read.
                collageView.finishEditing();
                Bitmap bitmap = renderBitmap();
                Log.d("AAAAAA", "saveBitmap");
                new SaveBitmapTask(getActivity(), bitmap).execute();
            }
            break;
            // The sticker picker is added over the whole container_add_view, not into the bottom
            // panel area. A pick comes back through onStickerPicked, which pops this entry.
            case R.id.btn_sticker: {
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_right_enter, R.anim.slide_left_exit, R.anim.slide_left_enter, R.anim.slide_right_exit)
                        .add(R.id.container_add_view, StickerFragment.newInstance(this, 1))
                        .addToBackStack(StickerFragment.class.getSimpleName())
                        .commit();
            }
            break;
            case R.id.btn_text: {
                addTextItem();

            }
            break;
        }
    }

    /**
     * Called from onStickerPicked after the picker closes. The asset at path becomes the item's
     * bitmap, and setItemListener makes the item report taps, edits and releases back to this
     * fragment.
     */
    private void addSticker(String path) {
        final StickerItem sticker = new StickerItem(collageView);
        sticker.setItemListener(this);
        sticker.setBitmap(BitmapUtils.loadAssetBitmap(getActivity(), path));
        collageView.addItem(sticker, collageView.getHeight());
        // The opacity panel places its slider at this shared value.
        stickerOpacity = sticker.getOpacity();
        collageView.invalidate();
    }

    /**
     * Adds an empty text item in the default color, puts the collage into edit mode, selects the
     * item and opens the text panel for it. The panel gets EXPAND_KEY true and the item's text
     * size, with no padding, unlike onItemEdit. The panel replaces whatever is in add_view_bottom,
     * and commitAllowingStateLoss lets the transaction run even after the activity has saved its
     * state.
     */
    private void addTextItem() {
        final TextItem text = new TextItem(collageView);
        text.setItemListener(this);
        text.setTextColor(getResources().getColor(R.color.text_default));
        collageView.addItem(text, collageView.getHeight());
        textOpacity = text.getOpacity();
        collageView.prepareForEdit();
        collageView.invalidate();
        collageView.selectLastItem();

        TextOptionsFragment fragment = TextOptionsFragment.newInstance(this);
        Bundle args = new Bundle();
        args.putBoolean("EXPAND_KEY", true);
        args.putFloat("TEXT_SIZE", text.getTextSize());
        fragment.setArguments(args);
        fragment.setCollageId(R.id.collage_view);
        // An open opacity panel is closed first, so back does not bring it over the new text.
        if (getActivity().getSupportFragmentManager().findFragmentById(R.id.add_view_bottom) instanceof OpcityFragmentBlurApp) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                .replace(R.id.add_view_bottom, fragment)
                .addToBackStack(TextOptionsFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onItemSelected(CollageItem item) {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.add_view_bottom);
        if (item instanceof TextItem) {
            collageView.deselectAll();
            // The bottom panel may not hold the text panel yet (a quick tap while a panel was
            // closing): the tap then opens it, as onItemEdit does.
            if (!(fragment instanceof TextOptionsFragment)) {
                onItemEdit(item, false);
            } else if (((TextOptionsFragment) fragment).getMode() == 0) {
                ((TextOptionsFragment) fragment).setMode(0);
            }
        }
    }

    @Override
    public void onItemMoved(CollageItem item) {

    }

    /**
     * A touch closes the panel that matches the item's kind. A sticker closes an open opacity
     * panel; any other item clears the selection and closes an open text panel. A null item is
     * ignored.
     */
    @Override
    public void onItemTouched(CollageItem item) {
        if (item != null) {
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.add_view_bottom);
            if (item instanceof StickerItem) {
                if (fragment != null && fragment instanceof OpcityFragmentBlurApp) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            } else {
                if (fragment != null && fragment instanceof TextOptionsFragment) {
                    collageView.deselectAll();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        }
    }

    /**
     * Opens the panel for the item's kind. A sticker gets the opacity slider, added on top in
     * add_view_bottom; any other item is cast to TextItem and gets a new TextOptionsFragment that
     * replaces the current panel. Nothing opens if the matching panel is already showing, so
     * repeated edit events do not stack copies. EXPAND_KEY is the inverse of expand, so the call
     * from onItemSelected with false opens the panel expanded.
     */
    @Override
    public void onItemEdit(CollageItem item, boolean expand) {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.add_view_bottom);
        if (item instanceof StickerItem) {
            if (!(fragment instanceof OpcityFragmentBlurApp)) {
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .add(R.id.add_view_bottom, OpcityFragmentBlurApp.newInstance(this))
                        .addToBackStack(OpcityFragmentBlurApp.class.getSimpleName())
                        .commit();
            }
        } else {
            if (!(fragment instanceof TextOptionsFragment)) {
                TextItem textItem = (TextItem) item;
                TextOptionsFragment textOptionsFragment = TextOptionsFragment.newInstance(this);
                textOptionsFragment.setCollageId(R.id.collage_view);
                Bundle args = new Bundle();
                args.putBoolean("EXPAND_KEY", !expand);
                args.putFloat("TEXT_SIZE", textItem.getTextSize());
                args.putFloat("PADDING_TEXT", textItem.getPadding());
                textOptionsFragment.setArguments(args);
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .replace(R.id.add_view_bottom, textOptionsFragment)
                        .addToBackStack(textOptionsFragment.getClass().getSimpleName())
                        .commit();
            }
        }
    }

    /**
     * Works like onItemTouched but also ends editing after popping. A sticker's release closes the
     * opacity panel; a text's release closes the text panel and clears the selection. Nothing
     * changes when the matching panel is not open.
     */
    @Override
    public void onItemReleased(CollageItem item) {
        if (item != null) {
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.add_view_bottom);
            if (item instanceof StickerItem) {
                if (fragment != null && fragment instanceof OpcityFragmentBlurApp) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    collageView.finishEditing();
                }
            } else {
                if (fragment != null && fragment instanceof TextOptionsFragment) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    collageView.finishEditing();
                    collageView.deselectAll();
                }
            }
        }
    }

    /**
     * The picker's back-stack entry is popped first, then the chosen sticker is added to the
     * collage.
     */
    @Override
    public void onStickerPicked(String stickerPath) {
        getActivity().getSupportFragmentManager().popBackStack();
        addSticker(stickerPath);
    }

    // Draws the source bitmap with all stickers and texts at full resolution.
    private Bitmap renderBitmap() {
        syncItemLists();
        TextPaint paintDraw = new TextPaint();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // The output has the source bitmap's own pixel size, so the saved image keeps the original
        // resolution whatever size the collage view has on screen.
        Bitmap result = Bitmap.createBitmap(BitmapHolder.bitmap.getWidth(), BitmapHolder.bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The draw filter adds bitmap filtering to every draw, which smooths stickers and texts
        // that the rescaled matrices enlarge or rotate.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(BitmapHolder.bitmap, 0, 0, paint);
        // Every sticker is drawn before any text, so in the saved image all texts lie above all
        // stickers, whatever their order in the collage.
        for (int i = 0; i < stickerEntities.size(); i++) {
            // One paint is reused for all stickers, and only its alpha changes per sticker, taken
            // from that item's opacity.
            paint.setAlpha(stickerEntities.get(i).getAlpha());
            canvas.drawBitmap(stickerEntities.get(i).getBitmap(), stickerEntities.get(i).getMatrix(), paint);
        }
        for (int i = 0; i < textEntities.size(); i++) {
            // The color, typeface and shader are copied from each text item's paint onto the
            // shared TextPaint before that item's bitmap is drawn with it.
            paintDraw.setColor(textEntities.get(i).getPaint().getColor());
            paintDraw.setTypeface(textEntities.get(i).getPaint().getTypeface());
            paintDraw.setShader(textEntities.get(i).getPaint().getShader());
            canvas.drawBitmap(textEntities.get(i).getBitmap(), textEntities.get(i).getMatrix(), paintDraw);
        }
        return result;
    }

    /**
     * Walks collageView's items in list order and records each sticker or text. Each record holds
     * the item's bitmap, its matrix rescaled to the source bitmap, and either its opacity
     * (sticker) or its paint (text). Items of other types are skipped. Both lists are cleared
     * first, so a second save does not draw items twice.
     */
    private void syncItemLists() {
        ItemList itemList = collageView.getListItem();
        tempSticker = new StickerItem(collageView);
        textEntities.clear();
        stickerEntities.clear();
        for (int i = 0; i < itemList.size(); i++) {
            final CollageItem item = itemList.get(i);
            AppLog.debug("savedStickerView ", " size0 " + item.getMatrix());
            AppLog.debug("savedStickerView ", " size1 " + scaleMatrix(item.getMatrix(), getScaleRatio()));
            if (item instanceof StickerItem) {
                stickerEntities.add(new StickerEntity(item.getBitmap(), scaleMatrix(item.getMatrix(), getScaleRatio()), ((StickerItem) item).getOpacity()));
            } else if (item instanceof TextItem) {
                textEntities.add(new TextEntity(item.getBitmap(), scaleMatrix(item.getMatrix(), getScaleRatio()), ((TextItem) item).getPaint()));
            }
        }
    }

    /**
     * Returns source bitmap width divided by collage view width; a 2000 px bitmap in a 1000 px
     * view gives 2.0. Multiplying by 1.0f first makes this a float division; integer division
     * would give 0 for a bitmap narrower than the view. Only widths are compared, so the same
     * ratio scales both axes.
     */
    private float getScaleRatio() {
        return 1.0f * BitmapHolder.bitmap.getWidth() / collageView.getWidth();
    }

    // Scales the item matrix from view space to bitmap space, keeping the translation in proportion.
    private Matrix scaleMatrix(Matrix matrix, float ratio) {
        Matrix temp = new Matrix(matrix);
        float[] matrixVals = new float[9];
        matrix.getValues(matrixVals);
        float tx = matrixVals[Matrix.MTRANS_X];
        float ty = matrixVals[Matrix.MTRANS_Y];
        // preScale multiplies the scale and skew terms by ratio but leaves the translation as it
        // was. The extra translation below then moves tx to tx*ratio. With ratio 2 and tx 100,
        // preScale keeps 100 and the added shift of 100 makes it 200. The whole mapping thus
        // equals scaling the view-space result by ratio about the origin.
        temp.preScale(ratio, ratio);
        Matrix translateMat = new Matrix();
        translateMat.setTranslate(tx * ratio - tx, ty * ratio - ty);
        temp.postConcat(translateMat);
        return temp;
    }

    @Override
    public void onFontChanged(String pathToAsset) {
        // A font change applies only when the current item is text. The typeface is built from the
        // assets path sent by the text panel.
        if (collageView.getCurrentItem().getItemType() == CollageItem.ItemType.TEXT) {
            Typeface typefaceItem = Typeface.createFromAsset(getActivity().getAssets(), pathToAsset);
            ((TextItem) collageView.getCurrentItem()).setTypeface(typefaceItem);
            collageView.invalidate();
        }
    }

    @Override
    public void onTextColorChanged(int color) {
        AppLog.info(TAG, "listenerTextColor " + color);
        if (collageView.getCurrentItem().getItemType() == CollageItem.ItemType.TEXT) {
            TextItem textItem = ((TextItem) collageView.getCurrentItem());
            // The shader is cleared first so the plain color shows. A texture from
            // onTextureChanged is stored as a shader on the same item.
            textItem.setShader(null);
            textItem.setTextColor(color);
            collageView.invalidate();
        }
    }

    @Override
    public void onTextureChanged(final String path) {
        // The texture is loaded from drawable resources by path and tiled in both directions by a
        // REPEAT shader, so text larger than the texture is still covered.
        Bitmap bitmapSrc = BitmapUtils.loadDrawableBitmap(getResources(), path);
        final BitmapShader shader = new BitmapShader(bitmapSrc, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        ((TextItem) collageView.getCurrentItem()).setShader(shader);
        collageView.invalidate();
    }

    /**
     * Slider progress 0 to 230 becomes opacity 25 to 255 by adding 25; progress 100 gives 125. The
     * result is also kept in stickerOpacity, so the next opacity panel starts from it.
     */
    @Override
    public void onStickerOpacityChanged(int progress) {
        StickerItem stickerItem = (StickerItem) collageView.getCurrentItem();
        stickerOpacity = progress + 25;
        stickerItem.setOpacity(stickerOpacity);
        collageView.invalidate();
    }

    /**
     * Uses the same progress-plus-25 mapping as onStickerOpacityChanged, applied to the current
     * text item and kept in textOpacity.
     */
    @Override
    public void onTextOpacityChanged(int progress) {
        TextItem textItem = (TextItem) collageView.getCurrentItem();
        textOpacity = progress + 25;
        textItem.setOpacity(textOpacity);
        collageView.invalidate();
    }


    /**
     * Last shadow radius chosen, starting at 0. It is kept so that a color change can be
     * re-applied together with the current radius.
     */
    private int shadowRadius;

    @Override
    public void onShadowRadiusChanged(int radius) {
        // The slider value is shifted down by 10, so 25 becomes 15 and 5 becomes -5. The value is
        // stored even when the current item is not text.
        shadowRadius = radius - 10;
        if (collageView.getCurrentItem().getItemType() == CollageItem.ItemType.TEXT) {
            ((TextItem) collageView.getCurrentItem()).setShadow(shadowRadius, shadowColor);
            collageView.invalidate();
        }
    }

    /**
     * Shadow color used by radius, color and blur changes; it stays black until
     * onShadowColorChanged sets it.
     */
    private int shadowColor = Color.BLACK;

    @Override
    public void onShadowColorChanged(int color) {
        shadowColor = color;
        if (collageView.getCurrentItem().getItemType() == CollageItem.ItemType.TEXT) {
            ((TextItem) collageView.getCurrentItem()).setShadow(shadowRadius, shadowColor);
            collageView.invalidate();
        }
    }

    @Override
    public void onShadowBlurChanged(int blur) {
        // Blur is applied with the stored shadowColor; shadowRadius is not passed here.
        if (collageView.getCurrentItem().getItemType() == CollageItem.ItemType.TEXT) {
            ((TextItem) collageView.getCurrentItem()).setShadowBlur(blur, shadowColor);
            collageView.invalidate();
        }
    }
}
