/*
 * Builds the share item list and turns share requests into view calls plus analytics events.
 * loadShareData puts a chosen link or audio item first, then on repository success appends one
 * poster item per thumbnail URL and shows the list. chooseBg keeps at most one item chosen, and
 * each share method stops with an error until one is. Position 0 shares the first item according
 * to its content type, while higher positions share a poster and fire that poster's event.
 */
package com.jalvevel.med.mainmenu.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.live.data.bean.RecordDistributionReqDto;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks;
import com.jalvevel.med.mainmenu.data.MainMenuRepository;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBean;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBgDto;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBgResDto;
import com.jalvevel.med.utils.LogUtils;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

public class CourseSharePresenterImpl  implements CourseShareContract.Presenter{

    private final CourseShareContract.View2 view;
    private final MainMenuRepository repository;
    /**
     * Cleared in onStop, dropping pending background and distribution requests.
     */
    private CompositeSubscription disposables;
    private final Context context;
    /**
     * Copy of the loaded thumbnail URLs; stays null until a load succeeds, and the poster events
     * check it.
     */
    private String[] bgUrls;
    private List<CourseShareBgDto> bgDtos = new ArrayList<>();
    private CourseShareBean shareBean;
    /**
     * Event names for poster positions 1 to 5; a poster at position p fires posterNames[p - 1].
     */
    private String[] posterNames = {"mecourse_share_poster1", "mecourse_share_poster2",
            "mecourse_share_poster3", "mecourse_share_poster4", "mecourse_share_poster5"};

    public CourseSharePresenterImpl(CourseShareContract.View2 view,
                                    MainMenuRepository repository, Context context){
        this.view = view;
        this.repository = repository;
        this.context = context;
        disposables = new CompositeSubscription();
        view.setPresenter(this);
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        disposables.clear();
    }

    @Override
    public void chooseBg(CourseShareBgDto dto, int position) {
        LogUtils.d("tag", "pos= " + position);
        // The tapped item's new state is the opposite of dto's flag, and all others are then
        // cleared. Example: with item 0 chosen, tapping item 2 chooses it and clears item 0;
        // tapping item 2 again leaves nothing chosen.
        if(dto.isChosen()){
            bgDtos.get(position).setChosen(false);
        }else{
            bgDtos.get(position).setChosen(true);
        }
        for(int i=0; i<bgDtos.size(); i++){
            if(i != position){
                bgDtos.get(i).setChosen(false);
            }
        }

        // Redraws the whole list along with the tapped position and that item's background URL.
        view.showBgData(bgDtos, position, bgDtos.get(position).getBgUrl());
    }

    @Override
    public void loadShareData(CourseShareBean bean) {
        // Clearing first keeps repeated loads from stacking items; the first item is added before
        // the request, so posters always start at index 1.
        bgDtos.clear();
        shareBean = bean;
        //首项为链接或音频分享，默认选中
        CourseShareBgDto dto = new CourseShareBgDto();
        dto.setChosen(true);
        LogUtils.d("tag", "audioUrl = " + bean.getAudioUrl());
        // A null or empty audio URL makes the first item a link (type 1), otherwise audio (type
        // 3).
        if(TextUtils.isEmpty(bean.getAudioUrl())){
            dto.setContentType(1);
        }else{
            dto.setContentType(3);
        }
        bgDtos.add(dto);

        disposables.add(repository.getCourseShareBg(context,
                new MainMenuCallbacks.ShareBgCallback() {
                    @Override
                    public void onSuccess(CourseShareBgResDto dto) {
                        // A response with no thumbnails shows nothing, though the first item
                        // already sits in bgDtos.
                        if(dto != null && dto.getThumbs().length > 0){
                            bgUrls = new String[dto.getThumbs().length];
                            System.arraycopy(dto.getThumbs(), 0, bgUrls, 0, bgUrls.length);
                            addPosterDtos(dto.getThumbs());
                            // The first display passes position 0 and an empty URL.
                            view.showBgData(bgDtos, 0, "");
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onTokenExpired() {

                    }
                }));
    }

    private void addPosterDtos(String[] thumbs) {
        for(String url: thumbs){
            CourseShareBgDto dto = new CourseShareBgDto();
            dto.setContentType(2);
            dto.setBgUrl(url);
            dto.setChosen(false);
            bgDtos.add(dto);
        }

    }

    @Override
    public int firstItemVisibility(int position) {
        return  position == 0 ? View.GONE : View.VISIBLE;
    }

    @Override
    public int otherItemVisibility(int position) {
        return position == 0 ? View.VISIBLE : View.GONE;
    }

    @Override
    public void shareToWeChatFriends(int position) {
        // Checks only that some item is chosen; the item to share comes from the position
        // argument.
        if(!hasChosenBg()){
            view.showErrorMsg("请选择分享方式后继续分享！");
            return;
        }
        MobclickAgent.onEvent(context, "mecourse_share_wechatfriends");
        // Channel 1 means friends and 2 means circle. At position 0 the first item's content type
        // picks link, picture or audio sharing, and link and audio also log the link event; any
        // other content type shares nothing after the channel event.
        if (position == 0){
            switch (bgDtos.get(0).getContentType()){
                case 1:
                    MobclickAgent.onEvent(context, "mecourse_share_link");
                    view.showShareWeChatLink(1, position);
                    break;
                case 2:
                    view.showShareWeChatPic(1, position);
                    break;
                case 3:
                    MobclickAgent.onEvent(context, "mecourse_share_link");
                    view.showShareWeChatAudio(1, position);
                    break;
            }
        }else{
            view.showShareWeChatPic(1, position);
            // The poster event fires only after thumbnails have loaded and the position maps into
            // bgUrls and posterNames. For example, position 1 fires posterNames[0].
            if(bgUrls != null && position >=1 && position <= bgUrls.length
                    && position <= posterNames.length){
                MobclickAgent.onEvent(context, posterNames[position-1]);
            }
        }
    }

    /**
     * Returns true as soon as any item is chosen, and false for an empty list.
     */
    private boolean hasChosenBg() {
        boolean isChosen = false;
        for(CourseShareBgDto dto: bgDtos){
            if(dto.isChosen()){
                isChosen = true;
                break;
            }
        }
        return isChosen;
    }

    @Override
    public void shareToWeChatCircle(int position) {
        if(!hasChosenBg()){
            view.showErrorMsg("请选择分享方式后继续分享！");
            return;
        }
        MobclickAgent.onEvent(context, "mecourse_share_wechatcircle");
        if (position == 0){
            switch (bgDtos.get(0).getContentType()){
                case 1:
                    MobclickAgent.onEvent(context, "mecourse_share_link");
                    view.showShareWeChatLink(2, position);
                    break;
                case 2:
                    view.showShareWeChatPic(2, position);
                    break;
                case 3:
                    MobclickAgent.onEvent(context, "mecourse_share_link");
                    view.showShareWeChatAudio(2, position);
                    break;
            }
        }else{
            view.showShareWeChatPic(2, position);
            if(bgUrls != null && position >=1 && position <= bgUrls.length
                    && position <= posterNames.length){
                MobclickAgent.onEvent(context, posterNames[position-1]);
            }
        }
    }

    @Override
    public void shareToWeibo(int position) {
        if((!hasChosenBg())) {
            view.showErrorMsg("请选择分享方式后继续分享！");
            return;
        }
        MobclickAgent.onEvent(context, "mecourse_share_weibo");
        if(position == 0) {
            // Weibo gets 1 for the first item and 2 for any poster, not the position itself.
            view.showShareWeiBoPage(1);
        }else{
            view.showShareWeiBoPage(2);
            if(bgUrls != null && position >=1 && position <= bgUrls.length
                    && position <= posterNames.length){
                MobclickAgent.onEvent(context, posterNames[position-1]);
            }
        }
    }

    @Override
    public void goToLastPage() {
        view.showLastPage();
    }

    @Override
    public void recordDistribution(Long liveId) {
        // Nothing reads a result; the subscription is kept only so onStop can cancel it.
        RecordDistributionReqDto reqDto = new RecordDistributionReqDto();
        reqDto.setLiveId(liveId);
        disposables.add(repository.recordDistribution(context, reqDto));
    }
}
