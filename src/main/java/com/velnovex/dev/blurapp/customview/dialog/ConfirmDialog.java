package com.velnovex.dev.blurapp.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuandev.blurapp.R;

/**
 * A yes/no question. Yes on the home screen (closeApp true) confirms leaving the app; yes in an
 * editor leaves the editor. No only closes the dialog. The content is set in onCreate, so callers
 * may still request window features after construction.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private final String title;
    private final ExitDialogListener listener;
    private final boolean closeApp;
    private Button yesButton;

    public ConfirmDialog(Context context, String title, ExitDialogListener listener, boolean closeApp) {
        super(context);
        this.title = title;
        this.listener = listener;
        this.closeApp = closeApp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        root.addView(titleView);
        LinearLayout buttons = new LinearLayout(context);
        Button noButton = new Button(context);
        noButton.setId(android.R.id.button2);
        noButton.setText(R.string.no);
        noButton.setOnClickListener(this);
        yesButton = new Button(context);
        yesButton.setId(android.R.id.button1);
        yesButton.setText(R.string.yes);
        yesButton.setOnClickListener(this);
        buttons.addView(noButton);
        buttons.addView(yesButton);
        root.addView(buttons);
        setContentView(root);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (view != yesButton) {
            return;
        }
        if (closeApp) {
            listener.onExitConfirmed();
        } else {
            listener.onCancelExit();
            listener.onDismissExit();
        }
    }

    /**
     * Each implementer overrides the hooks it needs: the home screen onExitConfirmed, an editor
     * onCancelExit (before it is left) and onDismissExit (leaving it).
     */
    public interface ExitDialogListener {
        default void onExitConfirmed() {
        }

        default void onCancelExit() {
        }

        default void onDismissExit() {
        }
    }
}
