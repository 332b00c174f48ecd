/*
 * Shows a volume or brightness indicator made of a title, an icon and a progress bar, all inflated
 * from one layout into this frame. Both constructors inflate the layout, look up the three child
 * views and start hidden. showOverlay fills the views for one type and makes the frame visible,
 * and hide takes it out of layout again.
 */
package com.obsarix.bdvideoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import player.ui.res.VideoIcons;
import player.ui.res.VideoViewIds;
import player.ui.res.VideoLayoutIds;

public class VideoSystemOverlay extends FrameLayout {

    public enum OverlayType {VOLUME, BRIGHTNESS}

    public TextView titleView;
    public ImageView imageView;
    public ProgressBar progressBar;

    public VideoSystemOverlay(Context context) {
        super(context);
        init(context);
    }

    public VideoSystemOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        // Passing this as the root attaches the inflated children directly to this frame, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(VideoLayoutIds.video_overlay_system, this);
        titleView = findViewById(VideoViewIds.system_ui_title);
        imageView = findViewById(VideoViewIds.system_ui_image);
        progressBar = findViewById(VideoViewIds.system_ui_seek_bar);
        hide();
    }

    /**
     * @param type     类型
     * @param all      进度总数
     * @param progress 当前进度
     */
    public void showOverlay(OverlayType type, int all, int progress) {

        // A null type matches neither branch, so the title and icon keep whatever the previous
        // call set.
        if (type == OverlayType.BRIGHTNESS) {
            titleView.setText("亮度");
            imageView.setImageResource(VideoIcons.system_ui_brightness);
        } else if (type == OverlayType.VOLUME) {
            titleView.setText("音量");
            // The muted icon is chosen only when progress is exactly 0; any other value shows the
            // normal volume icon.
            int resId = progress == 0 ? VideoIcons.system_ui_no_volume : VideoIcons.system_ui_volume;
            imageView.setImageResource(resId);
        }

        // Max is set before progress because the bar clamps progress to its current max. For
        // example, with an old max of 10, setting progress 12 first would clamp it to 10 before
        // the max became 15.
        progressBar.setMax(all);
        progressBar.setProgress(progress);

        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

}
