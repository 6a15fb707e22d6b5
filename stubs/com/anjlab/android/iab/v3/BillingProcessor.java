// Stand-in for the in-app billing library (the store's billing service is not here): it always
// answers unpaid, and a subscription ends in a billing-unavailable error.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BillingProcessor {

    public interface IBillingHandler {
        void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, @Nullable Throwable error);

        void onBillingInitialized();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IBillingHandler eventHandler;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.eventHandler = handler;
    }

    public void initialize() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onBillingInitialized();
                }
            }
        });
    }

    public void loadOwnedPurchasesFromGoogle() {
        // The store is not reachable, so there are no owned purchases to load.
    }

    public TransactionDetails getSubscriptionTransactionDetails(String productId) {
        // No purchase was ever loaded, so no subscription is owned.
        return null;
    }

    public boolean subscribe(Activity activity, String productId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onBillingError(Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                            new Exception("결제 서비스를 사용할 수 없습니다."));
                }
            }
        });
        return false;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // No purchase screen is ever opened, so no result belongs to billing.
        return false;
    }

    public void release() {
        // Callbacks still queued after release are dropped.
        eventHandler = null;
    }
}
