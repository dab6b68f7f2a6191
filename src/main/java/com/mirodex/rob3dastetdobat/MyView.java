/*
 * Detail screen for one entry: shows the title from the Intent and loads the text asset named by
 * BOOK_SUBJECT. It restores scroll position and text size per title from SPUtils stores keyed by
 * that title. onPause saves the scroll offset and each zoom tap saves the new size, so reopening a
 * title resumes both. It also loads a native ad and a banner, and uses a scheduler started in
 * onCreate and stopped in onDestroy to try to show mInterstitialAd on the UI thread at intervals.
 */
package com.mirodex.rob3dastetdobat;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ahmer.afzal.utils.utilcode.SPUtils;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.InputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MyView extends AppCompatActivity {

    /**
     * Title size is subject size times this, so a 40 px body gives a 64 px title.
     */
    private static final float TITLE_TO_SUBJECT_RATIO = 1.6f;
    /**
     * Key for both SPUtils stores, so two entries with the same title share saved scroll and zoom.
     */
    private String bookTitle = null;

    private ScrollView sv;
    TextView title, subject;
    String bookSubject;
    /**
     * Pixels added or removed per zoom tap, and also the smallest size allowed.
     */
    int ZOOM_STEP = 4;

    AdLoader adLoader;
    AdView mAdView;

    private InterstitialAd mInterstitialAd;
    /**
     * Single background thread for the periodic interstitial attempt, shut down in onDestroy.
     */
    ScheduledExecutorService scheduler;



    // zoom
    private SPUtils zoomAmount;

    // scroll
    private SPUtils scrollAmount = null;
    /**
     * Scroll offset in pixels, read from the store in onCreate and from the ScrollView in onPause.
     */
    private int currentScroll = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_view);

        // Read first because the scroll and zoom stores below use it as their key.
        bookTitle = getIntent().getStringExtra("BOOK_TITLE");

        MobileAds.initialize(this);

        // Load the native ad into the template view
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native));
        adLoader = builder.forNativeAd(

                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().build();

                        // Looked up when the ad arrives, so nvtemplate must exist in my_view.
                        TemplateView template = findViewById(R.id.nvtemplate);
                        template.setStyles(styles);
                        template.setNativeAd(unifiedNativeAd);

                    }
                }).build();
        adLoader.loadAd(new AdManagerAdRequest.Builder().build());

        mAdView = findViewById(R.id.general_adv);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The first attempt comes 120 s after onCreate, then one every 480 s, so a reader staying
        // 11 minutes gets attempts at 2 and 10 minutes.
        scheduler =
                Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                Log.i("hello", "world");
                // The ad is shown from the UI thread, not the scheduler's thread.
                MyView.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(MyView.this);
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        }
                    }
                });
            }
        }, 120, 480, TimeUnit.SECONDS);

        title = findViewById(R.id.main);

        title.setText(getIntent().getStringExtra("BOOK_TITLE"));



        bookSubject = getIntent().getStringExtra("BOOK_SUBJECT");
        subject = findViewById(R.id.subject);
        // setText below replaces this when the asset loads. If loading fails, the view keeps its
        // layout text plus this newline.
        subject.append("\n");

        try {
            // BOOK_SUBJECT plus ".txt", for example a7.txt. A missing extra makes the name
            // "null.txt", and the open fails into the catch.
            InputStream ins = getAssets().open(bookSubject+".txt");

            int size = ins.available();

            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            // Sized by available() and read in one call, as in LoadData, then decoded with the
            // platform default charset.
            ins.read(buffer);
            ins.close();

            // Convert the buffer into a string.
            subject.setText(new String(buffer));

        } catch (Exception e) {
            // A failure is only logged, and the screen still opens without the body text.
            e.printStackTrace();
        }

        // set up scroll
        scrollAmount = SPUtils.getInstance("scrollAmount");
        currentScroll = scrollAmount.getInt(bookTitle);
        sv = findViewById(R.id.scrollview);
        // Posted so scrollTo runs after layout, once the ScrollView has measured the text it
        // scrolls.
        sv.post(() -> sv.scrollTo(0,scrollAmount.getInt(bookTitle)));

        // set up zoom
        zoomAmount = SPUtils.getInstance("zoomAmount");
        // Falls back to the layout's own size in px when no zoom is stored for this title.
        float currentZoom = zoomAmount.getFloat(bookTitle, subject.getTextSize());
        // The PX unit matches getTextSize, which reports pixels; the default sp unit would scale
        // the value a second time.
        subject.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentZoom);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, subject.getTextSize() * TITLE_TO_SUBJECT_RATIO);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved on every pause, so the position is kept even if the activity is later destroyed.
        currentScroll = sv.getScrollY();
        scrollAmount.put(bookTitle, currentScroll);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the repeating task so it no longer posts show attempts for a finished activity.
        scheduler.shutdownNow();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.text_view, menu);
        final MenuItem zoomOut = menu.findItem(R.id.zoom_out);
        final MenuItem zoomIn = menu.findItem(R.id.zoom_in);

        // Both items come from one factory; only the sign of the step differs.
        zoomOut.setOnMenuItemClickListener(zoom(-1));
        zoomIn.setOnMenuItemClickListener(zoom(1));

        return super.onCreateOptionsMenu(menu);
    }

    private MenuItem.OnMenuItemClickListener zoom(final int amount) {
        return item -> {
            // Each tap changes the size by 4 px, for example zoom(-1) turns 40 px into 36 px, but not
            // below 4 px. The title is then rescaled and the new pixel size is stored for this title.
            subject.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(ZOOM_STEP, subject.getTextSize() + (amount * ZOOM_STEP)));
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, subject.getTextSize() * TITLE_TO_SUBJECT_RATIO);

            zoomAmount.put(bookTitle, subject.getTextSize());

            return true;
        };
    }
}
