/*
 * Lets the user replace a cover image and sends the result back over EventBus. The starting URL
 * arrives in the fragment arguments and is bound to the layout. The change button opens the
 * Matisse picker, and a picked path overwrites the bound URL. When the host posts
 * EDACoverFetchEvent, the fragment posts the bound URL in EDACoverEditCompleteEvent and finishes
 * the activity.
 */
package com.jalvevel.med.eda.edit;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.EdaCoverBinding;
import com.jalvevel.med.eda.data.bean.EDACoverEditCompleteEvent;
import com.jalvevel.med.eda.data.bean.EDACoverFetchEvent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class EdaCoverFragment extends BaseFragment {

    private static final String ARG_COVER_URL = "ARG_COVER_URL";


    private EdaCoverBinding mBinding;

    private String mCoverUrl;

    public EdaCoverFragment() {
    }

    /**
     * Passing the URL through arguments lets it survive recreation, which is why the public
     * no-argument constructor is kept.
     */
    public static EdaCoverFragment newInstance(String coverUrl) {
        EdaCoverFragment fragment = new EdaCoverFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COVER_URL,coverUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCoverUrl = getArguments().getString(ARG_COVER_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_eda_cover, container, false));
        // Paired with the unregister in onDestroyView, so fetch events are only handled while the
        // view exists.
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.setCoverUrl(mCoverUrl);

        mBinding.changeCoverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddPage();
            }
        });

    }

    private void showAddPage(){
        // Picker setup: JPEG or PNG only, one item at most, plus a camera option whose files go
        // through the MyFileProvider authority. The pick comes back to onActivityResult under
        // REQUEST_CODE_CHOOSE.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .maxSelectable(1)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.jalvevel.med.provider.MyFileProvider"))
                .restrictOrientation(-1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.select_pic))
                .thumbnailScale(0.85f)
                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                .theme(R.style.Matisse_Zhihu)
                .forResult(REQUEST_CODE_CHOOSE);
    }

    private static final int REQUEST_CODE_CHOOSE = 1000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE){
            List<String> mSelected = Matisse.obtainPathResult(data);
            // Only the binding is updated, not mCoverUrl, so the binding alone holds the value
            // read when editing completes.
            mBinding.setCoverUrl(mSelected.get(0));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EDACoverFetchEvent edaCoverFetchEvent){
        if(edaCoverFetchEvent!=null){
            // Default-mode EventBus subscribers run on the posting thread before post returns, so
            // listeners have the URL before the activity finishes. If no image was picked, this is
            // the URL passed in.
            EventBus.getDefault().post(new EDACoverEditCompleteEvent(mBinding.getCoverUrl()));
            mActivity.finish();
        }
    }



}
