/*
 * Shows the user's live sessions in an XRecyclerView and returns a picked one to the calling
 * activity. The presenter arrives through setPresenter. onActivityCreated then builds the adapter
 * around it and asks it to load, and the presenter answers through showLiveData or
 * showMoreLiveData, both of which replace the adapter's list. Reaching the end of the list calls
 * loadMore, and the presenter is stopped in onDestroyView. The eDA and listening-history callbacks
 * of the contract are left empty here.
 */
package com.jalvevel.med.my.home

import android.app.Activity
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.jalvevel.med.R
import com.jalvevel.med.base.BaseFragment
import com.jalvevel.med.binding.LiveListBinding
import com.jalvevel.med.login.LoginWithVerifyCodeActivity
import com.jalvevel.med.mainmenu.data.bean.LiveHistoryResDto
import com.jalvevel.med.my.data.bean.ListeningHistoryResDto
import com.jalvevel.med.my.data.bean.MyEdaListResDto
import com.jalvevel.med.utils.ToastUtils
import java.io.Serializable

/**
 *  直播列表展示页面
 */
class LiveListFragment : BaseFragment(), ListContract.ListView {

    /**
     * Set in onCreateView and read with !! everywhere, so the view callbacks must only run while a
     * view exists.
     */
    private var mBinding: LiveListBinding? = null
    /**
     * Set by setPresenter. initView, initData and onResume dereference it with !!, so it must be
     * assigned before onActivityCreated.
     */
    private var mPresenter: ListContract.HomeEdaHandler? = null
    private var mAdapter: LiveHistoryAdapter? = null

    //region ==============================================初始化===============================================================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view: View? = inflater.inflate(R.layout.fragment_live_list, container, false)
        mBinding = DataBindingUtil.bind(view!!)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView runs first because initData may lead to showLiveData, which needs mAdapter to
        // exist already.
        initView()
        initData()
    }

    companion object {
        fun newInstance(): LiveListFragment {
            return LiveListFragment()
        }
    }

    private fun initView() {
        mBinding!!.liveListRecyclerView.setHasFixedSize(true)
        mBinding!!.liveListRecyclerView.layoutManager = LinearLayoutManager(mActivity)
        mAdapter = LiveHistoryAdapter(mPresenter!!)
        mBinding!!.liveListRecyclerView.adapter = mAdapter
    }

    private fun initData() {
        mPresenter!!.loadData(mActivity)
    }

    override fun setPresenter(presenter: ListContract.HomeEdaHandler) {
        mPresenter = presenter
    }

    override fun showEDAData(dataList: List<MyEdaListResDto>) {
    }

    override fun showLiveData(dataList: MutableList<LiveHistoryResDto>) {
        mAdapter!!.setData(dataList)
    }

    override fun showListeningHistoryData(dataList: List<ListeningHistoryResDto>) {
    }

    override fun showMorEDAData(dataList: List<MyEdaListResDto>) {
    }

    /**
     * The given list replaces the adapter's contents rather than being appended. loadMoreComplete
     * then clears the loading footer so another load-more can fire.
     */
    override fun showMoreLiveData(dataList: MutableList<LiveHistoryResDto>) {
        mAdapter!!.setData(dataList)
        mBinding!!.liveListRecyclerView.loadMoreComplete()
    }

    override fun showMoreListeningHistoryData(dataList: List<ListeningHistoryResDto>) {
    }

    override fun showErrorMsg(msg: String) {
        ToastUtils.showToast(mActivity, msg)
    }

    /**
     * Opens the verification-code login and finishes the host activity, so this list is not left
     * behind it.
     */
    override fun showLoginPage() {
        mActivity.startActivity(Intent(mActivity, LoginWithVerifyCodeActivity::class.java))
        mActivity.finish()
    }

    override fun showAddLivePage(dto: LiveHistoryResDto) {
        // Returns the chosen live item to the caller under the LIVE_BEAN key. The cast throws
        // ClassCastException unless LiveHistoryResDto is Serializable.
        mActivity.setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("LIVE_BEAN", dto as Serializable)
        })
        mActivity.finish()
    }

    override fun showTopPage() {
        mBinding!!.liveListRecyclerView.smoothScrollToPosition(0)
    }

    override fun showAddEdaPage(resDto: MyEdaListResDto) {
    }

    override fun onResume() {
        super.onResume()
        mBinding!!.setPresenter(mPresenter)
        // Pull-to-refresh is turned off, which is why onRefresh below does nothing; only load-more
        // is active.
        mBinding!!.liveListRecyclerView.setPullRefreshEnabled(false)
        mBinding!!.liveListRecyclerView.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {

            }

            override fun onLoadMore() {
                mPresenter!!.loadMore(mActivity)
            }
        })
        //列表向下滚动时显示按钮，否则隐藏
        mBinding!!.liveListRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            // Example: dy = 12, with the user scrolling down, shows the button, while dy = -12 or
            // dy = 0 hides it.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    mBinding!!.actionButton.visibility = View.VISIBLE
                } else {
                    mBinding!!.actionButton.visibility = View.GONE
                }
            }
        })
    }

    /**
     * The presenter is stopped when the page's view is destroyed, so pending loads still finish while paused.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter!!.onStop()
    }
}
