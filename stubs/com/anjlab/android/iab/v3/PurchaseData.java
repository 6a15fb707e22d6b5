// Stand-in for the in-app billing library (the store's billing service is not here).
package com.anjlab.android.iab.v3;

import java.util.Date;

public class PurchaseData {
    public String orderId;
    public String purchaseToken;
    public Date purchaseTime;
}
