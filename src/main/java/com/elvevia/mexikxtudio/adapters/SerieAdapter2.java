/*
 * Binds Nove cards to item_nove rows: the picture at width 200, the model as the title, and the
 * second line. The star passes the card's description to FavoxFragment.RemoveItems as the link to
 * remove. The list is held by reference, not copied. addListItem and removeListItem change it and
 * notify only the affected position, so edits made directly to the list leave the shown rows stale
 * until the adapter is notified.
 */
package com.elvevia.mexikxtudio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevia.mexikxtudio.R;
import com.elvevia.mexikxtudio.domain.Nove;
import com.elvevia.mexikxtudio.extras.DataUrl;
import com.elvevia.mexikxtudio.fragments.FavoxFragment;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * The favourites' cards. It keeps the very list it is given, so that FavoxFragment sees the rows
 * it adds and removes. The card's star (the fourth child of its RelativeLayout) removes the
 * favourite.
 */
public class SerieAdapter2 extends RecyclerView.Adapter<SerieAdapter2.NoveHolder> {

    private final Context mContext;
    private final List<Nove> mList;

    public SerieAdapter2(Context context, List<Nove> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public NoveHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_nove, parent, false);
        return new NoveHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NoveHolder holder, int position) {
        final Nove nove = mList.get(position);
        holder.ivNove.setImageURI(DataUrl.getUrlCustom(nove.getPhoto(), 200));
        holder.tvModel.setText(nove.getModel());
        holder.tvSecondLine.setText(nove.getSecondLine());
        // Removal goes by the card's link rather than its position, so the listener still names
        // the right favourite after other rows shift.
        holder.ivRemove.setOnClickListener(v -> FavoxFragment.RemoveItems(mContext, nove.getDescription()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void addListItem(Nove nove, int position) {
        // The position must lie between 0 and the list size; List.add throws otherwise. Example:
        // with 3 cards, 3 appends at the end.
        mList.add(position, nove);
        notifyItemInserted(position);
    }

    public void removeListItem(int position) {
        // The list is changed before the notification, so the item count already matches when
        // RecyclerView asks for it.
        mList.remove(position);
        notifyItemRemoved(position);
    }

    public static class NoveHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView ivNove;
        final TextView tvModel;
        final TextView tvSecondLine;
        final ImageView ivRemove;

        NoveHolder(@NonNull View itemView) {
            super(itemView);
            ivNove = itemView.findViewById(R.id.ivNove);
            tvModel = itemView.findViewById(R.id.tvModel);
            tvSecondLine = itemView.findViewById(R.id.tvSecondLine);
            ivRemove = itemView.findViewById(R.id.ivRemove);
        }
    }
}
