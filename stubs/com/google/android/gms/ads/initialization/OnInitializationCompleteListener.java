// Stand-in for the AdMob SDK (ad service, not served here): no ad is ever filled.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
