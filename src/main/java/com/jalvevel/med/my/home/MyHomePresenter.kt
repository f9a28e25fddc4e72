/*
 * Runs a user's home page with three lists: live history, eDA entries and listening history. Each
 * list has a first-load method that replaces its contents and a load-more method that appends a
 * page, using the last item's timestamp as the paging cursor. Every request is added to one
 * subscription container, which onStop clears. Results, messages and navigation are all passed
 * back through the view interface, and an expired token sends the user to the login page.
 * loadMoreEdaData needs loadEdaData to have stored a cursor first.
 */
package com.jalvevel.med.my.home

import android.content.Context
import android.content.Intent
import android.view.View
import rx.subscriptions.CompositeSubscription
import com.jalvevel.med.mainmenu.data.bean.LiveHistoryResDto
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity
import com.jalvevel.med.my.data.MyDataSource
import com.jalvevel.med.my.data.MyRemoteDataSource
import com.jalvevel.med.my.data.bean.HomeUserLiveReqDto
import com.jalvevel.med.my.data.bean.ListeningHistoryResDto
import com.jalvevel.med.my.data.bean.MyEdaListResDto
import com.jalvevel.med.my.data.bean.MyLiveManageListReqDto
import com.jalvevel.med.my.data.bean.SelfHomeListReqDto
import com.jalvevel.med.utils.SpUtils

/** 我的主页逻辑处理实现类 */
class MyHomePresenter(private val mView: ListContract.ListView,
                      private val mRepository: MyRemoteDataSource
) : ListContract.HomeEdaHandler{

    /**
     * Paging cursors start as null. After each non-empty response they hold the startTime or
     * publishTime of the list's last item, and the next load-more request sends that value as
     * lastTime.
     */
    private var liveLastTime: Long? = null
    private var listeningLastTime: Long? = null
    private var edaLastTime: Long? = null


    /**
     * These lists build up across pages: first loads clear and refill them, load-more appends to
     * them. The same list object is handed to the view every time.
     */
    private val liveList = ArrayList<LiveHistoryResDto>()
    private val edaList = ArrayList<MyEdaListResDto>()
    private val listeningList = ArrayList<ListeningHistoryResDto>()

    /**
     * Holds every request's subscription. clear() unsubscribes pending requests but keeps the
     * container usable, so loads started after the next onStart are still tracked.
     */
    private val compositeDisposable = CompositeSubscription()

    init {
        // Registers with the view during construction, so the view can call the load methods at
        // once.
        mView.setPresenter(this)
    }

    override fun onStart() {

    }

    override fun onStop() {
        compositeDisposable.clear()
    }

    /**  第一次进入主页时，展示直播历史数据 */
    override fun loadData(context: Context) {
        val dto = HomeUserLiveReqDto()
        // The user id comes from SpUtils with 0L as the default. The cast requires the stored
        // value to be a Long.
        dto.userId = SpUtils.get(context, "USER_ID", 0L) as Long
        compositeDisposable.add(mRepository.getLiveHistory(context, dto, false, object : MyDataSource.LiveHistoryCallback {

            // On the first load, onError leaves the view untouched.
            override fun onError() {
            }

            override fun onSuccess(list: List<LiveHistoryResDto>?) {
                // Only a non-empty response replaces the list and moves the cursor. A null or
                // empty one keeps the old list and shows a message instead.
                if (list != null && list.isNotEmpty()) {
                    liveList.clear()
                    liveList.addAll(list)
                    // Example: items with startTime 500, 400, 300 set the cursor to 300, so the
                    // next loadMore sends lastTime = 300.
                    liveLastTime = liveList[liveList.size - 1].startTime
                    mView.showLiveData(liveList)
                }else{
                    // 没有数据，toast提示
                    mView.showErrorMsg("您还未创建任何直播间，请创建后重试！")
                }
            }

            override fun onFailure(msg: String) {
                mView.showErrorMsg(msg)
            }

            override fun onTokenExpired() {
                mView.showLoginPage()
            }
        }))

    }

    /** 第一次进入EDA标签时，显示与其相关的数据 */
    override fun loadEdaData(context: Context) {
        val dto = SelfHomeListReqDto()
        dto.userId = SpUtils.get(context, "USER_ID", 0L) as Long
        compositeDisposable.add(mRepository.getEdaList(context, dto, object : MyDataSource.EdaListCallback {
            override fun onError() {
            }

            override fun onSuccess(list: List<MyEdaListResDto>?) {
                if (list != null && list.isNotEmpty()) {
                    edaList.clear()
                    edaList.addAll(list)
                    edaLastTime = edaList[edaList.size - 1].publishTime
                    mView.showEDAData(edaList)
                }else{
                    mView.showErrorMsg("您还未创建任何eDA，请创建后重试！")
                }
            }

            override fun onFailure(msg: String) {
                mView.showErrorMsg(msg)
            }

            override fun onTokenExpired() {
                mView.showLoginPage()
            }
        }))
    }

    /** 第一次进入听课日记标签时，显示与其相关的数据 */
    override fun loadListeningData(context: Context) {

        // Unlike the live and eDA requests, no userId is set here; only lastTime is ever filled
        // in, by loadMoreListeningData.
        val dto = MyLiveManageListReqDto()
        compositeDisposable.add(mRepository.getListeningHistory(context, dto, false, object : MyDataSource.ListeningHistoryCallback {
            override fun onError() {
            }

            override fun onSuccess(list: List<ListeningHistoryResDto>?) {
                if (list != null && list.isNotEmpty()) {
                    listeningList.clear()
                    listeningList.addAll(list)

                    // 更新最后一条数据的时间戳
                    listeningLastTime = listeningList[listeningList.size - 1].startTime

                }
                // Unlike the other first loads, the list is shown even when the response is empty,
                // so the view gets the previous contents, which are empty before any success.
                mView.showListeningHistoryData(listeningList)
            }

            override fun onFailure(msg: String) {
                mView.showErrorMsg(msg)
            }

            override fun onTokenExpired() {
                mView.showLoginPage()
            }
        }))
    }

    /** 向上滑动时，加载直播外插历史数据 */
    override fun loadMore(context: Context) {
        val dto = HomeUserLiveReqDto()
        dto.userId = SpUtils.get(context, "USER_ID", 0L) as Long
        // If loadData has not yet succeeded, the cursor is still null and is sent as null.
        dto.lastTime = liveLastTime
        compositeDisposable.add(mRepository.getLiveHistory(context, dto, false, object : MyDataSource.LiveHistoryCallback {

            override fun onError() {
                // Every outcome except token expiry ends by showing the current list, so the view
                // is called back even when nothing was added.
                mView.showMoreLiveData(liveList)
            }

            override fun onSuccess(list: List<LiveHistoryResDto>?) {
                if (list != null && list.isNotEmpty()) {
                    // 如果是上拉请求更多的数据
                    liveList.addAll(list)
                    liveLastTime = liveList[liveList.size - 1].startTime
                }
                mView.showMoreLiveData(liveList)
            }

            override fun onFailure(msg: String) {
                mView.showErrorMsg(msg)
                mView.showMoreLiveData(liveList)
            }

            override fun onTokenExpired() {
                mView.showLoginPage()
            }
        }))
    }

    /** 向上滑动时，加载eDA历史数据 */
    override fun loadMoreEdaData(context: Context) {
        val dto = SelfHomeListReqDto()
        dto.userId = SpUtils.get(context, "USER_ID", 0L) as Long
        // The !! throws if edaLastTime is still null, so this needs a prior loadEdaData that
        // received a non-empty list.
        dto.lastTime = edaLastTime!!
        compositeDisposable.add(mRepository.getEdaList(context, dto, object : MyDataSource.EdaListCallback {
            override fun onError() {
                // On error the unchanged eDA list is shown again.
                mView.showMorEDAData(edaList)
            }

            override fun onSuccess(list: List<MyEdaListResDto>?) {
                if (list != null && list.isNotEmpty()) {
                    edaList.addAll(list)
                    edaLastTime = edaList[edaList.size - 1].publishTime
                }
                mView.showMorEDAData(edaList)
            }

            override fun onFailure(msg: String) {
                mView.showErrorMsg(msg)
                mView.showMorEDAData(edaList)
            }

            override fun onTokenExpired() {
                mView.showLoginPage()
            }
        }))
    }

    /** 向上滑动时，加载听课日记历史数据 */
    override fun loadMoreListeningData(context: Context) {
        val dto = MyLiveManageListReqDto()
        // The cursor comes only from earlier listening responses; it is null until one of them
        // returned items.
        dto.lastTime = listeningLastTime
        compositeDisposable.add(mRepository.getListeningHistory(context, dto, false, object : MyDataSource.ListeningHistoryCallback {
            override fun onError() {
                mView.showMoreListeningHistoryData(listeningList)
            }

            override fun onSuccess(list: List<ListeningHistoryResDto>?) {
                if (list != null && list.isNotEmpty()) {
                    // 如果是上拉请求更多的数据
                    listeningList.addAll(list)
                    listeningLastTime = listeningList[listeningList.size - 1].startTime
                }
                mView.showMoreListeningHistoryData(listeningList)
            }

            override fun onFailure(msg: String) {
                mView.showErrorMsg(msg)
                mView.showMoreListeningHistoryData(listeningList)
            }

            override fun onTokenExpired() {
                mView.showLoginPage()
            }
        }))

    }

    /** 返回顶部点击事件 */
    override fun refresh() {
        // Only asks the view to show its top page; no data is reloaded and the cursors are kept.
        mView.showTopPage()
    }

    /**eDA item面板点击事件*/
    override fun onEdaItemClick(view: View, resDto: MyEdaListResDto) {
        // Passes the clicked item to the view, which opens the eDA page with it.
        mView.showAddEdaPage(resDto)
    }

    /** 直播外插item面板点击事件 */
    override fun onLiveItemClick(view: View, dto: LiveHistoryResDto) {
        mView.showAddLivePage(dto)
    }

    /** 听课日记点击事件 */
    override fun onListeningItemClick(view: View, dto: ListeningHistoryResDto) {
        // Opens the listener activity from the clicked view's context and passes only the item's
        // liveId under "LIVE_ID".
        val intent = Intent(view.context, LiveRoomListenerPerspectiveActivity::class.java)
        intent.putExtra("LIVE_ID", dto.liveId)
        view.context.startActivity(intent)
    }

    /** 价格格式化："0.0" 显示为免费，其余显示小数点前的部分 */
    override fun formatPrice(price: String): String {
        // Only the exact string "0.0" counts as free. For example, "0.00" gives "¥0", "12.5" gives
        // "¥12" and "12." gives "¥12", because the empty piece after the dot is dropped before the
        // integer part is taken.
        if (price == "0.0"){
            return "免费"
        }else{
            return "¥"+price.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        }
    }

}
