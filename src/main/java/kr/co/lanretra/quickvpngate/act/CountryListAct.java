/*
 * Lets the user choose a VPN country from the servers stored in the local database. It loads every
 * server through DBHelper, reduces them to the distinct country names in first-seen order and
 * shows that list. Tapping a country saves the country name, the IP of a randomly picked good
 * server and two current timestamps to shared preferences, then closes the screen. CountDownDlg
 * counts down from the "connect_time" and "ip_time" stamps. The tap listener is attached in
 * onResume, which relies on the adapter having been created in onCreate.
 */
package kr.co.lanretra.quickvpngate.act;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import kr.co.lanretra.quickvpngate.R;
import kr.co.lanretra.quickvpngate.adapter.CountryListAdapter;
import kr.co.lanretra.quickvpngate.databinding.ActivityContrylistBinding;
import kr.co.lanretra.quickvpngate.inter.RecyclerViewItemClick;
import kr.co.lanretra.quickvpngate.server.Server;
import kr.co.lanretra.quickvpngate.util.DBHelper;
import kr.co.lanretra.quickvpngate.util.PrefsharedManager;

public class CountryListAct extends BaseAct {
    Activity act;
    ActivityContrylistBinding binding;
    private CountryListAdapter mAdapter;
    private ObservableArrayList<Server> serverList;
    ArrayList<String> contryList;
    /**
     * Static, so the helper created by the latest instance is shared with any other instance of
     * this screen.
     */
    static DBHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contrylist);
        act = this;
        setLayout();
    }

    /*
    Set widget event listener
     */
    private void setLayout() {
        commonPageSetting();
        dbHelper = new DBHelper(this);
        binding.serverlistBackBtn.setOnClickListener(this);
        // The banner image URL and its tap-through link both come from shared preferences. A tap
        // does nothing while the link preference is unset.
        Glide.with(act).load(PrefsharedManager.getString(act, "banner", null, null)).into(binding.serverlistBannerImage);
        binding.serverlistBannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrefsharedManager.getString(act, "coupang_url", null, null) != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PrefsharedManager.getString(act, "coupang_url", null, null)));
                    startActivity(intent);
                }
            }
        });
        contryList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.serverlist_back_btn :
                finish();
                break;
        }
    }

    /*
    Server list that depends on country
    Retrieve db and build the distinct country list
     */
    private void contryList() {
        serverList = dbHelper.getAllServers();
        contryList = new ArrayList<>();
        // The first server's country is always added, and later ones only when not yet present, so
        // the order follows the database order. For example, servers in Japan, Korea and Japan
        // give [Japan, Korea]. Each check is a linear scan of the list built so far.
        for(int i =0; i < serverList.size(); i++) {
            if(i == 0) {
                contryList.add(serverList.get(i).getCountryLong());
            } else {
                if(contryList.contains(serverList.get(i).getCountryLong())) {
                    // if same string then no add
                } else {
                    // add new country
                    contryList.add(serverList.get(i).getCountryLong());
                }
            }
        }
        System.out.println("server List : "+contryList);
        mAdapter = new CountryListAdapter(act, contryList);
        binding.contryList.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        mAdapter.onItemClick(new RecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, View view) {
                // The position indexes contryList, the same list handed to the adapter, so the
                // saved name matches the tapped row.
                PrefsharedManager.setString(act, "select_country", contryList.get(position), null);
                // Both timestamps are stored as strings of epoch milliseconds, which CountDownDlg
                // parses back with Long.valueOf.
                PrefsharedManager.setString(act, "connect_time", ""+System.currentTimeMillis(), null);
                // getIp is called directly on the result, so the database must return a server for
                // every country that appears in the list.
                PrefsharedManager.setString(act, "select_ip", getRandomServer(contryList.get(position)).getIp(), null);
                PrefsharedManager.setString(act, "ip_time", ""+System.currentTimeMillis(), null);
                finish();
            }
        });
    }

    public Server getRandomServer(String country) {
        // DBHelper decides which server counts as good and makes the random pick.
        return dbHelper.getGoodRandomServer(country);
    }
}
