/*
 * Binds headline items into a RecyclerView that scrolls without end: getItemCount reports
 * Integer.MAX_VALUE, and bindItem maps each adapter position onto the item list with a modulo.
 * Each row gets the presenter, the wrapped position and the item through data binding. Its
 * play-status icon is then set in a posted runnable. getPlayStatusDrawable builds that icon: a
 * looping three-frame animation tinted blue for status 1, a single blue frame for 2, and a single
 * grey frame for 0 or 3. setItems swaps the list and redraws all rows.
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
import com.jalvevel.med.binding.HeadlineItemLayoutBinding;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;
import com.jalvevel.med.utils.LogUtils;

import java.util.List;

public class HeadlineAdapter extends RecyclerView.Adapter<HeadlineAdapter.HeadlineViewHolder> {

    private MainMenuContract2.MainMenuPresenter listener;

    private List<InformationSingleClassificationResDto> items;

    private Context context;

    public HeadlineAdapter(final MainMenuContract2.MainMenuPresenter listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Keeps the caller's list reference as given. A null or empty list makes bindItem leave every
     * row unfilled even though the count stays Integer.MAX_VALUE.
     */
    public void setItems(List<InformationSingleClassificationResDto> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public HeadlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // Endless list; positions wrap around the items in bindViewHolder
        return Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(HeadlineViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public HeadlineViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        HeadlineItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
               R.layout.headline_item_layout, parent, false);
        return new HeadlineViewHolder(binding);
    }

    /**
     * Example: position 7 with five items binds items.get(2) and sets position 2. With a null or
     * empty list nothing is bound, so a recycled row keeps whatever it showed before.
     */
    public void bindItem(HeadlineViewHolder holder, final int position) {
        if (items != null && items.size() > 0) {
            LogUtils.d("tag", "onBindViewHolder in headlineAdapter");
            holder.getBinding().setPosition(position % items.size());
            holder.getBinding().setListener(listener);
            holder.getBinding().setItem(items.get(position % items.size()));
            final HeadlineViewHolder holder1 = holder;
            final InformationSingleClassificationResDto item = items.get(position % items.size());
            // The icon is set in a later main-loop pass on this thread. The runnable uses the item
            // taken at bind time, so a setItems call in between does not change which item it uses.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    holder1.getBinding().image.setImageDrawable(getPlayStatusDrawable(context, item.getPlayStatus()));
                }
            });
            // Evaluates the pending binding expressions now, so the row shows the new item in this
            // pass instead of at the next binding frame.
            holder.getBinding().executePendingBindings();
        }
    }

    /**
     * Each call loads fresh drawables through ContextCompat and tints them. Any status other than
     * 0 to 3 leaves drawable null, which setImageDrawable treats as clearing the image.
     */
    private static Drawable getPlayStatusDrawable(final Context context, int status) {
        Drawable drawable = null;
        switch (status) {
            case 1:
                AnimationDrawable animationDrawable = new AnimationDrawable();
                drawable = ContextCompat.getDrawable(context,
                        R.drawable.ic_equalizer1_white_36dp);
                DrawableCompat.setTint(drawable, Color.parseColor("#0077ff"));
                Drawable drawable2 = ContextCompat.getDrawable(context,
                        R.drawable.ic_equalizer2_white_36dp);
                DrawableCompat.setTint(drawable2, Color.parseColor("#0077ff"));
                Drawable drawable3 = ContextCompat.getDrawable(context,
                        R.drawable.ic_equalizer3_white_36dp);
                DrawableCompat.setTint(drawable3, Color.parseColor("#0077ff"));
                animationDrawable.addFrame(drawable, 200);
                animationDrawable.addFrame(drawable2, 200);
                animationDrawable.addFrame(drawable3, 200);
                // Repeats the three 200 ms frames forever, one cycle every 600 ms, and starts
                // before returning so the caller receives an already running animation.
                animationDrawable.setOneShot(false);
                animationDrawable.start();
                drawable = animationDrawable;
                break;
            case 2:
                drawable = ContextCompat.getDrawable(context,
                        R.drawable.ic_equalizer1_white_36dp);
                DrawableCompat.setTint(drawable, Color.parseColor("#0077ff"));
                break;
            case 0:
            case 3:
                drawable = ContextCompat.getDrawable(context,
                        R.drawable.ic_equalizer1_white_36dp);
                DrawableCompat.setTint(drawable, Color.parseColor("#aaaaaa"));
                break;
        }
        return drawable;
    }

    /**
     * Keeps the inflated binding so bindItem can reach the row's views and binding variables
     * directly.
     */
    class HeadlineViewHolder extends RecyclerView.ViewHolder {

        HeadlineItemLayoutBinding binding;

        public HeadlineViewHolder(HeadlineItemLayoutBinding b) {
            super(b.getRoot());
            binding = b;
        }

        public HeadlineItemLayoutBinding getBinding() {
            return binding;
        }

    }
}
