package com.elvevia.mexikxtudio.adapters;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.elvevia.mexikxtudio.domain.Nove;

import java.util.List;

/**
 * TrailersFragment's row: the card of SerieAdapter2 (picture, title, info) without its star.
 */
public class SerieAdapter3 extends SerieAdapter2 {

    public SerieAdapter3(Context context, List<Nove> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(@NonNull NoveHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.ivRemove.setVisibility(View.GONE);
    }
}
