/*
 * Renders a mixed list of SelfHomeBean items in a RecyclerView, choosing one of four data-bound
 * row layouts for each item. getItemViewType passes each bean's content type through as the view
 * type. onCreateViewHolder maps the codes 101 to 104 to a layout and holder class.
 * onBindViewHolder then dispatches on the holder class to a bind method, which hands the bean and
 * the shared presenter to that row's binding. The whole list is replaced by setItems, which
 * redraws every row.
 */
package com.jalvevel.med.my.home;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentOthersHomeAlbumItemBinding;
import com.jalvevel.med.binding.FragmentOthersHomeEdaItemBinding;
import com.jalvevel.med.binding.FragmentOthersHomeLiveItemBinding;
import com.jalvevel.med.binding.FragmentOthersHomeMedInfoItemBinding;
import com.jalvevel.med.my.data.bean.SelfHomeBean;

import java.util.ArrayList;
import java.util.List;

public class SelfHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These codes must equal the values SelfHomeBean.getContentType returns, because
     * getItemViewType uses that value unchanged as the view type.
     */
    private final int TYPE_LIVE = 101;
    private final int TYPE_EDA = 102;
    private final int TYPE_ALBUM = 103;
    private final int TYPE_MED_INFO = 104;
    private Context context;
    /**
     * Starts as an empty list, but setItems can replace it with null; getItemCount and
     * getItemViewType both treat null as an empty list.
     */
    private List<SelfHomeBean> items;
    /**
     * Given to every row binding, so click expressions in the four item layouts call into this
     * presenter.
     */
    private SelfHomeContract.Presenter presenter;

    public SelfHomeAdapter(Context context, SelfHomeContract.Presenter presenter) {
        items = new ArrayList<>();
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Keeps the caller's list reference without copying it, so later edits to that list appear
     * only after another notify call. notifyDataSetChanged rebinds all visible rows and makes the
     * adapter re-query view types.
     */
    public void setItems(List<SelfHomeBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null when viewType matches none of the four codes, and in that case null is
        // returned.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_LIVE) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // still passed so the root's layout params are resolved against it.
            FragmentOthersHomeLiveItemBinding liveItemBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.fragment_others_home_live_item,
                            parent,
                            false);
            holder = new LiveViewHolder(liveItemBinding);
        } else if (viewType == TYPE_EDA) {
            FragmentOthersHomeEdaItemBinding edaItemBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.fragment_others_home_eda_item,
                            parent,
                            false);
            holder = new EdaViewHolder(edaItemBinding);
        } else if (viewType == TYPE_ALBUM) {
            FragmentOthersHomeAlbumItemBinding albumItemBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.fragment_others_home_album_item,
                            parent,
                            false);
            holder = new AlbumViewHolder(albumItemBinding);
        } else if (viewType == TYPE_MED_INFO) {
            FragmentOthersHomeMedInfoItemBinding medInfoItemBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.fragment_others_home_med_info_item,
                            parent,
                            false);
            holder = new MedInfoViewHolder(medInfoItemBinding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not by view type; a holder was created for its item's
        // content type, so the two agree.
        if (holder instanceof LiveViewHolder) {
            bindLive((LiveViewHolder) holder, position);
        } else if (holder instanceof EdaViewHolder) {
            bindEda((EdaViewHolder) holder, position);
        } else if (holder instanceof AlbumViewHolder) {
            bindAlbum((AlbumViewHolder) holder, position);
        } else if(holder instanceof MedInfoViewHolder){
            bindMedInfo((MedInfoViewHolder)holder,position);
        }
    }

    private void bindMedInfo(MedInfoViewHolder holder, int position) {
        // executePendingBindings applies the variables immediately rather than on the next frame,
        // so a recycled row does not briefly show the previous item's data.
        holder.getBinding().setBean(items.get(position));
        holder.getBinding().setPresenter(presenter);
        holder.getBinding().executePendingBindings();
    }

    private void bindAlbum(AlbumViewHolder holder, int position) {
        holder.getBinding().setPresenter(presenter);
        holder.getBinding().setItem(items.get(position));
        holder.getBinding().executePendingBindings();
    }

    private void bindEda(EdaViewHolder holder, int position) {
        holder.getBinding().setPresenter(presenter);
        holder.getBinding().setItem(items.get(position));
        holder.getBinding().executePendingBindings();
    }

    private void bindLive(LiveViewHolder holder, int position) {
        holder.getBinding().setPresenter(presenter);
        // The bean's getType picks the course label icon: 1 gives the live icon, 2 the audio icon
        // and 3 the video icon. Any other value, for example 0, falls back to the live icon.
        int decRes;
        switch (items.get(position).getType()) {
            case 1:
                decRes = R.drawable.course_type_live_round_label_icon;
                break;
            case 2:
                decRes = R.drawable.course_type_audio_round_label_icon;
                break;
            case 3:
                decRes = R.drawable.course_type_video_round_label_icon;
                break;
            default:
                decRes = R.drawable.course_type_live_round_label_icon;
                break;
        }
        // The label icon is set directly on the view, not through a binding variable, so it is
        // applied before the bean is bound.
        holder.getBinding().courseTypeLabelIv.setImageResource(decRes);
        holder.getBinding().setBean(items.get(position));
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemViewType(int position) {
        // For a null or empty list this returns the default type 0. RecyclerView asks for no
        // positions then, because getItemCount is 0.
        return items!=null&&items.size()>0 ? items.get(position).getContentType() : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Each holder keeps its row's generated binding, so the bind methods can set variables without
     * looking up views.
     */
    class LiveViewHolder extends RecyclerView.ViewHolder {

        private FragmentOthersHomeLiveItemBinding binding;


        public FragmentOthersHomeLiveItemBinding getBinding() {
            return binding;
        }

        /**
         * The binding's root view becomes the holder's itemView.
         */
        public LiveViewHolder(FragmentOthersHomeLiveItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    class EdaViewHolder extends RecyclerView.ViewHolder {

        private FragmentOthersHomeEdaItemBinding binding;

        public FragmentOthersHomeEdaItemBinding getBinding() {
            return binding;
        }

        public EdaViewHolder(FragmentOthersHomeEdaItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    class AlbumViewHolder extends RecyclerView.ViewHolder {

        private FragmentOthersHomeAlbumItemBinding binding;

        public FragmentOthersHomeAlbumItemBinding getBinding() {
            return binding;
        }

        public AlbumViewHolder(FragmentOthersHomeAlbumItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    class MedInfoViewHolder extends RecyclerView.ViewHolder {

        private FragmentOthersHomeMedInfoItemBinding binding;

        public FragmentOthersHomeMedInfoItemBinding getBinding() {
            return binding;
        }

        public MedInfoViewHolder(FragmentOthersHomeMedInfoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
