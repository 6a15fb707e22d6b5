/*
 * Shows the servers held in the local SQLite table and lets the user pick one to return to the
 * caller. onCreate binds the layout, then setLayout wires the back and connect buttons to the
 * activity's own onClick, loads a banner from a stored URL and fills the list. On connect, the
 * selected Server is put into the ParameterManager singleton under "selectItem" and the activity
 * ends with RESULT_OK. The caller must read the choice from there, since no Intent data is set.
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

import kr.co.lanretra.quickvpngate.R;
import kr.co.lanretra.quickvpngate.adapter.ServerListAdapter;
import kr.co.lanretra.quickvpngate.databinding.ActivityServerlistBinding;
import kr.co.lanretra.quickvpngate.server.Server;
import kr.co.lanretra.quickvpngate.util.DBHelper;
import kr.co.lanretra.quickvpngate.util.ParameterManager;
import kr.co.lanretra.quickvpngate.util.PrefsharedManager;

public class ServerListAct extends BaseAct {

    Activity act;
    DBHelper dbHelper;

    ActivityServerlistBinding binding;

    private ObservableArrayList<Server> serverList;
    private ServerListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Data Binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_serverlist);

        act = this;

        //Layout Setting
        setLayout();
    }

    //Set Page Layout
    private void setLayout() {
        //Page Default Setting
        commonPageSetting();

        //SQLite Initialize
        dbHelper = new DBHelper(this);

        //Click Listener Setting
        binding.serverlistBackBtn.setOnClickListener(this);
        binding.serverlistSelectConnectBtn.setOnClickListener(this);

        //Load Banner Image
        Glide.with(act).load(PrefsharedManager.getString(act, "banner", null,  null)).into(binding.serverlistBannerImage);
        // Both the banner image URL and the link it opens come from shared preferences. A tap
        // opens the link with ACTION_VIEW in whatever app handles it.
        binding.serverlistBannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrefsharedManager.getString(act, "coupang_url", null, null) != null) {
                    Intent goCoupang = new Intent(Intent.ACTION_VIEW, Uri.parse(PrefsharedManager.getString(act, "coupang_url", null, null)));
                    startActivity(goCoupang);
                }
            }
        });

        //Setting List
        serverList();
    }

    //All Click Listener
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.serverlist_back_btn :
                finish();
                break;

            case R.id.serverlist_select_connect_btn :

                // Scans the whole list without breaking, so if several entries are marked selected
                // the last one wins. With none marked, selectIdx stays -1 and the tap does
                // nothing.
                int selectIdx = -1;
                for (int i = 0; i < serverList.size(); i++) {
                    if (serverList.get(i).isSelect()) {
                        selectIdx = i;
                    }
                }

                if (selectIdx != -1) {
                    ParameterManager.getInstance().addParameter("selectItem", serverList.get(selectIdx));
                    setResult(RESULT_OK);
                    finish();
                }
                break;

        }
    }

    //Get SQLite And Setting List
    private void serverList() {
        mAdapter = new ServerListAdapter(act);
        // Every call reloads the full table into a new list. serverList must be set here before
        // onClick runs, because the connect handler indexes into it.
        serverList = dbHelper.getAllServers();
        System.out.println("server List : " +serverList);

        //Set Adapter
        binding.serverlistList.setAdapter(mAdapter);

        //Set Server List
        binding.setServerList(serverList);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
