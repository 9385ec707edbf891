// SKELETON (J8): stand-in to be written
package color.picker.ui;

import android.support.v4.app.Fragment;

public class ColorFragment extends Fragment {
    public static ColorFragment newInstance(int color, boolean flag, ColorPickerListener listener) {
        return new ColorFragment();
    }
}
