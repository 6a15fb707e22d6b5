/*
 * Holds five string fields; Lombok @Data generates getters, setters, equals, hashCode and
 * toString.
 */
package kr.co.lanretra.quickvpngate.server;

import lombok.Data;

@Data
public class Tool {

    private String appName;
    private String idx;
    private String appContent;
    private String url;
    private String appImage;

}
