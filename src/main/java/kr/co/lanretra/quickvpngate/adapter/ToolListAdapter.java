/*
 * Lists Tool entries in a RecyclerView through data binding, with the list pushed in by the static
 * "bind:item" binding adapter. Each row shows the tool's fields through the layout's tool
 * variable. Its image is loaded with Glide only when an image value is present. Tapping a row
 * opens the tool's URL with an ACTION_VIEW intent, started from the adapter's context.
 */
package kr.co.lanretra.quickvpngate.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import kr.co.lanretra.quickvpngate.BR;
import kr.co.lanretra.quickvpngate.databinding.ItemToollistBinding;
import kr.co.lanretra.quickvpngate.server.Tool;

public class ToolListAdapter extends RecyclerView.Adapter<ToolListAdapter.VHItem> {

    private Context context;
    private List<Tool> data;

    public ToolListAdapter(Context context) {
        // Starts empty so getItemCount returns 0 until bindItem supplies a list.
        this.data = new ArrayList<>();
        this.context = context;

    }

    @NonNull
    @Override
    public VHItem onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ItemToollistBinding setBinding = ItemToollistBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new VHItem(setBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull VHItem vhItem, int i) {
        Tool tool = data.get(i);
        vhItem.bind(tool);

        // Without an image value Glide is not called, so a recycled holder keeps the image it
        // showed before.
        if (tool.getAppImage() != null) {
            Glide.with(context).load(tool.getAppImage()).into(vhItem.binding.toolAppImage);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Null lists are ignored. Otherwise the given list replaces the current one and all rows
     * rebind.
     */
    void setItem(List<Tool> data) {
        if (data != null) {
            this.data = data;
            notifyDataSetChanged();
        }
    }

    /**
     * Does something only when the RecyclerView already has a ToolListAdapter. With no adapter the
     * call does nothing.
     */
    @BindingAdapter("bind:item")
    public static void bindItem(RecyclerView view, ObservableArrayList<Tool> list){
        ToolListAdapter adapter = (ToolListAdapter) view.getAdapter();
        if (adapter != null){
            adapter.setItem(list);
        }
    }

    class VHItem extends RecyclerView.ViewHolder {
        ItemToollistBinding binding;

        VHItem(ItemToollistBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.toolAppTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is looked up by its adapter position at tap time. Its URL string
                    // becomes the intent data, so the system chooses an app that can view it, such
                    // as a browser.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(data.get(getAdapterPosition()).getUrl()));
                    context.startActivity(intent);
                }
            });
        }

        void bind(Tool tool) {
            binding.setVariable(BR.tool, tool);
        }
    }
}
