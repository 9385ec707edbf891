/*
 * Stand-in for a rating dialog library (not on Maven Central). A small dialog built in code from
 * the builder calls MainActivity makes: a title, a five-star RatingBar and a "not now" button; a
 * rating at or below the threshold opens a feedback form (title, message field, submit, cancel).
 */
package com.a.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class c extends Dialog {
    private final a_2 builder;
    private LinearLayout feedbackForm;

    private c(a_2 builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText(builder.title);
        root.addView(title);

        RatingBar ratingBar = new RatingBar(context);
        ratingBar.setId(android.R.id.progress);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        tintStars(ratingBar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                onRated(rating);
            }
        });
        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        root.addView(ratingBar, wrap);

        Button notNow = button(context, android.R.id.button2, builder.notNowText, builder.notNowColor);
        notNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(notNow);

        feedbackForm = new LinearLayout(context);
        feedbackForm.setOrientation(LinearLayout.VERTICAL);
        feedbackForm.setVisibility(View.GONE);
        TextView feedbackTitle = new TextView(context);
        feedbackTitle.setText(builder.feedbackTitle);
        feedbackForm.addView(feedbackTitle);
        final EditText message = new EditText(context);
        message.setId(android.R.id.input);
        message.setHint(builder.feedbackHint);
        feedbackForm.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = button(context, android.R.id.button3, builder.cancelText, builder.feedbackButtonColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button submit = button(context, android.R.id.button1, builder.submitText, builder.feedbackButtonColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.feedbackListener != null) {
                    builder.feedbackListener.a(message.getText().toString());
                }
                dismiss();
            }
        });
        buttons.addView(cancel);
        buttons.addView(submit);
        feedbackForm.addView(buttons);
        root.addView(feedbackForm);
        setContentView(root);
    }

    /** Every rating goes to the change listener, then to the high or the low rating listener. */
    private void onRated(float rating) {
        boolean high = rating > builder.threshold;
        if (builder.changeListener != null) {
            builder.changeListener.a(rating, high);
        }
        if (high) {
            if (builder.highListener != null) {
                builder.highListener.a(this, rating, true);
            }
        } else {
            feedbackForm.setVisibility(View.VISIBLE);
            if (builder.lowListener != null) {
                builder.lowListener.a(this, rating, false);
            }
        }
    }

    private void tintStars(RatingBar ratingBar) {
        Drawable stars = ratingBar.getProgressDrawable();
        if (stars instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) stars;
            tint(layers.findDrawableByLayerId(android.R.id.background), builder.emptyStarColor);
            tint(layers.findDrawableByLayerId(android.R.id.progress), builder.starColor);
        }
    }

    private void tint(Drawable drawable, int colorRes) {
        if (drawable != null && colorRes != 0) {
            drawable.setColorFilter(ContextCompat.getColor(getContext(), colorRes), PorterDuff.Mode.SRC_ATOP);
        }
    }

    private static Button button(Context context, int id, String text, int colorRes) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        if (colorRes != 0) {
            button.setTextColor(ContextCompat.getColor(context, colorRes));
        }
        return button;
    }

    /** The builder. Colours are colour resource ids. */
    public static class a_2 {
        private final Context context;
        private float threshold;
        private String title, notNowText, feedbackTitle, feedbackHint, submitText, cancelText;
        private int notNowColor, starColor, emptyStarColor, feedbackButtonColor;
        private c_2 highListener;
        private d lowListener;
        private b changeListener;
        private a_3 feedbackListener;

        public a_2(Context context) {
            this.context = context;
        }

        /** Ratings above this count as high. */
        public a_2 a(float threshold) { this.threshold = threshold; return this; }
        public a_2 a(String title) { this.title = title; return this; }
        public a_2 b(int color) { notNowColor = color; return this; }
        public a_2 b(String text) { notNowText = text; return this; }
        public a_2 c(int color) { starColor = color; return this; }
        public a_2 d(String text) { feedbackTitle = text; return this; }
        public a_2 e(String text) { feedbackHint = text; return this; }
        public a_2 f(String text) { submitText = text; return this; }
        public a_2 g(String text) { cancelText = text; return this; }
        public a_2 g(int color) { feedbackButtonColor = color; return this; }
        public a_2 h(int color) { emptyStarColor = color; return this; }
        public a_2 a(c_2 listener) { highListener = listener; return this; }
        public a_2 a(d listener) { lowListener = listener; return this; }
        public a_2 a(b listener) { changeListener = listener; return this; }
        public a_2 a(a_3 listener) { feedbackListener = listener; return this; }
        public c a() { return new c(this); }

        /** A rating above the threshold. */
        public interface c_2 {
            void a(c dialog, float rating, boolean thanksToShow);
        }

        /** A rating at or below the threshold; the feedback form is shown. */
        public interface d {
            void a(c dialog, float rating, boolean thanksToShow);
        }

        /** Every rating change. */
        public interface b {
            void a(float rating, boolean thanksToShow);
        }

        /** The feedback message submitted. */
        public interface a_3 {
            void a(String feedback);
        }
    }
}
