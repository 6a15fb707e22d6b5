/*
 * Constants for one remote HTTPS host: its name, two URLs built from it on port 448, and six
 * action names.
 */
package kr.co.lanretra.quickvpngate.server;

public class ServerParameter {

    public final static String SITE_URL = "api.service-host.example";

    public final static String IMAGE_URL = "https://" + SITE_URL + ":448";

    /**
     * Port 448 is written out again here, so changing the port means editing both lines.
     */
    public final static String SERVER_URL = "https://" + SITE_URL + ":448/lib/control.siso";

    public final static String BANNER_LIST = "getBanner";
    public final static String APP_LIST = "getApplist";
    public final static String TERMS_INFO = "getTerm";
    public final static String MEMBER_CHECK = "setMemberUserAppRegi";
    public final static String VERSION_CHECK = "setPlaystorUpdateCheck";
    public final static String PAY_UPDATE = "setUserPayment";

}
