/*
 * Drives the home screen under Robolectric: each test starts the launcher activity, then reads the
 * list through its adapter, types into the action bar's search field, taps rows and checks the
 * intents they record, or reads asset text. Expected titles come from string resources looked up
 * by name. Search results are read only after every looper has been idled, because the filter runs
 * on its own thread and hands its result to the main one.
 */
package com.mirodex.rob3dastetdobat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private RecyclerView rv;

    /**
     * Runs before each test. The launcher intent must resolve to MainActivity, and setup() takes
     * the activity through create, start and resume, so the list is laid out before rv is read.
     */
    @Before
    public void launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.name);
        activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        rv = activity.findViewById(R.id.rv);
    }

    /**
     * Reads the string resource named Item_ plus the number; "01" and "1" name different
     * resources.
     */
    private String item(String number) {
        return activity.getString(activity.getResources().getIdentifier("Item_" + number, "string",
                activity.getPackageName()));
    }

    /** The titles the adapter shows, each bound into a row of its own. */
    private List<String> shownTitles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // A fresh holder for each position binds every adapter entry, also those the
            // RecyclerView has not laid out on screen.
            BookAdapter.BookHolder holder = (BookAdapter.BookHolder) rv.getAdapter().createViewHolder(rv, 0);
            ((BookAdapter) rv.getAdapter()).onBindViewHolder(holder, i);
            assertNotNull(holder.BookImage.getDrawable());
            titles.add(holder.BookName.getText().toString());
        }
        return titles;
    }

    /** Types into the action bar's SearchView and waits for the filter thread and the UI thread. */
    private List<String> search(String query) {
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        SearchView searchView = (SearchView) bar.getMenu().findItem(R.id.item_search).getActionView();
        searchView.setQuery(query, false);
        // Background loopers run first so the filter finishes; the main looper is idled after them
        // to deliver what they posted.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shownTitles();
    }

    private Intent tapRow(int position) {
        // Only rows already laid out have a holder, so tests tap near the top; the started intent
        // is only recorded, not run.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsAllEntriesInInsertionOrder() {
        List<String> titles = shownTitles();
        // 49 entries: item 01 at position 0, then items 1 to 48 at positions 1 to 48.
        assertEquals(49, titles.size());
        assertEquals(item("01"), titles.get(0));
        for (int i = 1; i <= 48; i++) {
            assertEquals(item(String.valueOf(i)), titles.get(i));
        }
        assertTrue(rv.getChildCount() > 0);
    }

    @Test
    public void searchFiltersEachQueryFromTheFullList() {
        assertEquals(Arrays.asList(item("6")), search("الزكاة"));
        assertEquals(Arrays.asList(item("1")), search("ايمان"));
        assertEquals(0, search("لا يوجد").size());
        // Each query filters the full list, so after an empty result the empty query brings all 49
        // back.
        assertEquals(49, search("").size());
    }

    @Test
    public void searchIgnoresDiacriticsTatweelAndLetterVariantsOnEitherSide() {
        assertEquals(Arrays.asList(item("01")), search("مقدمه"));      // shadda and teh marbuta in the title
        assertEquals(Arrays.asList(item("2")), search("الاخلاق"));     // alef with hamza above
        assertEquals(Arrays.asList(item("3")), search("القران"));      // alef with madda
        assertEquals(Arrays.asList(item("4")), search("مسوولية"));     // waw with hamza
        assertEquals(Arrays.asList(item("6")), search("الزَّكَاةُ"));   // diacritics in the query
        assertEquals(Arrays.asList(item("34")), search("الوقت"));      // tatweel in the title
        assertEquals(Arrays.asList(item("46")), search("الشوري"));     // yeh against alef maksura
        assertEquals(Arrays.asList(item("32")), search("النيـة"));     // tatweel in the query
    }

    @Test
    public void tapOpensTheEntryAlsoAfterASearch() {
        Intent intent = tapRow(1);
        assertEquals(MyView.class.getName(), intent.getComponent().getClassName());
        assertEquals(item("1"), intent.getStringExtra("BOOK_TITLE"));
        assertEquals("a1", intent.getStringExtra("BOOK_SUBJECT"));

        search("الشورى");
        // After the filter, position 0 is item 46, so the intent follows the filtered list, not
        // the original positions.
        intent = tapRow(0);
        assertEquals(item("46"), intent.getStringExtra("BOOK_TITLE"));
        assertEquals("a46", intent.getStringExtra("BOOK_SUBJECT"));
    }

    @Test
    public void adsStandInLetsTheTapOpenTheReadingScreen() {
        Intent intent = tapRow(0);
        // The recorded intent is enough to build the reading screen, whose text opens with the
        // same prefix and title as the asset.
        MyView view = Robolectric.buildActivity(MyView.class, intent).setup().get();
        assertEquals(item("01"), view.title.getText().toString());
        assertTrue(view.subject.getText().toString().startsWith("باب " + item("01")));
    }

    @Test
    public void loadDataReadsAnAssetOrGivesEmpty() {
        // LoadData takes the file name with its extension and returns the whole asset text, its
        // last newline included; a missing asset gives the empty string.
        assertEquals("باب " + item("1") + ": نص قصير للقراءة والتأمل.\n", activity.LoadData("a1.txt"));
        assertEquals("", activity.LoadData("missing.txt"));
    }
}
