/*
 * Checks what Back does on the home screen once the activity starts as the launcher starts it. The
 * first press shows a RatingDialog, whose star rating decides whether the store page opens, and
 * later presses show a ConfirmDialog whose positive button finishes the activity.
 */
package com.velnovex.dev.blurapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.tuandev.blurapp.R;
import com.velnovex.dev.blurapp.customview.dialog.ConfirmDialog;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Back on home asks for a rating the first time, then asks to exit. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    @Test
    public void firstBackShowsTheRatingDialogAndAHighRatingOpensTheStore() {
        MainActivity activity = TestSupport.start();
        Dialog rating = rate(activity, 4);
        // Four stars close the dialog and start the store page for the app's package, and the app
        // keeps running.
        assertFalse(rating.isShowing());
        assertEquals("market://details?id=com.tuandev.blurapp",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRatingOfThreeOpensNoStore() {
        MainActivity activity = TestSupport.start();
        rate(activity, 3);
        // Three stars start no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void laterBacksAskToExitAndYesCloses() {
        MainActivity activity = TestSupport.start();
        activity.onBackPressed();
        // The first Back shows the rating dialog, and dismissing it lets the next Back reach the
        // exit question.
        ShadowDialog.getLatestDialog().dismiss();

        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ConfirmDialog);
        ArrayList<View> title = new ArrayList<>();
        exit.getWindow().getDecorView().findViewsWithText(title, activity.getString(R.string.exit_title),
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
        // button2 is the negative button: the dialog closes and the activity keeps running.
        TestSupport.click(exit.findViewById(android.R.id.button2));
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        assertTrue(activity.isFinishing());
    }

    /**
     * Presses Back, checks that the rating dialog is showing, sets the stars on its bar and idles
     * so the dialog can react to the new rating.
     */
    private static Dialog rate(MainActivity activity, float stars) {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RatingDialog);
        assertTrue(dialog.isShowing());
        ((RatingDialog) dialog).getRatingBarView().setRating(stars);
        TestSupport.idle();
        return dialog;
    }
}
