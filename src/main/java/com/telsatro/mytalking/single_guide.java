/*
 * Shows one guide, made of an article image and text picked by the "image_number" extra, and lets
 * swipes step to the next or previous guide. The number N picks both the asset
 * images_article/image_articleN and element N-1 of the guides string array, so the assets and the
 * array entries have to line up one to one. files_number, the count of entries in images_article,
 * sets the last guide number; a swipe past either end puts the number back and shows a toast. A
 * banner ad loads on start, and the menu shares the guide text on screen.
 */
package com.telsatro.mytalking;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.io.InputStream;

public class single_guide extends AppCompatActivity {
    /**
     * Container for the banner ad, made visible by the banner's onAdLoaded callback.
     */
    HorizontalScrollView admob_banner;
    /**
     * Counts every entry under images_article, not only article images, and is used as the highest
     * guide number.
     */
    int files_number;
    TextView guide;
    String[] guides;
    ImageView image_article;
    /**
     * Guide number starting at 1; the swipe handlers change it in place and it drives both the
     * image and the text.
     */
    int image_number;
    ScrollView scroll;
    LinearLayout view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_guide);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.admob_banner = findViewById(R.id.admob_banner);
        // The ads SDK is initialized with the app id before the banner request below.
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.app_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner area is shown only once an ad has loaded.
                single_guide.this.admob_banner.setVisibility(View.VISIBLE);
            }
        });
        // all_guides puts the tapped thumbnail's number here, which starts at 1.
        this.image_number = getIntent().getIntExtra("image_number", 0);
        this.image_article = findViewById(R.id.image_article);
        this.guide = findViewById(R.id.guide);
        this.scroll = findViewById(R.id.scroll);
        this.view = findViewById(R.id.view);
        // Article images come from a separate folder and name prefix than the thumbnails, but use
        // the same extension resource.
        try (InputStream in = getAssets().open("images_article/image_article" + this.image_number + "." + getResources().getString(R.string.images_extension))) {
            Drawable drawable = Drawable.createFromStream(in, null);
            this.image_article.setImageDrawable(drawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.guides = getResources().getStringArray(R.array.guides);
        // Guide N sits at index N-1; for example, number 4 reads guides[3].
        this.guide.setText(this.guides[this.image_number - 1]);
        // The guide text uses a font loaded from the assets folder.
        Typeface mFont = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
        this.guide.setTypeface(mFont);
        try {
            // On failure files_number stays 0, and every left swipe then resets the number to 0
            // and shows the last_guide toast.
            this.files_number = getAssets().list("images_article").length;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Gestures on the scroll view arrive in the two overrides below, which share and update
        // image_number.
        this.scroll.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onSwipeLeft() {
                // The number goes up first and is checked after: with files_number 5 and number 5
                // it becomes 6, fails the test, and is set back to 5 with the last_guide toast.
                single_guide.this.image_number++;
                if (single_guide.this.image_number <= single_guide.this.files_number) {
                    Animation animation = AnimationUtils.loadAnimation(single_guide.this.getApplicationContext(), R.anim.left);
                    // The duration from the animation resource is replaced with 200 ms, and the
                    // animation plays on the container while its content is swapped.
                    animation.setDuration(200L);
                    single_guide.this.view.startAnimation(animation);
                    try (InputStream in = single_guide.this.getAssets().open("images_article/image_article" + single_guide.this.image_number + "." + single_guide.this.getResources().getString(R.string.images_extension))) {
                        Drawable drawable = Drawable.createFromStream(in, null);
                        single_guide.this.image_article.setImageDrawable(drawable);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The text follows the same N-1 index rule as the image, so both change
                    // together.
                    single_guide.this.guide.setText(single_guide.this.guides[single_guide.this.image_number - 1]);
                    return;
                }
                single_guide.this.image_number = single_guide.this.files_number;
                Toast.makeText(single_guide.this, single_guide.this.getResources().getString(R.string.last_guide), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSwipeRight() {
                // From guide 1 the decrement gives 0, which fails the test, is set back to 1, and
                // the first_guide toast shows instead of a move.
                single_guide.this.image_number--;
                if (single_guide.this.image_number >= 1) {
                    Animation animation = AnimationUtils.loadAnimation(single_guide.this.getApplicationContext(), R.anim.right);
                    animation.setDuration(200L);
                    single_guide.this.view.startAnimation(animation);
                    try (InputStream in = single_guide.this.getAssets().open("images_article/image_article" + single_guide.this.image_number + "." + single_guide.this.getResources().getString(R.string.images_extension))) {
                        Drawable drawable = Drawable.createFromStream(in, null);
                        single_guide.this.image_article.setImageDrawable(drawable);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    single_guide.this.guide.setText(single_guide.this.guides[single_guide.this.image_number - 1]);
                    return;
                }
                single_guide.this.image_number = 1;
                Toast.makeText(single_guide.this, single_guide.this.getResources().getString(R.string.first_guide), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.single_guide_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share_guide) {
            // Shares the guide text now on screen, with the app name as subject, through a chooser
            // titled by share_via.
            Intent sharingIntent = new Intent("android.intent.action.SEND");
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
            sharingIntent.putExtra("android.intent.extra.TEXT", this.guide.getText().toString());
            startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_via)));
        }
        return super.onOptionsItemSelected(item);
    }
}
