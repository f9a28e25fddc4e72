/*
 * Lists ListeningHistoryResDto entries in an XRecyclerView, driven by the same
 * ListContract.HomeEdaHandler contract the EDA list uses. The presenter arrives through
 * setPresenter before onActivityCreated; then initView builds the adapter around it and initData
 * requests the first page. The presenter answers through showListeningHistoryData and, when
 * paging, showMoreListeningHistoryData. Apart from errors, login redirect and scroll-to-top, every
 * other callback of the shared view is empty here. onResume wires the load-more and scroll
 * listeners, and onDestroyView stops the presenter.
 */
package com.jalvevel.med.my.home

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
import com.jalvevel.med.binding.ListeningHistoryBinding
import com.jalvevel.med.login.LoginWithVerifyCodeActivity
import com.jalvevel.med.mainmenu.data.bean.LiveHistoryResDto
import com.jalvevel.med.my.data.bean.ListeningHistoryResDto
import com.jalvevel.med.my.data.bean.MyEdaListResDto
import com.jalvevel.med.utils.ToastUtils

class ListeningHistoryFragment : BaseFragment(), ListContract.ListView {
    /**
     * Set in onCreateView; every later use asserts non-null, so a callback before the view exists
     * throws.
     */
    private var mBinding: ListeningHistoryBinding? = null
    /**
     * Must be injected before onActivityCreated, because both setup steps dereference it with !!.
     */
    private var mPresenter: ListContract.HomeEdaHandler? = null
    private var mAdapter: ListeningHistoryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_listening_history, container, false)
        // Binding wraps the view inflated just above instead of inflating a second one.
        mBinding = DataBindingUtil.bind<ListeningHistoryBinding>(view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Creating the adapter first guarantees showListeningHistoryData has a target when the
        // first load returns.
        initView()
        initData()
    }

    private fun initView() {
        mBinding!!.listeningHistoryList.setHasFixedSize(true)
        mBinding!!.listeningHistoryList.layoutManager = LinearLayoutManager(mActivity)
        // The adapter shares the fragment's presenter instance.
        mAdapter = ListeningHistoryAdapter(mPresenter!!)
        mBinding!!.listeningHistoryList.adapter = mAdapter
    }

    private fun initData() {
        mPresenter!!.loadListeningData(mActivity)
    }

    override fun setPresenter(presenter: ListContract.HomeEdaHandler) {
        mPresenter = presenter
    }

    override fun showLiveData(dataList: MutableList<LiveHistoryResDto>) {

    }

    override fun showEDAData(dataList: List<MyEdaListResDto>) {

    }

    override fun showListeningHistoryData(dataList: List<ListeningHistoryResDto>) {
        // First-page data is handed to the adapter's setData.
        mAdapter!!.setData(dataList)
    }

    override fun showMoreLiveData(dataList: MutableList<LiveHistoryResDto>) {

    }

    override fun showMorEDAData(dataList: List<MyEdaListResDto>) {

    }

    override fun showMoreListeningHistoryData(dataList: List<ListeningHistoryResDto>) {
        // Paged results use the same setData, then loadMoreComplete resets the list's load-more
        // state so scrolling to the end can request another page.
        mAdapter!!.setData(dataList)
        mBinding!!.listeningHistoryList.loadMoreComplete()
    }

    override fun showErrorMsg(msg: String) {
        ToastUtils.show(mActivity, msg)
    }

    override fun showLoginPage() {
        // Starts login and finishes the host activity, so the history page is not left on the back
        // stack.
        mActivity.startActivity(Intent(mActivity, LoginWithVerifyCodeActivity::class.java))
        mActivity.finish()
    }

    override fun showTopPage() {
        // Scrolls smoothly back to the first row.
        mBinding!!.listeningHistoryList.smoothScrollToPosition(0)
    }

    override fun showAddEdaPage(resDto: MyEdaListResDto) {

    }

    override fun showAddLivePage(dto: LiveHistoryResDto) {

    }

    override fun onResume() {
        super.onResume()
        // Wiring runs on every resume; pull-to-refresh is disabled, so only reaching the end of
        // the list triggers loading, through loadMoreListeningData.
        mBinding!!.setPresenter(mPresenter)
        mBinding!!.listeningHistoryList.setPullRefreshEnabled(false)
        mBinding!!.listeningHistoryList.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
            }

            override fun onLoadMore() {
                mPresenter!!.loadMoreListeningData(mActivity)
            }
        })
        mBinding!!.listeningHistoryList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The action button is visible only while the latest scroll delta is downward: dy
                // = 15 shows it, while dy = 0 or dy = -7 hides it.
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

    /**
     * Named companion with no members; the fragment is built with its no-argument constructor.
     */
    companion object ListeningHistoryFragmentCompanion {

    }
}
