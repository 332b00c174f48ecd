/*
 * Re-exports the app's layout ids. BDVideoView inflates video_view through this class.
 */
package player.ui.res;

import site.velsator.mobiletv.R;

public class VideoLayoutIds {
    public static final int video_view = R.layout.video_view;
    public static final int video_overlay_progress = R.layout.video_overlay_progress;
    public static final int video_overlay_system = R.layout.video_overlay_system;
}
