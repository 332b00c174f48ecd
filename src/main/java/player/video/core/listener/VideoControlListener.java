/*
 * BDVideoView calls these from its back and full-screen buttons and from taps; visibility is
 * View.VISIBLE or View.GONE.
 */
package player.video.core.listener;

/**
 * Receives the player's control bar events.
 */
public interface VideoControlListener {
    void onBack();

    void onFullScreen();

    void onControllerVisibilityChanged(int visibility);
}
