/*
 * Base activity that keeps one interstitial ad in a static field shared by all screens. Each
 * onCreate replaces that ad with a new one, starts loading it, and reloads after every close, so
 * showInterstitle can show it from any class once it has loaded.
 */
package com.landetia.apps.LearnToDraw.draw;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.landetia.apps.bensekra.R;

public class BaseActivity extends AppCompatActivity {

    public static InterstitialAd mInterstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       setInterstitle();
        // Reloading on close keeps a fresh ad ready for the next showInterstitle call.
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewOne();
            }
        });
        requestNewOne();


    }

    private void setInterstitle() {
        // Create the interstitial.
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getString(R.string.intistital_ad_unit_id));
    }

    public void requestNewOne()
    {
        final AdRequest adRequestIN = new AdRequest.Builder().build();

        mInterstitial.loadAd(adRequestIN);
    }


    public static void showInterstitle()
    {
        // Requires some BaseActivity onCreate to have set mInterstitial; if no ad has finished
        // loading, nothing is shown.
        if(mInterstitial.isLoaded())
            mInterstitial.show();
    }

}
