/*
 * Shows country names as selectable rows in a RecyclerView, each with an image that
 * StringUtil.countrySetting picks from the name. The adapter does not hold the selected row
 * itself. Each bind reads the stored "select_country" preference and compares it with the row's
 * name, ignoring case. A tap passes the adapter position to the listener registered through
 * onItemClick and then rebinds every row, so any preference the listener writes shows at once.
 */
package kr.co.lanretra.quickvpngate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.lanretra.quickvpngate.R;
import kr.co.lanretra.quickvpngate.inter.RecyclerViewItemClick;
import kr.co.lanretra.quickvpngate.util.PrefsharedManager;
import kr.co.lanretra.quickvpngate.util.StringUtil;

public class CountryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Country names in display order. The adapter reads this list reference on each bind, so later
     * changes to it only appear after a notify call.
     */
    ArrayList<String> data;
    Context act;
    private RecyclerViewItemClick clickListener;

    public CountryListAdapter(Context act, ArrayList<String> data){
        this.act = act;
        this.data = data;

    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new Holder(inflater.inflate(R.layout.item_server_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Holder mHolder = ((Holder) holder);


        // With no stored value, the row is cleared. Otherwise only the row whose name equals the
        // stored value, ignoring case, is selected: a stored "japan" selects the row "Japan".
        // Every branch sets the state explicitly because a recycled holder keeps the state of the
        // row it showed before.
        if (PrefsharedManager.getString(act,"select_country", null,null) != null){
            if (PrefsharedManager.getString(act,"select_country", null,null).equalsIgnoreCase(data.get(position))){
                mHolder.countryTab.setSelected(true);
            }else {
                mHolder.countryTab.setSelected(false);
            }
        }else {
            mHolder.countryTab.setSelected(false);
        }

        mHolder.countryTitle.setText(data.get(position));
        mHolder.countryImage.setBackground(act.getResources().getDrawable(StringUtil.countrySetting(data.get(position))));
    }

    /**
     * Registers the tap callback. It must be set before any row is tapped, because onClick calls
     * it directly.
     */
    public void onItemClick(RecyclerViewItemClick clickListener) {
        this.clickListener = clickListener;
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout countryTab;
        TextView countryTitle;
        TextView countryStatus;
        ImageView countryImage;
        ProgressBar countryProgress;

        Holder(View itemView) {
            super(itemView);

            countryTab = itemView.findViewById(R.id.server_list_tab);
            countryTitle = itemView.findViewById(R.id.server_list_name);
            countryImage = itemView.findViewById(R.id.server_list_icon);


            countryTab.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener gets the row's current adapter position. The full refresh that follows
            // makes every row read the preference again, which moves the highlight.
            clickListener.onItemClick(getAdapterPosition(), v);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
