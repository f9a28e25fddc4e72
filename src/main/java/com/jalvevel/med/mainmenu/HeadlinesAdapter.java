/*
 * Shows headline items in a RecyclerView through data binding. setItems swaps in the list and
 * redraws, onCreateViewHolder inflates one bound row, and onBindViewHolder gives each row the
 * presenter, its item and its position. A posted runnable then sets each row's play or pause icon
 * from the item's playStatus, with drawables loaded from the context given to the constructor.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentMainNavMoreHeadlinesListItemBinding;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;

import java.util.List;

public class HeadlinesAdapter extends RecyclerView.Adapter {

    private HeadlinesContract.HeadlinesContractPresenter presenter;
    /**
     * Null until setItems is first called, and getItemCount reports 0 until then. The adapter
     * keeps the caller's list reference, so it redraws changes to that list only after another
     * notify call.
     */
    private List<InformationSingleClassificationResDto> listItems;

    public HeadlinesAdapter(HeadlinesContract.HeadlinesContractPresenter presenter0, Context context0) {
        presenter = presenter0;
        // Used only to load the play and pause drawables in getPlayIcon.
        context = context0;
    }

    public void setItems(List<InformationSingleClassificationResDto> items) {
        listItems = items;
        notifyDataSetChanged();
    }

    @Override
    public HeadlinesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    private Context context;

    public HeadlinesViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself. Passing parent
        // still gives the row's layout params their parent's type.
        FragmentMainNavMoreHeadlinesListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_main_nav_more_headlines_list_item, parent, false);
        return new HeadlinesViewHolder(itemBinding);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the hash of the item's unique id, so two ids with equal hashes give equal
        // row ids. A null unique id throws NullPointerException here.
        return listItems.get(position).getUniqueId().hashCode();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only HeadlinesViewHolder instances.
        bindItem((HeadlinesViewHolder) holder, position);
    }


    public void bindItem(final HeadlinesViewHolder holder, final int position) {
        // With no list there are no rows, so this guard only matters if a bind arrives before
        // setItems.
        if (listItems != null) {
            holder.getBinding().setPresenter(presenter);
            holder.getBinding().setItem(listItems.get(position));
            holder.getBinding().setPosition(position);
            // The icon is set on a later pass of the handler's looper and reads the bound item's
            // status at that time. It therefore shows the status then, not the status at bind.
            final InformationSingleClassificationResDto boundItem = listItems.get(position);
            // Handler() with no argument uses the looper of the calling thread, which is the
            // thread binding the row.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    holder.getBinding().playInfoAudioIv.setImageDrawable(getPlayIcon(context,boundItem.getPlayStatus()));
                }
            });
            // Applies the item, presenter and position to the views now rather than on the next
            // frame, so the row is laid out with its data.
            holder.getBinding().executePendingBindings();
        }
    }

    // status 1 is playing and shows the pause icon; 0, 2 and 3 show the play icon
    private static Drawable getPlayIcon(Context context,int playStutus) {
        // Both drawables are loaded on each call, even though only one of them is returned.
        Drawable stopBg = ContextCompat.getDrawable(context,
                R.drawable.icon_main_menu_play);
        Drawable transParent = ContextCompat.getDrawable(context,
                R.drawable.icon_main_menu_pause);
        // A status outside 0 to 3 leaves d null. For example, status 5 returns null, and
        // setImageDrawable(null) clears the icon.
        Drawable d = null;
        switch (playStutus) {
            case 0:
                d = stopBg;
                break;
            case 3:
                d = stopBg;
                break;
            case 2:
                d = stopBg;
                break;
            case 1:
                d = transParent;
                break;
        }
        return d;
    }

    @Override
    public int getItemCount() {
        return listItems == null ? 0 : listItems.size();
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. The binding is fixed at
     * construction and reused on every rebind.
     */
    public class HeadlinesViewHolder extends RecyclerView.ViewHolder {
        FragmentMainNavMoreHeadlinesListItemBinding binding;

        public HeadlinesViewHolder(FragmentMainNavMoreHeadlinesListItemBinding binding0) {
            super(binding0.getRoot());
            binding = binding0;
        }

        public FragmentMainNavMoreHeadlinesListItemBinding getBinding() {
            return binding;
        }
    }

}
