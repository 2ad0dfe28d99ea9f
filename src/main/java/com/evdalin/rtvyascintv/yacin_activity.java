/*
 * Builds a channel menu in which one LinearLayout holds either a category picker or one of four
 * tile grids (films, news, live, sport), swapped in on taps and swapped back by the back button.
 * Opening a category shows a preloaded interstitial if one is ready. Tapping a tile dims it,
 * disables its whole grid and opens Server_activity half a second later. The grids are inflated
 * once in onCreate, and bindTiles() must run after that inflation, since it looks tiles up inside
 * those views. While the activity is started, a database listener on the "TvYacin" node copies its
 * fields into the "ServerTv" preferences.
 */
package com.evdalin.rtvyascintv;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class yacin_activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * One ad instance serves the whole activity. It is loaded in onCreate, reloaded after each
     * dismissal and released in onDestroy.
     */
    private InterstitialAd interstitialAd;
    private final String TAG = yacin_activity.class.getSimpleName();
    /**
     * The reference points at the "TvYacin" child, and the listener field keeps the instance added
     * in onStart so that onStop can remove that same object.
     */
    DatabaseReference yacinRef;
    ValueEventListener listener;
    /**
     * A single editor is created once and reused for every snapshot written in onDataChange.
     */
    SharedPreferences server_ref;
    SharedPreferences.Editor edit_server;
    ImageView sport , live, news , film;
    ImageView film1, film2, film3, film4, film5, film6, film7, film8, film9, film10, film11, film12, film13,
            film14, film15, film16, film17, film18, film19, film20, film21, film22, film23, film24, film25;
    ImageView france1 ,france2, france3, france4, france5, france6,france7, france8, france9, france10, france11, france12 ;
    ImageView live1, live2, live3, live4, live5, live6, live7, live8, live9, live10, live11, live12;
    ImageView sport1, sport2, sport3, sport4, sport5, sport6, sport7, sport8, sport9, sport10;

    /**
     * These views are inflated once and kept for the life of the activity. Swapping only detaches
     * and reattaches them, so each tile keeps its enabled state and alpha between visits until
     * onStart resets them.
     */
    View type_tv, film_child, news_child, live_child, sport_child;
    /**
     * After each swap in onClick or onBackPressed, the parent holds exactly one of the five views;
     * removeAllViews runs before addView.
     */
    LinearLayout parent;
    /**
     * These arrays are filled from fields that are still null when the object is built, so every
     * slot is null until bindTiles() assigns the inflated views. Any use before that throws a
     * NullPointerException.
     */
    View[] films = {film1, film2, film3, film4, film5, film6, film7, film8, film9,
            film10, film11, film12, film13, film14, film15, film16, film17,
            film18, film19, film20, film21, film22, film23, film24, film25
    };
    View[] frances = {france1, france2, france3, france4, france5, france6,
            france7, france8, france9, france10, france11, france12, };
    View[] lives = { live1, live2, live3, live4, live5, live6, live7, live8, live9, live10, live11, live12};
    View[] sports = { sport1, sport2, sport3, sport4, sport5, sport6, sport7, sport8, sport9, sport10};

    ImageView artl_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yacin_activity);

        server_ref = getSharedPreferences("ServerTv", MODE_PRIVATE);
        edit_server = server_ref.edit();
        yacinRef = FirebaseDatabase.getInstance().getReference().child("TvYacin");
        // The ad network is initialised before the InterstitialAd below is created and loaded.
        AudienceNetworkAds.initialize(this);

        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
                // A fresh load starts after each dismissal so that a later category tap can find
                // an ad ready; until it completes, isAdLoaded() stays false and the taps just swap
                // views.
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

        // A load starts only when no ad is ready. Load results arrive through the listener's
        // onAdLoaded or onError and do not block the rest of onCreate.
        if(!interstitialAd.isAdLoaded()) {
            InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd
                    .buildLoadAdConfig()
                    .withAdListener(interstitialAdListener)
                    .build();

            interstitialAd.loadAd(loadAdConfig);
        }

        parent = findViewById(R.id.parent);
        LayoutInflater inflater = getLayoutInflater();
        // Inflating with a null root drops the layout's own root parameters, so each view gets
        // explicit LinearLayout params: the picker fills the parent, and the grids fill its width
        // and wrap their height.
        type_tv = inflater.inflate(R.layout.child_principal,null);
        type_tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(type_tv);

        film_child = inflater.inflate(R.layout.film_child,null);
        film_child.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        live_child = inflater.inflate(R.layout.live_child,null);
        live_child.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        news_child = inflater.inflate(R.layout.news_child,null);
        news_child.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        sport_child = inflater.inflate(R.layout.sport_child,null);
        sport_child.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        // This must follow the five inflations above, because bindTiles() calls findViewById on
        // type_tv and the four grid views and would throw on a null view.
        bindTiles();


        artl_tv = findViewById(R.id.artl_tv);

        artl_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the package id of another app, which is opened in the store.
                String data = "com.baazzarca.airteltv";

                // The market: URI works only when an app handles it. If none does, startActivity
                // throws, and the catch opens the same listing through the https store page
                // instead; that second call has no guard of its own.
                try {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + data)
                    ));
                }
                catch (Exception ex){
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="+data)
                    ));
                }
            }
        });
    }

    /**
     * Lookups run on the detached inflated trees, which works because findViewById searches a
     * view's own subtree. Every tile and category button shares this activity as its listener, so
     * onClick tells them apart only by view id. An id missing from its layout leaves a null slot,
     * and the matching setOnClickListener line then throws.
     */
    public void bindTiles() {
        sport = type_tv.findViewById(R.id.sport);
        film = type_tv.findViewById(R.id.film);
        news = type_tv.findViewById(R.id.news);
        live = type_tv.findViewById(R.id.live);

        sport.setOnClickListener(this);
        film.setOnClickListener(this);
        news.setOnClickListener(this);
        live.setOnClickListener(this);

        // raw2
        films[0]=film_child.findViewById(R.id.film1);
        films[1]=film_child.findViewById(R.id.film2);
        films[2]=film_child.findViewById(R.id.film3);
        films[3]=film_child.findViewById(R.id.film4);
        films[4]=film_child.findViewById(R.id.film5);
        films[5]=film_child.findViewById(R.id.film6);

        films[6]=film_child.findViewById(R.id.film7);
        films[7]=film_child.findViewById(R.id.film8);
        films[8]=film_child.findViewById(R.id.film9);
        films[9]=film_child.findViewById(R.id.film10);
        films[10]=film_child.findViewById(R.id.film11);
        films[11]=film_child.findViewById(R.id.film12);


        films[12]=film_child.findViewById(R.id.film13);
        films[13]=film_child.findViewById(R.id.film14);
        films[14]=film_child.findViewById(R.id.film15);
        films[15]=film_child.findViewById(R.id.film16);
        films[16]=film_child.findViewById(R.id.film17);
        films[17]=film_child.findViewById(R.id.film18);

        films[18]=film_child.findViewById(R.id.film19);
        films[19]=film_child.findViewById(R.id.film20);
        films[20]=film_child.findViewById(R.id.film21);
        films[21]=film_child.findViewById(R.id.film22);
        films[22]=film_child.findViewById(R.id.film23);
        films[23]=film_child.findViewById(R.id.film24);
        films[24]=film_child.findViewById(R.id.film25);

        // Listeners are attached only after all 25 slots are filled, so films.length (25) matches
        // the tiles that film_disable walks.
        films[0].setOnClickListener(this);
        films[1].setOnClickListener(this);
        films[2].setOnClickListener(this);
        films[3].setOnClickListener(this);
        films[4].setOnClickListener(this);
        films[5].setOnClickListener(this);
        films[6].setOnClickListener(this);
        films[7].setOnClickListener(this);
        films[8].setOnClickListener(this);
        films[9].setOnClickListener(this);
        films[10].setOnClickListener(this);
        films[11].setOnClickListener(this);
        films[12].setOnClickListener(this);
        films[13].setOnClickListener(this);
        films[14].setOnClickListener(this);
        films[15].setOnClickListener(this);
        films[16].setOnClickListener(this);
        films[17].setOnClickListener(this);
        films[18].setOnClickListener(this);
        films[19].setOnClickListener(this);
        films[20].setOnClickListener(this);
        films[21].setOnClickListener(this);
        films[22].setOnClickListener(this);
        films[23].setOnClickListener(this);
        films[24].setOnClickListener(this);

        //raw3
        frances[0]=news_child.findViewById(R.id.france1);
        frances[1]=news_child.findViewById(R.id.france2);
        frances[2]=news_child.findViewById(R.id.france3);
        frances[3]=news_child.findViewById(R.id.france4);
        frances[4]=news_child.findViewById(R.id.france5);
        frances[5]=news_child.findViewById(R.id.france6);

        frances[6]=news_child.findViewById(R.id.france7);
        frances[7]=news_child.findViewById(R.id.france8);
        frances[8]=news_child.findViewById(R.id.france9);
        frances[9]=news_child.findViewById(R.id.france10);
        frances[10]=news_child.findViewById(R.id.france11);
        frances[11]=news_child.findViewById(R.id.france12);

        // The news grid's tiles live in frances, and news_disable works on this array.
        frances[0].setOnClickListener(this);
        frances[1].setOnClickListener(this);
        frances[2].setOnClickListener(this);
        frances[3].setOnClickListener(this);
        frances[4].setOnClickListener(this);
        frances[5].setOnClickListener(this);
        frances[6].setOnClickListener(this);
        frances[7].setOnClickListener(this);
        frances[8].setOnClickListener(this);
        frances[9].setOnClickListener(this);
        frances[10].setOnClickListener(this);
        frances[11].setOnClickListener(this);

        //raw4
        lives[0]=live_child.findViewById(R.id.live1);
        lives[1]=live_child.findViewById(R.id.live2);
        lives[2]=live_child.findViewById(R.id.live3);
        lives[3]=live_child.findViewById(R.id.live4);
        lives[4]=live_child.findViewById(R.id.live5);
        lives[5]=live_child.findViewById(R.id.live6);

        lives[6]=live_child.findViewById(R.id.live7);
        lives[7]=live_child.findViewById(R.id.live8);
        lives[8]=live_child.findViewById(R.id.live9);
        lives[9]=live_child.findViewById(R.id.live10);
        lives[10]=live_child.findViewById(R.id.live11);
        lives[11]=live_child.findViewById(R.id.live12);

        // The twelve live tiles are wired the same way, and live_disable reads lives.
        lives[0].setOnClickListener(this);
        lives[1].setOnClickListener(this);
        lives[2].setOnClickListener(this);
        lives[3].setOnClickListener(this);
        lives[4].setOnClickListener(this);
        lives[5].setOnClickListener(this);
        lives[6].setOnClickListener(this);
        lives[7].setOnClickListener(this);
        lives[8].setOnClickListener(this);
        lives[9].setOnClickListener(this);
        lives[10].setOnClickListener(this);
        lives[11].setOnClickListener(this);

        //raw1

        sports[0]=sport_child.findViewById(R.id.sport1);
        sports[1]=sport_child.findViewById(R.id.sport2);
        sports[2]=sport_child.findViewById(R.id.sport3);
        sports[3]=sport_child.findViewById(R.id.sport4);
        sports[4]=sport_child.findViewById(R.id.sport5);

        sports[5]=sport_child.findViewById(R.id.sport6);
        sports[6]=sport_child.findViewById(R.id.sport7);
        sports[7]=sport_child.findViewById(R.id.sport8);
        sports[8]=sport_child.findViewById(R.id.sport9);
        sports[9]=sport_child.findViewById(R.id.sport10);

        // All ten sport slots are filled before any listener is set; sport_disable walks this
        // array.
        sports[0].setOnClickListener(this);
        sports[1].setOnClickListener(this);
        sports[2].setOnClickListener(this);
        sports[3].setOnClickListener(this);
        sports[4].setOnClickListener(this);
        sports[5].setOnClickListener(this);
        sports[6].setOnClickListener(this);
        sports[7].setOnClickListener(this);
        sports[8].setOnClickListener(this);
        sports[9].setOnClickListener(this);
    }

    /**
     * The category ids are checked before the tile groups, so exactly one branch runs for a known
     * id, and any other id does nothing.
     */
    @Override
    public void onClick(View v) {

        // b1 and b11 together cover film1 to film25. Every boolean here is computed on each click,
        // even for category taps, but they only compare ids and have no side effects.
        Boolean b1 = v.getId()==R.id.film1 || v.getId()==R.id.film2 || v.getId()==R.id.film3
                || v.getId()==R.id.film4 || v.getId()==R.id.film5 || v.getId()==R.id.film6
                || v.getId()==R.id.film7 || v.getId()==R.id.film8 || v.getId()==R.id.film9
                || v.getId()==R.id.film10 || v.getId()==R.id.film11 || v.getId()==R.id.film12;

        Boolean b11 = v.getId()==R.id.film13 || v.getId()==R.id.film14 || v.getId()==R.id.film15
                || v.getId()==R.id.film16 || v.getId()==R.id.film17 || v.getId()==R.id.film18
                || v.getId()==R.id.film19 || v.getId()==R.id.film20 || v.getId()==R.id.film21
                || v.getId()==R.id.film22 || v.getId()==R.id.film23 || v.getId()==R.id.film24
                || v.getId()==R.id.film25;

        // The france ids belong to the news grid, so b2 or b22 routes to news_disable.
        Boolean b2 = v.getId()==R.id.france1 || v.getId()==R.id.france2 || v.getId()==R.id.france3 || v.getId()==R.id.france4
                || v.getId()==R.id.france5 || v.getId()==R.id.france6;

        Boolean b22 = v.getId()==R.id.france7 || v.getId()==R.id.france8 || v.getId()==R.id.france9 || v.getId()==R.id.france10
                || v.getId()==R.id.france11 || v.getId()==R.id.france12;

        Boolean b3 = v.getId()==R.id.live1 || v.getId()==R.id.live2 || v.getId()==R.id.live3 || v.getId()==R.id.live4
                || v.getId()==R.id.live5 || v.getId()==R.id.live6;

        Boolean b33 = v.getId()==R.id.live7 || v.getId()==R.id.live8 || v.getId()==R.id.live9 || v.getId()==R.id.live10
                || v.getId()==R.id.live11 || v.getId()==R.id.live12;

        Boolean b4 = v.getId()==R.id.sport1 || v.getId()==R.id.sport2 || v.getId()==R.id.sport3 || v.getId()==R.id.sport4
                || v.getId()==R.id.sport5;

        // b44 lists sport6 last, and together with b4 it covers sport1 to sport10.
        Boolean b44 = v.getId()==R.id.sport7 || v.getId()==R.id.sport8 || v.getId()==R.id.sport9 || v.getId()==R.id.sport10
                || v.getId()==R.id.sport6;

        if (v.getId() == R.id.sport){
            parent.removeAllViews();
            parent.addView(sport_child);
            // The sport branch swaps the grid in before showing the ad, while the other three show
            // the ad first; in every case the grid ends up in the parent.
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }

        else if (v.getId() == R.id.film){

            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();

            }
            parent.removeAllViews();
            parent.addView(film_child);
        }

        else if (v.getId() == R.id.news){
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
            parent.removeAllViews();
            parent.addView(news_child);

        }

        else if (v.getId() == R.id.live){
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();

            }
            parent.removeAllViews();
            parent.addView(live_child);

        }


        else if(b1 || b11){
            // Only the tapped tile is dimmed, and film_disable(0) disables the whole film grid
            // without changing alpha, so further taps are ignored until onStart re-enables it.
            // delay() then opens Server_activity after 500 ms.
            v.setAlpha(0.5f);
            film_disable(0);
            delay();
        }

        else if(b2 || b22){
            v.setAlpha(0.5f);
            // The same sequence applies to the news grid; the other three grids stay enabled.
            news_disable(0);
            delay();
        }
        else if(b3 || b33){
            v.setAlpha(0.5f);
            live_disable(0);
            delay();
        }

        else if(b4 || b44){
            v.setAlpha(0.5f);
            sport_disable(0);
            delay();
        }
    }

    /**
     * j == 0 disables every film tile, and any other value enables and undims them all. The other
     * three *_disable methods follow the same rule for their own arrays.
     */
    public void film_disable(int j){
        // Disabling leaves alpha untouched, so after a tap only that tile shows at 0.5 while the
        // rest of the disabled grid stays at 1.0.
        if(j==0){
            for (int i=0 ; i<films.length ; i++)
                films[i].setEnabled(false);
        }
        else{
            for (int i=0 ; i<films.length ; i++) {
                films[i].setEnabled(true);
                films[i].setAlpha(1.0f);
            }
        }
    }

    public void news_disable(int j){
        if(j==0){
            for (int i=0 ; i<frances.length ; i++)
                frances[i].setEnabled(false);
        }
        else{
            for (int i=0 ; i<frances.length ; i++) {
                frances[i].setEnabled(true);
                frances[i].setAlpha(1.0f);
            }
        }
    }

    /**
     * With a 500 ms total and a 500 ms interval, onTick does no work, and onFinish runs once about
     * half a second after start(), e.g. a tap at t=0 launches the next screen at about t=500 ms.
     */
    public void delay(){
        new CountDownTimer(500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // No extras are put on this Intent.
                startActivity(new Intent(yacin_activity.this , Server_activity.class));

            }
        }.start();
    }

    public void live_disable(int j){
        if(j==0){
            for (int i=0 ; i<lives.length ; i++)
                lives[i].setEnabled(false);
        }
        else{
            for (int i=0 ; i<lives.length ; i++) {
                lives[i].setEnabled(true);
                lives[i].setAlpha(1.0f);
            }
        }
    }

    public void sport_disable(int j){
        if(j==0){
            for (int i=0 ; i<sports.length ; i++)
                sports[i].setEnabled(false);
        }
        else{
            for (int i=0 ; i<sports.length ; i++) {
                sports[i].setEnabled(true);
                sports[i].setAlpha(1.0f);
            }
        }
    }

    /**
     * Each database value for "TvYacin" is copied into preferences, and the listener fires again
     * on every later change until onStop() removes it. A return to this screen, e.g. from
     * Server_activity, also makes every channel tile tappable and undimmed again.
     */
    @Override
    protected void onStart() {
        // Each time the activity becomes visible again, all four grids are re-enabled and restored
        // to full alpha, which undoes the dimming done before delay() launched Server_activity.
        super.onStart();
        film_disable(1);
        news_disable(1);
        live_disable(1);
        sport_disable(1);
        // A new listener object is built on every onStart, which is why onStop must remove it each
        // time; otherwise listeners would pile up across stop and start cycles.
        listener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // getValue maps the snapshot onto YacinTv and returns null when the node holds no
                // data. getYacin() then throws, and the catch below turns that into a toast.
                YacinTv yac_child = snapshot.getValue(YacinTv.class);
                try {
                    edit_server.putString("CodeYacin" , yac_child.getYacin());
                    edit_server.putInt("code" , yac_child.getCode());
                    // commit() writes both keys to disk before returning.
                    edit_server.commit();
                }
                catch (Exception e){
                    Toast.makeText(yacin_activity.this, "Yassin Error : "+e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        };

        // The listener fires once with the current value soon after it is added, and again on each
        // later change while attached.
        yacinRef.addValueEventListener(listener);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The instance removed here is the one added in the matching onStart.
        yacinRef.removeEventListener(listener);
    }

    @Override
    protected void onDestroy() {
        // The ad is destroyed before super.onDestroy() runs.
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Because super is not called, back does not close the activity; it only puts the picker
        // back, even when the picker is already shown.
        parent.removeAllViews();
        parent.addView(type_tv);

    }
}
