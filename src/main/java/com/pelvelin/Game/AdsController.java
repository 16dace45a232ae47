/*
 * Declares the platform services the game calls: banner, interstitial and video ads, a video
 * preload handed the world, game-services sign-in, sharing and a Wi-Fi check.
 */
package com.pelvelin.Game;

import com.pelvelin.GameWorld.GameWorld;

public interface AdsController {
    void cargarVideo(GameWorld world);
    public void loginGPGS();

    public void share(String text);

    public void eventoClick();

    public boolean getSignedInGPGS();

    /** Show the ad */
    public void showBannerAd();

    /** Hide the ad */
    public void hideBannerAd();

    /** Show the ad */
    public void showInterstitialAd(Runnable then);

    boolean isWifiConnected();
    void showVideoAd(Runnable then);
}
