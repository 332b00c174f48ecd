/*
 * Robolectric tests of the player screen. Each test opens VideoDetailActivity with a TextEntry in
 * its "info" extra. The tests feed synthetic touch events, placed as fractions of the view's size,
 * to the BDVideoView, then read its overlays, the VideoView shadow, the AudioManager and the
 * window attributes. Other tests cover favorites saving, orientation handling, TimeFormat and the
 * interstitial flow through the shared g0 instance. MainActivityTest reuses open to save
 * favorites.
 */
package site.velsator.mobiletv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsarix.bdvideoplayer.BDVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.FileInputStream;

import app.channel.TextEntry;
import b.e.c.g0;
import b.e.c.m1.i;
import b.e.c.n;
import core.util.time.TimeFormat;
import lib.util.io.StreamReader;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    static ActivityController<VideoDetailActivity> controller(String name, String url) {
        // The url goes in subtitle because BDVideoView.play passes subtitle to setVideoPath.
        TextEntry entry = new TextEntry();
        entry.text = name;
        entry.subtitle = url;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        return Robolectric.buildActivity(VideoDetailActivity.class, intent.putExtra("info", entry)).setup();
    }

    static VideoDetailActivity open(String name, String url) {
        return controller(name, url).get();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Coordinates are fractions of the view's size, so the gestures keep their meaning
        // whatever size the test display gives the player.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * view.getWidth(), y * view.getHeight(), 0));
    }

    /** Presses at (x0, y0) and moves to (x1, y1), in fractions of the view's size, not releasing. */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        // The midpoint move passes the touch slop and fixes the mode, and both moves are applied.
        // No UP is sent, so the caller can inspect the overlays mid-gesture.
        touch(view, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1);
    }

    private static int icon(ImageView view) {
        // Robolectric records the resource id a drawable was created from, so the overlay's icon
        // can be compared with an R.drawable id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsTheEntrySavesFavoritesAndReachesThePlayer() throws Exception {
        ActivityController<VideoDetailActivity> controller = controller("City News", "http://localhost:8080/a");
        VideoDetailActivity activity = controller.get();
        assertEquals("City News", ((TextView) activity.findViewById(R.id.video_title)).getText().toString());
        ShadowVideoView video = shadowOf(activity.videoView.videoView);
        assertEquals("http://localhost:8080/a", video.getVideoPath());
        // The path and the START state show that play ran during activity setup.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        activity.favoriteButton.performClick();
        assertEquals("City News has been add to favorite list!", ShadowToast.getTextOfLatestToast());
        // A second click on the same entry appends the same record again, so the file holds two
        // identical records, each ending in "&&&".
        activity.favoriteButton.performClick();
        String saved = StreamReader.read(new FileInputStream(activity.getFileStreamPath("info.txt")));
        assertEquals("City News;aHR0cDovL2xvY2FsaG9zdDo4MDgwL2E=&&&City News;aHR0cDovL2xvY2FsaG9zdDo4MDgwL2E=&&&", saved);

        // Stopping the activity is expected to pause the VideoView, and destroying it to stop
        // playback.
        controller.stop();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        controller.destroy();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
    }

    @Test
    public void backAndFullScreenFollowTheOrientation() {
        VideoDetailActivity activity = open("City News", "http://localhost:8080/a");
        // The full-screen button requests landscape. The configuration is then switched by hand,
        // since Robolectric does not rotate on its own.
        activity.findViewById(R.id.video_full_screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        RuntimeEnvironment.setQualifiers("+land");
        activity.onConfigurationChanged(activity.getResources().getConfiguration());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // In landscape, back only returns to portrait and keeps the activity. In portrait, back
        // finishes it.
        activity.findViewById(R.id.video_back).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());

        RuntimeEnvironment.setQualifiers("+port");
        activity.onConfigurationChanged(activity.getResources().getConfiguration());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSidewaysDragSeeksToTheTimeItShows() {
        BDVideoView player = open("City News", "http://localhost:8080/a").videoView;
        shadowOf(player.videoView).setDuration(600000);
        // Two moves of a quarter width each ask for about 150000 ms against the 600000 ms
        // duration. The expected 299999, not 300000, follows from drag's float arithmetic and
        // truncating cast.
        drag(player, 0.2f, 0.5f, 0.7f, 0.5f);
        assertEquals(View.VISIBLE, player.progressOverlay.getVisibility());
        assertEquals(R.drawable.ic_video_speed, icon(player.progressOverlay.iv_seek_direction));
        assertEquals("10:00", player.progressOverlay.tv_seek_duration.getText().toString());
        int target = player.progressOverlay.getTargetProgress();
        assertEquals(TimeFormat.format(target), player.progressOverlay.tv_seek_current_progress.getText().toString());
        assertEquals(299999, target);
        touch(player, MotionEvent.ACTION_UP, 0.7f, 0.5f);
        // The UP runs endDrag, which seeks the shadow VideoView to the target and hides the
        // overlay.
        assertEquals(target, player.videoView.getCurrentPosition());
        assertEquals(View.GONE, player.progressOverlay.getVisibility());
    }

    @Test
    public void seekTargetsStayWithinTheVideo() {
        BDVideoView player = open("City News", "http://localhost:8080/a").videoView;
        shadowOf(player.videoView).setDuration(600000);
        // From 500000, a drag of eight tenths of the width asks for 480000 ms more; the target is
        // expected to stop at the 600000 duration.
        player.videoView.seekTo(500000);
        drag(player, 0.1f, 0.5f, 0.9f, 0.5f);
        assertEquals(600000, player.progressOverlay.getTargetProgress());
        touch(player, MotionEvent.ACTION_UP, 0.9f, 0.5f);
        // No UP separates these two leftward drags, so the overlay is not reset in between. The
        // test expects the target to stop at 0 and the icon to show a backward seek.
        drag(player, 0.9f, 0.5f, 0.1f, 0.5f);
        drag(player, 0.9f, 0.5f, 0.1f, 0.5f);
        assertEquals(R.drawable.ic_video_back, icon(player.progressOverlay.iv_seek_direction));
        assertEquals(0, player.progressOverlay.getTargetProgress());
    }

    @Test
    public void verticalDragsSetTheVolumeOnTheRightAndTheBrightnessOnTheLeft() {
        VideoDetailActivity activity = open("City News", "http://localhost:8080/a");
        BDVideoView player = activity.videoView;
        AudioManager audio = (AudioManager) activity.getSystemService(AudioManager.class);
        // A fifth of the height upward adds round(max / 5) to the starting 5; the expected 8
        // matches a maximum of 15.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        drag(player, 0.8f, 0.5f, 0.8f, 0.3f);
        assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(View.VISIBLE, player.systemOverlay.getVisibility());
        assertEquals(8, player.systemOverlay.progressBar.getProgress());
        assertEquals(R.drawable.system_ui_volume, icon(player.systemOverlay.imageView));
        // A move to 0.9 of the height gives up -0.4, which asks for 5 - 6 = -1 and is clamped to
        // 0. The icon switches to the muted one.
        touch(player, MotionEvent.ACTION_MOVE, 0.8f, 0.9f);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.system_ui_no_volume, icon(player.systemOverlay.imageView));
        touch(player, MotionEvent.ACTION_UP, 0.8f, 0.9f);
        assertEquals(View.GONE, player.systemOverlay.getVisibility());

        // The window starts out following the system, so the drag starts from 0.5. Rising from 0.6
        // to 0.4 of the height adds 0.2, which gives 0.7 and 70 on the overlay.
        drag(player, 0.2f, 0.6f, 0.2f, 0.4f);
        assertEquals(0.7f, activity.getWindow().getAttributes().screenBrightness, 0.01f);
        assertEquals(R.drawable.system_ui_brightness, icon(player.systemOverlay.imageView));
        assertEquals(70, player.systemOverlay.progressBar.getProgress());
        // The first back hides the showing overlay and reports true. With nothing left showing,
        // the second reports false.
        assertTrue(player.onBackPressed());
        assertEquals(View.GONE, player.systemOverlay.getVisibility());
        assertFalse(player.onBackPressed());
    }

    @Test
    public void timesShowHoursOnlyFromOneHour() {
        // One millisecond under an hour still drops the hour field.
        assertEquals("59:59", TimeFormat.format(3599999));
        assertEquals("1:02:03", TimeFormat.format(3723000));
    }

    @Test
    public void aReadyInterstitialIsShownAboutOneTimeInFive() {
        // g0.q() is one shared instance for all tests, so the load count is compared with its
        // value before this open.
        int loads = g0.q().c.loads;
        open("City News", "http://localhost:8080/a");
        assertEquals("YOUR_APP_KEY", g0.q().appKey);
        assertEquals(loads + 1, g0.q().c.loads);

        g0.q().shown.clear();
        // c() is called 500 times. At one in five the expected count is 100, with a standard
        // deviation near 9, so the 50 to 150 band is over five deviations wide on each side.
        for (int k = 0; k < 500; k++)
            g0.q().g_2.b_4.c();
        assertTrue(g0.q().shown.size() > 50 && g0.q().shown.size() < 150);
        assertTrue(g0.q().shown.stream().allMatch("DefaultInterstitial"::equals));
    }

    @Test
    public void withoutInterstitialDataTheLoadReportsAnErrorAndShowsNothing() {
        // The first open makes sure init has already run. Later inits return early, so the cleared
        // k_2 is not rebuilt for the second open.
        open("City News", "http://localhost:8080/a");
        i configuration = g0.q().k_2;
        g0.q().k_2 = null;
        int loads = g0.q().c.loads;
        open("City News", "http://localhost:8080/a");
        // The configuration is restored before the assertions, so a failing assertion still leaves
        // the shared instance intact for other tests.
        g0.q().k_2 = configuration;
        assertEquals(loads, g0.q().c.loads);
        assertTrue(n.b().error.message.contains("the server response does not contain interstitial data"));
    }
}
