/*
 * Lets the user arrange home page tags in two four-column grids: tags already added, which can be
 * reordered by dragging, and tags still available to add. Two tag lists arrive as fragment
 * arguments, and the presenter hands them back to the grids through showChosenTags and
 * showUnChosenTags. The first settledTagLength entries of the added grid are fixed: a long press
 * does not start a drag on them, and drops onto them leave the list unchanged. Finishing posts a
 * RefreshTagEvent with the final list and closes the host activity.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentHomePageAddLabelBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.bean.DeleteTabEvent;
import com.jalvevel.med.mainmenu.data.bean.MainMenuTagResDto;
import com.jalvevel.med.mainmenu.data.bean.RefreshTagEvent;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.RecyclerItemClickListener;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页标签管理页面
 */

public class HomePageAddLabelFragment extends BaseFragment implements MainMenuTagContract.TagView {


    private FragmentHomePageAddLabelBinding mBinding;
    private LabelToBeAddedAdapter mToBeAddedAdapter;
    private LabelAddedAdapter mAddedAdapter;
    /**
     * Created in initView before the added grid's long-press listener, which calls startDrag on
     * it.
     */
    private ItemTouchHelper mItemTouchHelper;
    private static final String ARG_CHOSEN_TAGS = "ARG_CHOSEN_TAGS";
    private static final String ARG_SETTLED_TAGS = "ARG_SETTLED_TAGS";
    /**
     * Default empty lists; onCreate replaces them with the argument lists, which come back null if
     * a key is absent.
     */
    private ArrayList<MainMenuTagResDto> mChosenTags = new ArrayList<>();
    private ArrayList<MainMenuTagResDto> mSettledTags = new ArrayList<>();
    private MainMenuTagContract.TagPresenter mPresenter;
    //固定标签的个数
    private int settledTagLength;

    /**
     * The second list is stored under the settled-tags key, so its size becomes the count of fixed
     * leading entries in the added grid.
     */
    public static HomePageAddLabelFragment newInstance(ArrayList<MainMenuTagResDto> alreadyChoseTags, ArrayList<MainMenuTagResDto> noChoseTags) {
        HomePageAddLabelFragment fragment = new HomePageAddLabelFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_CHOSEN_TAGS, alreadyChoseTags);
        args.putParcelableArrayList(ARG_SETTLED_TAGS, noChoseTags);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mChosenTags = getArguments().getParcelableArrayList(ARG_CHOSEN_TAGS);
            mSettledTags = getArguments().getParcelableArrayList(ARG_SETTLED_TAGS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page_add_label, container, false);
        mBinding = DataBindingUtil.bind(view);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first: it creates both adapters that the presenter's load callbacks
        // fill.
        initView();
        initData();
    }

    private void initData() {
        // Recomputed on every load, including retries from the error view; a null list counts as
        // zero fixed tags, so every added entry becomes draggable.
        settledTagLength = mSettledTags == null ? 0 : mSettledTags.size();
        mPresenter.loadTags(mChosenTags, mSettledTags);
    }

    private void initView() {
        // 待添加的标签
        mBinding.toBeAddedLabelsRv.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mToBeAddedAdapter = new LabelToBeAddedAdapter(mPresenter);
        mBinding.toBeAddedLabelsRv.setAdapter(mToBeAddedAdapter);
        mBinding.toBeAddedLabelsRv.setNestedScrollingEnabled(false);
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                //首先回调的方法 返回int表示是否监听该方向
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int verticalDragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                // Grids allow dragging in all four directions, other layouts only up and down;
                // swipe flags are zero, so onSwiped is never triggered.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    return makeMovementFlags(dragFlags, 0);
                } else {
                    return makeMovementFlags(verticalDragFlags, 0);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                //滑动事件
                int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
                int toPosition = target.getAdapterPosition();
                // A target inside the fixed prefix leaves the list untouched, so fixed tags keep
                // their places; with 2 fixed tags, dropping onto position 1 changes nothing.
                if (toPosition < settledTagLength) {
                    return true;
                }
                // Adjacent swaps shift the dragged item one slot at a time: moving from 2 to 5
                // swaps (2,3), (3,4), (4,5), so the item lands at 5 and the three items it passed
                // each move up one place.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mAddedAdapter.getItems(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mAddedAdapter.getItems(), i, i - 1);
                    }
                }
                mAddedAdapter.notifyItemMoved(fromPosition, toPosition);
                // Rebinds from the lower of the two positions onward so every item whose position
                // changed is redrawn.
                int start = fromPosition <= toPosition ? fromPosition : toPosition;
                mAddedAdapter.notifyItemRangeChanged(start, mAddedAdapter.getItemCount());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                //滑动事件
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Drag starts only from the long-press listener below, which checks
                // settledTagLength before starting it.
                return false;
            }
        });

        // 已添加的标签
        mBinding.addedLabelsRv.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mAddedAdapter = new LabelAddedAdapter(mPresenter);
        mBinding.addedLabelsRv.setAdapter(mAddedAdapter);
        mBinding.addedLabelsRv.setNestedScrollingEnabled(false);
        mItemTouchHelper.attachToRecyclerView(mBinding.addedLabelsRv);
        mBinding.addedLabelsRv.addOnItemTouchListener(new RecyclerItemClickListener(mBinding.addedLabelsRv) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                //点击事件忽略
            }

            @Override
            public void onLongItemClick(RecyclerView.ViewHolder vh) {
                // Layout position is compared with the fixed count, so with 3 fixed tags only
                // positions 3 and later start a drag, followed by a 70 ms vibration.
                if (vh.getLayoutPosition() >= settledTagLength) {
                    mItemTouchHelper.startDrag(vh);
                    //震动
                    Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                }
            }
        });


    }


    @Override
    public void setPresenter(MainMenuTagContract.TagPresenter presenter) {
        // Must be called before onViewCreated, since initView passes this presenter into both
        // adapters and initData calls loadTags on it.
        mPresenter = presenter;

    }


    @Override
    public void showDeleteLabelPage(Integer position) {
        // Only the added grid's adapter changes here.
        mAddedAdapter.removeItem(position);
    }

    @Override
    public void showChosenTags(ArrayList<MainMenuTagResDto> mAlreadyChoseTags) {
        mAddedAdapter.setItems(mAlreadyChoseTags);
    }

    @Override
    public void showUnChosenTags(ArrayList<MainMenuTagResDto> mNoChoseTags) {
        mToBeAddedAdapter.setItems(mNoChoseTags);
    }

    @Override
    public void showErrorMsg(String err) {
        ToastUtils.show(mActivity, err);
    }


    @Override
    public void showLastPage() {
        mActivity.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bound again on each resume so the layout's bindings reach the current presenter.
        mBinding.setPresenter(mPresenter);
        EventBus.getDefault().post(new DeleteTabEvent());
        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int i) {
                switch (i) {
                    // Only the error type triggers a retry: the error view is hidden and initData
                    // reloads both argument lists, recomputing the fixed count.
                    case SynExceptionLayout.TYPE_ERROR:
                        mBinding.exceptionLayout.hideExceptionView();
                        initData();
                        break;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is stopped on every pause.
        mPresenter.onStop();
    }

    @Override
    public void showErrorPage() {
        mBinding.exceptionLayout.showErrorView(false);
    }

    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        // Finishing the host activity after starting login means back navigation does not return
        // to this page.
        mActivity.finish();
    }

    @Override
    public void showCompletePage(ArrayList<MainMenuTagResDto> data) {
        // Posted before finishing so subscribers receive the final tag list.
        EventBus.getDefault().post(new RefreshTagEvent(data));
        mActivity.finish();

    }
}
