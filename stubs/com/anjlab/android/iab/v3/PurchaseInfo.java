// Stand-in for the in-app billing library (the store's billing service is not here): wraps a
// purchase's JSON text and what it says.
package com.anjlab.android.iab.v3;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class PurchaseInfo {
    public final String responseData;
    /** Null when responseData is not a JSON object. */
    public final PurchaseData purchaseData;

    public PurchaseInfo(String responseData) {
        this.responseData = responseData;
        this.purchaseData = parse(responseData);
    }

    private static PurchaseData parse(String responseData) {
        try {
            JSONObject json = new JSONObject(responseData);
            PurchaseData data = new PurchaseData();
            data.orderId = json.optString("orderId");
            data.purchaseToken = json.optString("purchaseToken");
            data.purchaseTime = new Date(json.optLong("purchaseTime", 0));
            return data;
        } catch (JSONException e) {
            return null;
        }
    }
}
