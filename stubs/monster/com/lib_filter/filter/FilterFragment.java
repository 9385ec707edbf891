// SKELETON (J6): stand-in to be written
package monster.com.lib_filter.filter;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;

public class FilterFragment extends Fragment {
    public static FilterFragment newInstance(Bitmap bitmap, Bitmap unused, OnFilterListener listener) {
        return new FilterFragment();
    }

    public interface OnFilterListener {
        void onFilterResult(Bitmap bitmap);
    }
}
