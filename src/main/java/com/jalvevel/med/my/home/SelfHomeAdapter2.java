/*
 * Shows a user's home-page feed in a RecyclerView with four row kinds, chosen per item by the
 * bean's content type: 101, 102, 103 or 104, the same codes SelfHomePagePresenter stamps onto
 * beans in its to*Bean converters. setItems replaces the adapter's own list and redraws it.
 * getItemViewType reads each bean's content type, onCreateViewHolder inflates the data-binding
 * layout for that type, and onBindViewHolder picks a bind method by holder class. Every row
 * binding also receives the same presenter object, which is shared by all rows.
 */
package com.jalvevel.med.my.home;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.SelfHomeAlbumItemBinding;
import com.jalvevel.med.binding.SelfHomeEdaItemBinding;
import com.jalvevel.med.binding.SelfHomeLiveItemBinding;
import com.jalvevel.med.binding.SelfHomeMedInfoItemBinding;
import com.jalvevel.med.my.data.bean.SelfHomeBean;

import java.util.ArrayList;
import java.util.List;

public class SelfHomeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes. They must equal the content types set on SelfHomeBean, because
     * getItemViewType returns that value unchanged and onCreateViewHolder matches it against
     * these.
     */
    private final int TYPE_LIVE = 101;
    private final int TYPE_EDA = 102;
    private final int TYPE_ALBUM = 103;
    private final int TYPE_MED_INFO = 104;
    private Context context;
    /**
     * Adapter-owned list. It is created once in the constructor and only refilled by setItems, so
     * it is never null here.
     */
    private List<SelfHomeBean> items;
    /**
     * Handed to every row binding as its presenter variable.
     */
    private SelfHomeContract2.SelfHomePresenter listener;

    public SelfHomeAdapter2(Context context, SelfHomeContract2.SelfHomePresenter presenter) {
        this.items = new ArrayList<>();
        this.context = context;
        this.listener = presenter;
    }

    /**
     * Copies the given beans into the adapter's own list instead of keeping the caller's list, so
     * later changes to the caller's list do not show until setItems runs again. A null argument
     * makes addAll throw. notifyDataSetChanged then redraws every row.
     */
    public void setItems(List<SelfHomeBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Inflates with attachToParent false, because RecyclerView adds the row view itself. Each
     * branch wraps the generated binding in the holder class that onBindViewHolder later checks
     * for.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if(viewType == TYPE_LIVE){
            SelfHomeLiveItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_self_home_live_item, parent, false);
            holder = new LiveViewHolder(binding);
        }else if (viewType == TYPE_EDA){
            SelfHomeEdaItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_self_home_eda_item, parent, false);
            holder = new EdaViewHolder(binding);
        }else if (viewType == TYPE_ALBUM){
            SelfHomeAlbumItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_self_home_album_item, parent, false);
            holder = new AlbumViewHolder(binding);
        }else if(viewType == TYPE_MED_INFO){
            SelfHomeMedInfoItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_self_home_med_info_item, parent, false);
            holder = new MedInfoViewHolder(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class is fixed by the view type when the holder is created, so it decides
        // which bind method runs and a holder is only bound to beans of its own content type.
        if (holder instanceof LiveViewHolder){
            LiveViewHolder viewHolder = (LiveViewHolder) holder;
            bindLive(viewHolder,position);
        }else if (holder instanceof EdaViewHolder){
            EdaViewHolder viewHolder = (EdaViewHolder) holder;
            bindEda(viewHolder,position);
        }else if (holder instanceof AlbumViewHolder){
            AlbumViewHolder viewHolder = (AlbumViewHolder) holder;
            bindAlbum(viewHolder,position);
        }else if(holder instanceof MedInfoViewHolder){
            MedInfoViewHolder viewHolder = (MedInfoViewHolder) holder;
            bindMedInfo(viewHolder,position);
        }
    }

    private void bindMedInfo(MedInfoViewHolder viewHolder, int position) {
        viewHolder.getBinding().setBean(items.get(position));
        viewHolder.getBinding().setPresenter(listener);
        // executePendingBindings applies the new variables at once rather than on the next frame,
        // so a recycled row does not briefly show the previous bean.
        viewHolder.getBinding().executePendingBindings();
    }

    private void bindAlbum(AlbumViewHolder viewHolder, int position) {
        viewHolder.getBinding().setPresenter(listener);
        viewHolder.getBinding().setItem(items.get(position));
        viewHolder.getBinding().executePendingBindings();
    }

    private void bindEda(EdaViewHolder viewHolder, int position) {
        viewHolder.getBinding().setPresenter(listener);
        viewHolder.getBinding().setItem(items.get(position));
        viewHolder.getBinding().executePendingBindings();
    }

    private void bindLive(LiveViewHolder viewHolder, int position) {
        viewHolder.getBinding().setPresenter(listener);
        // Course type 1, 2 or 3 picks the live, audio or video label drawable, and any other value
        // falls back to the live label. For example, type 2 gives
        // course_type_audio_round_label_icon. These are the same codes onCourseItemClick in the
        // presenter uses.
        int type = items.get(position).getType();
        int icon;
        switch (type){
            case 1:
                icon = R.drawable.course_type_live_round_label_icon;
                break;
            case 2:
                icon = R.drawable.course_type_audio_round_label_icon;
                break;
            case 3:
                icon = R.drawable.course_type_video_round_label_icon;
                break;
            default:
                icon = R.drawable.course_type_live_round_label_icon;
                break;
        }
        // The label image is set directly on the view, outside the binding's variables.
        viewHolder.getBinding().courseTypeLabelIv.setImageResource(icon);
        viewHolder.getBinding().setBean(items.get(position));
        viewHolder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemViewType(int position) {
        // Starts from the base adapter's default of 0 and replaces it with the bean's content
        // type. For example, a bean built by toEdaBean gives 102 and therefore an EdaViewHolder.
        int type = super.getItemViewType(position);
        if (items != null && items.size() > 0){
            SelfHomeBean bean = items.get(position);
            type = bean.getContentType();
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Keeps the generated binding so bindLive can set its variables and reach courseTypeLabelIv.
     * The binding's root view becomes the holder's itemView.
     */
    class LiveViewHolder extends RecyclerView.ViewHolder {

        private SelfHomeLiveItemBinding binding;

        public SelfHomeLiveItemBinding getBinding() {
            return binding;
        }

        public LiveViewHolder(SelfHomeLiveItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

    /**
     * Same pattern as LiveViewHolder, but holding the Eda row binding.
     */
    class EdaViewHolder extends RecyclerView.ViewHolder{

        private SelfHomeEdaItemBinding binding;

        public SelfHomeEdaItemBinding getBinding() {
            return binding;
        }

        public EdaViewHolder(SelfHomeEdaItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

    class AlbumViewHolder extends RecyclerView.ViewHolder {

        private SelfHomeAlbumItemBinding binding;

        public SelfHomeAlbumItemBinding getBinding() {
            return binding;
        }

        public AlbumViewHolder(SelfHomeAlbumItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

    //医学资讯相关holder

    class MedInfoViewHolder extends RecyclerView.ViewHolder {

        private SelfHomeMedInfoItemBinding binding;

        public SelfHomeMedInfoItemBinding getBinding() {
            return binding;
        }

        public MedInfoViewHolder(SelfHomeMedInfoItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }
}
