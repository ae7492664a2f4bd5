/*
 * Shows on each bound row a star whose image says whether the row's link is among MainActivity's
 * favourite links. Tapping the star stores the row through FavoriteAdd and turns it on.
 */
package com.elvevia.mexikxtudio.adapters;

import android.view.View;

import androidx.annotation.NonNull;

import com.elvevia.mexikxtudio.R;
import com.elvevia.mexikxtudio.activity.MainActivity;
import com.elvevia.mexikxtudio.model.ItemList;

import java.util.List;

/**
 * The HOME rows: those of RecyclerAdapter with a star that stores the series as a favourite.
 */
public class RecyclerAdapterFavo extends RecyclerAdapter {

    public RecyclerAdapterFavo(List<ItemList> items, RecyclerItemClick itemClick) {
        super(items, itemClick);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ItemList item = items.get(position);
        holder.ivStar.setVisibility(View.VISIBLE);
        // Checked against the static list on every bind, so a favourite removed elsewhere shows as
        // off when the row is next bound.
        holder.ivStar.setImageResource(MainActivity.getFavoriteList().contains(item.getLink())
                ? R.drawable.star_on : R.drawable.star_off);
        holder.ivStar.setOnClickListener(v -> {
            // FavoriteAdd ignores a link that is already stored, so tapping again adds no
            // duplicate; this star never removes a favourite.
            MainActivity.FavoriteAdd(v.getContext(), item.getLink(), item.getTitulo(), item.getImgResource());
            holder.ivStar.setImageResource(R.drawable.star_on);
        });
    }

    public interface RecyclerItemClick extends RecyclerAdapter.RecyclerItemClick {
    }
}
