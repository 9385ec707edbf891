// Stand-in for a colour picker library's listener (the library can't be had from Maven Central).
package color.picker.ui;

/** What the colour picker reports to its host. */
public interface ColorPickerListener {
    /** The picker's view is shown. */
    void onColorFragmentReady();

    void onColorSelected(int color);
}
