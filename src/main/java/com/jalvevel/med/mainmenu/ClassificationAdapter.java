/*
 * Shows information items in RecyclerView rows through data binding, handing each row's layout the
 * presenter, the item and its position. The play-status icon is set outside the binding. Each bind
 * posts a main-thread task that draws the icon from the item's play status: animated equalizer
 * frames for status 1, and a still white icon for 0, 2 and 3. Row ids come from the hash of each
 * item's medinfo id.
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
import com.jalvevel.med.binding.SecondFunctionBtnDetailListItemBinding;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;

import java.util.List;

public class ClassificationAdapter extends RecyclerView.Adapter {
    /**
     * Null until setItems is called; getItemCount reports 0 while it is null.
     */
    private List<InformationSingleClassificationResDto> items;
    private ClassificationContract.ClassificationPresenter listener;
    private Context context;

    public void setItems(List<InformationSingleClassificationResDto> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public ClassificationAdapter(ClassificationContract.ClassificationPresenter listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindItem((ClassificationViewHolder)holder, position);
    }

    /**
     * RecyclerView uses this id only when stable ids are enabled on the adapter; it is the hash
     * code of the item's medinfo id.
     */
    @Override
    public long getItemId(int position) {
        return items.get(position).getMedinfoId().hashCode();
    }

    public ClassificationViewHolder createItemViewHolder(ViewGroup parent, int viewType){
        SecondFunctionBtnDetailListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_second_function_btn_detail_list_item_layout,
                parent, false);
        return new ClassificationViewHolder(binding);
    }

    public void bindItem(final ClassificationViewHolder holder, final int position){
        if(items != null) {
            // The row layout's own expressions read the presenter, item and position set here.
            holder.getBinding().setPresenter(listener);
            holder.getBinding().setItem(items.get(position));
            holder.getBinding().setPosition(position);
            // The Handler is tied to the binding thread, the main thread; the icon is set after
            // this bind pass and reads the bound item's play status when it runs.
            final InformationSingleClassificationResDto item = items.get(position);
            // If the holder is rebound before this task runs, both tasks stay queued and run in
            // post order, so the icon ends at the later bind's item.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    holder.getBinding().playIconView.setImageDrawable(getPlayStatusDrawable(context, item.getPlayStatus()));
                }
            });
            // Applies the three variables at once; the icon is still set later by the posted task.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return this.items == null? 0 : this.items.size();
    }

    class ClassificationViewHolder extends RecyclerView.ViewHolder{
        SecondFunctionBtnDetailListItemBinding binding;

        public ClassificationViewHolder(SecondFunctionBtnDetailListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public SecondFunctionBtnDetailListItemBinding getBinding() {
            return binding;
        }
    }

    // 1 is playing and gets an animated equalizer; 0, 2 and 3 get a still icon
    private static Drawable getPlayStatusDrawable(Context context, int playStatus){
        // Stays null for any status outside 0 to 3, and setImageDrawable then receives null and
        // shows no icon.
        Drawable drawable = null;
        Drawable drawable1 = null;
        Drawable drawable2 = null;
        Drawable drawable3 = null;
        switch (playStatus){
            case 0:
            case 2:
            case 3:
                // The still icon is the first equalizer frame, tinted white.
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_equalizer1_white_36dp);
                DrawableCompat.setTint(drawable, Color.parseColor("#ffffff"));
                break;
            case 1:
                // Three frames of 200 ms each, looped, give one full cycle every 600 ms.
                AnimationDrawable animationDrawable = new AnimationDrawable();
                drawable1 = ContextCompat.getDrawable(context, R.drawable.ic_equalizer1_white_36dp);
                DrawableCompat.setTint(drawable1, Color.parseColor("#ffffff"));
                drawable2 = ContextCompat.getDrawable(context, R.drawable.ic_equalizer2_white_36dp);
                DrawableCompat.setTint(drawable2, Color.parseColor("#ffffff"));
                drawable3 = ContextCompat.getDrawable(context, R.drawable.ic_equalizer3_white_36dp);
                DrawableCompat.setTint(drawable3, Color.parseColor("#ffffff"));
                animationDrawable.addFrame(drawable1, 200);
                animationDrawable.addFrame(drawable2, 200);
                animationDrawable.addFrame(drawable3, 200);
                animationDrawable.setOneShot(false);
                // Started before it is returned, so the frames run as soon as the view shows it.
                animationDrawable.start();
                return animationDrawable;
        }
        return drawable;
    }
}
