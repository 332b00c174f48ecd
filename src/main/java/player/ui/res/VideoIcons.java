/*
 * Re-exports the app's R.drawable ids for the player's overlay icons as constants of the player
 * package. The tests compare overlay icons with the same ids.
 */
package player.ui.res;

import site.velsator.mobiletv.R;

public class VideoIcons {
    public static final int ic_video_back = R.drawable.ic_video_back;
    public static final int ic_video_speed = R.drawable.ic_video_speed;
    public static final int system_ui_brightness = R.drawable.system_ui_brightness;
    public static final int system_ui_volume = R.drawable.system_ui_volume;
    public static final int system_ui_no_volume = R.drawable.system_ui_no_volume;
}
