/*
 * Feeds a RecyclerView of Book rows, filters them by name, and ties interstitial ads to row
 * clicks. The constructor copies the caller's list into bookListAll and starts an ad load.
 * onBindViewHolder fills a BookHolder from bookList, starts another load, and wires a click that
 * opens MyView with the book's name and subject. The filter searches bookListAll, applying
 * normalize to both the name and the query, then rewrites bookList in place, so the caller's list
 * object changes too. mInterstitialAd is shared by every load callback and click handler: the
 * latest completed load replaces it, and a shown ad from a bind-time load clears it.
 */
package com.mirodex.rob3dastetdobat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookHolder> implements Filterable{

    /**
     * Used to build the detail Intent and to start it.
     */
    private Context context;
    /**
     * The list the rows show. It is the same object the caller passed in, and publishResults
     * clears and refills it.
     */
    private List<Book> bookList;
    /**
     * Used to initialize and load ads, and cast to Activity when an ad is shown, so an ad can only
     * be shown if this is an Activity.
     */
    Context activity;
    /**
     * Copy of every book taken at construction. The filter always searches this set, so narrowing
     * bookList never removes an entry for good.
     */
    private List<Book> bookListAll;
    /**
     * Most recently loaded interstitial. It is null until a load succeeds, after a failed load,
     * and after a bind-time ad has been shown.
     */
    private InterstitialAd mInterstitialAd;

    public BookAdapter(List<Book> bookList , Context context ,Context activity) {
        this.bookList = bookList;
        // Copies the elements rather than keeping the reference, because publishResults empties
        // and refills bookList. Sharing that list would shrink the search set with every filter.
        bookListAll = new ArrayList<>();
        bookListAll.addAll(bookList);
        this.context = context;
        this.activity = activity;
        // The initialization result is ignored, and the load below does not wait for it.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // Asynchronous: mInterstitialAd stays null until onAdLoaded runs, so a click before then
        // only logs. An ad from this load gets no full-screen callback.
        InterstitialAd.load(activity,"ca-app-pub-0000000000000000/0000000000", adRequest,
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
    }

    @NonNull
    @Override
    public BookHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. Passing the parent
        // still lets the row's layout params resolve against it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tex_row ,viewGroup ,false );
        return new BookHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookHolder bookHolder, int position) {
        // Final so the listener can capture it. Each rebind replaces the listener with one for the
        // newly bound book.
        final Book book = bookList.get(position);
        bookHolder.BookName.setText(book.getBookName());
        bookHolder.BookImage.setImageResource(book.getBookImage());
        AdRequest adRequest = new AdRequest.Builder().build();
        // Another load on every bind: binding 10 rows starts 10 loads, and each success replaces
        // mInterstitialAd with its own ad and callback.
        InterstitialAd.load(activity,"ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("ContentValues", "onAdLoaded");
                        // Only ads from this bind-time load get the callback that clears
                        // mInterstitialAd once the ad is shown.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                if (mInterstitialAd != null) {
                                    mInterstitialAd.getFullScreenContentCallback();
                                }
                                Log.d("TAG", "The ad was dismissed.");

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                mInterstitialAd.getFullScreenContentCallback();
                                Log.d("TAG", "The ad failed to show.");
                            }

                            // Once shown, the field is cleared. The next click then logs "not
                            // ready" until a later bind's load stores a fresh ad.
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");

                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("ContentValues", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
        // The listener sits on the row container, so a tap anywhere on the row opens the book.
        bookHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MyView reads BOOK_TITLE for its heading and as the key for saved scroll and
                // zoom. It reads BOOK_SUBJECT plus ".txt" as the asset to show, so subject a5
                // opens a5.txt.
                Intent intent = new Intent(context, MyView.class)
                        .putExtra("BOOK_TITLE", book.getBookName())
                        .putExtra("BOOK_SUBJECT", book.getBooksubject());
                // The detail screen starts before the ad is shown. If activity is not an Activity,
                // the cast below throws.
                context.startActivity(intent);
                if (mInterstitialAd != null) {
                    mInterstitialAd.show((Activity) activity);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, not bookListAll, so after a search only the matches are laid
        // out.
        return bookList.size();
    }
    @Override
    public Filter getFilter() {
        // Returns the same Filter instance on every call.
        return myFilter;
    }
    /**
     * Filter runs performFiltering on a worker thread and publishResults on the UI thread, so only
     * publishResults touches bookList.
     */
    Filter myFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<Book> filteredList = new ArrayList<>();
            // A null or empty query restores every book in its original order, so filtering with
            // "" undoes any earlier search.
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(bookListAll);
            } else {
                for (Book book : bookListAll) {
                    // Substring match after both sides are folded the same way; the query is
                    // normalized again for each book. Lowercasing only changes letters that have
                    // case, such as Latin ones. A one-letter query matches every name that
                    // contains that letter anywhere.
                    if (normalize(book.getBookName().toLowerCase()).contains(normalize(charSequence.toString().toLowerCase()))) {
                        filteredList.add(book);
                    }
                }

            }

            FilterResults filterResults = new FilterResults();
            // values is typed Object; publishResults casts it back to a collection of Book.
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Clears and refills in place rather than assigning a new list, so the caller's
            // reference keeps matching what is shown.
            bookList.clear();
            bookList.addAll((Collection<? extends Book>) filterResults.values);
            // Rebinds the visible rows, and each rebind starts another ad load in
            // onBindViewHolder.
            notifyDataSetChanged();
        }
    };

    /**
     * Each call replaces a single literal character that is not a regex metacharacter, so
     * replaceAll behaves as a plain replacement. Removals run before the letter folds. The folded
     * targets are never replaced again, so normalizing an already normalized string changes
     * nothing.
     */
    private String normalize(String s) {

        // Strips Arabic honorific signs, Quranic annotation marks, tatweel and
        // diacritics, and folds letter variants so searches ignore them.

        return s
                .replaceAll("\u0610", "")   // ARABIC SIGN SALLALLAHOU ALAYHE WASSALLAM
                .replaceAll("\u0611", "")   // ARABIC SIGN ALAYHE ASSALLAM
                .replaceAll("\u0612", "")   // ARABIC SIGN RAHMATULLAH ALAYHE
                .replaceAll("\u0613", "")   // ARABIC SIGN RADI ALLAHOU ANHU
                .replaceAll("\u0614", "")   // ARABIC SIGN TAKHALLUS
                .replaceAll("\u0615", "")
                .replaceAll("\u0616", "")
                .replaceAll("\u0617", "")
                .replaceAll("\u0618", "")
                .replaceAll("\u0619", "")
                .replaceAll("\u061A", "")

                // 06d6..06ed Quranic annotation marks -> [STRIP]
                .replaceAll("\u06D6", "")
                .replaceAll("\u06D7", "")
                .replaceAll("\u06D8", "")
                .replaceAll("\u06D9", "")
                .replaceAll("\u06DA", "")
                .replaceAll("\u06DB", "")
                .replaceAll("\u06DC", "")
                .replaceAll("\u06DD", "")
                .replaceAll("\u06DE", "")
                .replaceAll("\u06DF", "")
                .replaceAll("\u06E0", "")
                .replaceAll("\u06E1", "")
                .replaceAll("\u06E2", "")
                .replaceAll("\u06E3", "")
                .replaceAll("\u06E4", "")
                .replaceAll("\u06E5", "")
                .replaceAll("\u06E6", "")
                .replaceAll("\u06E7", "")
                .replaceAll("\u06E8", "")
                .replaceAll("\u06E9", "")
                .replaceAll("\u06EA", "")
                .replaceAll("\u06EB", "")
                .replaceAll("\u06EC", "")
                .replaceAll("\u06ED", "")

                // 0640 # [ 1] ARABIC TATWEEL -> [STRIP]
                .replaceAll("\u0640", "")

                // 064b..065f # [21] ARABIC FATHATAN..ARABIC WAVY HAMZA BELOW -> [STRIP]
                .replaceAll("\u064b", "")
                .replaceAll("\u064c", "").replaceAll("\u064d", "").replaceAll("\u064e", "")
                .replaceAll("\u064f", "").replaceAll("\u0650", "").replaceAll("\u0651", "")
                .replaceAll("\u0652", "").replaceAll("\u0653", "").replaceAll("\u0654", "")
                .replaceAll("\u0655", "").replaceAll("\u0656", "").replaceAll("\u0657", "")
                .replaceAll("\u0658", "").replaceAll("\u0659", "").replaceAll("\u065a", "")
                .replaceAll("\u065b", "").replaceAll("\u065c", "").replaceAll("\u065d", "")
                .replaceAll("\u065e", "").replaceAll("\u065f", "")

                // 0670 # [ 1] ARABIC LETTER SUPERSCRIPT ALEF -> [STRIP]
                .replaceAll("\u0670", "")

                // 0624 # [ 1] ARABIC LETTER WAW WITH HAMZA ABOVE -> 0648
                .replaceAll("\u0624", "\u0648")

                // 0629 # [ 1] ARABIC LETTER TEH MARBUTA -> 0647
                .replaceAll("\u0629", "\u0647")

                // 064a # [ 1] ARABIC LETTER YEH -> 0649
                .replaceAll("\u064a", "\u0649")

                // 0626 # [ 1] ARABIC LETTER YEH WITH HAMZA ABOVE -> 0649
                .replaceAll("\u0626", "\u0649")

                // alef with madda / hamza above / hamza below -> 0627
                .replaceAll("\u0622", "\u0627")
                .replaceAll("\u0623", "\u0627")
                .replaceAll("\u0625", "\u0627");
    }
    /**
     * Holds the views looked up once from tex_row, so binding does not search the view tree again.
     */
    public class BookHolder extends RecyclerView.ViewHolder{
        TextView BookName , Booksubject;
        ImageView BookImage;
        RelativeLayout relativeLayout;

        public BookHolder(@NonNull View itemView) {
            super(itemView);
            BookName = itemView.findViewById(R.id.book_name);
            BookImage = itemView.findViewById(R.id.book_image);
            // Row container that gets the click listener in onBindViewHolder.
            relativeLayout = itemView.findViewById(R.id.row);
            Booksubject = itemView.findViewById(R.id.subject);
        }
    }


}
