/*
 * Shows a finite list of audio items in a RecyclerView, with one data-bound row per item and the
 * music-play presenter attached. bindItem sets the presenter, item and position, posts the
 * play-status icon update to the main loop, then flushes the bindings. getPlayStatusDrawable tints
 * every icon white: a looping three-frame equalizer animation for status 1 and a single still
 * frame for 0, 2 or 3. setItems replaces the list and redraws every row.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.MainMenuListeningDetailItemBinding;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;

import java.util.List;

public class ListeningDetailAdapter extends RecyclerView.Adapter<ListeningDetailAdapter.ListeningDetailViewHolder> {

    private MusicPlayContract.MusicPlayPresenter listener;
    private List<InformationSingleClassificationResDto> items;
    private Context context;

    public void setItems(List<InformationSingleClassificationResDto> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public ListeningDetailAdapter(MusicPlayContract.MusicPlayPresenter listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Derives the id from the hash of the item's medinfoId, so two items whose ids hash alike get
     * the same id. It reads items without a null check, so it must only be asked for positions
     * below getItemCount.
     */
    @Override
    public long getItemId(int position) {
        return items.get(position).getMedinfoId().hashCode();
    }

    @Override
    public ListeningDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setItems supplies data.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(ListeningDetailViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public ListeningDetailViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        MainMenuListeningDetailItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_main_menu_listening_detail_item_layout, parent, false);
        return new ListeningDetailViewHolder(binding);
    }

    /**
     * Unlike the headline list, position indexes items directly. It must be below getItemCount,
     * because items.get runs without bounds or null checks.
     */
    public void bindItem(final ListeningDetailViewHolder holder, final int position) {
        holder.getBinding().setPresenter(listener);
        final InformationSingleClassificationResDto item = items.get(position);
        holder.getBinding().setItemInfo(item);
        holder.getBinding().setPosition(position);
        // The icon is set in a later main-loop pass on this thread. The runnable uses the item
        // bound here and reads its play status when it runs.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                holder.getBinding().playInfoAudioIv.setImageDrawable(getPlayStatusDrawable(context, item.getPlayStatus()));
            }
        });
        holder.getBinding().executePendingBindings();
    }

    /**
     * Returns null for any status outside 0 to 3, which leaves the image view cleared.
     */
    private static Drawable getPlayStatusDrawable(final Context context, int status) {
        Drawable drawable = null;
        switch (status) {
            case 0:
            case 3:
            case 2:
                drawable = ContextCompat.getDrawable(context,
                        R.drawable.ic_equalizer1_white_36dp);
                DrawableCompat.setTint(drawable, Color.parseColor("#ffffff"));
                break;
            case 1:
                AnimationDrawable animationDrawable = new AnimationDrawable();
                drawable = ContextCompat.getDrawable(context,
                        R.drawable.ic_equalizer1_white_36dp);
                DrawableCompat.setTint(drawable, Color.parseColor("#ffffff"));
                Drawable drawable2 = ContextCompat.getDrawable(context,
                        R.drawable.ic_equalizer2_white_36dp);
                DrawableCompat.setTint(drawable2, Color.parseColor("#ffffff"));
                Drawable drawable3 = ContextCompat.getDrawable(context,
                        R.drawable.ic_equalizer3_white_36dp);
                DrawableCompat.setTint(drawable3, Color.parseColor("#ffffff"));
                animationDrawable.addFrame(drawable, 200);
                animationDrawable.addFrame(drawable2, 200);
                animationDrawable.addFrame(drawable3, 200);
                // Loops the three 200 ms frames forever and is already running when handed back to
                // the caller.
                animationDrawable.setOneShot(false);
                animationDrawable.start();
                drawable = animationDrawable;
                break;
        }
        return drawable;
    }

    /**
     * Keeps the row's binding so bindItem can set its variables and reach playInfoAudioIv.
     */
    class ListeningDetailViewHolder extends RecyclerView.ViewHolder {

        MainMenuListeningDetailItemBinding binding;

        public ListeningDetailViewHolder(MainMenuListeningDetailItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public MainMenuListeningDetailItemBinding getBinding() {
            return binding;
        }
    }
}
