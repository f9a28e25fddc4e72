/*
 * Loads the medicine info labels through the presenter and shows them as a grid of thumbnails and
 * names that open a per-label list. mLoading is true from the start of a load until showEmptyPage,
 * showErrorPage or showData runs. onPause copies that flag into mLoadCancelled and stops the
 * presenter, and onResume reloads when the flag was set. The presenter must be set before
 * onViewCreated, because initData calls it right away.
 */
package com.jalvevel.med.information;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentInformationAllCategoryBinding;
import com.jalvevel.med.information.data.bean.MedicineInfoLabelBean;
import com.jalvevel.med.utils.DensityUtils;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.utils.ViewUtils;
import com.jalvevel.med.view.MyGridLayout;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

public class InformationAllCategoryFragment extends BaseFragment implements LabelListContract.View2 {

    private LabelListContract.Presenter mPresenter;
    private FragmentInformationAllCategoryBinding mBinding;
    /**
     * True between initData and the first result callback.
     */
    private boolean mLoading;
    /**
     * Set in onPause when a load was still running, and cleared when onResume restarts it.
     */
    private boolean mLoadCancelled;


    public static InformationAllCategoryFragment newInstance() {
        return new InformationAllCategoryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = android.databinding.DataBindingUtil.bind(inflater.inflate(R.layout.fragment_information_all_category, container, false));
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        mLoading = true;
        mPresenter.loadLabels();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: a pause during a load leaves mLoadCancelled true, so the next resume reloads
        // exactly once.
        if (mLoadCancelled) {
            mLoadCancelled = false;
            initData();
        }
        // Re-registered on each resume. Only TYPE_ERROR retries, hiding the error view before
        // reloading.
        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {

            @Override
            public void onSynExceptionListener(int synExceptionType) {
                switch (synExceptionType) {
                    case SynExceptionLayout.TYPE_ERROR:
                        mBinding.exceptionLayout.hideExceptionView();
                        initData();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void setPresenter(LabelListContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is unsubscribed on every pause. A load still running is restarted on resume.
        mLoadCancelled = mLoading;
        mPresenter.onStop();
    }

    @Override
    public void showEmptyPage() {
        mLoading = false;
        mBinding.exceptionLayout.showEmptyView(false);
    }

    @Override
    public void showErrorPage() {
        mLoading = false;
        mBinding.exceptionLayout.showErrorView(false);
    }

    @Override
    public void showData(final List<MedicineInfoLabelBean> labels) {
        mLoading = false;
        // The adapter keeps the labels list and reads count, thumbnails and names from it on
        // demand.
        mBinding.gridLayout.setGridAdapter(new MyGridLayout.GridAdapter() {
            @Override
            public int getCount() {
                return labels.size();
            }

            @Override
            public View getView(int position) {
                View view = getLayoutInflater().inflate(R.layout.information_item_layout,
                        null);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv);
                // Four cells per row after 75 dp of margins. For example, on a screen 1080 px wide
                // at density 3, 75 dp is 225 px, and (1080 − 225) / 4 gives a 213 px square with
                // integer division.
                int imageSize = (ViewUtils.getScreenWidth(mActivity)
                        - DensityUtils.dp2px(mActivity, 75.0F)) / 4;
                // Glide is tied to this fragment's lifecycle. The image is center-cropped, passed
                // through ImageLoader.RoundedCornersTransform and sized to the computed square.
                Glide.with(InformationAllCategoryFragment.this)
                        .load(labels.get(position).getThumb())
                        .bitmapTransform(new BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(mActivity),
                                new ImageLoader.RoundedCornersTransform(mActivity, 3)})
                        .crossFade()
                        .override(imageSize, imageSize)
                        .into(imageView);
                ((TextView) (view.findViewById(R.id.tag_name))).setText(labels.get(position).getTagName());
                return view;
            }

        });

        mBinding.gridLayout.setOnItemClickListener(new MyGridLayout.GridItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Click handling is left to the presenter, which receives the tapped label.
                mPresenter.onLabelClick(labels.get(position));
            }
        });
    }

    @Override
    public void showClassificationListPage(MedicineInfoLabelBean medicineInfoLabelBean) {
        Intent intent = new Intent(mActivity, InformationSingleClassificationListActivity.class);
        // The list screen is opened with the label's name as its title and its tag id.
        intent.putExtra("INFORMATION_CLASSIFICATION_TITLE", medicineInfoLabelBean.getTagName());
        intent.putExtra("INFORMATION_TAG_ID", medicineInfoLabelBean.getTagId());
        mActivity.startActivity(intent);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mActivity, msg);
    }
}
