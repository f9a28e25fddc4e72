/*
 * Shows one row per classification item in a RecyclerView, binding each row's item, its position
 * and the presenter through data binding. The play icon follows the item's playStatus: 1 shows a
 * looping three-frame equalizer animation, while 0, 2 and 3 show its first frame as a still image.
 * Rows are bound again only when setItems is called, which notifies the whole list.
 */
package com.jalvevel.med.information;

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
import com.jalvevel.med.binding.InformationSingleClassificationListItemLayoutBinding;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;

import java.util.List;

public class SingleClassificationAdapter extends RecyclerView.Adapter {

    /**
     * Null until setItems is called. The reference is kept as given, so changes to that list
     * appear only after the next notify.
     */
    private List<InformationSingleClassificationResDto> items;
    private SingleClassificationContract.ClassificationPresenter listener;
    private Context context;


    /**
     * The context supplies drawables in getPlayingDrawable. The listener is bound into every row's
     * layout.
     */
    public SingleClassificationAdapter(SingleClassificationContract.ClassificationPresenter listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public void setItems(List<InformationSingleClassificationResDto> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        InformationSingleClassificationListItemLayoutBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.fragment_information_single_classification_list_item_layout, parent, false);

        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    public void bindItem(final ItemViewHolder holder, final int position) {
        // With no items getItemCount is 0, so this guard only matters if a bind runs before
        // setItems.
        if(items != null) {
            holder.getBinding().setListener(listener);
            holder.getBinding().setItem(items.get(position));
            holder.getBinding().setPosition(position);
            // The icon is set in a posted Runnable, so it is applied after this bind pass,
            // including executePendingBindings below, has finished. The item is taken now.
            final InformationSingleClassificationResDto item = items.get(position);
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    holder.getBinding().playAudioIcon.setImageDrawable(getPlayingDrawable(context, item.getPlayStatus()));
                }
            });
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public long getItemId(int position) {
        // Uses the hash of medinfoId, so two different ids can produce the same item id, and a
        // null medinfoId throws.
        return items.get(position).getMedinfoId().hashCode();
    }

    /**
     * 获取播放中的状态图片
     */
    private static Drawable getPlayingDrawable(Context context, int status) {
        // Any status outside 0 to 3 leaves target null, which clears the row's icon.
        Drawable target = null;
        switch (status) {
            case 0:
            case 2:
            case 3:
                target = ContextCompat.getDrawable(context, R.drawable.ic_equalizer1_white_36dp);
                DrawableCompat.setTint(target, Color.parseColor("#ffffff"));
                break;
            case 1:
                // Status 1 builds a new AnimationDrawable on every bind. Three white-tinted frames
                // of 200 ms each make a 600 ms loop that repeats until stopped, and the animation
                // is started before it is returned.
                AnimationDrawable drawable = new AnimationDrawable();
                target = drawable;
                Drawable drawable1 = ContextCompat.getDrawable(context, R.drawable.ic_equalizer1_white_36dp);
                DrawableCompat.setTint(drawable1, Color.parseColor("#ffffff"));
                Drawable drawable2 = ContextCompat.getDrawable(context, R.drawable.ic_equalizer2_white_36dp);
                DrawableCompat.setTint(drawable2, Color.parseColor("#ffffff"));
                Drawable drawable3 = ContextCompat.getDrawable(context, R.drawable.ic_equalizer3_white_36dp);
                DrawableCompat.setTint(drawable3, Color.parseColor("#ffffff"));
                drawable.addFrame(drawable1, 200);
                drawable.addFrame(drawable2, 200);
                drawable.addFrame(drawable3, 200);
                drawable.setOneShot(false);
                drawable.start();
                break;
        }
        return target;
    }

    @Override
    public int getItemCount() {
        // Returns 0 while items is null, so RecyclerView asks for no rows before setItems.
        return items == null ? 0 : items.size();
    }


    /**
     * Inner class, so each holder keeps a reference to its adapter. It exposes the row's binding
     * for bindItem.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        InformationSingleClassificationListItemLayoutBinding binding;

        public ItemViewHolder(InformationSingleClassificationListItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public InformationSingleClassificationListItemLayoutBinding getBinding() {
            return binding;
        }
    }

}
