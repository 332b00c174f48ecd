/*
 * Plays the TextEntry passed in the "info" extra in a BDVideoView, lets the user append it to the
 * favorites file, and starts an interstitial ad load while the screen opens. launch builds the
 * intent that onCreate reads back. The lifecycle callbacks forward start, stop and destroy to the
 * video view and hand the activity to g0.q() on pause and resume. Back presses and the full-screen
 * button both pick an orientation from x.h, and onConfigurationChanged sets or clears the window's
 * full-screen flag for portrait and landscape.
 */
package site.velsator.mobiletv;

import a.a.k.x;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import app.channel.TextEntry;

import player.video.core.listener.VideoControlListener;
import b.e.c.g0;
import b.e.c.i1.c_2;
import b.e.c.i1.d;
import b.e.c.j1.g;
import b.e.c.k1.l;
import b.e.c.m1.i;
import b.e.c.n;
import b.e.c.n0;
import b.e.c.q0;
import b.e.c.y;

import com.obsarix.bdvideoplayer.BDVideoView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Random;

/**
 * 视频播放界面自定义
 */
public class VideoDetailActivity extends Activity {

    /**
     * Assigned in onCreate; the back handler and the lifecycle forwards below depend on onCreate
     * having run first.
     */
    public BDVideoView videoView;
    public Button favoriteButton;

    /**
     * Appends one record of the form name;Base64(link)&&& to info.txt. MODE_APPEND keeps earlier
     * favorites, so saving the same entry twice stores it twice. Base64.DEFAULT ends its output
     * with a newline, which trim removes. For example, name "News" and link "ab" give
     * News;YWI=&&&. The Base64 alphabet has no ';' or '&', so only a name containing those
     * characters can split wrongly when FavoriteFragment parses the file.
     */
    public void saveFavorite(String name,String link){
        try{
            FileOutputStream fout= VideoDetailActivity.this.openFileOutput( "info.txt", MODE_APPEND);
            OutputStreamWriter writer = new OutputStreamWriter(fout,"UTF-8");
            String info = name+";"+new String(Base64.encode(link.getBytes(),Base64.DEFAULT)).trim()+"&&&";
            writer.write(info);
            writer.flush();
            fout.flush();
            writer.close();
            fout.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // When x.h is true, the default back handling runs. Otherwise the video view gets the
        // press first.
        if (x.h(this)) {
            super.onBackPressed();
        } else {
            if (!videoView.onBackPressed()) {
                // x.h is evaluated again here; it just returned false, so this requests portrait
                // unless the second call returns something different.
                setRequestedOrientation(x.h(this) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with g0.q().b(this) in onResume.
        g0.q().a(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);

        Intent intent = getIntent();
        // The entry is null when the intent has no "info" extra; launch always sets one.
        final TextEntry entry = (TextEntry)intent.getSerializableExtra("info");

        videoView = findViewById(R.id.vv);

        // 控制条监听
        videoView.setOnVideoControlListener(new VideoControlListener() {

            @Override
            public void onBack() {
                // 返回键
                onBackPressed();
            }

            @Override
            public void onFullScreen() {
                // 全屏切换按钮
                setRequestedOrientation(x.h(VideoDetailActivity.this) ?
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public void onControllerVisibilityChanged(int visibility) {
            }

        });

        videoView.play(entry);

        favoriteButton = findViewById(R.id.button2);
        favoriteButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                String name=entry.getValue();
                Toast.makeText(getApplicationContext(),name+" has been add to favorite list!", Toast.LENGTH_SHORT).show();
                // The trimmed subtitle is stored as the link. FavoriteFragment puts the decoded
                // link back into subtitle, so a favorite reopened from the list saves the same
                // link again.
                saveFavorite(entry.getValue(),entry.subtitle.trim());
            }
        });
        l interstitialListener = new l() {
            /**
             * Invoked when Interstitial Ad is ready to be shown after load function was called
             */
            @Override
            public void c(){
                Random rand = new Random();
                // nextInt(20) gives 0 to 19, and % 11 maps that to 0 to 10, so randomNum lies in
                // 10 to 20. Only 18, 19 and 20 pass the test, which come from draws 8, 9, 10 and
                // 19, or 4 in 20. For example, a draw of 19 gives 19 % 11 = 8, then 18, so f is
                // called.
                int randomNum = 10 + rand.nextInt(20) % 11;
                if (randomNum>17) {
                    g0.q().f("DefaultInterstitial");
                }
            }

            public void a() {
            }

            public void a(c_2 error) {
            }

            public void b() {
            }

            public void b(c_2 error) {
            }

            @Override
            public void d() {
            }

            @Override
            public void e() {
            }

        };

        // The same listener instance is handed to three holders before the app-key call and before
        // the load sequence below.
        g0 listenerSdk = g0.q();
        listenerSdk.f_2.a(d.a_2.API, "setInterstitialListener(ISListener)", 1);
        listenerSdk.g_2.b_4 = interstitialListener;
        y.f().a(interstitialListener);
        n.b().a(interstitialListener);

        g0.q().a(VideoDetailActivity.this,"YOUR_APP_KEY", false, null);

        // load the interstitial ad
        g0 loadSdk = g0.q();
        // Each refusal below logs its message through f_2 and passes x.b(message, "Interstitial")
        // to n.b(); only the final branch starts anything.
        loadSdk.f_2.a(d.a_2.API, "loadInterstitial()", 1);
        try {
            // E is checked before F, so the demand-only message wins even when F is also false.
            if (loadSdk.E) {
                String message = "Interstitial was initialized in demand only mode. Use loadISDemandOnlyInterstitial instead";
                loadSdk.f_2.a(d.a_2.API, message, 3);
                n.b().a(x.b(message, "Interstitial"));
            } else if (!loadSdk.F) {
                String message = "init() must be called before loadInterstitial()";
                loadSdk.f_2.a(d.a_2.API, message, 3);
                n.b().a(x.b(message, "Interstitial"));
            } else {
                n0.b_2 initState = n0.d().a();
                if (initState == n0.b_2.INIT_FAILED) {
                    loadSdk.f_2.a(d.a_2.API, "init() had failed", 3);
                    n.b().a(x.b("init() had failed", "Interstitial"));
                } else if (initState == n0.b_2.INIT_IN_PROGRESS) {
                    // While initialisation is in progress, P is set only when n0.d().b() returns
                    // false; otherwise the request is reported as failed.
                    if (!n0.d().b()) {
                        loadSdk.P = true;
                    } else {
                        loadSdk.f_2.a(d.a_2.API, "init() had failed", 3);
                        n.b().a(x.b("init() had failed", "Interstitial"));
                    }
                } else {
                    i serverResponse = loadSdk.k_2;
                    g configurations;
                    // Loading continues only when k_2, its c and that object's b are all non-null.
                    if (serverResponse != null && (configurations = serverResponse.c) != null && configurations.b != null) {
                        if (!loadSdk.O) {
                            loadSdk.c.f();
                        } else {
                            q0 pendingLoader = loadSdk.M;
                            if (pendingLoader != null) {
                                pendingLoader.a();
                            } else {
                                loadSdk.P = true;
                            }
                        }
                    } else {
                        loadSdk.f_2.a(d.a_2.API, "No interstitial configurations found", 3);
                        n.b().a(x.b("the server response does not contain interstitial data", "Interstitial"));
                    }
                }
            }
        } catch (Throwable throwable) {
            // Any Throwable, errors included, is logged and reported as a c_2 with code 510 and
            // the throwable's message, which can be null.
            loadSdk.f_2.a(d.a_2.API, "loadInterstitial()", throwable);
            n.b().a(new c_2(510, throwable.getMessage()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        g0.q().b(this);
    }

    /**
     * The key "info" must match the one onCreate reads with getSerializableExtra.
     */
    public static void launch(Context context, TextEntry info) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("info",info);
        context.startActivity(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation = newConfig.orientation;
        // Orientation values other than portrait and landscape leave the full-screen flag
        // unchanged.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoView.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        videoView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        videoView.onStop();
    }
}
