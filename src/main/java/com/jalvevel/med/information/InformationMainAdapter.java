/*
 * Adapter for the main information list, which shows three row kinds chosen by each
 * InformationMainShowDto's contentType: with content (1), without content (2) and ad (3).
 * getItemViewType passes contentType through as the view type. onCreateViewHolder inflates the
 * matching data-bound layout, and onBindViewHolder dispatches by holder class to a bind method.
 * Each bind method sets the item and sets the presenter as the click listener. For the two content
 * kinds, the play icon is picked from the item's play status on a later looper pass. setItems
 * replaces the whole list and redraws every row.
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
import com.jalvevel.med.binding.InformationMainItemAdBinding;
import com.jalvevel.med.binding.InformationMainItemWithContentBinding;
import com.jalvevel.med.binding.InformationMainItemWithoutContentBinding;
import com.jalvevel.med.information.data.bean.InformationMainShowDto;

import java.util.List;

public class InformationMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private InformationContract.Presenter presenter;
    /**
     * Null until setItems is first called; getItemCount then reports 0 rows, so no bind method
     * runs against a null list.
     */
    private List<InformationMainShowDto> items;
    private Context context;

    /**
     * Keeps the caller's list reference and calls notifyDataSetChanged, so every visible row
     * rebinds. Later changes the caller makes to that list show up only after another notify.
     */
    public void setItems(List<InformationMainShowDto> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public InformationMainAdapter(InformationContract.Presenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    /**
     * Returns contentType unchanged when it is 1, 2 or 3. Any other value, or a null list, falls
     * through to the base class's default type.
     */
    @Override
    public int getItemViewType(int position) {
        if (null != items) {
            if (items.get(position).getContentType() == 1) {
                return 1;
            } else if (items.get(position).getContentType() == 2) {
                return 2;
            } else if (items.get(position).getContentType() == 3) {
                return 3;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1) {
            InformationMainItemWithContentBinding withContentBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.fragment_information_main_item_with_content_layout, viewGroup, false);
            holder = new WithContentViewHolder(withContentBinding);
        } else if (viewType == 2) {
            InformationMainItemWithoutContentBinding withoutContentBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.fragment_information_main_item_without_content_layout, viewGroup, false);
            holder = new WithoutContentViewHolder(withoutContentBinding);
        } else if (viewType == 3) {
            InformationMainItemAdBinding adBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.fragment_information_main_item_ad_layout, viewGroup, false);
            holder = new AdViewHolder(adBinding);
        }
        return holder;
    }

    /**
     * Dispatches on the holder's class rather than the view type, so each bind method receives its
     * own typed binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if (holder instanceof WithContentViewHolder) {
            bindWithContentViewHolder((WithContentViewHolder) holder, pos);
        } else if (holder instanceof WithoutContentViewHolder) {
            bindWithoutContentViewHolder((WithoutContentViewHolder) holder, pos);
        } else if (holder instanceof AdViewHolder) {
            bindAdViewHolder((AdViewHolder) holder, pos);
        }
    }

    /**
     * 绑定有内容的ViewHolder
     */
    private void bindWithContentViewHolder(final WithContentViewHolder holder, final int pos) {
        holder.getBinding().setItem(items.get(pos));
        holder.getBinding().setPosition(pos);
        // The play icon is set on a later pass of the calling thread's looper, after this bind
        // returns. The item is taken when the row is bound; its play status is read when the runnable runs.
        final InformationMainShowDto item = items.get(pos);
        // new Handler() attaches to the current thread's looper, so this must run on a thread that
        // has one, as RecyclerView binding on the main thread does.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                holder.getBinding().playAudioIv.setImageDrawable(getPlayStatusDrawable(context, item.getPlayStatus()));
            }
        });
        holder.getBinding().setListener(presenter);
        // Applies the pending binding expressions now instead of on the next frame, so the
        // recycled row shows this item's data before it is measured and drawn.
        holder.getBinding().executePendingBindings();
    }

    /**
     * 绑定无内容的ViewHolder
     */
    private void bindWithoutContentViewHolder(final WithoutContentViewHolder holder, final int pos) {
        // Does the same work as the with-content bind, but the icon lives in playAudioIcon instead
        // of playAudioIv.
        holder.getBinding().setItem(items.get(pos));
        holder.getBinding().setListener(presenter);
        holder.getBinding().setPosition(pos);
        final InformationMainShowDto item = items.get(pos);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                holder.getBinding().playAudioIcon.setImageDrawable(getPlayStatusDrawable(context, item.getPlayStatus()));
            }
        });
        holder.getBinding().executePendingBindings();
    }

    /**
     * 绑定广告的ViewHolder
     */
    private void bindAdViewHolder(AdViewHolder holder, int pos) {
        holder.getBinding().setItem(items.get(pos));
        holder.getBinding().setListener(presenter);
        holder.getBinding().executePendingBindings();
    }

    @Override
    public long getItemId(int pos) {
        // Derives the row id from medinfoId's hashCode. RecyclerView consults it only when stable
        // ids are enabled, and two distinct ids with equal hash codes give the same row id.
        return items.get(pos).getMedinfoId().hashCode();
    }

    /**
     * 根据播放状态返回图标
     * playStatus 为 0、2、3 时，返回白色的静态图标
     * playStatus 为 1 时，返回循环播放的动画
     * 其它状态返回 null
     */
    private static Drawable getPlayStatusDrawable(Context context, int playStatus) {
        Drawable playDrawable = null;
        switch (playStatus) {
            case 0:
            case 2:
            case 3:
                playDrawable = ContextCompat.getDrawable(context, R.drawable.ic_equalizer1_white_36dp);
                DrawableCompat.setTint(playDrawable, Color.parseColor("#ffffff"));
                break;
            case 1:
                // Builds a fresh looping animation on every call from three white-tinted equalizer
                // frames shown 200 ms each, so one cycle takes 600 ms. It is started here, before
                // it is attached to the ImageView.
                AnimationDrawable animationDrawable = new AnimationDrawable();
                Drawable frame2 = ContextCompat.getDrawable(context, R.drawable.ic_equalizer1_white_36dp);
                DrawableCompat.setTint(frame2, Color.parseColor("#ffffff"));
                Drawable frame3 = ContextCompat.getDrawable(context, R.drawable.ic_equalizer2_white_36dp);
                DrawableCompat.setTint(frame3, Color.parseColor("#ffffff"));
                Drawable frame4 = ContextCompat.getDrawable(context, R.drawable.ic_equalizer3_white_36dp);
                DrawableCompat.setTint(frame4, Color.parseColor("#ffffff"));
                animationDrawable.addFrame(frame2, 200);
                animationDrawable.addFrame(frame3, 200);
                animationDrawable.addFrame(frame4, 200);
                animationDrawable.setOneShot(false);
                animationDrawable.start();
                playDrawable = animationDrawable;
                break;
        }
        // A null result, for any status other than 0 to 3, clears the row's icon when passed to
        // setImageDrawable.
        return playDrawable;
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    /**
     * Each holder keeps the binding it was built from, so the bind methods reach the layout's
     * views and variables without looking them up.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        private InformationMainItemAdBinding binding;

        public AdViewHolder(InformationMainItemAdBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public InformationMainItemAdBinding getBinding() {
            return binding;
        }
    }

    class WithoutContentViewHolder extends RecyclerView.ViewHolder {

        private InformationMainItemWithoutContentBinding binding;

        public WithoutContentViewHolder(InformationMainItemWithoutContentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public InformationMainItemWithoutContentBinding getBinding() {
            return binding;
        }
    }

    class WithContentViewHolder extends RecyclerView.ViewHolder {

        private InformationMainItemWithContentBinding binding;

        public WithContentViewHolder(InformationMainItemWithContentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public InformationMainItemWithContentBinding getBinding() {
            return binding;
        }

    }

}
