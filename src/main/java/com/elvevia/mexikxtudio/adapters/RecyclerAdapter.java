/*
 * Binds each ItemList to an item_list row: the picture at width 200 through DataUrl, the title and
 * the info; a tap hands the row's ItemList to the callback. The shown list is the caller's own
 * list, changed in place. The constructor keeps a snapshot of it, and filter rebuilds the shown
 * list from that snapshot, so a search can narrow the rows and later widen them again.
 */
package com.elvevia.mexikxtudio.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevia.mexikxtudio.R;
import com.elvevia.mexikxtudio.extras.DataUrl;
import com.elvevia.mexikxtudio.model.ItemList;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of ItemList (picture, title, info) that report a tap to their RecyclerItemClick and can be
 * filtered by title.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.RecyclerHolder> {

    /**
     * Protected so subclasses can fetch the row at a position. filter clears and refills this
     * list, so the caller's list changes too.
     */
    protected final List<ItemList> items;
    private final List<ItemList> originalItems;
    private final RecyclerItemClick itemClick;

    public RecyclerAdapter(List<ItemList> items, RecyclerItemClick itemClick) {
        this.items = items;
        this.itemClick = itemClick;
        // The snapshot is taken once, at construction. Rows added to the caller's list afterwards
        // are not in it and disappear after the next filter.
        this.originalItems = new ArrayList<>(items);
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
        final ItemList item = items.get(position);
        holder.imgItem.setImageURI(DataUrl.getUrlCustom(item.getImgResource(), 200));
        holder.tvTitulo.setText(item.getTitulo());
        holder.tvInfo.setText(item.getInfo());
        // The listener captures the bound item, not the position, so it reports the row that was
        // bound.
        holder.itemView.setOnClickListener(v -> itemClick.itemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the rows whose title holds the text, ignoring case; "" brings every row back.
     */
    public void filter(String strSearch) {
        // Example: "aMOR" keeps "El Amor". An empty search keeps every row, since every title
        // contains "".
        String search = strSearch.toLowerCase();
        items.clear();
        for (ItemList item : originalItems) {
            if (item.getTitulo().toLowerCase().contains(search)) {
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public static class RecyclerHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView imgItem;
        final TextView tvTitulo;
        final TextView tvInfo;
        /**
         * Looked up for every row; RecyclerAdapterFavo is the subclass that shows it and sets its
         * image.
         */
        final ImageView ivStar;

        RecyclerHolder(@NonNull View itemView) {
            super(itemView);
            imgItem = itemView.findViewById(R.id.imgItem);
            tvTitulo = itemView.findViewById(R.id.tvTitulo);
            tvInfo = itemView.findViewById(R.id.tvInfo);
            ivStar = itemView.findViewById(R.id.ivStar);
        }
    }

    public interface RecyclerItemClick {
        void itemClick(ItemList item);
    }
}
