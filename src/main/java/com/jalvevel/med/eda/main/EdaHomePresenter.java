/*
 * Presenter for the EDA home screen: it asks EdaRepository for data, sorts the home response into
 * banner, recommendation and recent-update sections, and hands a flat list of EDAshowBean rows to
 * the view. Detail requests (banner, hot item, published EDA, publish permission) each go through
 * a repository call whose callback forwards the result, an error message or token expiry to the
 * view. displayList, bannerAndRecommList, the two update lists, the two tab flags and the two
 * paging cursors are shared state. loadData or refreshData must fill them before tab clicks or
 * loadMoreData have anything to show or page from.
 */
package com.jalvevel.med.eda.main;

import rx.subscriptions.CompositeSubscription;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.jalvevel.med.eda.data.EdaContract;
import com.jalvevel.med.eda.data.EdaRepository;
import com.jalvevel.med.eda.data.bean.BannerDetailReqDto;
import com.jalvevel.med.eda.data.bean.BannerDetailResDto;
import com.jalvevel.med.eda.data.bean.EDADetailReqDto;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.eda.data.bean.EDAHomeBean;
import com.jalvevel.med.eda.data.bean.EDAHotDetailReqDto;
import com.jalvevel.med.eda.data.bean.EDAHotDetailResDto;
import com.jalvevel.med.eda.data.bean.EDARecentUpdateBean;
import com.jalvevel.med.eda.data.bean.EDAshowBean;
import com.jalvevel.med.information.data.bean.GetMoreSubjectLiveReqDto;
import com.jalvevel.med.mainmenu.data.bean.VerifyLivePwdResDto;
import com.jalvevel.med.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * EDA首页
 */
public class EdaHomePresenter implements EdaMainContract.EdaMainPresenter {
   /**
    * Rows handed to the view: banner and recommendation rows first, in response order, then one
    * type 3 row for each update of the active tab. It is cleared and rebuilt on each load and tab
    * switch, and grows by appending on load-more.
    */
   private  List<EDAshowBean> displayList;
   /**
    * Type 1 and type 2 rows kept apart from the updates, so a tab switch can rebuild displayList
    * without a new request.
    */
   private List<EDAshowBean> bannerAndRecommList;
   /**
    * Updates whose getOfficial() is not 0; loadMoreData appends further pages here.
    */
   private  List<EDARecentUpdateBean> officialUpdateList;
   /**
    * Updates whose getOfficial() is 0, which this presenter counts as user-published.
    */
   private  List<EDARecentUpdateBean> userUpdateList;
   private final EdaMainContract.EdaMainView view;
   private final EdaRepository dataSource;
   /**
    * Paging cursor: the publish time of the last item in userUpdateList, sent as lastTime by the
    * next load-more on the user tab. It stays null until a load returns at least one user update.
    */
   private Long lastUserTime;
   private Long lastOfficialTime;
   /**
    * Tab state; the tab click handlers keep at most one of the two flags true. loadMoreData uses
    * them to choose which feed to page, and refreshData uses userChecked to choose which list to
    * show.
    */
   private boolean userChecked;
   private boolean officialChecked;
    /**
     * Tracks every repository request so onStop can cancel them all at once.
     */
    private CompositeSubscription subscriptions;

    /**
     * officialChecked starts true, so the official tab counts as selected until a tab is clicked.
     */
    public EdaHomePresenter(EdaMainContract.EdaMainView view, EdaRepository dataSource){
        displayList = new ArrayList<>();
        bannerAndRecommList = new ArrayList<>();
        officialUpdateList = new ArrayList<>();
        userUpdateList = new ArrayList<>();
        officialChecked = true;
        this.view = view;
        this.dataSource = dataSource;
        subscriptions = new CompositeSubscription();
        // Registers with the view last, after every field it may read is set.
        this.view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }



    @Override
    public void onStop() {
        // clear() unsubscribes every tracked request but, unlike unsubscribe(), leaves the
        // composite usable, so requests made after onStop are still tracked.
        subscriptions.clear();
    }

    /**
     * 点击轮播图
     * @param id
     */
    @Override
    public void onBannerClick(View v,Long id,Integer officialFlag) {
        // Fetches the banner's detail and passes it to the view together with the caller's
        // officialFlag. A null result is ignored without any message to the user.
        BannerDetailReqDto dto = new BannerDetailReqDto();
        dto.setBannerId(id);
        subscriptions.add(dataSource.loadBannerDetail(v.getContext(), dto, new EdaContract.BannerDetailCallback() {
            @Override
            public void onSuccess(BannerDetailResDto result) {
                if(result!=null) {
                     view.showBannerClickPage(result,officialFlag);
                }

            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onTokenExpired() {
                view.onTokenExpired();
            }
        }));
    }

    //点击推荐更多
    @Override
    public void onRecommendMoreClick() {
        view.showRecommendLayoutPage();
    }

    //点击喜欢的EDA
    @Override
    public void onRecommendItemClick(View v,Long id,Integer officialFlag) {
        // Unlike onBannerClick, a null hot-item result shows a "no data" error instead of doing
        // nothing.
        EDAHotDetailReqDto dto = new EDAHotDetailReqDto();
        dto.setHotId(id);
        subscriptions.add(dataSource.loadHotDetail(v.getContext(), dto, new EdaContract.EdaHotDetailCallback() {
            @Override
            public void onSuccess(EDAHotDetailResDto result) {
                if(result!=null) {
                    view.showRecommendItemPage(result,officialFlag);
                }else{
                    view.showError("暂无数据");
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onTokenExpired() {
                view.onTokenExpired();
            }
        }));
        }

    //加载用户发布EDA数据
    @Override
    public void onUserTabClick(View v) {
        // v must be a RadioButton, or the cast throws. officialChecked is cleared only when this
        // button is checked, so unchecking it leaves the official flag as it was.
        userChecked = ((RadioButton)v).isChecked();
        if(userChecked){
            officialChecked = false;
        }
        // Rebuilds from the cached sections without a request: the banner and recommendation rows
        // come first, then a fresh type 3 row for each user update.
        displayList.clear();
        displayList.addAll(bannerAndRecommList);
        for(int i=0;i<userUpdateList.size();i++){
            EDAshowBean bean = new EDAshowBean();
            bean.setType(3);
            bean.setRecentUpdateBeen(userUpdateList.get(i));
            displayList.add(bean);
        }
        view.showUserPublishData(displayList);
    }
    //加载官方发布EDA数据
    @Override
    public void onOfficialTabClick(View v) {
        // Mirror of onUserTabClick for the official list, with the same RadioButton precondition.
        officialChecked = ((RadioButton)v).isChecked();
        if(officialChecked){
            userChecked = false;
        }
            // Clearing and re-adding drops the rows of the other tab, so displayList then holds
            // only official updates after the header rows.
            displayList.clear();
            displayList.addAll(bannerAndRecommList);
        for(int i=0;i<officialUpdateList.size();i++){
            EDAshowBean bean = new EDAshowBean();
            bean.setType(3);
            bean.setRecentUpdateBeen(officialUpdateList.get(i));
            displayList.add(bean);
        }
        view.showOfficialPublishData(displayList);
        }

    //查看具体的EDA
    @Override
    public void onUpdateItemClick(View v,String learningId, final Integer official, String title, String publisher) {
        // The request carries all four identifiers. On success the view also receives the
        // response's collect status alongside the official flag from the caller.
        EDADetailReqDto dto = new EDADetailReqDto();
        dto.setPublisher(publisher);
        dto.setLearningId(learningId);
        dto.setOfficial(official);
        dto.setTitle(title);
        subscriptions.add(dataSource.loadEdaDetail(v.getContext(), dto, new EdaContract.EdaDetailCallback() {
            @Override
            public void onSuccess(EDADetailResDto result) {
                if(result!=null) {
                    view.showPublishItemPage(result,official,result.getCollectStatus());
                }else{
                    view.showError("暂无数据");
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onTokenExpired() {
                view.onTokenExpired();
            }
        }));
        }

    /**
     * 跳转到发布EDA界面
     */
    @Override
    public void onCreateEdaClick(View v) {
        // Asks the repository whether the user may publish before opening the create page. A null
        // result does nothing.
        subscriptions.add(dataSource.verifyLivePassword(v.getContext(), new EdaContract.LivePasswordCallback() {
            @Override
            public void onSuccess(VerifyLivePwdResDto result) {
                if(result!=null) {
                    // Stores getMoney() as text under the "BAIL" key through SpUtils. A null
                    // amount is stored as "0.0", and 5 is stored as "5.0".
                    SpUtils.put(v.getContext(),"BAIL",String.valueOf(result.getMoney()==null ? 0.0 :result.getMoney().doubleValue()));
                    // A flag of 2 shows a hint instead of the create page. Every other value opens
                    // the create page.
                    if(result.getFlag()==2){
                        view.showHint();
                    }else {
                        view.showCreateEDAPage();
                    }
                }
            }
            @Override
            public void onTokenExpired() {
                view.onTokenExpired();
            }
            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            // A generic error in this flow produces no feedback in the view.
            @Override
            public void onError() {

            }
        }));

    }

    //滚动到布局顶部
    @Override
    public void scrollToTop() {
        view.showScrollToTop();
    }

    //首页加载数据
    @Override
    public void loadData(final Context context) {
        // First load of the home feed. It differs from refreshData in the boolean it passes to
        // loadHomeData and in always showing the official updates.
        GetMoreSubjectLiveReqDto dto = new GetMoreSubjectLiveReqDto();
        subscriptions.add(dataSource.loadHomeData(context,dto, true, new EdaContract.EdaHomeCallback() {
            @Override
            public void onSuccess(List<EDAHomeBean> result) {
                // Each load replaces all cached sections, so repeated loads never duplicate rows.
                userUpdateList.clear();
                officialUpdateList.clear();
                displayList.clear();
                bannerAndRecommList.clear();
                for(int i=0;i<result.size();i++)
                {
                    // Each type 3 item's update bean is split by its official value. Types 1 and 2
                    // become header rows in both bannerAndRecommList and displayList. Items of any
                    // other type are skipped.
                    if(result.get(i).getType()==3){
                        // getRecentUpdateBeen() must be non-null for a type 3 item, or this line
                        // throws.
                        if(result.get(i).getRecentUpdateBeen().getOfficial()==0){
                            userUpdateList.add(result.get(i).getRecentUpdateBeen());
                        }else{
                            officialUpdateList.add(result.get(i).getRecentUpdateBeen());
                        }}
                    else{
                        if(result.get(i).getType()==1){
                            EDAshowBean bean = new EDAshowBean();
                            bean.setType(1);
                            bean.setBannerBeanList(result.get(i).getBannerBeanList());
                            bannerAndRecommList.add(bean);
                            displayList.add(bean);
                        }else if(result.get(i).getType()==2){
                            EDAshowBean bean = new EDAshowBean();
                            bean.setType(2);
                            bean.setRecommBeanList(result.get(i).getRecommBeanList());
                            bannerAndRecommList.add(bean);
                            displayList.add(bean);
                        }
                    }
                }
                // The official updates are appended whatever the tab flags say. For example, a
                // response of [banner, recommend, update official=0, update official=1, update
                // official=1] gives 1 user update, 2 official updates and a displayList of banner,
                // recommend and two official rows.
                for(int i=0;i<officialUpdateList.size();i++){
                    EDAshowBean bean = new EDAshowBean();
                    bean.setRecentUpdateBeen(officialUpdateList.get(i));
                    bean.setType(3);
                    displayList.add(bean);
                }
                // The cursors are set only from non-empty lists, so an empty section keeps the
                // cursor from the previous load.
                if(userUpdateList.size()>0){
                    lastUserTime = userUpdateList.get(userUpdateList.size()-1).getPublishTime();
                }
                if(officialUpdateList.size()>0){
                    lastOfficialTime = officialUpdateList.get(officialUpdateList.size()-1).getPublishTime();
                }
                view.showData(displayList);
            }

            @Override
            public void onFailure(String msg, int code) {
                // Code 1001 replaces the screen with the error page. Any other code only reports
                // the message.
                if(code==1001){
                    view.showErrorPage();
                }else{
                view.showError(msg); }
            }

            @Override
            public void onTokenExpired() {
               view.onTokenExpired();
            }

            // A generic error also shows the full error page, as code 1001 does.
            @Override
            public void onError() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void refreshData(Context context) {
        // Same parsing as loadData, but the update rows follow the current tab, so a refresh on
        // the user tab keeps showing user updates.
        GetMoreSubjectLiveReqDto dto = new GetMoreSubjectLiveReqDto();
        subscriptions.add(dataSource.loadHomeData(context, dto, false, new EdaContract.EdaHomeCallback() {
            @Override
            public void onSuccess(List<EDAHomeBean> result) {
                userUpdateList.clear();
                officialUpdateList.clear();
                displayList.clear();
                bannerAndRecommList.clear();
                for(int i=0;i<result.size();i++)
                {
                    if(result.get(i).getType()==3){
                        if(result.get(i).getRecentUpdateBeen().getOfficial()==0){
                            userUpdateList.add(result.get(i).getRecentUpdateBeen());
                        }else{
                            officialUpdateList.add(result.get(i).getRecentUpdateBeen());
                        }}
                    else{
                        if(result.get(i).getType()==1){
                            EDAshowBean bean = new EDAshowBean();
                            bean.setType(1);
                            bean.setBannerBeanList(result.get(i).getBannerBeanList());
                            bannerAndRecommList.add(bean);
                            displayList.add(bean);
                        }else if(result.get(i).getType()==2){
                            EDAshowBean bean = new EDAshowBean();
                            bean.setType(2);
                            bean.setRecommBeanList(result.get(i).getRecommBeanList());
                            bannerAndRecommList.add(bean);
                            displayList.add(bean);
                        }
                    }
                }
                // Only userChecked is tested, so when neither flag is set the official updates are
                // shown.
                if(userChecked){
                    for(int i=0;i<userUpdateList.size();i++){
                        EDAshowBean bean = new EDAshowBean();
                        bean.setRecentUpdateBeen(userUpdateList.get(i));
                        bean.setType(3);
                        displayList.add(bean);
                    }
                }else{
                    for(int i=0;i<officialUpdateList.size();i++){
                        EDAshowBean bean = new EDAshowBean();
                        bean.setRecentUpdateBeen(officialUpdateList.get(i));
                        bean.setType(3);
                        displayList.add(bean);
                    }
                }
                if(userUpdateList.size()>0){
                    lastUserTime = userUpdateList.get(userUpdateList.size()-1).getPublishTime();
                }
                if(officialUpdateList.size()>0){
                    lastOfficialTime = officialUpdateList.get(officialUpdateList.size()-1).getPublishTime();
                }
                view.showData(displayList);
            }

            @Override
            public void onFailure(String msg, int code) {
                if(code==1001){
                    view.showErrorPage();
                }else{
                    view.showError(msg); }
            }

            @Override
            public void onTokenExpired() {
                view.onTokenExpired();
            }

            @Override
            public void onError() {
                view.showErrorPage();
            }
        }));
    }

    //加载更多用户或官方发布的
    @Override
    public void loadMoreData(Context context) {
        // Requests the next page of the active tab's feed, starting from that tab's cursor. If
        // neither tab flag is set, no request is made.
        GetMoreSubjectLiveReqDto dto = new GetMoreSubjectLiveReqDto();
        // The user tab is checked first, so it wins if both flags are ever true.
        if(userChecked){
            dto.setLastTime(lastUserTime);
            subscriptions.add(dataSource.loadUserRecentUpdates(context, dto, false,new EdaContract.RecentUpdateCallback() {
                @Override
                public void onSuccess(List<EDARecentUpdateBean> result) {
                    // An empty or null page changes nothing and leaves the view as it is, which
                    // ends paging without an error.
                    if(result!=null&&result.size()>0){
                        userUpdateList.addAll(result);
                        for(int i=0;i<result.size();i++){
                            EDAshowBean bean = new EDAshowBean();
                            bean.setRecentUpdateBeen(result.get(i));
                            bean.setType(3);
                            displayList.add(bean);
                        }
                        // Moves the cursor to the last item of the new page so the next request
                        // continues after it. For example, a page whose last publish time is 1500
                        // makes the next request send 1500.
                        lastUserTime = result.get(result.size()-1).getPublishTime();
                        view.showData(displayList);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    view.showError(msg);
                }

                @Override
                public void onTokenExpired() {
                    view.onTokenExpired();
                }
            }));
        }else if(officialChecked){
            // Same append-and-advance flow as the user branch, applied to officialUpdateList and
            // lastOfficialTime.
            dto.setLastTime(lastOfficialTime);
            subscriptions.add(dataSource.loadOfficialRecentUpdates(context, dto, false,new EdaContract.RecentUpdateCallback() {
                @Override
                public void onSuccess(List<EDARecentUpdateBean> result) {
                    if(result!=null&&result.size()>0){
                        officialUpdateList.addAll(result);
                        for(int i=0;i<result.size();i++){
                            EDAshowBean bean = new EDAshowBean();
                            bean.setRecentUpdateBeen(result.get(i));
                            bean.setType(3);
                            displayList.add(bean);
                        }
                        lastOfficialTime = result.get(result.size()-1).getPublishTime();
                        view.showData(displayList);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    view.showError(msg);
                }

                @Override
                public void onTokenExpired() {
                    view.onTokenExpired();
                }
            }));
        }
    }

    @Override
    public boolean isUserTabChecked() {
        // Returns the flag that the tab clicks set. It is false until the user tab is checked.
        return userChecked;
    }

    @Override
    public boolean isOfficialTabChecked() {
        return officialChecked;
    }

    @Override
    public void onMsgClick() {
        view.showMsgPage();
    }

    @Override
    public String formatReadCount(Integer count) {
        // A null count shows as "0". For example, 12 gives "12人已阅读".
        return (count == null ? "0" : count) + "人已阅读";
    }
}
