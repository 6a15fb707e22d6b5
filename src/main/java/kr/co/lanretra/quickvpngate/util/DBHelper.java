/*
 * Keeps a local SQLite copy of the server list. CSV lines are parsed one at a time into rows with
 * a 0–4 quality score, and lookups read rows back as Server objects in insertion order. A server
 * that failed is flagged inactive by IP rather than deleted, and a country pick falls back to it
 * only when no active server of that country remains. putLine only appends, so loading the list
 * twice without clearTable duplicates every row.
 */
package kr.co.lanretra.quickvpngate.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.databinding.ObservableArrayList;

import java.util.ArrayList;
import java.util.Random;

import kr.co.lanretra.quickvpngate.server.Server;

public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "vpngate.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_SERVERS = "servers";

    // VPN Gate CSV: HostName,IP,Score,Ping,Speed,CountryLong,CountryShort,NumVpnSessions,Uptime,
    // TotalUsers,TotalTraffic,LogType,Operator,Message,OpenVPN_ConfigData_Base64
    private static final int CSV_FIELDS = 15;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The type and inactive columns are written but never copied into Server; inactive
        // defaults to 0, so every newly inserted row counts as active.
        db.execSQL("CREATE TABLE " + TABLE_SERVERS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, host_name TEXT, ip TEXT, ping TEXT, "
                + "country_long TEXT, config_data TEXT, quality INTEGER, type INTEGER, inactive INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops all stored servers, and the list has to be loaded again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SERVERS);
        onCreate(db);
    }

    public void clearTable() {
        getWritableDatabase().delete(TABLE_SERVERS, null, null);
    }

    /*
     One CSV line; lines that are not server rows (*vpn_servers, #header, the closing *) are skipped
      */
    public void putLine(String line, int type) {
        // The -1 limit keeps trailing empty fields, so a row with an empty column still splits
        // into exactly 15 parts; any other count drops the line.
        String[] data = line.split(",", -1);
        if (line.startsWith("*") || line.startsWith("#") || data.length != CSV_FIELDS) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("host_name", data[0]);
        values.put("ip", data[1]);
        values.put("ping", data[3]);
        values.put("country_long", data[5]);
        values.put("config_data", data[14]);
        // Quality is taken from Ping (column 3) and Speed (column 4); Score in column 2 is not
        // used.
        values.put("quality", getQuality(data[3], data[4]));
        values.put("type", type);
        getWritableDatabase().insert(TABLE_SERVERS, null, values);
    }

    /*
     0~4 : ping(ms) 50 미만 +2, 150 미만 +1 / speed(bps) 10M 초과 +2, 1M 초과 +1
      */
    private static int getQuality(String ping, String speed) {
        int quality = 0;
        try {
            // Ping is parsed first, so an unparsable ping stops before speed is read and leaves 0,
            // while a bad speed keeps the ping points. Example: ping 100 and speed 5000000 give 1
            // + 1 = 2.
            long p = Long.parseLong(ping);
            quality += p < 50 ? 2 : (p < 150 ? 1 : 0);
            long s = Long.parseLong(speed);
            quality += s > 10000000 ? 2 : (s > 1000000 ? 1 : 0);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return quality;
    }

    public ObservableArrayList<Server> getAllServers() {
        return getServers(null, null);
    }

    /*
     Active servers of the country with the best quality found; none when no country is given
      */
    public ArrayList<Server> getGoodRandomServerList(String country) {
        if (country == null) return new ArrayList<>();
        // The subquery finds the best quality among the country's active rows, so only servers
        // tied at that maximum come back. With no active rows MAX is NULL and nothing matches. The
        // country is bound once for each placeholder.
        return getServers("country_long = ? AND inactive = 0 AND quality = (SELECT MAX(quality) FROM " + TABLE_SERVERS
                + " WHERE country_long = ? AND inactive = 0)", new String[]{country, country});
    }

    /*
     A random good server; any server of the country when none is active, null when it has none
      */
    public Server getGoodRandomServer(String country) {
        ArrayList<Server> list = getGoodRandomServerList(country);
        if (list.isEmpty() && country != null) {
            list = getServers("country_long = ?", new String[]{country});
        }
        // A new Random on each call picks one candidate uniformly by index.
        return list.isEmpty() ? null : list.get(new Random().nextInt(list.size()));
    }

    public void setInactive(String ip) {
        ContentValues values = new ContentValues();
        values.put("inactive", 1);
        // Every row with that IP is flagged, including duplicates; an unknown IP changes nothing.
        getWritableDatabase().update(TABLE_SERVERS, values, "ip = ?", new String[]{ip});
    }

    private ObservableArrayList<Server> getServers(String selection, String[] selectionArgs) {
        ObservableArrayList<Server> list = new ObservableArrayList<>();
        // Ordering by _id returns rows in insertion order. The cursor is closed by
        // try-with-resources, but the helper's database stays open.
        try (Cursor cursor = getReadableDatabase().query(TABLE_SERVERS, null, selection, selectionArgs, null, null, "_id")) {
            while (cursor.moveToNext()) {
                Server server = new Server();
                server.setHostName(cursor.getString(cursor.getColumnIndexOrThrow("host_name")));
                server.setIp(cursor.getString(cursor.getColumnIndexOrThrow("ip")));
                server.setPing(cursor.getString(cursor.getColumnIndexOrThrow("ping")));
                server.setCountryLong(cursor.getString(cursor.getColumnIndexOrThrow("country_long")));
                server.setConfigData(cursor.getString(cursor.getColumnIndexOrThrow("config_data")));
                server.setQuality(cursor.getInt(cursor.getColumnIndexOrThrow("quality")));
                list.add(server);
            }
        }
        return list;
    }
}
