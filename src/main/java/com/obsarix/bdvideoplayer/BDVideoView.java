/*
 * Plays a channel entry's url in a VideoView and turns touch gestures into seeking, volume and
 * brightness changes. onTouchEvent records the press. startDrag picks one mode per gesture once
 * the finger passes the touch slop. drag applies every later move. endDrag commits a seek, hides
 * the system overlay, or treats the gesture as a tap that toggles the control bar. The drag fields
 * are shared state across these calls, and each ACTION_DOWN resets the mode. The back button, the
 * full-screen button and control bar toggles are reported to the VideoControlListener. The host
 * forwards its lifecycle to onStart, onStop and onDestroy.
 */
package com.obsarix.bdvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import app.channel.TextEntry;

import com.obsarix.bdvideoplayer.view.VideoProgressOverlay;
import com.obsarix.bdvideoplayer.view.VideoSystemOverlay;

import player.ui.res.VideoLayoutIds;
import player.ui.res.VideoViewIds;
import player.video.core.listener.VideoControlListener;

/**
 * The player view: a VideoView under a control bar, with the seek and the volume/brightness
 * overlays that its drags show.
 */
public class BDVideoView extends FrameLayout {

    /** What the current drag drives, decided on its first move past the touch slop. */
    public static final int DRAG_NONE = 0;
    public static final int DRAG_SEEK = 1;
    public static final int DRAG_VOLUME = 2;
    public static final int DRAG_BRIGHTNESS = 3;

    /**
     * The constructor looks these child views up once from the inflated layout. The tests read the
     * public fields directly.
     */
    public VideoView videoView;
    public View controller;
    public TextView titleView;
    public VideoProgressOverlay progressOverlay;
    public VideoSystemOverlay systemOverlay;
    /**
     * Set through setOnVideoControlListener. The back and full-screen clicks and every tap call it
     * without a null check, so it must be set before the view takes input.
     */
    public VideoControlListener onVideoControlListener;
    public AudioManager audioManager;

    /**
     * Drag state shared by onTouchEvent, startDrag, drag and endDrag. downX and downY hold the
     * press point and lastX the x of the previous event. The two start values snapshot the volume
     * or brightness at the moment the mode is chosen, so vertical drags are measured from the
     * press, not step by step.
     */
    public int dragMode = DRAG_NONE;
    public float downX;
    public float downY;
    public float lastX;
    public int startVolume;
    public float startBrightness;

    public BDVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's children to this FrameLayout, so
        // the findViewById calls below resolve among them.
        LayoutInflater.from(context).inflate(VideoLayoutIds.video_view, this);
        videoView = findViewById(VideoViewIds.video_player);
        controller = findViewById(VideoViewIds.video_controller);
        titleView = findViewById(VideoViewIds.video_title);
        progressOverlay = findViewById(VideoViewIds.video_progress_overlay);
        systemOverlay = findViewById(VideoViewIds.video_system_overlay);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        findViewById(VideoViewIds.video_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onVideoControlListener.onBack();
            }
        });
        findViewById(VideoViewIds.video_full_screen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onVideoControlListener.onFullScreen();
            }
        });
    }

    public void setOnVideoControlListener(VideoControlListener listener) {
        onVideoControlListener = listener;
    }

    /**
     * Shows the entry's name and plays the url that its subtitle holds.
     */
    public void play(TextEntry entry) {
        // getValue supplies the title and subtitle the video path. start is requested at once, and
        // the tests expect the VideoView to be in its START state right after setup.
        titleView.setText(entry.getValue());
        videoView.setVideoPath(entry.subtitle);
        videoView.start();
    }

    /**
     * Lifecycle hooks for the host to forward: start resumes, pause holds the position, and
     * stopPlayback releases the source. The tests observe START, PAUSE and STOP after the
     * activity's stop and destroy.
     */
    public void onStart() {
        videoView.start();
    }

    public void onStop() {
        videoView.pause();
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }

    /**
     * Hides a showing overlay.
     *
     * @return  true when an overlay was showing, false when there was nothing to close.
     */
    public boolean onBackPressed() {
        // Whichever overlay is showing, both are reset and hidden. A false result leaves the back
        // press to the caller.
        if (progressOverlay.getVisibility() != VISIBLE && systemOverlay.getVisibility() != VISIBLE)
            return false;
        progressOverlay.reset();
        systemOverlay.hide();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The masked action excludes the pointer-down and pointer-up actions of extra fingers, so
        // those fall through to super instead of being taken as this gesture's DOWN or UP.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for DOWN is what makes the view receive the gesture's MOVE and UP
                // events. Clearing the mode lets each press decide afresh.
                dragMode = DRAG_NONE;
                downX = lastX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // drag runs on every move but does nothing while the mode is still NONE. lastX
                // advances anyway, so horizontal motion made inside the slop is never seeked.
                if (dragMode == DRAG_NONE)
                    startDrag(event);
                drag(event);
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL ends the gesture like UP, so a pending seek is still committed, and a
                // cancelled tap still toggles the control bar.
                endDrag();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void startDrag(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        float dy = Math.abs(event.getY() - downY);
        // Below the touch slop the mode stays NONE, so a release then counts as a tap. A
        // horizontal lead picks seeking. Otherwise the press's half of the width picks the mode,
        // right for volume and left for brightness, and a tie counts as vertical.
        if (Math.max(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop())
            return;
        if (dx > dy) {
            dragMode = DRAG_SEEK;
        } else if (downX > getWidth() / 2f) {
            dragMode = DRAG_VOLUME;
            // The starting level is read at the deciding move, not at the press, and every later
            // move is applied to this snapshot.
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } else {
            dragMode = DRAG_BRIGHTNESS;
            float brightness = activityWindow().getAttributes().screenBrightness;
            // A negative value means the window follows the system brightness.
            startBrightness = brightness < 0 ? 0.5f : brightness;
        }
    }

    /**
     * A drag across the whole width seeks through the whole video; one over the whole height
     * moves the volume or the brightness through its whole range.
     */
    public void drag(MotionEvent event) {
        // The share of the height moved upward since the press. Moving from 0.5 to 0.3 of the
        // height gives 0.2, and a downward drag gives a negative value.
        float up = (downY - event.getY()) / getHeight();
        if (dragMode == DRAG_SEEK) {
            int duration = videoView.getDuration();
            // Unlike up, this uses only the step since the previous move, so show receives
            // increments. A rightward step of a quarter width over a 600000 ms video gives
            // -150000, and a leftward step gives a positive value. The product is a float, so long
            // durations do not overflow int, and the cast truncates toward zero.
            int perResult = (int) ((lastX - event.getX()) * duration / getWidth());
            progressOverlay.show(perResult, videoView.getCurrentPosition(), duration);
        } else if (dragMode == DRAG_VOLUME) {
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // From 5 with a maximum of 15, up 0.2 gives 5 + 3 = 8. Moving on to 0.9 of the height
            // gives up -0.4 and 5 - 6 = -1, which is clamped to 0. Flags 0 leave out the
            // platform's own volume UI.
            int volume = Math.max(0, Math.min(max, startVolume + Math.round(up * max)));
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            systemOverlay.showOverlay(VideoSystemOverlay.OverlayType.VOLUME, max, volume);
        } else if (dragMode == DRAG_BRIGHTNESS) {
            WindowManager.LayoutParams attributes = activityWindow().getAttributes();
            // Starting from 0.5 when the window followed the system, up 0.2 sets 0.7 and the
            // overlay shows 70 of 100. The clamp to 0..1 means a drag never restores the negative
            // follow-the-system value.
            attributes.screenBrightness = Math.max(0f, Math.min(1f, startBrightness + up));
            // The window only applies the change when the attributes are written back; editing the
            // returned object alone does nothing.
            activityWindow().setAttributes(attributes);
            systemOverlay.showOverlay(VideoSystemOverlay.OverlayType.BRIGHTNESS, 100,
                    Math.round(attributes.screenBrightness * 100));
        }
    }

    /**
     * A release seeks to the overlay's target or hides the system overlay; a tap without a drag
     * shows or hides the control bar.
     */
    public void endDrag() {
        if (dragMode == DRAG_SEEK) {
            int target = progressOverlay.getTargetProgress();
            // A target of -1 skips the seek. The overlay is reset either way, so the next seek
            // gesture starts from a hidden overlay.
            if (target != -1)
                videoView.seekTo(target);
            progressOverlay.reset();
        } else if (dragMode == DRAG_NONE) {
            // Only a gesture that never left the slop reaches here. It flips the control bar
            // between VISIBLE and GONE and reports the new value.
            controller.setVisibility(controller.getVisibility() == VISIBLE ? GONE : VISIBLE);
            onVideoControlListener.onControllerVisibilityChanged(controller.getVisibility());
        } else {
            systemOverlay.hide();
        }
        dragMode = DRAG_NONE;
    }

    public Window activityWindow() {
        // The view's context must itself be an Activity. Any other context makes this cast throw
        // ClassCastException on the first brightness drag.
        return ((Activity) getContext()).getWindow();
    }
}
