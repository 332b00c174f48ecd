/*
 * Shows a seek preview over a video: a direction icon, the target time and the total duration.
 * show is called repeatedly during one seek gesture. The first call records the start position,
 * each call adds to a running offset, and getTargetProgress clamps start plus offset to the range
 * 0 to duration. reset ends the gesture by restoring the -1 sentinels and hiding the view, so the
 * next show begins a new seek.
 */
package com.obsarix.bdvideoplayer.view;

import core.util.time.TimeFormat;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import player.ui.res.VideoIcons;
import player.ui.res.VideoViewIds;
import player.ui.res.VideoLayoutIds;

/**
 * @brief Display seek progress as text.
 */
public class VideoProgressOverlay extends FrameLayout {
    /*********************************************************************
     *                   fields
     */

    /** The direction indicating the passage of time. */
    public ImageView iv_seek_direction;

    /** The progress (current) displayed. */
    public TextView tv_seek_current_progress;

    /** The duration of video. */
    public TextView tv_seek_duration;

    /** The duration of the video. */
    public int durationProgress = -1;

    /** The offset from the seek start position. */
    public int offsetSpeedProgress = -1;

    /** The position where user started to seek. */
    public int seekStartProgress = -1;

    /********************************************************************
     *                  constructors
    */

    public VideoProgressOverlay(Context context) {
        super(context);
        initViews();
    }

    public VideoProgressOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoProgressOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /*********************************************************************
     *               public APIs
     */
    public void show(int perResult, int currentPosition, int duration) {
        // A non-positive duration leaves nothing to seek within, so the call is ignored and no
        // state changes.
        if (duration <= 0)
            return;

        // -1 means no seek is in progress, so only the first call of a gesture captures
        // currentPosition.
        if (this.seekStartProgress == -1) {
            Log.i("DDD", "show: start seek = " + this.seekStartProgress);
            this.seekStartProgress = currentPosition;
        }

        if (getVisibility() != VISIBLE)
            setVisibility(VISIBLE);

        durationProgress = duration;
        // The step is subtracted, so a positive perResult moves the target back and shows the back
        // icon. Because the offset starts at -1, a start of 10000 with perResult -1000 gives
        // offset 999 and target 10999.
        offsetSpeedProgress -= perResult;
        int targetProgress = getTargetProgress();

        if (perResult > 0)
            iv_seek_direction.setImageResource(VideoIcons.ic_video_back);
        else
            iv_seek_direction.setImageResource(VideoIcons.ic_video_speed);
        tv_seek_current_progress.setText(TimeFormat.format(targetProgress));

        tv_seek_duration.setText(TimeFormat.format(durationProgress));
    }

    public void reset() {
        durationProgress = -1;
        seekStartProgress = -1;
        offsetSpeedProgress = -1;
        setVisibility(GONE);
    }

    /*********************************************************************
     *                  private APIs
     */

    public final void initViews() {
        // Inflating with this view as root attaches the layout's children, so the lookups below
        // can find them; each constructor runs this before any show.
        LayoutInflater.from(getContext()).inflate(VideoLayoutIds.video_overlay_progress, this);
        iv_seek_direction = findViewById(VideoViewIds.iv_seek_direction);
        tv_seek_current_progress = findViewById(VideoViewIds.tv_seek_current_progress);

        tv_seek_duration = findViewById(VideoViewIds.tv_seek_duration);
    }

    /**
     * Determine and return the seek target progress.
     *
     * @return  The target progress clamped to the duration.
     */
    public int getTargetProgress() {
        if (durationProgress == -1)
            return -1;

        // With duration 60000, start 5000 and offset -7000 give -2000, clamped to 0; start 59000
        // and offset 3000 give 62000, clamped to 60000.
        int targetProgress = seekStartProgress + offsetSpeedProgress;

        if (targetProgress <= 0)
            targetProgress = 0;
        if (targetProgress >= durationProgress)
            targetProgress = durationProgress;

        return targetProgress;
    }
}
