/*
 * Re-exports the app's R.id values as constants of the player package. BDVideoView finds its
 * VideoView, control bar, title, buttons and both overlays through the first seven.
 */
package player.ui.res;

import site.velsator.mobiletv.R;

public class VideoViewIds {
    public static final int video_player = R.id.video_player;
    public static final int video_controller = R.id.video_controller;
    public static final int video_back = R.id.video_back;
    public static final int video_title = R.id.video_title;
    public static final int video_full_screen = R.id.video_full_screen;
    /**
     * findViewById's result is assigned to fields of type VideoProgressOverlay and
     * VideoSystemOverlay. These ids must therefore name views of those classes in the video_view
     * layout, or the constructor throws ClassCastException.
     */
    public static final int video_progress_overlay = R.id.video_progress_overlay;
    public static final int video_system_overlay = R.id.video_system_overlay;
    public static final int iv_seek_direction = R.id.iv_seek_direction;
    public static final int tv_seek_current_progress = R.id.tv_seek_current_progress;
    public static final int tv_seek_duration = R.id.tv_seek_duration;
    public static final int system_ui_title = R.id.system_ui_title;
    public static final int system_ui_image = R.id.system_ui_image;
    public static final int system_ui_seek_bar = R.id.system_ui_seek_bar;
}
