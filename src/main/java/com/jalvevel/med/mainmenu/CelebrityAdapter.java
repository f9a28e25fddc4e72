/*
 * Binds recommended-user records into RecyclerView rows showing nickname, organization, avatar and
 * a follow button. Rows are inflated through data binding into an inner view holder. bindItem
 * fills each row from the list given to setCelebrities, which replaces the whole list and redraws
 * every row. The presenter decides the follow button's label and enabled state from each record's
 * focus value. Taps on the avatar or the button log an analytics event, then pass the row's user
 * id to the presenter.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.R;
import com.jalvevel.med.binding.CommonRecommendCelebrityModuleItemBinding;
import com.jalvevel.med.mainmenu.data.bean.MainHotAnchorResDto;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.StringHelper;

import java.util.List;

/**
 * Row adapter for recommended users; moduleIndex, the position of the home module holding this
 * list, is passed unchanged to followUser with each follow click.
 */
public class CelebrityAdapter extends RecyclerView.Adapter {


    /**
     * Null until setCelebrities is called; getItemCount then reports 0, so no row is bound.
     */
    public List<MainHotAnchorResDto> celebrities;
    private Context context;
    /**
     * Supplies the follow-status formatting and receives the avatar and follow taps.
     */
    private MainMenuContract2.MainMenuPresenter listener;
    private int moduleIndex;


    public CelebrityAdapter(MainMenuContract2.MainMenuPresenter listener, Context context, int moduleIndex) {
        this.listener = listener;
        this.context = context;
        this.moduleIndex = moduleIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CelebrityViewHolder)holder,position);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list reach the
     * rows only after another notify call.
     */
    public void setCelebrities(List<MainHotAnchorResDto> celebrities) {
        this.celebrities = celebrities;
        notifyDataSetChanged();
    }

    public CelebrityViewHolder createItemViewHolder(ViewGroup parent, int viewType){
        CommonRecommendCelebrityModuleItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.common_recommend_celebrity_module_item, parent, false);
        return new CelebrityViewHolder(binding);
    }

    public void bindItem(CelebrityViewHolder celebrityViewHolder, final int position){
        if(celebrities !=null){
            LogUtils.d("tag","focusStatus = " + celebrities.get(position).getFocus());
            celebrityViewHolder.getBinding().nickNameTv.setText(StringHelper.nullToEmpty(celebrities.get(position).getNickname()));

            // The label and the enabled state both come from the same focus value, so the
            // presenter's two methods together decide how each status looks and whether it can be
            // tapped.
            celebrityViewHolder.getBinding().focusStatusTv.setText(listener.formatFocusStatus(celebrities.get(position).getFocus()));
            celebrityViewHolder.getBinding().focusStatusTv.setEnabled(listener.isFollowEnabled(celebrities.get(position).getFocus()));
            celebrityViewHolder.getBinding().organizationTv.setText(StringHelper.nullToEmpty(celebrities.get(position).getEnterpriseName()));
            // A new Glide load starts on every bind, so a recycled row's avatar view is pointed at
            // the current record's image.
            Glide.with(context).load(celebrities.get(position).getAvatar()).bitmapTransform(new ImageLoader.AvatarTransformation(context)).into(celebrityViewHolder.getBinding().avatarIv);

            // Listeners are set again on each bind and capture this bind's position, so a recycled
            // row's taps refer to the record it now shows.
            celebrityViewHolder.getBinding().avatarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "recommendeduser_user");
                    listener.openUserHome(celebrities.get(position).getUserId());
                }
            });
            celebrityViewHolder.getBinding().focusStatusTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "recommendeduser_attention");
                    // The row index and moduleIndex go to the presenter along with the user id.
                    listener.followUser(celebrities.get(position).getUserId(), position, moduleIndex);
                }
            });
            // Flushes the binding now rather than on the next frame, so the row is drawn with this
            // record's values.
            celebrityViewHolder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return celebrities == null? 0 : celebrities.size();
    }

    class CelebrityViewHolder extends RecyclerView.ViewHolder{

        private CommonRecommendCelebrityModuleItemBinding binding;

        public CelebrityViewHolder(CommonRecommendCelebrityModuleItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public CommonRecommendCelebrityModuleItemBinding getBinding() {
            return binding;
        }
    }
}
