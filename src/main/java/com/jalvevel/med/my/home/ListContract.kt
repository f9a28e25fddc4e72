/*
 * Defines how the "my" list screens and their presenter talk to each other. The HomeEdaHandler
 * side loads eDA, listening-history and live data and reports results back through the matching
 * ListView show methods, with the showMore variants used for further pages. LiveListFragment calls
 * loadData when it starts and loadMore when the list reaches its end. Row layouts also reach
 * HomeEdaHandler directly, because the adapters pass it into every row binding for item clicks and
 * price formatting.
 */
package com.jalvevel.med.my.home

import android.content.Context
import android.view.View
import com.jalvevel.med.base.BaseCallback
import com.jalvevel.med.base.BaseView
import com.jalvevel.med.mainmenu.data.bean.LiveHistoryResDto
import com.jalvevel.med.my.data.bean.ListeningHistoryResDto
import com.jalvevel.med.my.data.bean.MyEdaListResDto

/**
 *  我的收听历史、eda列表、以及直播列表的接口约定
 */
interface ListContract {

    /**
     * The view receives its handler through setPresenter from BaseView. LiveListFragment
     * dereferences that handler with !! in onActivityCreated, so setPresenter must be called
     * before then.
     */
    interface ListView : BaseView<HomeEdaHandler> {

        /**显示我的eda列表*/
        fun showEDAData(dataList: List<MyEdaListResDto>)
        /**显示我的eda更多数据*/
        fun showMorEDAData(dataList: List<MyEdaListResDto>)
        /**显示收听历史列表*/
        fun showListeningHistoryData(dataList: List<ListeningHistoryResDto>)
        /**显示收听历史列表更多数据*/
        fun showMoreListeningHistoryData(dataList: List<ListeningHistoryResDto>)
        /**会诊直播列表数据*/
        fun showLiveData(dataList: MutableList<LiveHistoryResDto>)
        /**显示直播列表更多数据*/
        fun showMoreLiveData(dataList: MutableList<LiveHistoryResDto>)
        /**跳转到具体的eda界面*/
        fun showAddEdaPage(resDto: MyEdaListResDto)
        /**跳转到具体的直播界面*/
        fun showAddLivePage(dto: LiveHistoryResDto)
        /**请求错误信息*/
        fun showErrorMsg(msg:String)
        /**跳转登录页面*/
        fun showLoginPage()
        /**滚动列表到最顶端*/
        fun showTopPage()
    }

    interface HomeEdaHandler : BaseCallback {

        /**加载收听历史、eda、以及直播数据*/
        fun loadData(context: Context)
        /**加载eda数据*/
        fun loadEdaData(context: Context)
        /**加载收听历史*/
        fun loadListeningData(context: Context)
        /**加载更多*/
        fun loadMore(context: Context)
        /**加载更多的eda数据*/
        fun loadMoreEdaData(context: Context)
        /**加载更多的收听历史*/
        fun loadMoreListeningData(context: Context)
        /**点击eda列表的item*/
        fun onEdaItemClick(view: View, item: MyEdaListResDto)
        /**点击收听历史列表的item*/
        fun onListeningItemClick(view: View, item: ListeningHistoryResDto)
        /**点击我的直播列表的item*/
        fun onLiveItemClick(view: View, item: LiveHistoryResDto)
        /**回到顶部*/
        fun refresh()
        /**价格格式化*/
        fun formatPrice(price: String): String

    }
}
