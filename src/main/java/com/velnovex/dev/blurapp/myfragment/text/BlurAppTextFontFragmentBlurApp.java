/*
 * Font tab: a two-column grid of 16 fonts. setupViews builds a FontItem for each file from
 * "font/f1.ttf" to "font/f16.ttf" with a preview text, then hands the list and the TextListener to
 * a FontAdapter. The list must be filled before the adapter is built.
 */
package com.velnovex.dev.blurapp.myfragment.text;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.velnovex.dev.blurapp.adapter.FontAdapter;
import com.velnovex.dev.blurapp.listener.TextListener;
import com.velnovex.dev.blurapp.entity.FontItem;
import com.velnovex.dev.blurapp.myfragment.BaseFragment;
import com.tuandev.blurapp.R;

import java.util.ArrayList;
import java.util.List;

public class BlurAppTextFontFragmentBlurApp extends BaseFragment {

    private static final int fontCount = 16;

    /**
     * Appended on every loadFonts call and never cleared; item i reads entry i - 1, so only the
     * first sixteen entries are used.
     */
    private List<String> previewTexts = new ArrayList<>();
    private TextListener listener;
    /**
     * Cleared at the start of loadFonts, so it always ends with fontCount items.
     */
    private List<FontItem> fonts = new ArrayList<>();

    @BindView(R.id.recycler_font)
    RecyclerView recyclerFont;

    public static BlurAppTextFontFragmentBlurApp newInstance(TextListener listener){
        BlurAppTextFontFragmentBlurApp fragment = new BlurAppTextFontFragmentBlurApp();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.font_fragment;
    }

    @Override
    protected void setupViews() {
        loadFonts();
        setupRecycler();
    }

    @Override
    public void onColorFragmentReady() {

    }

    private void loadFonts()
    {
        fonts.clear();
        for (int i = 1; i <= fontCount ; i++) {
            previewTexts.add("preview font");
            FontItem item = new FontItem();
            // For example, i = 3 gives "font/f3.ttf".
            item.fontPath = "font/f" + i + ".ttf";
            item.previewText = previewTexts.get(i - 1);
            fonts.add(item);
        }
    }

    private void setupRecycler()
    {
        FontAdapter adapter = new FontAdapter(fonts, listener);
        // Span count 2: fonts are laid out two per row.
        recyclerFont.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerFont.setAdapter(adapter);
    }
}
