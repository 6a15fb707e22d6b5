// Stand-in for the in-app billing library (the store's billing service is not here): the
// processor never makes one; only test code hands one to an activity.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
    public final PurchaseInfo purchaseInfo;

    public TransactionDetails(PurchaseInfo purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }
}
