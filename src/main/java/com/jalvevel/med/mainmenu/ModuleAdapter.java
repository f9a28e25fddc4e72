/*
 * Turns a list of CommonModuleShowDto entries into the rows of a vertical RecyclerView, one row
 * per module. getItemViewType returns each module's own type number, onCreateViewHolder maps that
 * number to a layout and a holder class, and onBindViewHolder picks a bind method by the holder's
 * class. Most bind methods fill a shared header (name, view-all link, exchange control) and then
 * set up a nested RecyclerView once per holder, replacing only its data on later binds. Every user
 * action is forwarded to the presenter given to the constructor. The list starts out null and
 * counts as empty, so no row appears until setModules is called.
 */
package com.jalvevel.med.mainmenu;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;
import chuangyuan.ycj.videolibrary.video.ManualPlayer;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.R;
import com.jalvevel.med.binding.CommonComingLiveModuleBinding;
import com.jalvevel.med.binding.CommonHorizontalScrollModuleBinding;
import com.jalvevel.med.binding.CommonHorizontalScrollWithScaleHorizontalItemBinding;
import com.jalvevel.med.binding.CommonHorizontalScrollWithScaleVerticalItemBinding;
import com.jalvevel.med.binding.CommonModuleSixImagesWithPlayableImgLayoutBinding;
import com.jalvevel.med.binding.CommonNarrowImageModuleItemWithTitleAndContentBinding;
import com.jalvevel.med.binding.CommonVideoModuleWithImagesLayoutBinding;
import com.jalvevel.med.binding.CommonVideoModuleWithSingleVideoLayoutBinding;
import com.jalvevel.med.binding.LargeImageWithTitleAndContentItemBinding;
import com.jalvevel.med.binding.LargeImageWithoutTitleAndContentItemBinding;
import com.jalvevel.med.binding.ListModuleLayoutBinding;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.bean.CommonComingLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.CommonModuleResDto;
import com.jalvevel.med.mainmenu.data.bean.CommonModuleShowDto;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.utils.DensityUtils;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.StringHelper;
import com.jalvevel.med.view.BannerLayoutManager;
import com.jalvevel.med.view.BannerSnapHelper;
import com.jalvevel.med.view.SingleItemSnapHelper;
import com.jalvevel.med.view.SpaceItemDecoration;

import java.util.List;

/**
 * Adapter for the home page modules; each module type gets its own view holder and layout.
 */
public class ModuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Receives every user action from every row: item clicks, play clicks, view-all, exchange,
     * live and focus openings, video status updates and music stopping. The inner adapters created
     * below are handed this same presenter.
     */
    private MainMenuContract2.MainMenuPresenter listener;

    /**
     * The list shown, kept by reference exactly as passed to setModules. It is null until then;
     * onBindViewHolder and getItemCount treat null as no rows. Click listeners look entries up
     * here by position when they fire, so they see whatever entry sits at that index at click
     * time.
     */
    private List<CommonModuleShowDto> modules;

    /**
     * Built once from the constructor's context and used for every DataBindingUtil.inflate in
     * onCreateViewHolder.
     */
    private LayoutInflater inflater;

    /**
     * Used for Glide loads, layout managers, dp conversion and inner adapters. bindSingleVideo and
     * SingleVideoViewHolder cast it to BaseActivity, so type 12 rows need a context of that class.
     */
    private Context context;

    /**
     * One animation instance shared by the exchange icon of every row that has one; each exchange
     * click starts it on the clicked row's icon.
     */
    private RotateAnimation  refreshAnimation;

    /**
     * Stores the presenter and context and prepares the exchange animation. No module list is set
     * here, so the adapter starts with zero rows.
     */
    public ModuleAdapter(MainMenuContract2.MainMenuPresenter listener,Context context){
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        this.context = context;
        // Pivot values of 0.5 relative to the view itself put the rotation centre in the middle of
        // the icon, so the turn from 0 to 360 degrees spins it in place.
        refreshAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn over 1000 ms. With a repeat count of 0 and a linear interpolator it turns
        // once per click at a constant speed, 360 / 1000 = 0.36 degrees per millisecond.
        refreshAnimation.setDuration(1* 1000);
        refreshAnimation.setRepeatCount(0);
        refreshAnimation.setInterpolator(new LinearInterpolator());
    }

    /**
     * Replaces the list and rebinds every row. Passing null empties the adapter, because
     * getItemCount then returns 0.
     */
    public void setModules(List<CommonModuleShowDto> modules){
        this.modules = modules;
        // A full data-set change is sent rather than per-item notifications, so every visible row
        // is rebound and each bind method hands fresh data to its inner list.
        notifyDataSetChanged();
    }

    /**
     * Maps the module type from getItemViewType to a layout and a holder class. Several types
     * inflate the same layout: types 1, 2, 3, 8, 9, 10, 14 and 15 all use
     * common_list_module_layout, and types 6, 7 and -1 all use
     * common_horizontal_scroll_module_layout. For those types, only the holder class tells
     * onBindViewHolder which bind method to run.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for any type number not listed in the switch, and that null is what the
        // method then returns.
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            // Type 1: a three-column grid, bound by from.
            case 1:
                ListModuleLayoutBinding threeSquareBinding = DataBindingUtil.inflate(inflater, R.layout.common_list_module_layout, parent, false);
                holder  = new ThreeSquareColumnsViewHolder(threeSquareBinding);
                break;
            // Type 2: same layout as type 1; bindThreeColumns fills a three-column grid with a
            // different inner adapter.
            case 2:
                ListModuleLayoutBinding threeColumnsBinding = DataBindingUtil.inflate(inflater, R.layout.common_list_module_layout, parent, false);
                holder = new ThreeColumnsViewHolder(threeColumnsBinding);
                break;
            // Type 3: a two-column grid, bound by bindTwoColumns.
            case 3:
                ListModuleLayoutBinding twoColumnsBinding = DataBindingUtil.inflate(inflater, R.layout.common_list_module_layout, parent, false);
                holder = new TwoColumnsViewHolder(twoColumnsBinding);

                break;
            // Type 4: one large image with title and remark, all taken from the module's first
            // item.
            case 4:
                LargeImageWithTitleAndContentItemBinding largeImageBinding = DataBindingUtil.inflate(inflater,  R.layout.common_large_image_module_item_with_title_and_content, parent, false);
                holder = new LargeImageViewHolder(largeImageBinding);
                break;
            // Type 5: the narrow variant of type 4, following the same first-item rule.
            case 5:
                CommonNarrowImageModuleItemWithTitleAndContentBinding narrowBinding= DataBindingUtil.inflate(inflater,  R.layout.common_narrow_image_module_item_with_title_and_content, parent, false);
                holder = new NarrowImageViewHolder(narrowBinding);
                break;
            // Types 6 and 7 share this layout; the Alt holder routes type 6 to
            // bindHorizontalScrollAlt.
            case 6:
                CommonHorizontalScrollModuleBinding horizontalAltBinding = DataBindingUtil.inflate(inflater,R.layout.common_horizontal_scroll_module_layout, parent, false);
                holder = new HorizontalScrollAltViewHolder(horizontalAltBinding);
                break;
            case 7:
                CommonHorizontalScrollModuleBinding horizontalBinding = DataBindingUtil.inflate(inflater,R.layout.common_horizontal_scroll_module_layout, parent, false);
                holder  = new HorizontalScrollViewHolder(horizontalBinding);
                break;
            // Type 8: a vertical inner list, bound by bindSquareList.
            case 8:
                ListModuleLayoutBinding squareBinding =  DataBindingUtil.inflate(inflater, R.layout.common_list_module_layout, parent, false);
                holder = new SquareListViewHolder(squareBinding);
                break;
            // Type 9: a vertical inner list, bound by bindLinearCardList.
            case 9:
                ListModuleLayoutBinding linearCardBinding = DataBindingUtil.inflate(inflater, R.layout.common_list_module_layout, parent, false);
                holder = new LinearCardListViewHolder(linearCardBinding);
                break;
            // Type 10: a vertical inner list, bound by bindLinearList.
            case 10:
                ListModuleLayoutBinding  ListModuleLayoutBindingLinearBinding = DataBindingUtil.inflate(inflater, R.layout.common_list_module_layout, parent, false);
                holder = new LinearListViewHolder(ListModuleLayoutBindingLinearBinding);
                break;
            // Type 11: a video header plus a horizontal strip of the module's items.
            case 11:
                CommonVideoModuleWithImagesLayoutBinding videoWithImagesBinding = DataBindingUtil.inflate(inflater, R.layout.common_video_module_with_images_layout, parent, false);
                holder = new VideoImageColumnsViewHolder(videoWithImagesBinding);
                break;
            // Type 12: one inline video. Constructing this holder also creates its player.
            case 12:
                CommonVideoModuleWithSingleVideoLayoutBinding singleVideoBinding = DataBindingUtil.inflate(inflater,R.layout.common_video_module_with_single_video_layout,parent,false);
                holder = new SingleVideoViewHolder(singleVideoBinding);
                break;
            // Type 13: a single full-width image, bound by bindAd.
            case 13:
                LargeImageWithoutTitleAndContentItemBinding adBinding = DataBindingUtil.inflate(inflater,  R.layout.common_large_image_module_item_without_title_and_content, parent, false);
                holder = new AdViewHolder(adBinding);
                break;
            // Types 14 and 15 use the same grid setup and differ in which inner item spans two
            // columns.
            case 14:
                ListModuleLayoutBinding  gridABinding = DataBindingUtil.inflate(inflater, R.layout.common_list_module_layout, parent, false);
                holder = new GridHeaderAViewHolder(gridABinding);
                break;
            case 15:
                ListModuleLayoutBinding  gridBBinding = DataBindingUtil.inflate(inflater, R.layout.common_list_module_layout, parent, false);
                holder = new GridHeaderBViewHolder(gridBBinding);
                break;
            // Type 16: up to six fixed slots, each shown or hidden by bindSixImages according to
            // the item count.
            case 16:
                CommonModuleSixImagesWithPlayableImgLayoutBinding sixImagesBinding = DataBindingUtil.inflate(inflater, R.layout.common_module_six_images_with_playable_img_layout, parent, false);
                holder = new SixImagesViewHolder(sixImagesBinding);
                break;
            // Types 17 and 18 are scaled carousels, each with its own layout and inner adapter.
            case 17:
                CommonHorizontalScrollWithScaleHorizontalItemBinding horizontalScrollWithScaleHorizontalItemBinding = DataBindingUtil.inflate(inflater, R.layout.common_horizontal_scroll_with_scale_horizontal_item, parent, false);
                holder = new HorizontalScaleViewHolder(horizontalScrollWithScaleHorizontalItemBinding);
                break;
            case 18:
                CommonHorizontalScrollWithScaleVerticalItemBinding commonHorizontalScrollWithScaleVerticalItemBinding = DataBindingUtil.inflate(inflater, R.layout.common_horizontal_scroll_with_scale_vertical_item, parent, false);
                holder = new VerticalScaleViewHolder(commonHorizontalScrollWithScaleVerticalItemBinding);
                break;
            // Negative types come from the module list like the others. Type -1 reuses the
            // horizontal scroll layout for a strip of recommended people.
            case -1:
                CommonHorizontalScrollModuleBinding recommendedBinding = DataBindingUtil.inflate(inflater, R.layout.common_horizontal_scroll_module_layout, parent, false);
                holder = new RecommendedCelebrityViewHolder(recommendedBinding);
                break;
            // Type -2: a card for an upcoming live event, filled from the module's live DTO rather
            // than its item list.
            case -2:
                CommonComingLiveModuleBinding comingLiveBinding = DataBindingUtil.inflate(inflater,R.layout.common_coming_live_module_layout,parent,false);
                holder = new ComingLiveViewHolder(comingLiveBinding);
                break;
        }

        return holder;
    }

    /**
     * Dispatches by the holder's runtime class. No holder class here extends another, so at most
     * one branch matches and the order of the checks does not change the result. The early return
     * covers a null list, although getItemCount reports 0 in that case, so RecyclerView normally
     * requests no bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (null == modules)
            return;

            LogUtils.debug("tag","type = "+modules.get(position).getModuleType());
            //具体设置item
            if (holder instanceof ThreeSquareColumnsViewHolder)

                from((ThreeSquareColumnsViewHolder) holder,position);

            else if (holder instanceof ThreeColumnsViewHolder)

                bindThreeColumns((ThreeColumnsViewHolder) holder, position);

            else if (holder instanceof TwoColumnsViewHolder)

                bindTwoColumns((TwoColumnsViewHolder) holder, position);

            else if (holder instanceof LargeImageViewHolder)

                bindLargeImage((LargeImageViewHolder) holder, position);

            else if (holder instanceof NarrowImageViewHolder)

                bindNarrowImage((NarrowImageViewHolder) holder, position);

            else if (holder instanceof HorizontalScrollAltViewHolder)

                bindHorizontalScrollAlt((HorizontalScrollAltViewHolder) holder, position);

            else if (holder instanceof HorizontalScrollViewHolder)

                bindHorizontalScroll((HorizontalScrollViewHolder) holder, position);

            else if (holder instanceof SquareListViewHolder)

                bindSquareList((SquareListViewHolder) holder, position);

            else if (holder instanceof LinearCardListViewHolder)

                bindLinearCardList((LinearCardListViewHolder) holder, position);

            else if (holder instanceof LinearListViewHolder)

                bindLinearList((LinearListViewHolder) holder, position);

            else if (holder instanceof VideoImageColumnsViewHolder)

                bindVideoImageColumns((VideoImageColumnsViewHolder) holder, position);

            else if (holder instanceof AdViewHolder)

                bindAd((AdViewHolder) holder, position);

            else if (holder instanceof RecommendedCelebrityViewHolder)

                bindRecommendedCelebrity((RecommendedCelebrityViewHolder) holder, position);

            else if (holder instanceof ComingLiveViewHolder)

                bindComingLive((ComingLiveViewHolder) holder, position);

            else if (holder instanceof SingleVideoViewHolder)

                bindSingleVideo((SingleVideoViewHolder) holder, position);

            else if (holder instanceof HorizontalScaleViewHolder)

                bindHorizontalScale((HorizontalScaleViewHolder) holder, position);

            else if (holder instanceof VerticalScaleViewHolder)

                bindVerticalScale((VerticalScaleViewHolder) holder, position);

            else if (holder instanceof SixImagesViewHolder)

                bindSixImages((SixImagesViewHolder) holder, position);

            else if (holder instanceof GridHeaderAViewHolder)

                bindGridHeaderA((GridHeaderAViewHolder) holder, position);

            else if (holder instanceof GridHeaderBViewHolder)

                bindGridHeaderB((GridHeaderBViewHolder) holder, position);


    }

    /**
     * Binds type 15: the shared header plus a three-column grid in which the second inner item
     * spans two columns. The header setup matches bindGridHeaderA. The differences are the inner
     * adapter class, its setItems call and the value 1 passed to exchangeModule.
     */
    private void bindGridHeaderB(GridHeaderBViewHolder holder, int position) {
        holder.getBinding().nameTv.setText(StringHelper.nullToEmpty(modules.get(position).getModuleName()));
        // The divider follows the same change flag as the exchange control below, so the two
        // appear or disappear together.
        holder.getBinding().dividerView.setVisibility(ModuleViewHelper.changeVisibility(modules.get(position).getChange()));
        holder.getBinding().viewAllHintTv.setText(StringHelper.nullToEmpty(modules.get(position).getMoreAlias()));
        // In this module the arrow's visibility and enabled state come from the more flag. The
        // hint text always gets the click listener below and is not disabled here.
        holder.getBinding().viewAllIv.setVisibility(ModuleViewHelper.moreVisibility(modules.get(position).getMore()));
        holder.getBinding().viewAllIv.setEnabled(ModuleViewHelper.moreEnabled(modules.get(position).getMore()));
        // position is captured for the life of this listener, but the module is looked up again
        // when the click happens. A click after the list changed without a rebind therefore sends
        // the entry now at that index.
        holder.getBinding().viewAllHintTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openModuleMore(modules.get(position));
            }
        });
        holder.getBinding().exchangeLayout.setVisibility(ModuleViewHelper.changeVisibility(modules.get(position).getChange()));
        holder.getBinding().exchangeNameTv.setText(StringHelper.nullToEmpty(modules.get(position).getChangeAlias()));
        // Starts the shared spin on this row's icon and then asks the presenter to exchange the
        // module's items, passing the module, its row index and 1.
        holder.getBinding().exchangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != refreshAnimation){
                    holder.getBinding().exchangeIv.startAnimation(refreshAnimation);
                }
                listener.exchangeModule(modules.get(position),position,1);
            }
        });

        // The inner adapter, decoration and layout manager are each created only on the first bind
        // of this holder. Recycled holders keep them and receive only new data at the end.
        CommonFiveImageAdapter2 adapter = (CommonFiveImageAdapter2) holder.getBinding().recyclerView.getAdapter();
        if (null == adapter) {
            adapter = new CommonFiveImageAdapter2(listener,context);
            holder.getBinding().recyclerView.setAdapter(adapter);
        }
        // Adding the decoration only while the count is 0 stops every rebind from stacking another
        // copy of the 8 dp spacing onto the same list.
        if(holder.getBinding().recyclerView.getItemDecorationCount() == 0){
            holder.getBinding().recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dpToPx(context,8)));
        }
        // A holder that already has a layout manager keeps the span lookup from its first bind.
        if(null == (GridLayoutManager)holder.getBinding().recyclerView.getLayoutManager()){
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);

            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                // The position here is the inner item's index, not the module row. With 3 spans
                // and five items, item 0 takes 1 span and item 1 takes 2, which fills row one;
                // items 2, 3 and 4 take 1 span each and fill row two.
                @Override
                public int getSpanSize(int position) {
                    //动态设置item占据的空间大小，目标是第二个item在第一行 2:1
                    return  position == 1 ? 2:1;
                }
            });
            holder.getBinding().recyclerView.setLayoutManager(layoutManager);
        }
        // Hands the module's item list to the inner adapter on every bind, including binds of
        // recycled holders.
        adapter.setItems(modules.get(position).getModuleResDtoList());
        // Runs pending data-binding updates immediately, so the row is measured and drawn with
        // this bind's values rather than on the next frame.
        holder.getBinding().executePendingBindings();
    }

    /**
     * Binds type 14: the same header and grid as type 15, except that the first inner item spans
     * two columns. The adapter is CommonFiveImageAdapter, filled through setData, and exchange
     * clicks pass 0.
     */
    private void bindGridHeaderA(GridHeaderAViewHolder holder, int position) {
        holder.getBinding().nameTv.setText(StringHelper.nullToEmpty(modules.get(position).getModuleName()));
        holder.getBinding().dividerView.setVisibility(ModuleViewHelper.changeVisibility(modules.get(position).getChange()));
        holder.getBinding().viewAllHintTv.setText(StringHelper.nullToEmpty(modules.get(position).getMoreAlias()));
        holder.getBinding().viewAllIv.setVisibility(ModuleViewHelper.moreVisibility(modules.get(position).getMore()));
        holder.getBinding().viewAllIv.setEnabled(ModuleViewHelper.moreEnabled(modules.get(position).getMore()));
        holder.getBinding().viewAllHintTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openModuleMore(modules.get(position));
            }
        });
        holder.getBinding().exchangeLayout.setVisibility(ModuleViewHelper.changeVisibility(modules.get(position).getChange()));
        holder.getBinding().exchangeNameTv.setText(StringHelper.nullToEmpty(modules.get(position).getChangeAlias()));
        holder.getBinding().exchangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != refreshAnimation){
                    holder.getBinding().exchangeIv.startAnimation(refreshAnimation);
                }
                listener.exchangeModule(modules.get(position),position,0);
            }
        });

        CommonFiveImageAdapter adapter = (CommonFiveImageAdapter) holder.getBinding().recyclerView.getAdapter();
        if (null == adapter) {
            adapter = new CommonFiveImageAdapter(listener,context);
            holder.getBinding().recyclerView.setAdapter(adapter);
        }
        if(holder.getBinding().recyclerView.getItemDecorationCount() == 0){
            holder.getBinding().recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dpToPx(context,8)));
        }
        if(null == (GridLayoutManager)holder.getBinding().recyclerView.getLayoutManager()){
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);

            // Trace with five items: item 0 takes 2 spans and item 1 takes 1, filling the first
            // row of 3; items 2 to 4 take one span each and fill the second row.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //动态设置item占据的空间大小
                    return  position == 0 ? 2:1;
                }
            });
            holder.getBinding().recyclerView.setLayoutManager(layoutManager);
        }
        adapter.setData(modules.get(position).getModuleResDtoList());
        holder.getBinding().executePendingBindings();
    }

    /**
     * Binds type 16: up to six fixed slots. The header and the more link are set on every bind,
     * but the exchange control and the slots are touched only when the module has at least one
     * item. The item count picks one of six branches. Each branch shows and enables slots 1 to n,
     * hides and disables the rest, and then fills the shown slots. A count above six matches no
     * branch, and a null or empty list skips the whole block; in both cases the slots keep
     * whatever an earlier bind of this holder left.
     */
    private void bindSixImages(SixImagesViewHolder holder, int position) {
        holder.getBinding().moduleNameTv.setText(StringHelper.nullToEmpty(modules.get(position).getModuleName()));
        holder.getBinding().viewAllHintTv.setText(StringHelper.nullToEmpty(modules.get(position).getMoreAlias()));
        holder.getBinding().viewAllIv.setVisibility(ModuleViewHelper.moreVisibility(modules.get(position).getMore()));
        // Here the hint text, not the arrow, is enabled by the more flag; the arrow only gets its
        // visibility.
        holder.getBinding().viewAllHintTv.setEnabled(ModuleViewHelper.moreEnabled(modules.get(position).getMore()));
        holder.getBinding().viewAllHintTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openModuleMore(modules.get(position));
            }
        });

        // This guard lets every branch below read indexes 0 to size-1 without further checks.
        if(null != modules.get(position).getModuleResDtoList() && modules.get(position).getModuleResDtoList().size() > 0){

            holder.getBinding().exchangeLayout.setVisibility(ModuleViewHelper.changeVisibility(modules.get(position).getChange()));
            holder.getBinding().exchangeNameTv.setText(StringHelper.nullToEmpty(modules.get(position).getChangeAlias()));
            holder.getBinding().exchangeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != refreshAnimation){
                        holder.getBinding().exchangeIv.startAnimation(refreshAnimation);
                    }
                    // Exchange clicks in this module pass 0, the same value as type 14.
                    listener.exchangeModule(modules.get(position),position,0);
                }
            });

            // The list is captured here at bind time. Slot clicks therefore send items from this
            // list object even if the module's list is replaced later, unlike the header
            // listeners, which look the module up on click.
            List<CommonModuleResDto> moduleResDtoList = modules.get(position).getModuleResDtoList();

            // Six items: every slot is visible and enabled, and indexes 0 to 5 fill slots 1 to 6.
            if(moduleResDtoList.size() == 6) {
                holder.getBinding().sixthRootLayout.setEnabled(true);
                holder.getBinding().sixthRootLayout.setVisibility(View.VISIBLE);
                holder.getBinding().fifthRootLayout.setEnabled(true);
                holder.getBinding().fifthRootLayout.setVisibility(View.VISIBLE);
                holder.getBinding().fourthRootLayout.setEnabled(true);
                holder.getBinding().fourthRootLayout.setVisibility(View.VISIBLE);
                holder.getBinding().thirdRootLayout.setEnabled(true);
                holder.getBinding().thirdRootLayout.setVisibility(View.VISIBLE);
                holder.getBinding().secondRootLayout.setEnabled(true);
                holder.getBinding().secondRootLayout.setVisibility(View.VISIBLE);
                holder.getBinding().firstRootLayout.setEnabled(true);
                holder.getBinding().firstRootLayout.setVisibility(View.VISIBLE);

                // show first
                {
                    // The first slot gets only its play icon and image. No branch sets a title or
                    // remark for it.
                    holder.getBinding().firstPlayIv.setImageResource(ModuleViewHelper.playStatusIcon(moduleResDtoList.get(0).getVideoPlayStatus()));

                    // CenterCrop runs first, and the rounded-corner transform then works on the
                    // cropped bitmap; crossFade fades the loaded image in.
                    Glide.with(context).load(moduleResDtoList.get(0).getThumb()).transform(new BitmapTransformation[]{new CenterCrop(context), new ImageLoader.RoundedCornersTransform(context, 3)}).crossFade().into(holder.getBinding().firstIntroduceIv);

                    // In every slot, a click on the slot body goes to listener.onItemClick and a
                    // click on the play icon goes to listener.onPlayClick, each with that slot's
                    // item.
                    holder.getBinding().firstRootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            listener.onItemClick(moduleResDtoList.get(0));
                        }
                    });
                    holder.getBinding().firstPlayIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onPlayClick(moduleResDtoList.get(0));
                        }
                    });
                }
                // show second

                {

                    //第二项-图片播放按钮
                    holder.getBinding().secondPlayIv.setImageResource(ModuleViewHelper.playStatusIcon(moduleResDtoList.get(1).getVideoPlayStatus()));
                    //第二项简介
                    holder.getBinding().secondItemContentTv.setVisibility(ModuleViewHelper.remarkVisibility(moduleResDtoList.get(1).getRemark()));
                    // The remark text is set regardless of the visibility chosen for the content
                    // view just above.
                    holder.getBinding().secondItemContentTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(1).getRemark()));
                    holder.getBinding().secondItemTitleTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(1).getTitle()));
                    // The title's line limit comes from ModuleViewHelper.remarkMaxLines, using the
                    // same remark that decided the content view's visibility.
                    holder.getBinding().secondItemTitleTv.setMaxLines(ModuleViewHelper.remarkMaxLines(moduleResDtoList.get(1).getRemark()));

                    Glide.with(context).load(moduleResDtoList.get(1).getThumb()).transform(new BitmapTransformation[]{new CenterCrop(context), new ImageLoader.RoundedCornersTransform(context, 3)}).crossFade().into(holder.getBinding().secondIntroduceIv);

                    holder.getBinding().secondPlayIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onPlayClick(moduleResDtoList.get(1));
                        }
                    });
                    holder.getBinding().secondRootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(moduleResDtoList.get(1));
                        }
                    });
                }

                // show third
                {

                    //第三项-图片播放按钮
                    holder.getBinding().thirdPlayIv.setImageResource(ModuleViewHelper.playStatusIcon(moduleResDtoList.get(2).getVideoPlayStatus()));
                    //第三项简介
                    holder.getBinding().thirdItemContentTv.setVisibility(ModuleViewHelper.remarkVisibility(moduleResDtoList.get(2).getRemark()));
                    holder.getBinding().thirdItemContentTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(2).getRemark()));
                    holder.getBinding().thirdItemTitleTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(2).getTitle()));
                    holder.getBinding().thirdItemTitleTv.setMaxLines(ModuleViewHelper.remarkMaxLines(moduleResDtoList.get(2).getRemark()));

                    Glide.with(context).load(moduleResDtoList.get(2).getThumb()).transform(new BitmapTransformation[]{new CenterCrop(context), new ImageLoader.RoundedCornersTransform(context, 3)}).crossFade().into(holder.getBinding().thirdIntroduceIv);


                    holder.getBinding().thirdPlayIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onPlayClick(moduleResDtoList.get(2));
                        }
                    });
                    holder.getBinding().thirdRootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(moduleResDtoList.get(2));
                        }
                    });

                }
                // show fourth
                {
                    //第四项-图片播放按钮
                    holder.getBinding().fourthPlayIv.setImageResource(ModuleViewHelper.playStatusIcon(moduleResDtoList.get(3).getVideoPlayStatus()));
                    //第四项简介
                    holder.getBinding().fourthItemContentTv.setVisibility(ModuleViewHelper.remarkVisibility(moduleResDtoList.get(3).getRemark()));
                    holder.getBinding().fourthItemContentTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(3).getRemark()));
                    holder.getBinding().fourthItemTitleTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(3).getTitle()));
                    holder.getBinding().fourthItemTitleTv.setMaxLines(ModuleViewHelper.remarkMaxLines(moduleResDtoList.get(3).getRemark()));

                    Glide.with(context).load(moduleResDtoList.get(3).getThumb()).transform(new BitmapTransformation[]{new CenterCrop(context), new ImageLoader.RoundedCornersTransform(context, 3)}).crossFade().into(holder.getBinding().fourthIntroduceIv);

                    holder.getBinding().fourthPlayIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onPlayClick(moduleResDtoList.get(3));
                        }
                    });
                    holder.getBinding().fourthRootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(moduleResDtoList.get(3));
                        }
                    });
                }
                // show fifth

                {
                    //第五项-图片播放按钮
                    holder.getBinding().fifthPlayIv.setImageResource(ModuleViewHelper.playStatusIcon(moduleResDtoList.get(4).getVideoPlayStatus()));
                    //第五项简介
                    holder.getBinding().fifthItemContentTv.setVisibility(ModuleViewHelper.remarkVisibility(moduleResDtoList.get(4).getRemark()));
                    holder.getBinding().fifthItemContentTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(4).getRemark()));
                    holder.getBinding().fifthItemTitleTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(4).getTitle()));
                    holder.getBinding().fifthItemTitleTv.setMaxLines(ModuleViewHelper.remarkMaxLines(moduleResDtoList.get(4).getRemark()));

                    Glide.with(context).load(moduleResDtoList.get(4).getThumb()).transform(new BitmapTransformation[]{new CenterCrop(context), new ImageLoader.RoundedCornersTransform(context, 3)}).crossFade().into(holder.getBinding().fifthIntroduceIv);

                    holder.getBinding().fifthPlayIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onPlayClick(moduleResDtoList.get(4));
                        }
                    });
                    holder.getBinding().fifthRootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(moduleResDtoList.get(4));
                        }
                    });
                }

                // show sixth
                {

                    //第六项-图片播放按钮
                    holder.getBinding().sixthPlayIv.setImageResource(ModuleViewHelper.playStatusIcon(moduleResDtoList.get(5).getVideoPlayStatus()));
                    //第六项简介
                    holder.getBinding().sixthItemContentTv.setVisibility(ModuleViewHelper.remarkVisibility(moduleResDtoList.get(5).getRemark()));
                    holder.getBinding().sixthItemContentTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(5).getRemark()));
                    holder.getBinding().sixthItemTitleTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(5).getTitle()));
                    holder.getBinding().sixthItemTitleTv.setMaxLines(ModuleViewHelper.remarkMaxLines(moduleResDtoList.get(5).getRemark()));

                    Glide.with(context).load(moduleResDtoList.get(5).getThumb()).transform(new BitmapTransformation[]{new CenterCrop(context), new ImageLoader.RoundedCornersTransform(context, 3)}).crossFade().into(holder.getBinding().sixthIntroduceIv);

                    holder.getBinding().sixthPlayIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onPlayClick(moduleResDtoList.get(5));
                        }
                    });

                    holder.getBinding().sixthRootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(moduleResDtoList.get(5));
                        }
                    });
                }
            }else if(moduleResDtoList.size() == 5){
                // Five items: slot 6 is set to GONE, so it takes no space, and is disabled, so its
                // listener from an earlier bind cannot fire. Indexes 0 to 4 fill slots 1 to 5.
                holder.getBinding().sixthRootLayout.setEnabled(false);
                holder.getBinding().sixthRootLayout.setVisibility(View.GONE);
                holder.getBinding().fifthRootLayout.setEnabled(true);
                holder.getBinding().fifthRootLayout.setVisibility(View.VISIBLE);
                holder.getBinding().fourthRootLayout.setEnabled(true);
                holder.getBinding().fourthRootLayout.setVisibility(View.VISIBLE);
                holder.getBinding().thirdRootLayout.setEnabled(true);
                holder.getBinding().thirdRootLayout.setVisibility(View.VISIBLE);
                holder.getBinding().secondRootLayout.setEnabled(true);
                holder.getBinding().secondRootLayout.setVisibility(View.VISIBLE);
                holder.getBinding().firstRootLayout.setEnabled(true);
                holder.getBinding().firstRootLayout.setVisibility(View.VISIBLE);

                // show first
                {
                    // In each shorter branch, every kept slot is filled with the same calls as in
                    // the six-item branch; only the number of slot blocks differs.
                    holder.getBinding().firstPlayIv.setImageResource(ModuleViewHelper.playStatusIcon(moduleResDtoList.get(0).getVideoPlayStatus()));

                    Glide.with(context).load(moduleResDtoList.get(0).getThumb()).transform(new BitmapTransformation[]{new CenterCrop(context), new ImageLoader.RoundedCornersTransform(context, 3)}).crossFade().into(holder.getBinding().firstIntroduceIv);

                    holder.getBinding().firstRootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            listener.onItemClick(moduleResDtoList.get(0));
                        }
                    });
                    holder.getBinding().firstPlayIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onPlayClick(moduleResDtoList.get(0));
                        }
                    });
                }
                // show second

                {

                    //第二项-图片播放按钮
                    holder.getBinding().secondPlayIv.setImageResource(ModuleViewHelper.playStatusIcon(moduleResDtoList.get(1).getVideoPlayStatus()));
                    //第二项简介
                    holder.getBinding().secondItemContentTv.setVisibility(ModuleViewHelper.remarkVisibility(moduleResDtoList.get(1).getRemark()));
                    holder.getBinding().secondItemContentTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(1).getRemark()));
                    holder.getBinding().secondItemTitleTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(1).getTitle()));
                    holder.getBinding().secondItemTitleTv.setMaxLines(ModuleViewHelper.remarkMaxLines(moduleResDtoList.get(1).getRemark()));

                    Glide.with(context).load(moduleResDtoList.get(1).getThumb()).transform(new BitmapTransformation[]{new CenterCrop(context), new ImageLoader.RoundedCornersTransform(context, 3)}).crossFade().into(holder.getBinding().secondIntroduceIv);

                    holder.getBinding().secondPlayIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onPlayClick(moduleResDtoList.get(1));
                        }
                    });
                    holder.getBinding().secondRootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(moduleResDtoList.get(1));
                        }
                    });
                }

                // show third
                {

                    //第三项-图片播放按钮
                    holder.getBinding().thirdPlayIv.setImageResource(ModuleViewHelper.playStatusIcon(moduleResDtoList.get(2).getVideoPlayStatus()));
                    //第三项简介
                    holder.getBinding().thirdItemContentTv.setVisibility(ModuleViewHelper.remarkVisibility(moduleResDtoList.get(2).getRemark()));
                    holder.getBinding().thirdItemContentTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(2).getRemark()));
                    holder.getBinding().thirdItemTitleTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(2).getTitle()));
                    holder.getBinding().thirdItemTitleTv.setMaxLines(ModuleViewHelper.remarkMaxLines(moduleResDtoList.get(2).getRemark()));

                    Glide.with(context).load(moduleResDtoList.get(2).getThumb()).transform(new BitmapTransformation[]{new CenterCrop(context), new ImageLoader.RoundedCornersTransform(context, 3)}).crossFade().into(holder.getBinding().thirdIntroduceIv);


                    holder.getBinding().thirdPlayIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onPlayClick(moduleResDtoList.get(2));
                        }
                    });
                    holder.getBinding().thirdRootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(moduleResDtoList.get(2));
                        }
                    });

                }
                // show fourth
                {
                    //第四项-图片播放按钮
                    holder.getBinding().fourthPlayIv.setImageResource(ModuleViewHelper.playStatusIcon(moduleResDtoList.get(3).getVideoPlayStatus()));
                    //第四项简介
                    holder.getBinding().fourthItemContentTv.setVisibility(ModuleViewHelper.remarkVisibility(moduleResDtoList.get(3).getRemark()));
                    holder.getBinding().fourthItemContentTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(3).getRemark()));
                    holder.getBinding().fourthItemTitleTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(3).getTitle()));
                    holder.getBinding().fourthItemTitleTv.setMaxLines(ModuleViewHelper.remarkMaxLines(moduleResDtoList.get(3).getRemark()));

                    Glide.with(context).load(moduleResDtoList.get(3).getThumb()).transform(new BitmapTransformation[]{new CenterCrop(context), new ImageLoader.RoundedCornersTransform(context, 3)}).crossFade().into(holder.getBinding().fourthIntroduceIv);

                    holder.getBinding().fourthPlayIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onPlayClick(moduleResDtoList.get(3));
                        }
                    });
                    holder.getBinding().fourthRootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(moduleResDtoList.get(3));
                        }
                    });
                }
                // show fifth

                {
                    //第五项-图片播放按钮
                    holder.getBinding().fifthPlayIv.setImageResource(ModuleViewHelper.playStatusIcon(moduleResDtoList.get(4).getVideoPlayStatus()));
                    //第五项简介
                    holder.getBinding().fifthItemContentTv.setVisibility(ModuleViewHelper.remarkVisibility(moduleResDtoList.get(4).getRemark()));
                    holder.getBinding().fifthItemContentTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(4).getRemark()));
                    holder.getBinding().fifthItemTitleTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(4).getTitle()));
                    holder.getBinding().fifthItemTitleTv.setMaxLines(ModuleViewHelper.remarkMaxLines(moduleResDtoList.get(4).getRemark()));

                    Glide.with(context).load(moduleResDtoList.get(4).getThumb()).transform(new BitmapTransformation[]{new CenterCrop(context), new ImageLoader.RoundedCornersTransform(context, 3)}).crossFade().into(holder.getBinding().fifthIntroduceIv);

                    holder.getBinding().fifthPlayIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onPlayClick(moduleResDtoList.get(4));
                        }
                    });
                    holder.getBinding().fifthRootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(moduleResDtoList.get(4));
                        }
                    });
                }

            }else if(moduleResDtoList.size() == 4){
                // Four items: slots 5 and 6 are hidden and disabled, and indexes 0 to 3 fill slots
                // 1 to 4.
                holder.getBinding().sixthRootLayout.setEnabled(false);
                holder.getBinding().sixthRootLayout.setVisibility(View.GONE);
                holder.getBinding().fifthRootLayout.setEnabled(false);
                holder.getBinding().fifthRootLayout.setVisibility(View.GONE);
                holder.getBinding().fourthRootLayout.setEnabled(true);
                holder.getBinding().fourthRootLayout.setVisibility(View.VISIBLE);
                holder.getBinding().thirdRootLayout.setEnabled(true);
                holder.getBinding().thirdRootLayout.setVisibility(View.VISIBLE);
                holder.getBinding().secondRootLayout.setEnabled(true);
                holder.getBinding().secondRootLayout.setVisibility(View.VISIBLE);
                holder.getBinding().firstRootLayout.setEnabled(true);
                holder.getBinding().firstRootLayout.setVisibility(View.VISIBLE);

                // show first
                {
                    holder.getBinding().firstPlayIv.setImageResource(ModuleViewHelper.playStatusIcon(moduleResDtoList.get(0).getVideoPlayStatus()));

                    Glide.with(context).load(moduleResDtoList.get(0).getThumb()).transform(new BitmapTransformation[]{new CenterCrop(context), new ImageLoader.RoundedCornersTransform(context, 3)}).crossFade().into(holder.getBinding().firstIntroduceIv);

                    holder.getBinding().firstRootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            listener.onItemClick(moduleResDtoList.get(0));
                        }
                    });
                    holder.getBinding().firstPlayIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onPlayClick(moduleResDtoList.get(0));
                        }
                    });
                }
                // show second

                {

                    //第二项-图片播放按钮
                    holder.getBinding().secondPlayIv.setImageResource(ModuleViewHelper.playStatusIcon(moduleResDtoList.get(1).getVideoPlayStatus()));
                    //第二项简介
                    holder.getBinding().secondItemContentTv.setVisibility(ModuleViewHelper.remarkVisibility(moduleResDtoList.get(1).getRemark()));
                    holder.getBinding().secondItemContentTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(1).getRemark()));
                    holder.getBinding().secondItemTitleTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(1).getTitle()));
                    holder.getBinding().secondItemTitleTv.setMaxLines(ModuleViewHelper.remarkMaxLines(moduleResDtoList.get(1).getRemark()));

                    Glide.with(context).load(moduleResDtoList.get(1).getThumb()).transform(new BitmapTransformation[]{new CenterCrop(context), new ImageLoader.RoundedCornersTransform(context, 3)}).crossFade().into(holder.getBinding().secondIntroduceIv);

                    holder.getBinding().secondPlayIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onPlayClick(moduleResDtoList.get(1));
                        }
                    });
                    holder.getBinding().secondRootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(moduleResDtoList.get(1));
                        }
                    });
                }

                // show third
                {

                    //第三项-图片播放按钮
                    holder.getBinding().thirdPlayIv.setImageResource(ModuleViewHelper.playStatusIcon(moduleResDtoList.get(2).getVideoPlayStatus()));
                    //第三项简介
                    holder.getBinding().thirdItemContentTv.setVisibility(ModuleViewHelper.remarkVisibility(moduleResDtoList.get(2).getRemark()));
                    holder.getBinding().thirdItemContentTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(2).getRemark()));
                    holder.getBinding().thirdItemTitleTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(2).getTitle()));
                    holder.getBinding().thirdItemTitleTv.setMaxLines(ModuleViewHelper.remarkMaxLines(moduleResDtoList.get(2).getRemark()));

                    Glide.with(context).load(moduleResDtoList.get(2).getThumb()).transform(new BitmapTransformation[]{new CenterCrop(context), new ImageLoader.RoundedCornersTransform(context, 3)}).crossFade().into(holder.getBinding().thirdIntroduceIv);


                    holder.getBinding().thirdPlayIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onPlayClick(moduleResDtoList.get(2));
                        }
                    });
                    holder.getBinding().thirdRootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(moduleResDtoList.get(2));
                        }
                    });

                }
                // show fourth
                {
                    //第四项-图片播放按钮
                    holder.getBinding().fourthPlayIv.setImageResource(ModuleViewHelper.playStatusIcon(moduleResDtoList.get(3).getVideoPlayStatus()));
                    //第四项简介
                    holder.getBinding().fourthItemContentTv.setVisibility(ModuleViewHelper.remarkVisibility(moduleResDtoList.get(3).getRemark()));
                    holder.getBinding().fourthItemContentTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(3).getRemark()));
                    holder.getBinding().fourthItemTitleTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(3).getTitle()));
                    holder.getBinding().fourthItemTitleTv.setMaxLines(ModuleViewHelper.remarkMaxLines(moduleResDtoList.get(3).getRemark()));

                    Glide.with(context).load(moduleResDtoList.get(3).getThumb()).transform(new BitmapTransformation[]{new CenterCrop(context), new ImageLoader.RoundedCornersTransform(context, 3)}).crossFade().into(holder.getBinding().fourthIntroduceIv);

                    holder.getBinding().fourthPlayIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onPlayClick(moduleResDtoList.get(3));
                        }
                    });
                    holder.getBinding().fourthRootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(moduleResDtoList.get(3));
                        }
                    });
                }
            }else if(moduleResDtoList.size() == 3){
                // Three items: slots 4 to 6 are hidden and disabled, and the first three slots are
                // filled exactly as in the longer branches.
                holder.getBinding().sixthRootLayout.setEnabled(false);
                holder.getBinding().sixthRootLayout.setVisibility(View.GONE);
                holder.getBinding().fifthRootLayout.setEnabled(false);
                holder.getBinding().fifthRootLayout.setVisibility(View.GONE);
                holder.getBinding().fourthRootLayout.setEnabled(false);
                holder.getBinding().fourthRootLayout.setVisibility(View.GONE);
                holder.getBinding().thirdRootLayout.setEnabled(true);
                holder.getBinding().thirdRootLayout.setVisibility(View.VISIBLE);
                holder.getBinding().secondRootLayout.setEnabled(true);
                holder.getBinding().secondRootLayout.setVisibility(View.VISIBLE);
                holder.getBinding().firstRootLayout.setEnabled(true);
                holder.getBinding().firstRootLayout.setVisibility(View.VISIBLE);

                // show first
                {
                    holder.getBinding().firstPlayIv.setImageResource(ModuleViewHelper.playStatusIcon(moduleResDtoList.get(0).getVideoPlayStatus()));

                    Glide.with(context).load(moduleResDtoList.get(0).getThumb()).transform(new BitmapTransformation[]{new CenterCrop(context), new ImageLoader.RoundedCornersTransform(context, 3)}).crossFade().into(holder.getBinding().firstIntroduceIv);

                    holder.getBinding().firstRootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            listener.onItemClick(moduleResDtoList.get(0));
                        }
                    });
                    holder.getBinding().firstPlayIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onPlayClick(moduleResDtoList.get(0));
                        }
                    });
                }
                // show second

                {

                    //第二项-图片播放按钮
                    holder.getBinding().secondPlayIv.setImageResource(ModuleViewHelper.playStatusIcon(moduleResDtoList.get(1).getVideoPlayStatus()));
                    //第二项简介
                    holder.getBinding().secondItemContentTv.setVisibility(ModuleViewHelper.remarkVisibility(moduleResDtoList.get(1).getRemark()));
                    holder.getBinding().secondItemContentTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(1).getRemark()));
                    holder.getBinding().secondItemTitleTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(1).getTitle()));
                    holder.getBinding().secondItemTitleTv.setMaxLines(ModuleViewHelper.remarkMaxLines(moduleResDtoList.get(1).getRemark()));

                    Glide.with(context).load(moduleResDtoList.get(1).getThumb()).transform(new BitmapTransformation[]{new CenterCrop(context), new ImageLoader.RoundedCornersTransform(context, 3)}).crossFade().into(holder.getBinding().secondIntroduceIv);

                    holder.getBinding().secondPlayIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onPlayClick(moduleResDtoList.get(1));
                        }
                    });
                    holder.getBinding().secondRootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(moduleResDtoList.get(1));
                        }
                    });
                }

                // show third
                {

                    //第三项-图片播放按钮
                    holder.getBinding().thirdPlayIv.setImageResource(ModuleViewHelper.playStatusIcon(moduleResDtoList.get(2).getVideoPlayStatus()));
                    //第三项简介
                    holder.getBinding().thirdItemContentTv.setVisibility(ModuleViewHelper.remarkVisibility(moduleResDtoList.get(2).getRemark()));
                    holder.getBinding().thirdItemContentTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(2).getRemark()));
                    holder.getBinding().thirdItemTitleTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(2).getTitle()));
                    holder.getBinding().thirdItemTitleTv.setMaxLines(ModuleViewHelper.remarkMaxLines(moduleResDtoList.get(2).getRemark()));

                    Glide.with(context).load(moduleResDtoList.get(2).getThumb()).transform(new BitmapTransformation[]{new CenterCrop(context), new ImageLoader.RoundedCornersTransform(context, 3)}).crossFade().into(holder.getBinding().thirdIntroduceIv);


                    holder.getBinding().thirdPlayIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onPlayClick(moduleResDtoList.get(2));
                        }
                    });
                    holder.getBinding().thirdRootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(moduleResDtoList.get(2));
                        }
                    });

                }

            }else if(moduleResDtoList.size() == 2){
                // Two items: only slots 1 and 2 stay visible and enabled.
                holder.getBinding().sixthRootLayout.setEnabled(false);
                holder.getBinding().sixthRootLayout.setVisibility(View.GONE);
                holder.getBinding().fifthRootLayout.setEnabled(false);
                holder.getBinding().fifthRootLayout.setVisibility(View.GONE);
                holder.getBinding().fourthRootLayout.setEnabled(false);
                holder.getBinding().fourthRootLayout.setVisibility(View.GONE);
                holder.getBinding().thirdRootLayout.setEnabled(false);
                holder.getBinding().thirdRootLayout.setVisibility(View.GONE);
                holder.getBinding().secondRootLayout.setEnabled(true);
                holder.getBinding().secondRootLayout.setVisibility(View.VISIBLE);
                holder.getBinding().firstRootLayout.setEnabled(true);
                holder.getBinding().firstRootLayout.setVisibility(View.VISIBLE);

                // show first
                {
                    holder.getBinding().firstPlayIv.setImageResource(ModuleViewHelper.playStatusIcon(moduleResDtoList.get(0).getVideoPlayStatus()));

                    Glide.with(context).load(moduleResDtoList.get(0).getThumb()).transform(new BitmapTransformation[]{new CenterCrop(context), new ImageLoader.RoundedCornersTransform(context, 3)}).crossFade().into(holder.getBinding().firstIntroduceIv);

                    holder.getBinding().firstRootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            listener.onItemClick(moduleResDtoList.get(0));
                        }
                    });
                    holder.getBinding().firstPlayIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onPlayClick(moduleResDtoList.get(0));
                        }
                    });
                }
                // show second

                {

                    //第二项-图片播放按钮
                    holder.getBinding().secondPlayIv.setImageResource(ModuleViewHelper.playStatusIcon(moduleResDtoList.get(1).getVideoPlayStatus()));
                    //第二项简介
                    holder.getBinding().secondItemContentTv.setVisibility(ModuleViewHelper.remarkVisibility(moduleResDtoList.get(1).getRemark()));
                    holder.getBinding().secondItemContentTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(1).getRemark()));
                    holder.getBinding().secondItemTitleTv.setText(StringHelper.nullToEmpty(moduleResDtoList.get(1).getTitle()));
                    holder.getBinding().secondItemTitleTv.setMaxLines(ModuleViewHelper.remarkMaxLines(moduleResDtoList.get(1).getRemark()));

                    Glide.with(context).load(moduleResDtoList.get(1).getThumb()).transform(new BitmapTransformation[]{new CenterCrop(context), new ImageLoader.RoundedCornersTransform(context, 3)}).crossFade().into(holder.getBinding().secondIntroduceIv);

                    holder.getBinding().secondPlayIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onPlayClick(moduleResDtoList.get(1));
                        }
                    });
                    holder.getBinding().secondRootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(moduleResDtoList.get(1));
                        }
                    });
                }


            }else if(moduleResDtoList.size() == 1){
                // One item: only slot 1 is shown, and it gets just its play icon, its image and
                // its two click targets.
                holder.getBinding().sixthRootLayout.setEnabled(false);
                holder.getBinding().sixthRootLayout.setVisibility(View.GONE);
                holder.getBinding().fifthRootLayout.setEnabled(false);
                holder.getBinding().fifthRootLayout.setVisibility(View.GONE);
                holder.getBinding().fourthRootLayout.setEnabled(false);
                holder.getBinding().fourthRootLayout.setVisibility(View.GONE);
                holder.getBinding().thirdRootLayout.setEnabled(false);
                holder.getBinding().thirdRootLayout.setVisibility(View.GONE);
                holder.getBinding().secondRootLayout.setEnabled(false);
                holder.getBinding().secondRootLayout.setVisibility(View.GONE);
                holder.getBinding().firstRootLayout.setEnabled(true);
                holder.getBinding().firstRootLayout.setVisibility(View.VISIBLE);

                // show first
                {
                    holder.getBinding().firstPlayIv.setImageResource(ModuleViewHelper.playStatusIcon(moduleResDtoList.get(0).getVideoPlayStatus()));

                    Glide.with(context).load(moduleResDtoList.get(0).getThumb()).transform(new BitmapTransformation[]{new CenterCrop(context), new ImageLoader.RoundedCornersTransform(context, 3)}).crossFade().into(holder.getBinding().firstIntroduceIv);

                    holder.getBinding().firstRootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            listener.onItemClick(moduleResDtoList.get(0));
                        }
                    });
                    holder.getBinding().firstPlayIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onPlayClick(moduleResDtoList.get(0));
                        }
                    });
                }

            }
        }
        // Runs for every count, including the empty case in which only the header changed.
        holder.getBinding().executePendingBindings();
    }

    /**
     * Binds module type 18: the same carousel setup as type 17, on verticalRecyclerView and with
     * HorizontalScaledVerticalAdapter.
     */
    private void bindVerticalScale(VerticalScaleViewHolder holder, int position) {
        holder.getBinding().titleTv.setText(StringHelper.nullToEmpty(modules.get(position).getModuleName()));
        holder.getBinding().viewAllHintTv.setText(StringHelper.nullToEmpty(modules.get(position).getMoreAlias()));
        // In types 6 to 10 and types 16 to 18, the more flag enables the hint view itself. In
        // types 1, 2, 3, 14 and 15 it enables the arrow, and in type 11 it enables the arrow and
        // the view-all layout.
        holder.getBinding().viewAllIv.setVisibility(ModuleViewHelper.moreVisibility(modules.get(position).getMore()));
        holder.getBinding().viewAllHintTv.setEnabled(ModuleViewHelper.moreEnabled(modules.get(position).getMore()));
        holder.getBinding().viewAllHintTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openModuleMore(modules.get(position));
            }
        });

        // The layout manager also marks the first bind. The BannerLayoutManager and its
        // BannerSnapHelper are created together only when none is set, so a recycled holder never
        // gets a second snap helper.
        BannerLayoutManager layoutManager =    (BannerLayoutManager)holder.binding.verticalRecyclerView.getLayoutManager();
        if(null == layoutManager){
            // Configured once, with 12 dp item spacing, a centre scale of 1.2 and a move speed of
            // 1.0. Later binds keep these settings unchanged.
            layoutManager = new BannerLayoutManager(context, 0);
            layoutManager.setItemSpace(DensityUtils.dpToPx(context, 12));

            layoutManager.setCenterScale(1.2f);
            layoutManager.setMoveSpeed(1.0f);
            holder.getBinding().verticalRecyclerView.setLayoutManager(layoutManager);
            BannerSnapHelper helper = new BannerSnapHelper();
            helper.attachToRecyclerView(holder.getBinding().verticalRecyclerView);
        }
        // The adapter is likewise reused, and only its item list changes from bind to bind.
        HorizontalScaledVerticalAdapter adapter = (HorizontalScaledVerticalAdapter) holder.binding.verticalRecyclerView.getAdapter();
        if(null == adapter){
            adapter = new HorizontalScaledVerticalAdapter(listener,context);
            holder.getBinding().verticalRecyclerView.setAdapter(adapter);
        }
        adapter.setItems(modules.get(position).getModuleResDtoList());
        holder.getBinding().executePendingBindings();
    }

    /**
     * Binds type 17: the module name and more link in the header, then a BannerLayoutManager
     * carousel on scaleRecyclerView filled by HorizontalScaledHorizontalAdapter. Apart from the
     * view and the adapter class, the setup is the same as type 18.
     */
    private void bindHorizontalScale(HorizontalScaleViewHolder holder, int position) {
        holder.getBinding().titleTv.setText(StringHelper.nullToEmpty(modules.get(position).getModuleName()));
        holder.getBinding().viewAllHintTv.setText(StringHelper.nullToEmpty(modules.get(position).getMoreAlias()));
        holder.getBinding().viewAllIv.setVisibility(ModuleViewHelper.moreVisibility(modules.get(position).getMore()));
        holder.getBinding().viewAllHintTv.setEnabled(ModuleViewHelper.moreEnabled(modules.get(position).getMore()));
        holder.getBinding().viewAllHintTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openModuleMore(modules.get(position));
            }
        });

        // Created only when no layout manager is set yet. The 12 dp spacing is converted to pixels
        // through DensityUtils for this context.
        BannerLayoutManager layoutManager =    (BannerLayoutManager)holder.binding.scaleRecyclerView.getLayoutManager();
        if(null == layoutManager){
            layoutManager = new BannerLayoutManager(context, 0);
            layoutManager.setItemSpace(DensityUtils.dpToPx(context, 12));

            layoutManager.setCenterScale(1.2f);
            layoutManager.setMoveSpeed(1.0f);
            holder.getBinding().scaleRecyclerView.setLayoutManager(layoutManager);
            // Attached in the same block as the layout manager, so each inner list gets exactly
            // one snap helper.
            BannerSnapHelper helper = new BannerSnapHelper();
            helper.attachToRecyclerView(holder.getBinding().scaleRecyclerView);
        }
        // Reused across binds; setItems below replaces only the data.
        HorizontalScaledHorizontalAdapter adapter = (HorizontalScaledHorizontalAdapter) holder.binding.scaleRecyclerView.getAdapter();
        if(null == adapter){
            adapter = new HorizontalScaledHorizontalAdapter(listener,context);
            holder.getBinding().scaleRecyclerView.setAdapter(adapter);
        }
        adapter.setItems(modules.get(position).getModuleResDtoList());
        holder.getBinding().executePendingBindings();
    }

    /**
     * Binds type 12: plays the first URL of the module's first item in the holder's ManualPlayer,
     * starting muted. The module must have at least one item, and that item at least one play URL,
     * because both are read without checks. A fresh mute flag is created on every bind, so a
     * rebound row always starts muted whatever the user chose before. The volume toggle and the
     * play-start callback both read that flag.
     */
    private void bindSingleVideo(SingleVideoViewHolder holder, int position) {
        // The context is cast to BaseActivity to reach getSystemService; any other context type
        // fails at this cast.
        AudioManager audioManager = (AudioManager) ((BaseActivity) context).getSystemService(Context.AUDIO_SERVICE);
        // Holds the current STREAM_MUSIC volume index, read once per bind. This value is what the
        // toggle and onPlayStart pass to setVolume when sound is on.
        final int maxVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
         // A one-element array, so the anonymous listeners below can change the flag; true means
         // muted.
         final boolean[] muted = {true};
        // Only index 0 of the item list and index 0 of its play URLs are used.
        holder.player.setPlayUri(modules.get(position).getModuleResDtoList().get(0).getPlayUrls().get(0).getPlayUrl());

        holder.getBinding().videoTitleTv.setText(StringHelper.nullToEmpty(modules.get(position).getModuleResDtoList().get(0).getTitle()));

        // Unlike the other text in this method, the module name is passed without nullToEmpty.
        holder.getBinding().moduleNameTv.setText(modules.get(position).getModuleName());
        holder.getBinding().videoRemarkTv.setText(StringHelper.nullToEmpty(modules.get(position).getModuleResDtoList().get(0).getRemark()));
        // Volume 0 matches the initial muted flag set above.
        holder.player.getPlayer().setVolume(0.0f);
        // The thumbnail goes into the player view's preview image, without the crop and rounding
        // used in other modules.
        Glide.with(context).load(modules.get(position).getModuleResDtoList().get(0).getThumb()).into(holder.getBinding().videoPlayerView.getPreviewImage());
        holder.getBinding().tuneVolumeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: a first click while muted is true sets it to false, applies the stored
                // volume and shows the sound icon. A second click reverses all three.
                if(muted[0] == true){
                    muted[0] = false;
                    holder.player.getPlayer().setVolume((float) maxVolume);
                    holder.getBinding().tuneVolumeIv.setImageResource(R.drawable.video_sound_play);
                }else{
                    muted[0] = true;
                    holder.player.getPlayer().setVolume(0.0f);
                    holder.getBinding().tuneVolumeIv.setImageResource(R.drawable.video_silent_play);
                }
            }
        });
        LogUtils.debug("tag"," videoStatus = "+modules.get(position).getModuleResDtoList().get(0).getVideoPlayStatus());
        // Auto-starts only when the stored status is 1. The play click below writes 1 or 0 back
        // into the item, so a row that was playing starts again when it is rebound.
        if(modules.get(position).getModuleResDtoList().get(0).getVideoPlayStatus() == 1 && null != holder.player){
            holder.player.startPlayer();
        }
        holder.player.setOnPlayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status saved is read from getPlayWhenReady after startPlayer, so it is 1
                // only if the player then intends to play. The same value is written into the item
                // and sent to the presenter along with the row index and 0.
                holder.player.startPlayer();
                modules.get(position).getModuleResDtoList().get(0).setVideoPlayStatus(holder.player.getPlayer().getPlayWhenReady()?1:0);
                listener.updateVideoPlayStatus(position,0,holder.player.getPlayer().getPlayWhenReady() ? 1:0);
                // The music is stopped only when MusicService.playStatus is neither 260
                // nor -1.
                if (MusicService.playStatus != 260 && MusicService.playStatus != -1) {
                    listener.stopMusic();
                }

            }
        });
        // Only onPlayStart does any work; the other four callbacks are empty.
        holder.player.addVideoInfoListener(new VideoInfoListener() {
            @Override
            public void onLoadingChanged() {

            }

            @Override
            public void onPlayerError(@Nullable ExoPlaybackException error) {

            }

            @Override
            public void onPlayEnd() {

            }

            @Override
            public void onPlayStart(long currentPosition) {
                // Reapplies the volume and icon from the mute flag each time playback starts, so
                // sound and icon match the flag from the first frame.
                if(muted[0] == true){
                    holder.player.getPlayer().setVolume(0.0f);
                    holder.getBinding().tuneVolumeIv.setImageResource(R.drawable.video_silent_play);
                }else{
                    holder.player.getPlayer().setVolume((float) maxVolume);
                    holder.getBinding().tuneVolumeIv.setImageResource(R.drawable.video_sound_play);
                }
            }

            @Override
            public void isPlaying(boolean playWhenReady) {

            }
        });
    }

    /**
     * Binds type -2 from the module's single live DTO instead of its item list. With a null DTO
     * nothing is set, and the holder keeps its previous content, including its click listener.
     */
    private void bindComingLive(ComingLiveViewHolder holder, int position) {

        if(null != modules.get(position).getCommonComingLiveResDto()){
            CommonComingLiveResDto liveResDto = modules.get(position).getCommonComingLiveResDto();
            holder.getBinding().titleTv.setText(StringHelper.nullToEmpty(liveResDto.getName()));
            holder.getBinding().userTv.setText(StringHelper.nullToEmpty(liveResDto.getSpeaker()));
            // Price and start time are formatted by ModuleViewHelper; the name and speaker pass
            // through nullToEmpty.
            holder.getBinding().priceTv.setText(ModuleViewHelper.formatPrice(liveResDto.getPrice()));
            holder.getBinding().timeTv.setText(ModuleViewHelper.formatStartTime(liveResDto.getStartTime()));
            Glide.with(context).load(liveResDto.getThumb())
                    .transform(new BitmapTransformation[]{new CenterCrop(context), new ImageLoader.RoundedCornersTransform(context, 3)})
                    .crossFade()
                    .into(holder.getBinding().thumbIv);
            // liveResDto was fetched at bind time, so the click opens that object even if the
            // module list changes later.
            holder.getBinding().cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.openComingLive(liveResDto);
                }
            });
            holder.getBinding().executePendingBindings();
        }
    }

    /**
     * Binds type -1: the title from the module name, a fixed view-more hint, and a horizontal
     * snapping strip built from the module's recommended celebrity list.
     */
    private void bindRecommendedCelebrity(RecommendedCelebrityViewHolder holder, int position) {
        LogUtils.debug("tag","setRecommendedCelebrityHolderHolder start");
        holder.getBinding().titleTv.setText(StringHelper.nullToEmpty(modules.get(position).getModuleName()));
        // The hint is a fixed literal rather than the module's more alias, and it is never
        // disabled.
        holder.getBinding().viewAllHintTv.setText("查看更多");
        holder.getBinding().viewAllHintTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click records an analytics event and then opens FocusMoreActivity with the
                // module name as its title.
                MobclickAgent.onEvent(context, "recommendeduser_more");
                listener.openFocusMore(StringHelper.nullToEmpty(modules.get(position).getModuleName()));
            }
        });
        LinearLayoutManager layoutManager = (LinearLayoutManager)holder.getBinding().recyclerView.getLayoutManager();
        // The layout manager and SingleItemSnapHelper are created together, once per inner list, so a
        // recycled holder never gets a second snap helper.
        if(null == layoutManager){
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false);
            holder.getBinding().recyclerView.setLayoutManager(layoutManager);
            new SingleItemSnapHelper().attachToRecyclerView(holder.getBinding().recyclerView);
        }
        // The adapter is created only on the first bind, with that bind's row position. Later
        // binds of a recycled holder keep that first position and only swap the celebrity list.
        CelebrityAdapter adapter = (CelebrityAdapter) holder.getBinding().recyclerView.getAdapter();
        if(null == adapter){
            adapter = new CelebrityAdapter(listener,context,position);
            holder.getBinding().recyclerView.setAdapter(adapter);
        }
        // Reads getRecommendedCelebrityList, not the getModuleResDtoList used by the other types.
        adapter.setCelebrities(modules.get(position).getRecommendedCelebrityList());
        holder.getBinding().executePendingBindings();
        LogUtils.debug("tag","setRecommendedCelebrityHolderHolder complete");
    }

    /**
     * Binds type 13: shows the first item's image full width and forwards clicks on it to
     * onItemClick. Nothing changes when the item list is null or empty.
     */
    private void bindAd(AdViewHolder adViewHolder, int position) {
        LogUtils.debug("tag","ad executed start");
        // 广告
        if(null != modules.get(position).getModuleResDtoList() && modules.get(position).getModuleResDtoList().size() > 0){

            // Uses Glide's built-in centerCrop, without the rounded corners applied in other
            // modules.
            Glide.with(context).load(modules.get(position).getModuleResDtoList().get(0).getThumb()).centerCrop().crossFade().into(adViewHolder.getBinding().imageIv);
            adViewHolder.getBinding().imageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The module and its first item are looked up at click time, so a list
                    // replaced without a rebind sends its new first item.
                    listener.onItemClick(modules.get(position).getModuleResDtoList().get(0));
                }
            });

            adViewHolder.getBinding().executePendingBindings();
        }
        LogUtils.debug("tag","ad executed complete");
    }

    /**
     * Binds type 11: a header whose view-all layout is enabled by the more flag, the first item's
     * title and remark as the video text, and the whole item list in a horizontal snapping strip.
     */
    private void bindVideoImageColumns(VideoImageColumnsViewHolder holder, int position) {
        LogUtils.debug("tag","setVideoPlusImageColumnsHolder start");
        holder.getBinding().moduleNameTv.setText(StringHelper.nullToEmpty(modules.get(position).getModuleName()));
        holder.getBinding().viewAllHintTv.setText(StringHelper.nullToEmpty(modules.get(position).getMoreAlias()));
        holder.getBinding().viewAllIv.setVisibility(ModuleViewHelper.moreVisibility(modules.get(position).getMore()));
        holder.getBinding().viewAllIv.setEnabled(ModuleViewHelper.moreEnabled(modules.get(position).getMore()));
        // A disabled view does not perform clicks, so openModuleMore is reached from this layout
        // only when the more flag enables it.
        holder.getBinding().viewAllLayout.setEnabled(ModuleViewHelper.moreEnabled(modules.get(position).getMore()));
        holder.getBinding().viewAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openModuleMore(modules.get(position));
            }
        });

        // The video text and the strip are set only for a non-empty list; otherwise they keep the
        // state from an earlier bind.
        if (null != modules.get(position).getModuleResDtoList() && modules.get(position).getModuleResDtoList().size() > 0) {


            // Title and remark are passed unchanged, without nullToEmpty.
            holder.getBinding().videoRemarkTv.setText(modules.get(position).getModuleResDtoList().get(0).getRemark());
            holder.getBinding().videoTitleTv.setText(modules.get(position).getModuleResDtoList().get(0).getTitle());
            LinearLayoutManager layoutManager = (LinearLayoutManager) holder.getBinding().recyclerView.getLayoutManager();
            if (null == layoutManager) {
                layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.getBinding().recyclerView.setLayoutManager(layoutManager);
                new SingleItemSnapHelper().attachToRecyclerView(holder.getBinding().recyclerView);
            }
            CommonModuleAdapter adapter = (CommonModuleAdapter) holder.getBinding().recyclerView.getAdapter();
            if (null == adapter) {
                adapter = new CommonModuleAdapter(listener,context);
                holder.getBinding().recyclerView.setAdapter(adapter);
            }
            // Unlike the other inner adapters, this one also receives the row position on every
            // bind.
            adapter.setData(modules.get(position).getModuleResDtoList(),position);
            holder.getBinding().executePendingBindings();
        }
        LogUtils.debug("tag","setVideoPlusImageColumnsHolder complete");
    }

    /**
     * Binds module type 10: the shared header plus a vertical inner list with
     * ListTypeOneAdapter.
     */
    private void bindLinearList(LinearListViewHolder holder, int position) {
        holder.getBinding().nameTv.setText(StringHelper.nullToEmpty(modules.get(position).getModuleName()));
        holder.getBinding().dividerView.setVisibility(ModuleViewHelper.changeVisibility(modules.get(position).getChange()));
        holder.getBinding().viewAllHintTv.setText(StringHelper.nullToEmpty(modules.get(position).getMoreAlias()));
        holder.getBinding().viewAllIv.setVisibility(ModuleViewHelper.moreVisibility(modules.get(position).getMore()));
        holder.getBinding().viewAllHintTv.setEnabled(ModuleViewHelper.moreEnabled(modules.get(position).getMore()));
        holder.getBinding().viewAllHintTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openModuleMore(modules.get(position));
            }
        });
        holder.getBinding().exchangeLayout.setVisibility(ModuleViewHelper.changeVisibility(modules.get(position).getChange()));
        holder.getBinding().exchangeNameTv.setText(StringHelper.nullToEmpty(modules.get(position).getChangeAlias()));
        holder.getBinding().exchangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != refreshAnimation){
                    holder.getBinding().exchangeIv.startAnimation(refreshAnimation);
                }
                // Exchange clicks from types 1, 2, 3, 8, 9 and 10 pass -1; only types 14, 15 and
                // 16 pass 0 or 1.
                listener.exchangeModule(modules.get(position),position,-1);
            }
        });

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)holder.getBinding().recyclerView.getLayoutManager();
        if(null == linearLayoutManager){
            // A LinearLayoutManager built with only a context lays out its items vertically.
            linearLayoutManager = new LinearLayoutManager(context);
            holder.getBinding().recyclerView.setLayoutManager(linearLayoutManager);
        }

        ListTypeOneAdapter adapter = (ListTypeOneAdapter)holder.getBinding().recyclerView.getAdapter();
        if(null == adapter){
            adapter= new ListTypeOneAdapter(listener,context);
            holder.getBinding().recyclerView.setAdapter(adapter);
        }
        // setDataList receives the module's item list on every bind, whether or not the adapter
        // was just created.
        adapter.setDataList(modules.get(position).getModuleResDtoList());
        holder.getBinding().executePendingBindings();
    }

    /**
     * Binds type 9: the shared header with exchange control, then a vertical inner list filled by
     * ListTypeTwoAdapter. It differs from type 10 only in the adapter class.
     */
    private void bindLinearCardList(LinearCardListViewHolder holder, int position) {

        holder.getBinding().nameTv.setText(StringHelper.nullToEmpty(modules.get(position).getModuleName()));
        holder.getBinding().dividerView.setVisibility(ModuleViewHelper.changeVisibility(modules.get(position).getChange()));
        holder.getBinding().viewAllHintTv.setText(StringHelper.nullToEmpty(modules.get(position).getMoreAlias()));
        holder.getBinding().viewAllIv.setVisibility(ModuleViewHelper.moreVisibility(modules.get(position).getMore()));
        holder.getBinding().viewAllHintTv.setEnabled(ModuleViewHelper.moreEnabled(modules.get(position).getMore()));
        holder.getBinding().viewAllHintTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.openModuleMore(modules.get(position));
                        }
                    });
        holder.getBinding().exchangeLayout.setVisibility(ModuleViewHelper.changeVisibility(modules.get(position).getChange()));
        holder.getBinding().exchangeNameTv.setText(StringHelper.nullToEmpty(modules.get(position).getChangeAlias()));
        holder.getBinding().exchangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != refreshAnimation){
                    holder.getBinding().exchangeIv.startAnimation(refreshAnimation);
                }
                listener.exchangeModule(modules.get(position),position,-1);
            }
        });

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)holder.getBinding().recyclerView.getLayoutManager();
        if(null == linearLayoutManager){
            linearLayoutManager = new LinearLayoutManager(context);
            holder.getBinding().recyclerView.setLayoutManager(linearLayoutManager);
        }
        ListTypeTwoAdapter adapter = (ListTypeTwoAdapter)holder.getBinding().recyclerView.getAdapter();
        if(null == adapter){
            adapter= new ListTypeTwoAdapter(listener,context);
            holder.getBinding().recyclerView.setAdapter(adapter);
        }
        adapter.setDataList(modules.get(position).getModuleResDtoList());
        holder.getBinding().executePendingBindings();
    }

    /**
     * Binds type 8: the same header and vertical list as type 9, using ListTypeThreeAdapter, with
     * debug logs around the bind.
     */
    private void bindSquareList(SquareListViewHolder holder, int position) {
        LogUtils.debug("tag","setListWithSquareColumnsHolder start");
        holder.getBinding().nameTv.setText(StringHelper.nullToEmpty(modules.get(position).getModuleName()));
        holder.getBinding().dividerView.setVisibility(ModuleViewHelper.changeVisibility(modules.get(position).getChange()));
        holder.getBinding().viewAllHintTv.setText(StringHelper.nullToEmpty(modules.get(position).getMoreAlias()));
        holder.getBinding().viewAllIv.setVisibility(ModuleViewHelper.moreVisibility(modules.get(position).getMore()));
        holder.getBinding().viewAllHintTv.setEnabled(ModuleViewHelper.moreEnabled(modules.get(position).getMore()));
        holder.getBinding().viewAllHintTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openModuleMore(modules.get(position));
            }
        });
        holder.getBinding().exchangeLayout.setVisibility(ModuleViewHelper.changeVisibility(modules.get(position).getChange()));
        holder.getBinding().exchangeNameTv.setText(StringHelper.nullToEmpty(modules.get(position).getChangeAlias()));
        holder.getBinding().exchangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != refreshAnimation){
                    holder.getBinding().exchangeIv.startAnimation(refreshAnimation);
                }
                listener.exchangeModule(modules.get(position),position,-1);
            }
        });

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)holder.getBinding().recyclerView.getLayoutManager();
        if(null == linearLayoutManager){
            linearLayoutManager = new LinearLayoutManager(context);
            holder.getBinding().recyclerView.setLayoutManager(linearLayoutManager);
        }

        ListTypeThreeAdapter adapter = (ListTypeThreeAdapter)holder.getBinding().recyclerView.getAdapter();
        if(null == adapter){
            adapter = new ListTypeThreeAdapter(listener,context);
            holder.getBinding().recyclerView.setAdapter(adapter);
        }
        adapter.setDataList(modules.get(position).getModuleResDtoList());
        holder.getBinding().executePendingBindings();
        LogUtils.debug("tag","setListWithSquareColumnsHolder complete");
    }

    /**
     * Binds module type 7: a header plus a horizontal inner list that snaps with SingleItemSnapHelper.
     */
    private void bindHorizontalScroll(HorizontalScrollViewHolder holder, int position) {

        holder.getBinding().titleTv.setText(StringHelper.nullToEmpty(modules.get(position).getModuleName()));
        holder.getBinding().viewAllHintTv.setText(StringHelper.nullToEmpty(modules.get(position).getMoreAlias()));
        holder.getBinding().viewAllIv.setVisibility(ModuleViewHelper.moreVisibility(modules.get(position).getMore()));
        holder.getBinding().viewAllHintTv.setEnabled(ModuleViewHelper.moreEnabled(modules.get(position).getMore()));
        holder.getBinding().viewAllHintTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openModuleMore(modules.get(position));
            }
        });

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) holder.getBinding().recyclerView.getLayoutManager();
        if (null == linearLayoutManager) {
            linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.getBinding().recyclerView.setLayoutManager(linearLayoutManager);
            new SingleItemSnapHelper().attachToRecyclerView(holder.getBinding().recyclerView);
        }
        // The adapter is kept across binds; setItems below replaces only its items.
        ImageMatrixTypeTwoAdapter adapter = (ImageMatrixTypeTwoAdapter) holder.getBinding().recyclerView.getAdapter();
        if (null == adapter) {
            adapter = new ImageMatrixTypeTwoAdapter(listener,context);
            holder.getBinding().recyclerView.setAdapter(adapter);
        }
        adapter.setItems(modules.get(position).getModuleResDtoList());
        holder.getBinding().executePendingBindings();
    }

    /**
     * Binds type 4 from the module's first item only: remark, title, image and a click on the
     * whole row. The module name is set even when the list is null or empty, while the item fields
     * then keep the values from an earlier bind.
     */
    private void bindLargeImage(LargeImageViewHolder holder, int position) {

        if (null != modules.get(position).getModuleResDtoList() && modules.get(position).getModuleResDtoList().size() > 0) {

            holder.getBinding().contentTv.setText(StringHelper.nullToEmpty(modules.get(position).getModuleResDtoList().get(0).getRemark()));

            holder.getBinding().contentTv.setVisibility(ModuleViewHelper.remarkVisibility(modules.get(position).getModuleResDtoList().get(0).getRemark()));
            holder.getBinding().titleTv.setText(StringHelper.nullToEmpty(modules.get(position).getModuleResDtoList().get(0).getTitle()));

            // Trace: a remark with text makes isEmpty false, so the title gets 1 line; a remark
            // with no text gives the title 2 lines.
            holder.getBinding().titleTv.setMaxLines(TextUtils.isEmpty(StringHelper.nullToEmpty(modules.get(position).getModuleResDtoList().get(0).getRemark())) ? 2 : 1);

            // Centre-cropped with a fade-in and no corner rounding.
            Glide.with(context).load(modules.get(position).getModuleResDtoList().get(0).getThumb()).centerCrop().crossFade().into(holder.getBinding().imageIv);
            holder.getBinding().rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click sends the first item to listener.onItemClick, looking it up at
                    // click time.
                    listener.onItemClick(modules.get(position).getModuleResDtoList().get(0));
                }
            });
        }
        holder.getBinding().nameTv.setText(StringHelper.nullToEmpty(modules.get(position).getModuleName()));
        holder.getBinding().executePendingBindings();
    }

    /**
     * Binds type 5 under the same first-item rule as type 4, using introduceIv and moduleNameTv.
     * Here maxLines is set before the title text, which gives the same end result as the order
     * used in type 4.
     */
    private void bindNarrowImage(NarrowImageViewHolder holder, int position) {

        if (null != modules.get(position).getModuleResDtoList() && modules.get(position).getModuleResDtoList().size() > 0) {

            holder.getBinding().contentTv.setText(StringHelper.nullToEmpty(modules.get(position).getModuleResDtoList().get(0).getRemark()));
            holder.getBinding().contentTv.setVisibility(ModuleViewHelper.remarkVisibility(modules.get(position).getModuleResDtoList().get(0).getRemark()));

            holder.getBinding().titleTv.setMaxLines(TextUtils.isEmpty(StringHelper.nullToEmpty(modules.get(position).getModuleResDtoList().get(0).getRemark())) ? 2 : 1);
            holder.getBinding().titleTv.setText(StringHelper.nullToEmpty(modules.get(position).getModuleResDtoList().get(0).getTitle()));

            Glide.with(context).load(modules.get(position).getModuleResDtoList().get(0).getThumb()).centerCrop().crossFade().into(holder.getBinding().introduceIv);
            holder.getBinding().rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(modules.get(position).getModuleResDtoList().get(0));
                }
            });
        }
        holder.getBinding().moduleNameTv.setText(StringHelper.nullToEmpty(modules.get(position).getModuleName()));
        holder.getBinding().executePendingBindings();
    }

    /**
     * Binds module type 6: the same layout and setup as type 7, with
     * ImageMatrixTypeThreeAdapter.
     */
    private void bindHorizontalScrollAlt(HorizontalScrollAltViewHolder holder, int position) {

        holder.getBinding().titleTv.setText(StringHelper.nullToEmpty(modules.get(position).getModuleName()));
        holder.getBinding().viewAllHintTv.setText(StringHelper.nullToEmpty(modules.get(position).getMoreAlias()));
        holder.getBinding().viewAllIv.setVisibility(ModuleViewHelper.moreVisibility(modules.get(position).getMore()));
        holder.getBinding().viewAllHintTv.setEnabled(ModuleViewHelper.moreEnabled(modules.get(position).getMore()));
        holder.getBinding().viewAllHintTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openModuleMore(modules.get(position));
            }
        });

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) holder.getBinding().recyclerView.getLayoutManager();
        if (null == linearLayoutManager) {
            linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.getBinding().recyclerView.setLayoutManager(linearLayoutManager);
            new SingleItemSnapHelper().attachToRecyclerView(holder.getBinding().recyclerView);
        }
        ImageMatrixTypeThreeAdapter adapter = (ImageMatrixTypeThreeAdapter) holder.getBinding().recyclerView.getAdapter();
        if (null == adapter) {
            adapter = new ImageMatrixTypeThreeAdapter(listener,context);
            holder.getBinding().recyclerView.setAdapter(adapter);
        }
        adapter.setItems(modules.get(position).getModuleResDtoList());
        holder.getBinding().executePendingBindings();
    }

    /**
     * Binds type 3: the shared header with exchange control, then a two-column grid of
     * ImageMatrixFourAdapter items spaced by a SpaceItemDecoration built with 2 and 8 dp.
     */
    private void bindTwoColumns(TwoColumnsViewHolder holder, int position) {

        holder.getBinding().nameTv.setText(StringHelper.nullToEmpty(modules.get(position).getModuleName()));
        holder.getBinding().dividerView.setVisibility(ModuleViewHelper.changeVisibility(modules.get(position).getChange()));
        holder.getBinding().viewAllHintTv.setText(StringHelper.nullToEmpty(modules.get(position).getMoreAlias()));
        holder.getBinding().viewAllIv.setVisibility(ModuleViewHelper.moreVisibility(modules.get(position).getMore()));
        holder.getBinding().viewAllIv.setEnabled(ModuleViewHelper.moreEnabled(modules.get(position).getMore()));
        holder.getBinding().viewAllHintTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openModuleMore(modules.get(position));
            }
        });
        holder.getBinding().exchangeLayout.setVisibility(ModuleViewHelper.changeVisibility(modules.get(position).getChange()));
        holder.getBinding().exchangeNameTv.setText(StringHelper.nullToEmpty(modules.get(position).getChangeAlias()));
        holder.getBinding().exchangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != refreshAnimation){
                    holder.getBinding().exchangeIv.startAnimation(refreshAnimation);
                }
                listener.exchangeModule(modules.get(position),position,-1);
            }
        });

        GridLayoutManager layoutManager = (GridLayoutManager) holder.getBinding().recyclerView.getLayoutManager();
        if (null == layoutManager) {
            // Two spans and no span lookup, so every inner item takes half a row; five items fill
            // rows of 2, 2 and 1.
            layoutManager = new GridLayoutManager(context, 2);
            holder.getBinding().recyclerView.setLayoutManager(layoutManager);
        }

        ImageMatrixFourAdapter adapter = (ImageMatrixFourAdapter) holder.getBinding().recyclerView.getAdapter();
        if (null == adapter) {
            adapter = new ImageMatrixFourAdapter(listener,context);
            holder.getBinding().recyclerView.setAdapter(adapter);
        }

        // Added once per inner list; the first argument, 2, equals the grid's span count.
        if(holder.getBinding().recyclerView.getItemDecorationCount() == 0){
            holder.getBinding().recyclerView.addItemDecoration(new SpaceItemDecoration(2, DensityUtils.dpToPx(context,8)));
        }
        adapter.setDataList(modules.get(position).getModuleResDtoList());
        holder.getBinding().executePendingBindings();
    }

    /**
     * Binds module type 2: the shared header plus a three-column grid with
     * ImageMatrixFiveAdapter.
     */
    private void bindThreeColumns(ThreeColumnsViewHolder holder, int position) {

        holder.getBinding().nameTv.setText(StringHelper.nullToEmpty(modules.get(position).getModuleName()));
        holder.getBinding().dividerView.setVisibility(ModuleViewHelper.changeVisibility(modules.get(position).getChange()));
        holder.getBinding().viewAllHintTv.setText(StringHelper.nullToEmpty(modules.get(position).getMoreAlias()));
        holder.getBinding().viewAllIv.setVisibility(ModuleViewHelper.moreVisibility(modules.get(position).getMore()));
        holder.getBinding().viewAllIv.setEnabled(ModuleViewHelper.moreEnabled(modules.get(position).getMore()));
        holder.getBinding().viewAllHintTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.openModuleMore(modules.get(position));
                            }
                        });
        holder.getBinding().exchangeLayout.setVisibility(ModuleViewHelper.changeVisibility(modules.get(position).getChange()));
        holder.getBinding().exchangeNameTv.setText(StringHelper.nullToEmpty(modules.get(position).getChangeAlias()));
        holder.getBinding().exchangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != refreshAnimation){
                    holder.getBinding().exchangeIv.startAnimation(refreshAnimation);
                }
                listener.exchangeModule(modules.get(position),position,-1);
            }
        });

        GridLayoutManager layoutManager = (GridLayoutManager) holder.getBinding().recyclerView.getLayoutManager();
        if (null == layoutManager) {
            // Three equal spans, so items fill rows of three; seven items take three rows of 3, 3
            // and 1.
            layoutManager = new GridLayoutManager(context, 3);
            holder.getBinding().recyclerView.setLayoutManager(layoutManager);
        }

        ImageMatrixFiveAdapter adapter = (ImageMatrixFiveAdapter) holder.getBinding().recyclerView.getAdapter();
        if (null == adapter) {
            adapter = new ImageMatrixFiveAdapter(listener,context);
            holder.getBinding().recyclerView.setAdapter(adapter);
        }

        if(holder.getBinding().recyclerView.getItemDecorationCount() == 0){
            holder.getBinding().recyclerView.addItemDecoration(new SpaceItemDecoration(3, DensityUtils.dpToPx(context,8)));
        }
        adapter.setDataList(modules.get(position).getModuleResDtoList());
        holder.getBinding().executePendingBindings();
    }

    /**
     * Binds type 1: the shared header with exchange control, then a three-column grid filled by
     * ImageMatrixOneAdapter. The setup matches type 2 except for the adapter class.
     */
    private void   from(ThreeSquareColumnsViewHolder holder, int position) {
        LogUtils.debug("tag", "ThreeSquareColumnsHolder start");
        holder.getBinding().nameTv.setText(StringHelper.nullToEmpty(modules.get(position).getModuleName()));
        holder.getBinding().dividerView.setVisibility(ModuleViewHelper.changeVisibility(modules.get(position).getChange()));
        holder.getBinding().viewAllHintTv.setText(StringHelper.nullToEmpty(modules.get(position).getMoreAlias()));
        holder.getBinding().viewAllIv.setVisibility(ModuleViewHelper.moreVisibility(modules.get(position).getMore()));
        holder.getBinding().viewAllIv.setEnabled(ModuleViewHelper.moreEnabled(modules.get(position).getMore()));
        holder.getBinding().viewAllHintTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openModuleMore(modules.get(position));
            }
        });
        holder.getBinding().exchangeLayout.setVisibility(ModuleViewHelper.changeVisibility(modules.get(position).getChange()));
        holder.getBinding().exchangeNameTv.setText(StringHelper.nullToEmpty(modules.get(position).getChangeAlias()));
        holder.getBinding().exchangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != refreshAnimation){
                    holder.getBinding().exchangeIv.startAnimation(refreshAnimation);
                }
                listener.exchangeModule(modules.get(position),position,-1);
            }
        });

        GridLayoutManager layoutManager = (GridLayoutManager) holder.getBinding().recyclerView.getLayoutManager();
        if (null == layoutManager) {
            layoutManager = new GridLayoutManager(context, 3);
            holder.getBinding().recyclerView.setLayoutManager(layoutManager);
        }

        ImageMatrixOneAdapter adapter = (ImageMatrixOneAdapter) holder.getBinding().recyclerView.getAdapter();
        if (null == adapter) {
            adapter = new ImageMatrixOneAdapter(listener,context);
            holder.getBinding().recyclerView.setAdapter(adapter);
        }

        // The 3 passed here equals the grid's span count set above.
        if(holder.getBinding().recyclerView.getItemDecorationCount() == 0){
            holder.getBinding().recyclerView.addItemDecoration(new SpaceItemDecoration(3, DensityUtils.dpToPx(context,8)));
        }

        adapter.setDataList(modules.get(position).getModuleResDtoList());
        holder.getBinding().executePendingBindings();
        LogUtils.debug("tag", "ThreeSquareColumnsHolder complete");
    }


    /**
     * Returns the module's own type number, which onCreateViewHolder switches on. It reads modules
     * without a null check and relies on RecyclerView asking only for positions below
     * getItemCount.
     */
    @Override
    public int getItemViewType(int position) {
        return modules.get(position).getModuleType();
    }


    /**
     * 0 while no list is set, so no row is created or bound before setModules.
     */
    @Override
    public int getItemCount() {
        return modules == null ? 0 : modules.size();
    }

    /**
     * Holder for type 1. Each holder class in this adapter wraps one generated binding and passes
     * its root view to RecyclerView. The classes are kept separate even where they share a binding
     * class, so that onBindViewHolder can tell the types apart.
     */
    class ThreeSquareColumnsViewHolder extends RecyclerView.ViewHolder {

         ListModuleLayoutBinding binding;

        public ThreeSquareColumnsViewHolder(ListModuleLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        public ListModuleLayoutBinding getBinding(){
            return binding;
        }
    }

    /**
     * Holder for type 2; it uses the same binding class as types 1, 3, 8, 9, 10, 14 and 15.
     */
    class ThreeColumnsViewHolder extends RecyclerView.ViewHolder {

        ListModuleLayoutBinding binding;

        public ThreeColumnsViewHolder(ListModuleLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        public ListModuleLayoutBinding getBinding(){
            return binding;
        }
    }


    /**
     * Holder for type 3, the two-column grid.
     */
    class TwoColumnsViewHolder extends RecyclerView.ViewHolder {

        ListModuleLayoutBinding binding;

        public TwoColumnsViewHolder(ListModuleLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        public ListModuleLayoutBinding getBinding(){
            return binding;
        }
    }

    /**
     * Holder for type 4, the large image with title and remark.
     */
    class LargeImageViewHolder extends RecyclerView.ViewHolder {

        LargeImageWithTitleAndContentItemBinding binding;

        public LargeImageViewHolder(LargeImageWithTitleAndContentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        public LargeImageWithTitleAndContentItemBinding getBinding(){
            return binding;
        }
    }

    /**
     * Holder for type 5, the narrow image with title and remark.
     */
    class NarrowImageViewHolder extends RecyclerView.ViewHolder {

        CommonNarrowImageModuleItemWithTitleAndContentBinding binding;

        public NarrowImageViewHolder(CommonNarrowImageModuleItemWithTitleAndContentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        public CommonNarrowImageModuleItemWithTitleAndContentBinding getBinding(){
            return binding;
        }
    }

    /**
     * Holder for type 6; its binding class is shared with types 7 and -1.
     */
    class HorizontalScrollAltViewHolder extends RecyclerView.ViewHolder {

        CommonHorizontalScrollModuleBinding  binding;

        public HorizontalScrollAltViewHolder(CommonHorizontalScrollModuleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        public CommonHorizontalScrollModuleBinding getBinding(){
            return binding;
        }
    }

    /**
     * Holder for type 7, the horizontal strip bound by bindHorizontalScroll.
     */
    class HorizontalScrollViewHolder extends RecyclerView.ViewHolder {

        CommonHorizontalScrollModuleBinding  binding;

        public HorizontalScrollViewHolder(CommonHorizontalScrollModuleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        public CommonHorizontalScrollModuleBinding getBinding(){
            return binding;
        }
    }

    /**
     * Holder for type 8.
     */
    class SquareListViewHolder extends RecyclerView.ViewHolder {

        ListModuleLayoutBinding binding;

        public SquareListViewHolder(ListModuleLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        public ListModuleLayoutBinding getBinding(){
            return binding;
        }
    }

    /**
     * Holder for type 9.
     */
    class LinearCardListViewHolder extends RecyclerView.ViewHolder {

        ListModuleLayoutBinding binding;

        public LinearCardListViewHolder(ListModuleLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        public ListModuleLayoutBinding getBinding(){
            return binding;
        }
    }

    /**
     * Holder for type 10.
     */
    class LinearListViewHolder extends RecyclerView.ViewHolder {

        ListModuleLayoutBinding binding;

        public LinearListViewHolder(ListModuleLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        public ListModuleLayoutBinding getBinding(){
            return binding;
        }
    }

    /**
     * Holder for type 11, the video header with an image strip.
     */
    class VideoImageColumnsViewHolder extends RecyclerView.ViewHolder {

        CommonVideoModuleWithImagesLayoutBinding binding;

        public VideoImageColumnsViewHolder(CommonVideoModuleWithImagesLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        public CommonVideoModuleWithImagesLayoutBinding getBinding(){
            return binding;
        }
    }

    /**
     * Holder for type 13, the full-width image.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {

        LargeImageWithoutTitleAndContentItemBinding binding;

        public AdViewHolder(LargeImageWithoutTitleAndContentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        public LargeImageWithoutTitleAndContentItemBinding getBinding(){
            return binding;
        }
    }

    /**
     * Holder for type -1, the recommended celebrity strip.
     */
    class RecommendedCelebrityViewHolder extends RecyclerView.ViewHolder{
        CommonHorizontalScrollModuleBinding  binding;

        public CommonHorizontalScrollModuleBinding  getBinding(){
            return binding;
        }
        public RecommendedCelebrityViewHolder(CommonHorizontalScrollModuleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holder for type -2, the upcoming live card.
     */
    class ComingLiveViewHolder extends RecyclerView.ViewHolder{
        CommonComingLiveModuleBinding binding;

        public ComingLiveViewHolder(CommonComingLiveModuleBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public CommonComingLiveModuleBinding getBinding(){
            return binding;
        }

    }


    /**
     * Holder for type 12. It owns one ManualPlayer for its whole life; the player is created here
     * on the binding's player view and reused by every bind of this holder.
     */
    class SingleVideoViewHolder extends RecyclerView.ViewHolder{
        public CommonVideoModuleWithSingleVideoLayoutBinding binding;
        private ManualPlayer player;
        public SingleVideoViewHolder(CommonVideoModuleWithSingleVideoLayoutBinding binding){
            super(binding.getRoot());
            this.binding = binding;
            // The adapter's context is cast to BaseActivity for the player, so type 12 rows can
            // only be created when the adapter was built with a BaseActivity.
            player = new ManualPlayer((com.jalvevel.med.base.BaseActivity) context,binding.videoPlayerView);
        }

        public CommonVideoModuleWithSingleVideoLayoutBinding getBinding(){
            return binding;
        }

    }

    /**
     * Holder for type 17, the scaled carousel on scaleRecyclerView.
     */
    class HorizontalScaleViewHolder extends RecyclerView.ViewHolder{

        public CommonHorizontalScrollWithScaleHorizontalItemBinding binding;

        public HorizontalScaleViewHolder(CommonHorizontalScrollWithScaleHorizontalItemBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public CommonHorizontalScrollWithScaleHorizontalItemBinding getBinding(){
            return binding;
        }
    }

    /**
     * Holder for type 18, the scaled carousel on verticalRecyclerView.
     */
    class   VerticalScaleViewHolder extends RecyclerView.ViewHolder{

        public CommonHorizontalScrollWithScaleVerticalItemBinding binding;

        public  VerticalScaleViewHolder(CommonHorizontalScrollWithScaleVerticalItemBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public CommonHorizontalScrollWithScaleVerticalItemBinding getBinding(){
            return binding;
        }
    }

    /**
     * Holder for type 16, the six fixed slots.
     */
    class SixImagesViewHolder extends RecyclerView.ViewHolder{

        public CommonModuleSixImagesWithPlayableImgLayoutBinding binding;

        public SixImagesViewHolder(CommonModuleSixImagesWithPlayableImgLayoutBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }


        public CommonModuleSixImagesWithPlayableImgLayoutBinding getBinding(){
            return binding;
        }
    }

    /**
     * Holder for type 14, the grid whose first inner item spans two columns.
     */
    class GridHeaderAViewHolder extends RecyclerView.ViewHolder{
        ListModuleLayoutBinding binding;

        public ListModuleLayoutBinding getBinding() {
            return binding;
        }

        public GridHeaderAViewHolder(ListModuleLayoutBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holder for type 15, the grid whose second inner item spans two columns.
     */
    class GridHeaderBViewHolder extends RecyclerView.ViewHolder{
        ListModuleLayoutBinding binding;

        public ListModuleLayoutBinding getBinding() {
            return binding;
        }

        public GridHeaderBViewHolder(ListModuleLayoutBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
