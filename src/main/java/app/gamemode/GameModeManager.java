package app.gamemode;

import com.bumptech.glide.e_2;

/**
 * State of the binding to the phone's game service, which tells when a game is in front.
 */
public class GameModeManager {

    /** True while the game service is bound. */
    public boolean gameModeActive;
    /** True once the service accepted the subscription to game resume and pause events. */
    public boolean gameModeSubscribed;

    public void onGameModeReady() {
        e_2.r("Popcorn_GameModeManager", "onGameModeReady() : active=" + gameModeActive + ", subscribed=" + gameModeSubscribed);
    }
}
