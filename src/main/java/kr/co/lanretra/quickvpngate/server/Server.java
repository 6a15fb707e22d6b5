/*
 * Data holder with Lombok-generated accessors, filled row by row in DBHelper.getServers.
 */
package kr.co.lanretra.quickvpngate.server;

import lombok.Data;

@Data
public class Server {

    private String hostName;
    private String ip;
    private String ping;
    private String countryLong;
    private String configData;
    private int quality;
    private boolean select;

}
