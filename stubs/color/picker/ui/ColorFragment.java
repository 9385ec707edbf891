// Stand-in for a colour picker library's fragment (the library can't be had from Maven Central):
// a row of a few colour swatches; a tap picks one.
package color.picker.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ColorFragment extends Fragment {
    private static final int[] PALETTE = {Color.WHITE, Color.BLACK, Color.RED, 0xFFFF9800,
            Color.YELLOW, Color.GREEN, Color.BLUE, 0xFF9C27B0};

    private int selectedColor;
    private ColorPickerListener listener;
    private LinearLayout palette;

    /** initialColor is shown as picked; the flag is not used by this stand-in. */
    public static ColorFragment newInstance(int initialColor, boolean flag, ColorPickerListener listener) {
        ColorFragment fragment = new ColorFragment();
        fragment.selectedColor = initialColor;
        fragment.listener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        palette = new LinearLayout(inflater.getContext());
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        for (final int color : PALETTE) {
            View swatch = new View(inflater.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size, 1);
            params.setMargins(4, 4, 4, 4);
            swatch.setLayoutParams(params);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = color;
                    showSelection();
                    if (listener != null) {
                        listener.onColorSelected(color);
                    }
                }
            });
            palette.addView(swatch);
        }
        showSelection();
        return palette;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listener != null) {
            listener.onColorFragmentReady();
        }
    }

    /** Each swatch is filled with its colour; the picked one has a grey outline. */
    private void showSelection() {
        for (int i = 0; i < PALETTE.length; i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(PALETTE[i]);
            drawable.setStroke(PALETTE[i] == selectedColor ? 6 : 0, Color.GRAY);
            palette.getChildAt(i).setBackground(drawable);
        }
    }
}
