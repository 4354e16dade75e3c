/*
 * Builds ad requests and starts loading interstitial ads with Google Mobile Ads;
 * prepareInterstatialAd uses getAdRequest and returns null instead of letting setup failures
 * propagate.
 */
package nu.pelvitix.app;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdsUtils {

    /**
     * Marks the emulator and eight fixed device identifiers as test devices for every request
     * built here.
     */
    public static AdRequest getAdRequest() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
        adRequestBuilder.addTestDevice("695B75973F516A0C9C7523FFC3111941");
        adRequestBuilder.addTestDevice("3293FD2EF76B620BF932ED9DA93E9770");
        adRequestBuilder.addTestDevice("622DE99758D641B325E2CF041E1E388A");
        adRequestBuilder.addTestDevice("F65DD3E16B540C47D3D277F4D02F7A5C");
        adRequestBuilder.addTestDevice("ACCF62E237E91D374B853CB4B4FA3F3B");
        adRequestBuilder.addTestDevice("E9F6B0CAD1C45334ECB803A78797F4AC");
        adRequestBuilder.addTestDevice("0B87B21DB9AE75856358D8EE1922C751");
        adRequestBuilder.addTestDevice("E7778C1223993F0CB212FC0C214F476F");
        return adRequestBuilder.build();
    }

    /**
     * Loading is asynchronous, so the returned ad may not be ready yet and callers check isLoaded
     * before showing it; any Exception or Error during setup yields null.
     */
    public static InterstitialAd prepareInterstatialAd(Context context, String adUnitId) {
        InterstitialAd ad;
        try {
            ad = new InterstitialAd(context);
            ad.setAdUnitId(adUnitId);
            AdRequest adRequest = getAdRequest();
            ad.loadAd(adRequest);
        } catch (Exception e) {
            ad = null;
        } catch (Error err) {
            ad = null;
        }
        return ad;
    }
}
