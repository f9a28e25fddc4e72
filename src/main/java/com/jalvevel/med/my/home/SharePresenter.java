/*
 * Drives a share screen where the user picks one background entry and shares it. loadShareData
 * resets the entries to a single link entry, then asynchronously appends poster entries from the
 * repository and pushes the list to the view. chooseBg toggles one entry and clears all others, so
 * after a tap at most one entry is chosen. The three share methods refuse to run while nothing is
 * chosen, log MobclickAgent events, and ask the view to share a link, picture, audio or Weibo page
 * depending on the position and the first entry's content type. Pending repository requests are
 * collected so onStop can cancel them.
 */
package com.jalvevel.med.my.home;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks;
import com.jalvevel.med.mainmenu.data.MainMenuRepository;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBgDto;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBgResDto;
import com.jalvevel.med.my.data.bean.UserShareBean;
import com.jalvevel.med.utils.LogUtils;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the share screen. Position 0 of bgItems is always the link entry (content type 1)
 * added by loadShareData. Fetched posters (content type 2) follow it, starting at position 1.
 */
public class SharePresenter implements ShareContract.ShareContractPresenter {
    private final ShareContract.ShareContractView view;
    private final MainMenuRepository repository;
    private final Context context;
    /**
     * Collects the request started by loadShareData; onStop clears it, which unsubscribes any load
     * still in flight.
     */
    private CompositeSubscription subscriptions;
    private List<CourseShareBgDto> bgItems = new ArrayList<>();
    /**
     * Analytics event ids for posters, indexed by poster position minus one; with only five names,
     * posters past the fifth log no poster-specific event.
     */
    private String[] posterNames = {"user_share_poster1","user_share_poster2","user_share_poster3","user_share_poster4","user_share_poster5"};
    /**
     * Copy of the poster URLs from the last successful load; stays null until then, and the share
     * methods check it before logging poster events.
     */
    private String[] thumbs;
    private UserShareBean shareBean;

    public SharePresenter(ShareContract.ShareContractView view, MainMenuRepository repository, Context context) {
        this.view = view;
        this.repository = repository;
        this.context = context;
        subscriptions = new CompositeSubscription();
        // Registers itself with the view during construction, so the view holds its presenter as
        // soon as this object exists.
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        subscriptions.clear();
    }

    @Override
    public void chooseBg(CourseShareBgDto item, int pos) {
        LogUtils.d("tag","pos= "+ pos);
        // Flips the entry at pos based on the tapped item's current state, so tapping the already
        // chosen entry leaves nothing chosen.
        if(item.isChosen()){
            bgItems.get(pos).setChosen(false);
        }else{
            bgItems.get(pos).setChosen(true);
        }
        // Clears every other entry: with entries 0..3 and 0 chosen, choosing pos 2 leaves only
        // entry 2 chosen.
        for (int i = 0; i < bgItems.size(); i++) {
            if(i != pos){
                bgItems.get(i).setChosen(false);
            }
        }
        // The link entry never gets a URL in this class, so choosing position 0 passes whatever
        // default bgUrl the entry holds.
        view.showBgData(bgItems, pos, bgItems.get(pos).getBgUrl());
    }

    @Override
    public void loadShareData(UserShareBean shareBean) {
        // Clearing first keeps repeated calls from stacking entries; posters from an earlier load
        // are dropped and fetched again.
        bgItems.clear();
        this.shareBean = shareBean;
        CourseShareBgDto item = new CourseShareBgDto();
        // The link entry starts chosen, so sharing works before the user taps anything.
        item.setChosen(true);
        item.setContentType(1);
        bgItems.add(item);
        subscriptions.add(repository.getCourseShareBg(context,new MainMenuCallbacks.ShareBgCallback(){
            @Override
            public void onSuccess(CourseShareBgResDto content) {
                // A null response or one with no thumbs leaves only the link entry and does not
                // call showBgData.
                if (content != null) {
                    if(content.getThumbs().length > 0){
                        // Keeps its own copy so the bounds checks in the share methods use this
                        // response's poster count.
                        thumbs = new String[content.getThumbs().length];
                        System.arraycopy(content.getThumbs(),0,thumbs,0,thumbs.length);
                        addPosterItems(content.getThumbs());
                        // Reports position 0 with an empty URL, matching the link entry that is
                        // chosen by default.
                        view.showBgData(bgItems,0,"");
                    }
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

    /**
     * Appends one unchosen content-type-2 entry per URL in order, so thumbs[i] lands at bgItems
     * position i + 1; e.g. three thumbs fill positions 1, 2 and 3.
     */
    private void addPosterItems(String[] posters) {
        for (String poster:posters) {
            CourseShareBgDto item = new CourseShareBgDto();
            item.setContentType(2);
            item.setBgUrl(poster);
            item.setChosen(false);
            bgItems.add(item);
        }
    }

    // 0 = visible, 4 = invisible
    @Override
    public int getQrCodeCardVisibility(int position) {
        // Any poster position shows the QR code card: position 2 returns 0, position 0 returns 4.
        return position != 0 ? 0 : 4;
    }

    // 0 = visible, 4 = invisible
    @Override
    public int getLinkCardVisibility(int position) {
        // Exact mirror of getQrCodeCardVisibility, so exactly one of the two cards is visible for
        // any position.
        return position == 0 ? 0 : 4;
    }

    @Override
    public void shareToWeChatFriends(int position) {
        // Checks the whole list, not the given position; nothing is chosen after the user taps the
        // chosen entry again, or before loadShareData has added the link entry.
        if(!hasChosenBg()){
            view.showErrorMsg("\u8bf7\u9009\u62e9\u5206\u4eab\u65b9\u5f0f\u540e\u7ee7\u7eed\u5206\u4eab\uff01");
            return;
        }
        MobclickAgent.onEvent(context, "user_share_wechatfriends");
        // position 0 shares according to the first entry's content type. Any other value is
        // treated as a poster and always shared as a picture. Friends pass channel 1, the circle
        // passes 2.
        if(position == 0){
            // Only content type 1 also logs the link event; a type outside 1 to 3 makes no share
            // call at all, though the channel event was already logged.
            switch (bgItems.get(0).getContentType()) {
                case 1:
                    MobclickAgent.onEvent(context, "user_share_link");
                    view.showShareWeChatLink(1,position);
                    break;
                case 2:
                    view.showShareWeChatPic(1,position);
                    break;
                case 3:
                    view.showShareWeChatAudio(1,position);
                    break;
            }
        }else{
            view.showShareWeChatPic(1, position);
            // Poster events are one-based. position 3 logs posterNames[2], and only when at least
            // 3 thumbnails were loaded.
            if(thumbs != null && position >= 1 && position <= thumbs.length && position <= posterNames.length){
                MobclickAgent.onEvent(context, posterNames[position - 1]);
            }
        }
    }

    private boolean hasChosenBg() {
        boolean hasChosen = false;
        for (CourseShareBgDto bg : bgItems) {
            if(bg.isChosen()){
                hasChosen = true;
                break;
            }
        }
        return hasChosen;
    }

    @Override
    public void shareToWeChatCircle(int position) {
        // Same guard and message as shareToWeChatFriends.
        if(!hasChosenBg()){
            view.showErrorMsg("\u8bf7\u9009\u62e9\u5206\u4eab\u65b9\u5f0f\u540e\u7ee7\u7eed\u5206\u4eab\uff01");
            return;
        }
        MobclickAgent.onEvent(context, "user_share_wechatcircle");
        // Branches exactly as shareToWeChatFriends does, but every view call passes channel 2.
        if(position == 0){
            switch (bgItems.get(0).getContentType()) {
                case 1:
                    MobclickAgent.onEvent(context, "user_share_link");
                    view.showShareWeChatLink(2,position);
                    break;
                case 2:
                    view.showShareWeChatPic(2, position);
                    break;
                case 3:
                    view.showShareWeChatAudio(2,position);
                    break;
            }
        }else{
            view.showShareWeChatPic(2, position);
            if(thumbs != null && position >= 1 && position <= thumbs.length && position <= posterNames.length){
                MobclickAgent.onEvent(context, posterNames[position - 1]);
            }
        }
    }

    @Override
    public void shareToWeibo(int position) {
        if(!hasChosenBg()){
            view.showErrorMsg("\u8bf7\u9009\u62e9\u5206\u4eab\u65b9\u5f0f\u540e\u7ee7\u7eed\u5206\u4eab\uff01");
            return;
        }
        MobclickAgent.onEvent(context, "user_share_weibo");
        // Weibo ignores content type: position 0 opens the page in mode 1, any poster in mode 2,
        // and the poster index is not passed to the view.
        if(position == 0){
            view.showShareWeiBoPage(1);
        }else{
            view.showShareWeiBoPage(2);
            // Same one-based poster event lookup and bounds as the WeChat methods.
            if(thumbs != null && position >= 1 && position <= thumbs.length && position <= posterNames.length){
                MobclickAgent.onEvent(context, posterNames[position - 1]);
            }
        }
    }

    @Override
    public void onBackClick() {
        // Navigation only; pending requests are still cancelled through onStop.
        view.showLastPage();
    }
}
