/*
 * Builds a three-column grid of thumbnail images read from assets and opens single_guide for the
 * one tapped, sometimes showing an interstitial ad on the way. onCreate first counts the
 * thumbnails, then runs three loops that start at 1, 2 and 3 and step by 3, filling l1, l2 and l3.
 * Each thumbnail carries its number in its view tag. The click handlers pass that number to
 * single_guide as the "image_number" extra and test it against interstitial_frequency. The
 * interstitial is requested at creation and again after every close, and the back key asks for
 * confirmation before the activity finishes.
 */
package com.telsatro.mytalking;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;

public class all_guides extends AppCompatActivity {
    /**
     * Shared by every thumbnail's click handler; the listener set in onCreate reloads it after
     * each close.
     */
    InterstitialAd mInterstitialAd;
    LinearLayout l1;
    LinearLayout l2;
    LinearLayout l3;
    /**
     * Count of asset names under images that start with "image"; it is the highest thumbnail
     * number the loops build.
     */
    int files_number;
    /**
     * Loop counter reused by all three column loops; after they end it sits past the last number,
     * so click handlers read their number from the view tag instead of this field.
     */
    int image_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_guides);
        // Fullscreen, so the status bar is hidden.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.mInterstitialAd = new InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        // An InterstitialAd shows each loaded ad once, so a new load starts on close to have one
        // ready for the next qualifying tap.
        this.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                all_guides.this.requestNewInterstitial();
            }
        });
        // First load, so an ad can already be ready by the first qualifying tap.
        requestNewInterstitial();
        this.l1 = findViewById(R.id.l1);
        this.l2 = findViewById(R.id.l2);
        this.l3 = findViewById(R.id.l3);
        try {
            // On failure files_number stays 0 and no thumbnails are built.
            // Only names that begin with "image" count, as the folder also lists the framework's
            // own images.
            for (String name : getAssets().list("images")) {
                if (name.startsWith("image")) {
                    this.files_number++;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Images are spread over three columns: 1, 4, 7... / 2, 5, 8... / 3, 6, 9...
        for (this.image_number = 1; this.image_number < this.files_number + 1; this.image_number += 3) {
            // Example: with 7 thumbnails this loop makes 1, 4, 7 and the later loops make 2, 5 and
            // 3, 6, so l1 ends one longer than the others.
            final ImageView image = new ImageView(this);
            // Names must run image1, image2 ... with no gaps, as the count of thumbnails in the
            // folder is used as the highest number.
            try (InputStream in = getAssets().open("images/image" + this.image_number + "." + getResources().getString(R.string.images_extension))) {
                Drawable drawable = Drawable.createFromStream(in, null);
                image.setImageDrawable(drawable);
                // The tag carries this thumbnail's number into the click handler, because
                // image_number will have moved on by the time of the tap.
                image.setTag(Integer.valueOf(this.image_number));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Width, height and bottom margin come from dimension resources, truncated to whole
            // pixels; the margin spaces the rows within a column.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.layout_width), (int) getResources().getDimension(R.dimen.photo_height));
            params.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.photo_bottom));
            image.setLayoutParams(params);
            this.l1.addView(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(all_guides.this, single_guide.class);
                    // The number is parsed back from the tag and selects which guide single_guide
                    // opens.
                    intent.putExtra("image_number", Integer.parseInt(image.getTag().toString()));
                    all_guides.this.startActivity(intent);
                    // The frequency is read as an integer string each tap; with a frequency of 3,
                    // taps on thumbnails 3, 6, 9 qualify and others return early.
                    int frequency = Integer.parseInt(all_guides.this.getResources().getString(R.string.interstitial_frequency));
                    // Both tests must pass: a qualifying number and an ad that has finished
                    // loading; otherwise no ad is shown and nothing waits for one.
                    if (Integer.parseInt(image.getTag().toString()) % frequency != 0 || !all_guides.this.mInterstitialAd.isLoaded()) {
                        return;
                    }
                    all_guides.this.mInterstitialAd.show();
                }
            });
        }
        // Second column: the same steps for numbers 2, 5, 8..., added to l2.
        for (this.image_number = 2; this.image_number < this.files_number + 1; this.image_number += 3) {
            final ImageView image = new ImageView(this);
            try (InputStream in = getAssets().open("images/image" + this.image_number + "." + getResources().getString(R.string.images_extension))) {
                Drawable drawable = Drawable.createFromStream(in, null);
                image.setImageDrawable(drawable);
                image.setTag(Integer.valueOf(this.image_number));
            } catch (IOException e) {
                e.printStackTrace();
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.layout_width), (int) getResources().getDimension(R.dimen.photo_height));
            params.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.photo_bottom));
            image.setLayoutParams(params);
            this.l2.addView(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(all_guides.this, single_guide.class);
                    intent.putExtra("image_number", Integer.parseInt(image.getTag().toString()));
                    all_guides.this.startActivity(intent);
                    int frequency = Integer.parseInt(all_guides.this.getResources().getString(R.string.interstitial_frequency));
                    if (Integer.parseInt(image.getTag().toString()) % frequency != 0 || !all_guides.this.mInterstitialAd.isLoaded()) {
                        return;
                    }
                    all_guides.this.mInterstitialAd.show();
                }
            });
        }
        // Third column: numbers 3, 6, 9..., added to l3.
        for (this.image_number = 3; this.image_number < this.files_number + 1; this.image_number += 3) {
            final ImageView image = new ImageView(this);
            try (InputStream in = getAssets().open("images/image" + this.image_number + "." + getResources().getString(R.string.images_extension))) {
                Drawable drawable = Drawable.createFromStream(in, null);
                image.setImageDrawable(drawable);
                image.setTag(Integer.valueOf(this.image_number));
            } catch (IOException e) {
                e.printStackTrace();
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.layout_width), (int) getResources().getDimension(R.dimen.photo_height));
            params.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.photo_bottom));
            image.setLayoutParams(params);
            this.l3.addView(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(all_guides.this, single_guide.class);
                    intent.putExtra("image_number", Integer.parseInt(image.getTag().toString()));
                    all_guides.this.startActivity(intent);
                    int frequency = Integer.parseInt(all_guides.this.getResources().getString(R.string.interstitial_frequency));
                    if (Integer.parseInt(image.getTag().toString()) % frequency != 0 || !all_guides.this.mInterstitialAd.isLoaded()) {
                        return;
                    }
                    all_guides.this.mInterstitialAd.show();
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.all_guides_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The two ids are checked separately and every call still reaches the superclass.
        if (id == R.id.rate_app) {
            // Opens this package's store listing through the market: scheme.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName()));
            startActivity(intent);
        }
        if (id == R.id.more_apps) {
            // Opens the developer's store page, built from the developer_id string.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/dev?id=" + getResources().getString(R.string.developer_id)));
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The dialog width is taken from the display so it spans the full screen.
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        final Dialog alert = new Dialog(this);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.setContentView(R.layout.closing_dialog);
        // Not cancelable, so the back key and outside taps don't close it; only the two buttons
        // act.
        alert.setCancelable(false);
        Button yes = alert.findViewById(R.id.yes);
        Button no = alert.findViewById(R.id.no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Just closes the dialog and leaves the guide list open.
                alert.cancel();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // super.onBackPressed is never called, so back leaves the activity only through
                // this button.
                all_guides.this.finish();
            }
        });
        // Sizing is applied before show: full display width and a fixed height from
        // closing_dialog_height.
        alert.getWindow().setLayout(width, (int) getResources().getDimension(R.dimen.closing_dialog_height));
        alert.show();
    }

    /**
     * Builds a plain request and starts loading; called once from onCreate and again from
     * onAdClosed.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        this.mInterstitialAd.loadAd(adRequest);
    }
}
