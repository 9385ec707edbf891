// SKELETON (J8): stand-in to be written
package color.picker.ui;

public interface ColorPickerListener {
    void onColorFragmentReady();

    void onColorSelected(int color);
}
