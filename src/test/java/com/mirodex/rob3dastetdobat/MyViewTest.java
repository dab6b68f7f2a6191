/*
 * Opens the reading screen with a title and an asset base name as intent extras, then checks the
 * shown text, its size, the zoom menu and the scroll position. Scroll offset and text size outlive
 * a pause, stop and destroy and come back for the next activity with the same title, so those
 * tests close the first controller before opening a second.
 */
package com.mirodex.rob3dastetdobat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyViewTest {

    private ActivityController<MyView> open(String title, String subject) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyView.class)
                .putExtra("BOOK_TITLE", title).putExtra("BOOK_SUBJECT", subject);
        ActivityController<MyView> controller = Robolectric.buildActivity(MyView.class, intent).setup();
        // Runs what the lifecycle posted to the main thread before the test reads the views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private void zoom(MyView view, int id) {
        Toolbar bar = view.findViewById(androidx.appcompat.R.id.action_bar);
        // Fails when the menu has no item with this id or does not handle it.
        assertTrue(bar.getMenu().performIdentifierAction(id, 0));
    }

    private void assertTitleScaled(MyView view) {
        // The title stays at 1.6 times the subject's pixel size, also after a zoom.
        assertEquals(view.subject.getTextSize() * 1.6f, view.title.getTextSize(), 0.01f);
    }

    @Test
    public void readShowsTitleAndTextAtItsLayoutSize() {
        MyView view = open("الإيمان", "a1").get();
        assertEquals("الإيمان", view.title.getText().toString());
        assertEquals("باب الإيمان: نص قصير للقراءة والتأمل.\n", view.subject.getText().toString());
        // The 18sp layout size in pixels: 18 at scaledDensity 1, 36 at 2.
        assertEquals(18f * view.getResources().getDisplayMetrics().scaledDensity, view.subject.getTextSize(), 0.01f);
        assertTitleScaled(view);
    }

    @Test
    public void readOfAMissingAssetShowsNoText() {
        MyView view = open("عنوان", "none").get();
        assertEquals("", view.subject.getText().toString().trim());
    }

    @Test
    public void scrollPositionComesBackForTheSameTitleOnly() {
        ActivityController<MyView> first = open("المقدمة", "a01");
        ScrollView sv = first.get().findViewById(R.id.scrollview);
        sv.scrollTo(0, 150);
        // Closing keeps the offset and shuts down the activity's scheduler.
        first.pause().stop().destroy();
        assertTrue(first.get().scheduler.isShutdown());

        ScrollView again = open("المقدمة", "a01").get().findViewById(R.id.scrollview);
        assertEquals(150, again.getScrollY());
        // Same asset but another title, so this one opens at the top.
        ScrollView other = open("الصبر", "a01").get().findViewById(R.id.scrollview);
        assertEquals(0, other.getScrollY());
    }

    @Test
    public void zoomStepsByFourPixelsAndIsStoredPerTitle() {
        ActivityController<MyView> first = open("الصبر", "a9");
        MyView view = first.get();
        float start = view.subject.getTextSize();
        zoom(view, R.id.zoom_in);
        zoom(view, R.id.zoom_in);
        // Each zoom step is 4 pixels: two in give start + 8, one out leaves start + 4.
        assertEquals(start + 8, view.subject.getTextSize(), 0.01f);
        zoom(view, R.id.zoom_out);
        assertEquals(start + 4, view.subject.getTextSize(), 0.01f);
        assertTitleScaled(view);
        first.pause().stop().destroy();

        MyView again = open("الصبر", "a9").get();
        assertEquals(start + 4, again.subject.getTextSize(), 0.01f);
        assertTitleScaled(again);
        // A title never zoomed opens at the layout size.
        assertEquals(start, open("الشكر", "a10").get().subject.getTextSize(), 0.01f);
    }
}
