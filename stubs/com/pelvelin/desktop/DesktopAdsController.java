package com.pelvelin.desktop;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameWorld.GameWorld;

/**
 * STAND-IN, not a real service: the ad network, Play Games sign-in and the share sheet are
 * platform services that are not rebuilt here. Each call is printed on standard output; the
 * rewarded video ends at once, and the player is never signed in.
 */
public class DesktopAdsController implements AdsController {

    private GameWorld world;

    @Override
    public void cargarVideo(GameWorld world) {
        System.out.println("ads: cargarVideo");
        this.world = world;
    }

    @Override
    public void loginGPGS() {
        System.out.println("ads: loginGPGS");
    }

    @Override
    public void share(String text) {
        System.out.println("ads: share " + text);
    }

    @Override
    public void eventoClick() {
        System.out.println("ads: eventoClick");
    }

    @Override
    public boolean getSignedInGPGS() {
        System.out.println("ads: getSignedInGPGS");
        return false;
    }

    @Override
    public void showBannerAd() {
        System.out.println("ads: showBannerAd");
    }

    @Override
    public void hideBannerAd() {
        System.out.println("ads: hideBannerAd");
    }

    @Override
    public void showInterstitialAd(Runnable then) {
        System.out.println("ads: showInterstitialAd");
        then.run();
    }

    @Override
    public boolean isWifiConnected() {
        System.out.println("ads: isWifiConnected");
        return true;
    }

    @Override
    public void showVideoAd(Runnable then) {
        System.out.println("ads: showVideoAd");
        world.videoCompletado();
        then.run();
    }
}
