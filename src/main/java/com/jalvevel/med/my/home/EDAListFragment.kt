/*
 * Shows MyEdaListResDto items in an XRecyclerView that a ListContract.HomeEdaHandler presenter
 * fills. setPresenter must run before onActivityCreated, because setup builds the adapter from the
 * presenter and then asks it to load. The presenter answers through showEDAData and, for later
 * pages, showMorEDAData. Of the shared ListView callbacks, only the EDA ones, the error, login and
 * scroll-to-top ones, and showAddEdaPage act here; the live and listening-history ones are empty.
 * showAddEdaPage hands the chosen item back to the host activity as its result.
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
import com.jalvevel.med.binding.FragmentEdaListBinding
import com.jalvevel.med.login.LoginWithVerifyCodeActivity
import com.jalvevel.med.mainmenu.data.bean.LiveHistoryResDto
import com.jalvevel.med.my.data.bean.ListeningHistoryResDto
import com.jalvevel.med.my.data.bean.MyEdaListResDto
import com.jalvevel.med.utils.ToastUtils

class EDAListFragment : BaseFragment(), ListContract.ListView {
    /**
     * Assigned in onCreateView and read with !! afterwards, so any callback that arrives before
     * the view exists throws.
     */
    private var mBinding: FragmentEdaListBinding? = null
    /**
     * Injected through setPresenter; initView, initData and the listeners all dereference it with
     * !!.
     */
    private var mPresenter: ListContract.HomeEdaHandler? = null
    private var mAdapter: EdaListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_edalist, container, false)
        // Binds the already inflated view, so the returned view and the binding's root are the
        // same object.
        mBinding = DataBindingUtil.bind<FragmentEdaListBinding>(view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView runs before initData so mAdapter exists even if the presenter answers
        // synchronously with showEDAData.
        initView()
        initData()
    }

    private fun initView() {
        mBinding!!.recyclerView.setHasFixedSize(true)
        mBinding!!.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        // The adapter gets the same presenter instance that drives this page.
        mAdapter = EdaListAdapter(mPresenter!!)
        mBinding!!.recyclerView.adapter = mAdapter
    }

    private fun initData() {
        mPresenter!!.loadEdaData(mActivity)
    }

    override fun setPresenter(presenter: ListContract.HomeEdaHandler) {
        mPresenter = presenter
    }

    override fun showLiveData(dataList: MutableList<LiveHistoryResDto>) {

    }

    override fun showEDAData(dataList: List<MyEdaListResDto>) {
        // The first page reaches the adapter through setData.
        mAdapter!!.setData(dataList)
    }

    override fun showListeningHistoryData(dataList: List<ListeningHistoryResDto>) {

    }

    override fun showMoreLiveData(dataList: MutableList<LiveHistoryResDto>) {

    }

    override fun showMorEDAData(dataList: List<MyEdaListResDto>) {
        // Later pages also go through setData; loadMoreComplete then ends the XRecyclerView's
        // load-more state so the next scroll to the end can trigger onLoadMore again.
        mAdapter!!.setData(dataList)
        mBinding!!.recyclerView.loadMoreComplete()
    }

    override fun showMoreListeningHistoryData(dataList: List<ListeningHistoryResDto>) {

    }

    override fun showErrorMsg(msg: String) {
        ToastUtils.show(mActivity, msg)
    }

    override fun showLoginPage() {
        // Opens the login screen and finishes the host activity, so Back does not return here.
        mActivity.startActivity(Intent(mActivity, LoginWithVerifyCodeActivity::class.java))
        mActivity.finish()
    }

    override fun showTopPage() {
        mBinding!!.recyclerView.smoothScrollToPosition(0)
    }

    override fun showAddEdaPage(resDto: MyEdaListResDto) {
        // The item goes under the key EDA_BEAN with RESULT_OK, and finishing the host delivers it
        // to the activity that started it for a result.
        val intent = Intent()
        intent.putExtra("EDA_BEAN", resDto)
        mActivity.setResult(Activity.RESULT_OK, intent)
        mActivity.finish()
    }

    override fun showAddLivePage(dto: LiveHistoryResDto) {

    }

    override fun onResume() {
        super.onResume()
        // Listener wiring happens on every resume; with pull-to-refresh turned off, onLoadMore is
        // the only loading callback that does work.
        mBinding!!.setPresenter(mPresenter)
        mBinding!!.recyclerView.setPullRefreshEnabled(false)
        mBinding!!.recyclerView.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
            }

            override fun onLoadMore() {
                mPresenter!!.loadMoreEdaData(mActivity)
            }
        })
        mBinding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A downward scroll (dy > 0) shows the action button, and a zero or upward delta
                // hides it. For example, dy = 8 shows it and dy = -3 hides it.
                if (dy > 0) {
                    mBinding!!.actionBtn.visibility = View.VISIBLE
                } else {
                    mBinding!!.actionBtn.visibility = View.GONE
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

    companion object EdaListFragmentCompanion {
        fun create(): EDAListFragment {
            // Returns a fragment with no arguments Bundle; the caller still has to call
            // setPresenter before it is attached.
            val fragment = EDAListFragment()
            return fragment
        }
    }
}
