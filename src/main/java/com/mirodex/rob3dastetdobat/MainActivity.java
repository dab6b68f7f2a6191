/*
 * Home screen setup: builds the Book list from string resources and hands it to a BookAdapter on a
 * vertical RecyclerView. It loads a banner and an interstitial, and wires the toolbar SearchView
 * to the adapter's filter. The list passed to the adapter is the same object the adapter rewrites
 * when filtering, so after a search bookList here holds only the matches. LoadData reads a whole
 * asset file into a String and returns an empty string on an I/O error.
 */
package com.mirodex.rob3dastetdobat;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: a fixed list of 49 entries, a banner, and a search box that filters the list by
 * name.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Shared with the adapter by reference. Its contents change each time a search publishes
     * results.
     */
    private List<Book> bookList;
    /**
     * Created in onCreate. onCreateOptionsMenu uses its filter, which works because the activity
     * lifecycle calls onCreate before the options menu is built.
     */
    private BookAdapter adapter;
    /**
     * Banner from activity_main, loaded with the same request object as the interstitial.
     */
    AdView mAdView;
    /**
     * Assigned only by the load callback in onCreate.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Reads the whole asset into one String. Any IOException is swallowed, and the empty string is
     * returned.
     */
    public String LoadData(String inFile) {
        String tContents = "";

        try {
            InputStream stream = getAssets().open(inFile);

            // The buffer is sized from available() and filled by a single read call. A 1200-byte
            // asset gives a 1200-byte array and a single decode.
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            // Decoded with the platform default charset.
            tContents = new String(buffer);
        } catch (IOException e) {
        }

        // Empty when the open or the read failed.
        return tContents;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Built once and reused for the banner further down.
        AdRequest adRequest = new AdRequest.Builder().build();
        // A success stores the ad in mInterstitialAd; a failure sets it to null.
        InterstitialAd.load(this, getResources().getString(R.string.admob_beny), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("ContentValues", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("ContentValues", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
        // The order here is the display order and the order an empty search restores. The third
        // argument becomes BOOK_SUBJECT and names the asset MyView opens, so "a01" maps to
        // a01.txt.
        bookList = new ArrayList<>();
        // Item_01 with subject a01 is added before Item_1 with a1, so it appears at the top of the
        // list.
        bookList.add(new Book(getResources().getString(R.string.Item_01), R.drawable.button_img, "a01"));
        bookList.add(new Book(getResources().getString(R.string.Item_1), R.drawable.button_img, "a1"));
        bookList.add(new Book(getResources().getString(R.string.Item_2), R.drawable.button_img, "a2"));
        bookList.add(new Book(getResources().getString(R.string.Item_3), R.drawable.button_img, "a3"));
        bookList.add(new Book(getResources().getString(R.string.Item_4), R.drawable.button_img, "a4"));
        bookList.add(new Book(getResources().getString(R.string.Item_5), R.drawable.button_img, "a5"));
        bookList.add(new Book(getResources().getString(R.string.Item_6), R.drawable.button_img, "a6"));
        bookList.add(new Book(getResources().getString(R.string.Item_7), R.drawable.button_img, "a7"));
        bookList.add(new Book(getResources().getString(R.string.Item_8), R.drawable.button_img, "a8"));
        bookList.add(new Book(getResources().getString(R.string.Item_9), R.drawable.button_img, "a9"));
        bookList.add(new Book(getResources().getString(R.string.Item_10), R.drawable.button_img, "a10"));
        bookList.add(new Book(getResources().getString(R.string.Item_11), R.drawable.button_img, "a11"));
        bookList.add(new Book(getResources().getString(R.string.Item_12), R.drawable.button_img, "a12"));
        bookList.add(new Book(getResources().getString(R.string.Item_13), R.drawable.button_img, "a13"));
        bookList.add(new Book(getResources().getString(R.string.Item_14), R.drawable.button_img, "a14"));
        bookList.add(new Book(getResources().getString(R.string.Item_15), R.drawable.button_img, "a15"));
        bookList.add(new Book(getResources().getString(R.string.Item_16), R.drawable.button_img, "a16"));
        bookList.add(new Book(getResources().getString(R.string.Item_17), R.drawable.button_img, "a17"));
        bookList.add(new Book(getResources().getString(R.string.Item_18), R.drawable.button_img, "a18"));
        bookList.add(new Book(getResources().getString(R.string.Item_19), R.drawable.button_img, "a19"));
        bookList.add(new Book(getResources().getString(R.string.Item_20), R.drawable.button_img, "a20"));
        bookList.add(new Book(getResources().getString(R.string.Item_21), R.drawable.button_img, "a21"));
        bookList.add(new Book(getResources().getString(R.string.Item_22), R.drawable.button_img, "a22"));
        bookList.add(new Book(getResources().getString(R.string.Item_23), R.drawable.button_img, "a23"));
        bookList.add(new Book(getResources().getString(R.string.Item_24), R.drawable.button_img, "a24"));
        bookList.add(new Book(getResources().getString(R.string.Item_25), R.drawable.button_img, "a25"));
        bookList.add(new Book(getResources().getString(R.string.Item_26), R.drawable.button_img, "a26"));
        bookList.add(new Book(getResources().getString(R.string.Item_27), R.drawable.button_img, "a27"));
        bookList.add(new Book(getResources().getString(R.string.Item_28), R.drawable.button_img, "a28"));
        bookList.add(new Book(getResources().getString(R.string.Item_29), R.drawable.button_img, "a29"));
        bookList.add(new Book(getResources().getString(R.string.Item_30), R.drawable.button_img, "a30"));
        bookList.add(new Book(getResources().getString(R.string.Item_31), R.drawable.button_img, "a31"));
        bookList.add(new Book(getResources().getString(R.string.Item_32), R.drawable.button_img, "a32"));
        bookList.add(new Book(getResources().getString(R.string.Item_33), R.drawable.button_img, "a33"));
        bookList.add(new Book(getResources().getString(R.string.Item_34), R.drawable.button_img, "a34"));
        bookList.add(new Book(getResources().getString(R.string.Item_35), R.drawable.button_img, "a35"));
        bookList.add(new Book(getResources().getString(R.string.Item_36), R.drawable.button_img, "a36"));
        bookList.add(new Book(getResources().getString(R.string.Item_37), R.drawable.button_img, "a37"));
        bookList.add(new Book(getResources().getString(R.string.Item_38), R.drawable.button_img, "a38"));
        bookList.add(new Book(getResources().getString(R.string.Item_39), R.drawable.button_img, "a39"));
        bookList.add(new Book(getResources().getString(R.string.Item_40), R.drawable.button_img, "a40"));
        bookList.add(new Book(getResources().getString(R.string.Item_41), R.drawable.button_img, "a41"));
        bookList.add(new Book(getResources().getString(R.string.Item_42), R.drawable.button_img, "a42"));
        bookList.add(new Book(getResources().getString(R.string.Item_43), R.drawable.button_img, "a43"));
        bookList.add(new Book(getResources().getString(R.string.Item_44), R.drawable.button_img, "a44"));
        bookList.add(new Book(getResources().getString(R.string.Item_45), R.drawable.button_img, "a45"));
        bookList.add(new Book(getResources().getString(R.string.Item_46), R.drawable.button_img, "a46"));
        bookList.add(new Book(getResources().getString(R.string.Item_47), R.drawable.button_img, "a47"));
        // Last entry. A new entry needs its own string resource and an asset named after its third
        // argument plus .txt.
        bookList.add(new Book(getResources().getString(R.string.Item_48), R.drawable.button_img, "a48"));

        // adView2 must be present in activity_main; otherwise findViewById returns null and loadAd
        // throws.
        mAdView = findViewById(R.id.adView2);
        mAdView.loadAd(adRequest);

        RecyclerView recyclerView = findViewById(R.id.rv);
        // this is passed twice: as the Context that starts MyView, and as the activity the adapter
        // casts to Activity when showing an interstitial.
        adapter = new BookAdapter(bookList, this, this);
        // A LinearLayoutManager built with only a context lays rows out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Set after the adapter; the animator only affects later item changes.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search box is wired here, after onCreate has created the adapter.
        getMenuInflater().inflate(R.menu.search, menu);
        MenuItem menuItem = menu.findItem(R.id.item_search);
        // getActionView returns the view declared for item_search in the search menu. The cast
        // requires it to be the androidx SearchView.
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // false leaves submit to the SearchView's default handling; filtering already
                // happened on each keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filtering is asynchronous: the list updates on the UI thread after this returns.
                // Clearing the box sends an empty string, which restores all entries.
                adapter.getFilter().filter(s);
                return false;
            }

        });
        return super.onCreateOptionsMenu(menu);
    }



}
