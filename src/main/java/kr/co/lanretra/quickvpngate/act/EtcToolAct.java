/*
 * Shows a two-column grid of other apps fetched from the server, plus the shared banner. Each
 * onResume calls doAppList, which starts a new list and sends the request on a background thread.
 * The JSON reply is handed back to the UI thread, where every entry in "data" becomes a Tool and
 * the grid gets a fresh adapter. The list is then given to the layout through data binding. The
 * banner is loaded and wired in the same UI callback, so it appears only after a reply that parses
 * as JSON.
 */
package kr.co.lanretra.quickvpngate.act;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;

import java.util.HashMap;

import kr.co.lanretra.quickvpngate.R;
import kr.co.lanretra.quickvpngate.adapter.ToolListAdapter;
import kr.co.lanretra.quickvpngate.databinding.ActivityToolBinding;
import kr.co.lanretra.quickvpngate.server.CHttpUrlConnection;
import kr.co.lanretra.quickvpngate.server.Tool;
import kr.co.lanretra.quickvpngate.util.PrefsharedManager;
import kr.co.lanretra.quickvpngate.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EtcToolAct extends BaseAct {
    Activity act;
    ActivityToolBinding binding;
    private ToolListAdapter mAdapter;
    /**
     * The list is replaced on every doAppList call rather than cleared, so a reload never appends
     * to the previous result.
     */
    private ObservableArrayList<Tool> toolList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tool);
        act = this;
        setLayout();
    }

    /*
    Set widget event listener
     */
    private void setLayout() {
        commonPageSetting();
        binding.toolBackBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tool_back_btn :
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // App list
        doAppList();
    }

    private void doAppList() {
        // The connection object is created on the calling thread and used only from the worker
        // thread below.
        CHttpUrlConnection conn = new CHttpUrlConnection();
        toolList = new ObservableArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The form fields carry a command name, the site, the member index read from
                // shared preferences, a connection code and an item index.
                HashMap<String, String> arg = new HashMap<>();
                arg.put("dbControl", "getApplist");
                arg.put("siteUrl", "api.example");
                arg.put("_APP_MEM_IDX", PrefsharedManager.getString(act, "member_idx", null, null));
                arg.put("CONNECTCODE", "APP");
                arg.put("ITEMIDX", "1");
                // Android does not allow network I/O on the main thread, hence the worker thread.
                // The reply is then parsed on the UI thread because that step updates views.
                final String result = conn.sendPost("https://api.example:448/lib/control.siso", arg);
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject main = new JSONObject(result);
                            // The list is built only when "result" is "Y", in any case, and "data"
                            // has at least one entry. Otherwise the grid keeps what it had before.
                            if (StringUtil.getStr(main, "result").equalsIgnoreCase("Y")) {
                                JSONArray data = main.getJSONArray("data");
                                if (data.length() > 0) {
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject appList = data.getJSONObject(i);
                                        Tool tool = new Tool();
                                        tool.setIdx(StringUtil.getStr(appList, "a_idx"));
                                        tool.setAppName(StringUtil.getStr(appList, "a_name"));
                                        tool.setAppContent(StringUtil.getStr(appList, "a_contents"));
                                        // The server returns a path, so the host base is prefixed
                                        // to form the full image URL.
                                        tool.setAppImage("https://api.example:448" + StringUtil.getStr(appList, "a_img"));
                                        tool.setUrl(StringUtil.getStr(appList, "a_url"));
                                        toolList.add(tool);
                                    }
                                    // The adapter is built from the activity alone. The list
                                    // itself is passed to the layout through setToolList after the
                                    // adapter is attached.
                                    mAdapter = new ToolListAdapter(act);
                                    binding.toolList.setLayoutManager(new GridLayoutManager(act, 2));
                                    // Add the spacing only once, the list is reloaded on every resume
                                    if (binding.toolList.getItemDecorationCount() == 0) {
                                        binding.toolList.addItemDecoration(new BaseAct.SpacesItemDecoration(BaseAct.getDpToPixel(act, 8)));
                                    }
                                    binding.toolList.setAdapter(mAdapter);
                                    binding.setToolList(toolList);
                                }
                            }
                            // The banner is loaded whether or not the result was "Y", but a
                            // JSONException above skips it along with the list.
                            Glide.with(act).load(PrefsharedManager.getString(act, "banner", null, null)).into(binding.toolBannerImage);
                            binding.toolBannerImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A tap does nothing when no link is stored.
                                    if (PrefsharedManager.getString(act, "coupang_url", null, null) != null) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PrefsharedManager.getString(act, "coupang_url", null, null)));
                                        startActivity(intent);
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            // Malformed replies are only logged, and the screen stays as it was.
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }
}
