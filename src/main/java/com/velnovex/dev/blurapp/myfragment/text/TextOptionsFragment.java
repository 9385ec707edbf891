/*
 * setCollageId must name a CollageView in the activity before typing or mode 0 is shown, because
 * currentTextItem looks that view up by id each time. Each edit in the field sets the current
 * TextItem's text and redraws the collage. setMode stores the mode and, once the view exists,
 * showTab dims the other tabs, puts a new child fragment for the mode in the tab container and
 * shows or hides the field and keyboard. The keyboard is also hidden when the view is destroyed.
 */
package com.velnovex.dev.blurapp.myfragment.text;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.velnovex.dev.blurapp.customview.mytext.CollageItem;
import com.velnovex.dev.blurapp.customview.mytext.CollageView;
import com.velnovex.dev.blurapp.customview.mytext.TextItem;
import com.velnovex.dev.blurapp.listener.TextListener;
import com.velnovex.dev.blurapp.myfragment.BaseFragment;
import com.tuandev.blurapp.R;

/**
 * The text panel: a row of tabs over either the keyboard tab (mode 0), whose field types into the
 * current text item of the collage, or the font (1), background (2) or settings (3) fragment.
 */
public class TextOptionsFragment extends BaseFragment {

    /**
     * The index in this array is the mode number the tab selects.
     */
    private static final int[] TAB_IDS = {R.id.tab_text_keyboard, R.id.tab_text_font, R.id.tab_text_background, R.id.tab_text_setting};

    private TextListener listener;
    /**
     * Starts at 0 until setCollageId is called.
     */
    private int collageId;
    /**
     * Starts at 0, the keyboard tab.
     */
    private int mode;
    private EditText editText;

    public static TextOptionsFragment newInstance(TextListener listener){
        TextOptionsFragment fragment = new TextOptionsFragment();
        fragment.listener = listener;
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.keyboard_fragment;
    }

    @Override
    protected void setupViews() {
        editText = getView().findViewById(R.id.edit_text_item);
        // Not restored on back: the restored text would be typed into the current item.
        editText.setSaveEnabled(false);
        // showTab's setText also fires this watcher, writing the item's own text back to it.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                TextItem item = currentTextItem();
                if (item != null) {
                    item.setText(s.toString());
                    // Redraws the collage so the new text shows at once.
                    getActivity().findViewById(collageId).invalidate();
                }
            }
        });
        for (int i = 0; i < TAB_IDS.length; i++) {
            // A final copy of i, so each click listener keeps its own tab index.
            final int tab = i;
            getView().findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMode(tab);
                }
            });
        }
        // Shows the stored mode, which setMode may have set before the view existed.
        showTab();
    }

    @Override
    public void onColorFragmentReady() {

    }

    public void setCollageId(int collageId) {
        this.collageId = collageId;
    }

    public int getMode() {
        return mode;
    }

    /** Shows the tab of the mode; the keyboard tab (0) shows the current item's text again. */
    public void setMode(int mode) {
        this.mode = mode;
        // Before the view exists only the mode is stored; setupViews shows it later.
        if (getView() != null) {
            showTab();
        }
    }

    @Override
    public void onDestroyView() {
        // Runs before super so editText still has its window token.
        showKeyboard(false);
        super.onDestroyView();
    }

    private void showTab() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // The tab of the current mode is opaque and the others half transparent.
            getView().findViewById(TAB_IDS[i]).setAlpha(i == mode ? 1f : 0.5f);
        }
        Fragment tab = null;
        if (mode == 1) {
            tab = BlurAppTextFontFragmentBlurApp.newInstance(listener);
        } else if (mode == 2) {
            tab = BlurAppTextBackgroundFragmentBlurApp.newInstance(listener);
        } else if (mode == 3) {
            tab = BlurAppTextSettingFragmentBlurApp.newInstance(listener);
        }
        // Read before any change, so mode 0 can remove what the last tab put in.
        Fragment shown = getChildFragmentManager().findFragmentById(R.id.container_text_tab);
        // The tab's view is in the window once this runs, so the colour pickers that the background
        // and settings tabs put in through the activity's fragment manager find their containers.
        if (tab != null) {
            // A new fragment each time, even when the same mode is chosen again.
            getChildFragmentManager().beginTransaction().replace(R.id.container_text_tab, tab).commit();
        } else if (shown != null) {
            getChildFragmentManager().beginTransaction().remove(shown).commit();
        }
        if (mode == 0) {
            TextItem item = currentTextItem();
            if (item != null) {
                editText.setText(item.getText());
                // Puts the cursor after the last character.
                editText.setSelection(editText.length());
            }
        }
        editText.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        showKeyboard(mode == 0);
    }

    private void showKeyboard(boolean show) {
        // showKeyboard gets the input method service from the activity, so it needs the fragment
        // attached.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        } else {
            // Hides by window token, so it works whether or not the field has focus.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private TextItem currentTextItem() {
        CollageItem item = ((CollageView) getActivity().findViewById(collageId)).getCurrentItem();
        // instanceof is false for null, so a missing or non-text item gives null and callers skip
        // the update.
        return item instanceof TextItem ? (TextItem) item : null;
    }
}
