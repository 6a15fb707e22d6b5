/*
 * Static helpers for screens and data parsing: a missing-text test, the SIM's country code,
 * lookups from a country name or a signal level to a drawable resource id, and a JSON string
 * reader that yields null instead of throwing. All methods are stateless; the class also holds two
 * public mutable string fields.
 */
package kr.co.lanretra.quickvpngate.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import kr.co.lanretra.quickvpngate.R;

import org.json.JSONObject;

public class StringUtil {


	public static String PREMIUM_TICKET = "premium_ticket";

	public static boolean isNull(String str){
		// The word "null" in any case also counts as empty, e.g. "NULL" returns true, while a
		// single space returns false because nothing is trimmed.
		if(str == null || str.equals("") || str.equalsIgnoreCase("null")){
			return true;
		}else {
			return false;
		}
	}

	// SIM 국가 코드
	public static String getIsoUsim(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getSimCountryIso();
	}
	
	/**
	 * 국가 아이콘 세팅
	 */
	public static int countrySetting(String country) {
		// Starts with the fallback icon, so any name not listed falls through the empty default
		// branch and keeps it.
		int icon = R.drawable.vpn_img_ntndef120_190802 ;
		
		// Matching is exact and case-sensitive, e.g. "Japan" matches but "japan" gets the
		// fallback; a null country makes the String switch throw NullPointerException.
		switch (country) {
		case "Korea Republic of":
			icon = R.drawable.vpn_img_02kr_190802;
			break;
		case "Japan":
			icon = R.drawable.vpn_img_01jpn_190802;
			break;
		case "Hong Kong":
			icon = R.drawable.vpn_img_07hngkng_190802;
			break;
		case "Viet Nam":
			icon = R.drawable.vpn_img_06vtnm_190802;
			break;
		case "Malaysia":
			icon = R.drawable.vpn_img_12mlys_190802;
			break;
		case "Canada":
			icon = R.drawable.vpn_img_05cnd_190802;
			break;
		case "Peru":
			icon = R.drawable.vpn_img_13peru_190802;
			break;
		case "Philippines":
			icon = R.drawable.vpn_img_15phlpn_190802;
			break;
		case "United States":
			icon = R.drawable.vpn_img_11unitedstates_190802;
			break;
		case "Thailand":
			icon = R.drawable.vpn_img_04thlnd_190802;
			break;
		case "Indonesia":
			icon = R.drawable.vpn_img_10indns_190802;
			break;
		case "United Kingdom":
			icon = R.drawable.vpn_img_16uk_190802;
			break;
		case "Colombia":
			icon = R.drawable.vpn_img_03clmb_190802;
			break;
		case "Switzerland":
			icon = R.drawable.vpn_img_18swiss_190802;
			break;
		case "Germany":
			icon = R.drawable.vpn_img_17grmny_190802;
			break;
		case "Suriname":
			icon = R.drawable.vpn_img_20suriname_190802;
			break;
		case "China":
			icon = R.drawable.vpn_img_21chn_190802;
			break;
		case "Singapore":
			icon = R.drawable.vpn_img_08sngpr_190802;
			break;
		case "Russian Federation":
			icon = R.drawable.vpn_img_09russia_190802;
			break;
		case "Chile":
			icon = R.drawable.vpn_img_14chile_190802;
			break;
		case "Ukraine":
			icon = R.drawable.vpn_img_19ukrn_190802;
			break;
		case "Brazil":
			icon = R.drawable.vpn_img_22brzl_190802;
			break;
		default:
			break;
		}
		
		return icon ;
	}

	/**
	 * 신호 세팅
	 */
	public static int signSetting(int level) {
		// Levels outside 0 to 4, such as -1 or 7, keep this level-0 icon, which case 0 merely sets
		// again.
		int icon = R.drawable.vpn_sgnl00_190802 ;
		
		switch (level) {
		case 0:
			icon = R.drawable.vpn_sgnl00_190802 ;
			break;
		case 1:
			icon = R.drawable.vpn_sgnl01_190802;
			break;
		case 2:
			icon = R.drawable.vpn_sgnl02_190802;
			break;
		case 3:
			icon = R.drawable.vpn_sgnl03_190802;
			break;
		case 4:
			icon = R.drawable.vpn_sgnl04_190802;
			break;
		default:
			break;
		}
		
		return icon ;
	}


    /**
     * Get string from JSONObject
     */
    public static String getStr(JSONObject obj, String key) {
    	String re = null;

        try {
        	// A missing key makes getString throw JSONException, and a null obj throws
        	// NullPointerException; both are caught, so the caller gets null. A number value comes
        	// back as text, e.g. 5 gives "5".
        	re = obj.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return re;
    }

	// license key
	public static String KEY = "YOUR_LICENSE_PUBLIC_KEY";

}
