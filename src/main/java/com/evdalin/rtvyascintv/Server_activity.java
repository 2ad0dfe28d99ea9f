package com.evdalin.rtvyascintv;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class Server_activity extends AppCompatActivity implements View.OnClickListener {
    ImageView dron1, dron2, dron3, dron4, dron5, btn_spinner, artl_tv;
    int[] languages = new int[]{
            R.drawable.arabic,
            R.drawable.frensh,
            R.drawable.english,
            R.drawable.spanish,
            R.drawable.deutsch,
    };
    int[] qualities = new int[]{
            R.drawable.quality1,
            R.drawable.quality2,
            R.drawable.quality3,
            R.drawable.quality4,
            R.drawable.quality5,
    };
    int[] serveurs = new int[]{
            R.drawable.server1,
            R.drawable.server2,
            R.drawable.server3,
            R.drawable.server4,
            R.drawable.server5,
    };
    LinearLayout server_tv;
    int mode = 0;
    int[] types = new int[]{
            R.drawable.language1,
            R.drawable.qualitya,
            R.drawable.servera
    };
    int[] types2 = new int[]{
            R.drawable.language2,
            R.drawable.qualityb,
            R.drawable.serverb
    };
    ImageButton change_orange;
    Boolean effect = false;
    SharedPreferences server_ref;
    SharedPreferences.Editor edit_server;
    DatabaseReference yacinRef;
    ValueEventListener valueListener;
    public static InterstitialAd goAds;
    private com.facebook.ads.InterstitialAd interstitialAd;
    private final String TAG = Server_activity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_activity);
        server_ref = getSharedPreferences("ServerTv", Context.MODE_PRIVATE);
        edit_server = server_ref.edit();
        yacinRef = FirebaseDatabase.getInstance().getReference().child("TvYacin");

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        if (goAds == null) {
            goAds = new InterstitialAd(this);
            goAds.setAdUnitId(server_ref.getString("CodeYacin", ""));
            if (!goAds.isLoading() && !goAds.isLoaded()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                goAds.loadAd(adRequest);
            }
            goAds.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    goAds.loadAd(adRequest);
                }
            });
        } else {
            if (goAds.isLoaded()) {
                goAds.show();
            } else if (!goAds.isLoading()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                goAds.loadAd(adRequest);
            }
            goAds.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    goAds.loadAd(adRequest);
                }
            });
        }

        AudienceNetworkAds.initialize(this);
        interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_PLACEMENT_ID");
        InterstitialAdListener interstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };
        if (!interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
        }

        dron1 = findViewById(R.id.dron1);
        dron2 = findViewById(R.id.dron2);
        dron3 = findViewById(R.id.dron3);
        dron4 = findViewById(R.id.dron4);
        dron5 = findViewById(R.id.dron5);
        btn_spinner = findViewById(R.id.btn_spinner);
        server_tv = findViewById(R.id.server_tv);
        change_orange = findViewById(R.id.change_orange);

        dron5.setOnClickListener(this);
        dron4.setOnClickListener(this);
        dron3.setOnClickListener(this);
        dron2.setOnClickListener(this);
        dron1.setOnClickListener(this);
        btn_spinner.setOnClickListener(this);
        change_orange.setOnClickListener(this);

        artl_tv = findViewById(R.id.artl_tv);
        artl_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                            + "com.baazzarca.airteltv")));
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + "com.baazzarca.airteltv"
                    )));
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_spinner:
                clear_effect();
                if (server_tv.getVisibility() == View.VISIBLE) {
                    server_tv.setVisibility(View.INVISIBLE);
                    btn_spinner.setImageResource(types2[mode]);
                    effect = false;
                } else {
                    server_tv.setVisibility(View.VISIBLE);
                    btn_spinner.setImageResource(types[mode]);
                }
                break;
            case R.id.change_orange:
                clear_effect();
                if (effect) {
                    mode++;
                    effect = false;
                } else {
                    Toast.makeText(this, "Pick One", Toast.LENGTH_SHORT).show();
                }

                if (mode == 0) {
                    if (goAds.isLoaded()) {
                        goAds.show();
                    } else if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    }
                    btn_spinner.setImageResource(types[0]);
                    dron1.setImageResource(languages[0]);
                    dron2.setImageResource(languages[1]);
                    dron3.setImageResource(languages[2]);
                    dron4.setImageResource(languages[3]);
                    dron5.setImageResource(languages[4]);
                } else if (mode == 1) {
                    if (goAds.isLoaded()) {
                        goAds.show();
                    } else if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    }
                    btn_spinner.setImageResource(types[1]);
                    dron1.setImageResource(qualities[0]);
                    dron2.setImageResource(qualities[1]);
                    dron3.setImageResource(qualities[2]);
                    dron4.setImageResource(qualities[3]);
                    dron5.setImageResource(qualities[4]);
                } else if (mode == 2) {
                    if (goAds.isLoaded()) {
                        goAds.show();
                    } else if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    }
                    btn_spinner.setImageResource(types[2]);
                    dron1.setImageResource(serveurs[0]);
                    dron2.setImageResource(serveurs[1]);
                    dron3.setImageResource(serveurs[2]);
                    dron4.setImageResource(serveurs[3]);
                    dron5.setImageResource(serveurs[4]);
                } else {
                    mode = 2;
                    startActivity(new Intent(Server_activity.this, Final_Loading_msg.class));
                }
                break;
            case R.id.dron1:
                clear_effect();
                view.setAlpha(0.6f);
                effect = true;
                break;
            case R.id.dron2:
                clear_effect();
                view.setAlpha(0.6f);
                effect = true;
                break;
            case R.id.dron3:
                clear_effect();
                view.setAlpha(0.6f);
                effect = true;
                break;
            case R.id.dron4:
                clear_effect();
                view.setAlpha(0.6f);
                effect = true;
                break;
            case R.id.dron5:
                clear_effect();
                view.setAlpha(0.6f);
                effect = true;
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        valueListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                YacinTv yacinTv = dataSnapshot.getValue(YacinTv.class);
                try {
                    edit_server.putString("CodeYacin", yacinTv.getYacin());
                    edit_server.putInt("code", yacinTv.getCode());
                    edit_server.commit();
                } catch (Exception e) {
                    Toast.makeText(Server_activity.this, "Yassin Error : " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        };
        yacinRef.addValueEventListener(valueListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        yacinRef.removeEventListener(valueListener);
    }

    @Override
    protected void onDestroy() {
        interstitialAd.destroy();
        super.onDestroy();
    }

    private void clear_effect() {
        dron5.setAlpha(1.0f);
        dron2.setAlpha(1.0f);
        dron3.setAlpha(1.0f);
        dron1.setAlpha(1.0f);
        dron4.setAlpha(1.0f);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(Server_activity.this, yacin_activity.class));
    }
}
