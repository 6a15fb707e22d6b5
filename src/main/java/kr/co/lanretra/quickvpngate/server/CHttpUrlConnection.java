/*
 * Sends a form-encoded POST and reads the whole reply as a UTF-8 string. Every failure becomes an
 * empty string, so callers check for emptiness instead of catching exceptions.
 */
package kr.co.lanretra.quickvpngate.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CHttpUrlConnection {

    /*
     Form-encoded UTF-8 POST. Returns the response body, or an empty body when the call fails.
      */
    public String sendPost(String url, HashMap<String, String> params) {
        try {
            StringBuilder body = new StringBuilder();
            // Pairs are joined with '&' in the HashMap's iteration order, which is unspecified.
            // Each key and value is URL-encoded and a null value is sent empty, e.g. {m_model="한글
            // & =", idx=null} sends & as %26, = as %3D, a space as + and "idx=".
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=');
                body.append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }

            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            // Connect and read each give up after 15 seconds; a timeout is an IOException and so
            // ends as an empty result.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream os = conn.getOutputStream()) {
                os.write(body.toString().getBytes("UTF-8"));
            }

            // Any status other than 200, even another 2xx, returns an empty string without reading
            // the error body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            try (InputStream is = conn.getInputStream()) {
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                // Copies in 4 KB chunks until end of stream and decodes only once at the end, so a
                // multi-byte character split across two chunks stays intact.
                while ((len = is.read(buffer)) != -1) {
                    result.write(buffer, 0, len);
                }
                return result.toString("UTF-8");
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
