/*
 * Binds Server objects to RecyclerView rows through data binding and keeps a single selected row.
 * The list arrives through the static bindItem adapter for the "bind:item" attribute, which hands
 * it to setItem on the adapter already attached to the RecyclerView. Each Server stores its own
 * selection through setSelect and isSelect. preSelect remembers the last tapped index, so a new
 * tap clears that row, marks the new one and refreshes only those two rows.
 */
package kr.co.lanretra.quickvpngate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kr.co.lanretra.quickvpngate.BR;
import kr.co.lanretra.quickvpngate.databinding.ItemServerlistBinding;
import kr.co.lanretra.quickvpngate.server.Server;
import kr.co.lanretra.quickvpngate.util.StringUtil;

public class ServerListAdapter extends RecyclerView.Adapter<ServerListAdapter.VHItem> {

    /**
     * Index into data of the selected server, or -1 before the first tap. setItem does not reset
     * it.
     */
    private int preSelect = -1;
    private Context context;
    private ObservableArrayList<Server> serverList;
    private List<Server> data;

    public ServerListAdapter(Context context) {
        this.data = new ArrayList<>();
        this.context = context;
    }

    @NonNull
    @Override
    public ServerListAdapter.VHItem onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ItemServerlistBinding setBinding = ItemServerlistBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new VHItem(setBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull VHItem vhItem, int i) {
        Server server = data.get(i);
        vhItem.bind(server);

        // Both states are set because a recycled holder keeps the selection of the row it last
        // showed.
        if (server.isSelect()){
            vhItem.binding.itemTab.setSelected(true);
        }else {
            vhItem.binding.itemTab.setSelected(false);
        }

        // StringUtil chooses the flag image from the server's long country name and the signal
        // image from its quality value.
        vhItem.binding.serverlistCountryImage.setBackground(context.getResources().getDrawable(StringUtil.countrySetting(server.getCountryLong())));
        vhItem.binding.serverlistSignImage.setBackground(context.getResources().getDrawable(StringUtil.signSetting(server.getQuality())));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the given list is used as is and
     * every row is rebound.
     */
    void setItem(List<Server> data) {
        if (data != null) {
            this.data = data;
            notifyDataSetChanged();
        }
    }

    /**
     * Called when the layout's bind:item value changes. If the RecyclerView has no adapter yet,
     * the list is dropped, so the adapter must be set before the binding runs.
     */
    @BindingAdapter("bind:item")
    public static void bindItem(RecyclerView view, ObservableArrayList<Server> list){
        ServerListAdapter adapter = (ServerListAdapter) view.getAdapter();
        if (adapter != null){
            adapter.setItem(list);
        }
    }

    class VHItem extends RecyclerView.ViewHolder {
        ItemServerlistBinding binding;

        VHItem(ItemServerlistBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.itemTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap can arrive while the holder is being removed or rebound and has no
                    // position. Such taps are skipped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                    // On the first tap only the new row is marked. Later taps unmark the previous
                    // row and mark the new one: tapping row 4 after row 1 clears row 1, selects
                    // row 4 and refreshes both. Tapping the same row again clears it and then sets
                    // it, so it stays selected.
                    if (preSelect == -1){
                        preSelect = getAdapterPosition();
                        data.get(preSelect).setSelect(true);
                        notifyItemChanged(preSelect);
                    }else {
                        data.get(preSelect).setSelect(false);
                        notifyItemChanged(preSelect);

                        preSelect = getAdapterPosition();
                        data.get(preSelect).setSelect(true);
                        notifyItemChanged(preSelect);
                    }
                }
            });
        }

        void bind(Server server) {
            // Sets the layout's server variable so the row's bound expressions read from this
            // server.
            binding.setVariable(BR.server, server);
        }
    }
}
