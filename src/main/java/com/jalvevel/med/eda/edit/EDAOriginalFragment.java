/*
 * Shows the unedited EdaEmbellishActivity.originalBitmap. Each time it resumes, it points the
 * shared revisedBitmap back at that original, so tabs that later read revisedBitmap start from the
 * unedited image.
 */
package com.jalvevel.med.eda.edit;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentEdaOriginalBinding;

public class EDAOriginalFragment extends BaseFragment{
    private static final String ARG_BITMAP = "ARG_BITMAP";
    private FragmentEdaOriginalBinding mBinding;

    public static EDAOriginalFragment newInstance() {
        EDAOriginalFragment fragment = new EDAOriginalFragment();

        return fragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding= DataBindingUtil.bind(inflater.inflate(R.layout.fragment_edaoriginal,container,false));
        return mBinding.getRoot();
    }
    @Override
    public void onResume() {
        super.onResume();
         mBinding.originalIv.setImageBitmap(EdaEmbellishActivity.originalBitmap);
        // This assigns the same Bitmap reference, so both static fields refer to one object.
        EdaEmbellishActivity.revisedBitmap =EdaEmbellishActivity.originalBitmap;
    }
}
