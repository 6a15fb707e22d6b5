// Stand-in for the VPN Gate server list service (https://www.vpngate.net/api/iphone/) and the app's
// control.siso back end (api.sample-host.example, push.sample-host.example, coupang.shopsite.example,
// vpn.shopsite.example, api.example), which can't be reached here. One HTTPS server on 127.0.0.1
// ports 443 and 448 answers for all of them from the data files beside this class.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Answers HTTPS requests on loopback ports 443 and 448 with a VPN server list, replies to
 * form-posted control requests, and PNG images, all built from data files in a fixed folder
 * relative to the working directory. start() must run before any request; it loads a PKCS12 key,
 * binds both ports with daemon threads, and returns at once on later calls. The list path answers
 * 503 while setListDown(true) is in effect. Each config in the list comes from one client.ovpn
 * template, with only the proto, IP and port filled in from that row of servers.csv. Control
 * requests are dispatched on their dbControl field, and the last parameters seen for each value
 * are kept for recorded() to return.
 */
public class StandInServer {
    // Data files are read relative to the working directory (the Maven base dir)
    private static final Path DIR = Paths.get("stubs", "standin");
    private static final String LIST_HEADER = "#HostName,IP,Score,Ping,Speed,CountryLong,CountryShort,NumVpnSessions,"
            + "Uptime,TotalUsers,TotalTraffic,LogType,Operator,Message,OpenVPN_ConfigData_Base64";

    private static final Map<String, Map<String, String>> recorded = new ConcurrentHashMap<>();
    // m_uniq -> MEMCODE of every registered install
    private static final Map<String, String> members = new HashMap<>();
    private static volatile boolean listDown;
    private static boolean started;

    public static synchronized void start() {
        if (started) {
            return;
        }
        try {
            char[] pass = "standin".toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(DIR.resolve("keystore.p12"))) {
                keyStore.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
            kmf.init(keyStore, pass);
            SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
            ssl.init(kmf.getKeyManagers(), null, null);

            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin-worker");
                t.setDaemon(true);
                return t;
            });
            for (int port : new int[] {443, 448}) {
                HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                server.setHttpsConfigurator(new HttpsConfigurator(ssl));
                server.setExecutor(pool);
                server.createContext("/", StandInServer::handle);
                // The dispatcher thread inherits the daemon flag of the thread that starts the server
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
            }
            started = true;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public static Map<String, String> recorded(String dbControl) {
        return recorded.get(dbControl);
    }

    public static void setListDown(boolean down) {
        listDown = down;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in server listening on 127.0.0.1:443 and 127.0.0.1:448");
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int code = 200;
        String type = "application/json; charset=UTF-8";
        byte[] body;
        if (path.equals("/api/iphone/")) {
            type = "text/plain; charset=UTF-8";
            if (listDown) {
                code = 503;
                body = "Service Unavailable".getBytes(UTF_8);
            } else {
                body = serverList().getBytes(UTF_8);
            }
        } else if (path.equals("/lib/control.siso") && ex.getRequestMethod().equals("POST")) {
            body = control(parseForm(new String(ex.getRequestBody().readAllBytes(), UTF_8))).getBytes(UTF_8);
        } else if (path.matches("/img/\\w+\\.png") && Files.isRegularFile(DIR.resolve(path.substring(1)))) {
            type = "image/png";
            body = Files.readAllBytes(DIR.resolve(path.substring(1)));
        } else {
            code = 404;
            type = "text/plain; charset=UTF-8";
            body = "Not Found".getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // Each servers.csv row holds the list's first 14 fields, then the proto and port for client.ovpn
    private static String serverList() throws IOException {
        String template = read("client.ovpn");
        StringBuilder sb = new StringBuilder("*vpn_servers\r\n").append(LIST_HEADER).append("\r\n");
        for (String line : Files.readAllLines(DIR.resolve("servers.csv"), UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split(",", -1);
            String config = template.replace("{proto}", f[14]).replace("{ip}", f[1]).replace("{port}", f[15]);
            sb.append(String.join(",", Arrays.copyOf(f, 14))).append(',')
                    .append(Base64.getEncoder().encodeToString(config.getBytes(UTF_8))).append("\r\n");
        }
        return sb.append("*\r\n").toString();
    }

    private static synchronized String control(Map<String, String> p) throws IOException {
        String dbControl = p.getOrDefault("dbControl", "");
        recorded.put(dbControl, p);
        Properties conf = new Properties();
        try (Reader reader = Files.newBufferedReader(DIR.resolve("backend.properties"), UTF_8)) {
            conf.load(reader);
        }
        switch (dbControl) {
            case "setPlaystorUpdateCheck":
                String latest = conf.getProperty("latest_version");
                return "{\"result\":" + q(isOlder(p.getOrDefault("thisVer", latest), latest) ? "Y" : "N") + "}";
            case "setMemberUserAppRegi":
                String uniq = p.get("m_uniq");
                if (!members.containsKey(uniq)) {
                    members.put(uniq, String.valueOf(1001 + members.size()));
                }
                return "{\"result\":\"Y\",\"MEMCODE\":" + q(members.get(uniq)) + "}";
            case "setCoupangPartnersPush":
            case "setUserPayment":
                return "{\"result\":\"Y\"}";
            case "getCoupangPartnersInfo":
                return "{\"result\":\"Y\",\"data\":{\"coupang_url\":" + q(conf.getProperty("coupang_url"))
                        + ",\"banner\":" + q(conf.getProperty("banner")) + "}}";
            case "getTerm":
                return "{\"result\":\"Y\",\"di_terms\":" + q(read("terms.txt"))
                        + ",\"di_personal_information\":" + q(read("privacy.txt")) + "}";
            case "getApplist":
                StringBuilder apps = new StringBuilder();
                for (int i = 1; conf.getProperty("app." + i) != null; i++) {
                    String[] a = conf.getProperty("app." + i).split("\\|");
                    apps.append(i > 1 ? "," : "").append("{\"a_idx\":").append(q(String.valueOf(i)))
                            .append(",\"a_name\":").append(q(a[0])).append(",\"a_contents\":").append(q(a[1]))
                            .append(",\"a_img\":").append(q(a[2])).append(",\"a_url\":").append(q(a[3])).append('}');
                }
                return "{\"result\":\"Y\",\"data\":[" + apps + "]}";
            default:
                return "{\"result\":\"N\"}";
        }
    }

    // Compares dotted version numbers part by part, e.g. 1.0 < 1.0.1 < 1.2
    private static boolean isOlder(String version, String latest) {
        String[] a = version.split("\\.");
        String[] b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt("0" + a[i].replaceAll("\\D", "")) : 0;
            int y = i < b.length ? Integer.parseInt("0" + b[i].replaceAll("\\D", "")) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return params;
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(DIR.resolve(name)), UTF_8);
    }

    // JSON string literal (the data files hold no control characters besides line breaks and tabs)
    private static String q(String s) {
        return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\r", "\\r").replace("\n", "\\n").replace("\t", "\\t") + "\"";
    }
}
