/*
 * Lets the user choose whether a live course is free or paid, and set its price and a percentage
 * from a ten-step seek bar. It receives the origin, scale and price as arguments and fills the
 * data-binding layout from them in onResume. The presenter reaches it through setPresenter and the
 * LiveSetTypeView callbacks, which return the chosen price and scale to the calling activity, show
 * toasts, or open a hint popup. With origin "SET_LIVE_ORIGIN" the fields are shown read-only.
 */
package com.jalvevel.med.mainmenu.live;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.LiveSetTypeBinding;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.BasePopupWindow;
import com.jalvevel.med.view.discreteseekbar.DiscreteSeekBar;

public class CreateLiveSetTypeFragment extends BaseFragment
        implements LiveSetTypeContract.LiveSetTypeView, BasePopupWindow.ChildViewCallback {

    /**
     * Assigned through setPresenter and handed to the binding in onResume, so it should be set
     * before the fragment resumes.
     */
    private LiveSetTypeContract.LiveSetTypePresenter mPresenter;
    private static final String ARG_ORIGIN = "ARG_ORIGIN";
    private static final String ARG_SCALE = "ARG_SCALE";
    private static final String ARG_PRICE = "ARG_PRICE";
    private String mOrigin;
    private Integer mScale;
    private Integer mPrice;
    private String hintTxt;
    private LiveSetTypeBinding mBinding;
    private BasePopupWindow hintPopupWindow;

    public CreateLiveSetTypeFragment() {
        // Required empty public constructor
    }

    /**
     * The scale and price are unboxed into ints by putInt, and onCreate reads them back under the
     * same keys.
     */
    public static CreateLiveSetTypeFragment newInstance(String origin,Integer scale,Integer price) {
        CreateLiveSetTypeFragment fragment = new CreateLiveSetTypeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ORIGIN, origin);
        args.putInt(ARG_SCALE, scale);
        args.putInt(ARG_PRICE, price);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 for a missing key, so a bundle without price takes the free branch in
        // onResume.
        if (getArguments() != null) {
            mOrigin = getArguments().getString(ARG_ORIGIN);
            mScale = getArguments().getInt(ARG_SCALE);
            mPrice = getArguments().getInt(ARG_PRICE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without being attached, and DataBindingUtil.bind returns the
        // binding that onResume fills in.
        View view =   inflater.inflate(R.layout.fragment_create_live_set_type, container, false);
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void setPresenter(LiveSetTypeContract.LiveSetTypePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On this origin the screen only shows the stored values: the charge button is checked,
        // the seek bar and price input are disabled, and tapping the charge button shows a toast.
        if(mOrigin != null && mOrigin.equals("SET_LIVE_ORIGIN")){
            mBinding.setChargeFlag(false);
            mBinding.setSeekProgress(mScale);
            mBinding.setInputText(String.valueOf(mPrice));
            mBinding.chargeRadio.setChecked(true);
            // The doubled percent sign in "%s%%" prints a literal percent sign, so a scale of 30
            // becomes "30%".
            mBinding.passedScaleTv.setText(String.format("%s%%",String.valueOf(mScale)));
            // The seek bar moves in steps of ten, so a scale of 30 gives progress 3, and the
            // transformer below displays 3 as 30. Integer division turns 35 into 3.
            mBinding.setTypeSeekBar.setProgress(mScale/10);
            mBinding.setTypeSeekBar.setEnabled(false);
            mBinding.inputEdit.setEnabled(false);
            mBinding.chargeRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.showToast(mActivity,"免费药课不能修改为付费药课！");
                }
            });

        }else {
            // A price of 0 checks the free button and resets the percentage, its label and the
            // seek bar to zero.
            if(mPrice == 0){
                mBinding.freeRadio.setChecked(true);
                mBinding.setSeekProgress(0);
                mBinding.setChargeFlag(true);
                mBinding.setInputText("0");
                mBinding.passedScaleTv.setText("0%");
                mBinding.setTypeSeekBar.setProgress(0);
            }else {
                mBinding.chargeRadio.setChecked(true);
                mBinding.setInputText(String.valueOf(mPrice));
                mBinding.setSeekProgress(mScale);
                mBinding.setTypeSeekBar.setProgress(mScale/10);
                mBinding.passedScaleTv.setText(String.format("%s%%",String.valueOf(mScale)));
            }

            // For both price cases the flag ends up true only when the price is 0, which matches
            // the free-button rule in the listener below.
            mBinding.setChargeFlag(mPrice.intValue() == 0);
            mBinding.priceRow.setVisibility(View.VISIBLE);
            mBinding.tipRow.setVisibility(View.VISIBLE);
            mBinding.setTypeSeekBar.setEnabled(true);
            mBinding.inputEdit.setEnabled(true);

        }

        // The listeners are set again on every resume and replace the earlier ones.
        mBinding.setPresenter(mPresenter);
        mBinding.liveTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // The free button sets the flag to true, and any other checked id sets it to
                // false.
                if(i == R.id.live_type_free_rb){
                    mBinding.setChargeFlag(true);
                }else {
                    mBinding.setChargeFlag(false);
                }

            }
        });
        mBinding.setTypeSeekBar.setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {
            @Override
            public int transform(int value) {
                return value * 10;
            }

        });
        // A change from the user or from code stores value × 10 as the progress and the label. For
        // example, a step of 7 gives 70 and "70%".
        mBinding.setTypeSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                LogUtils.d("Tag","value:= " +  value);
                mBinding.setSeekProgress(value * 10);
                mBinding.passedScaleTv.setText(String.format("%s%%",String.valueOf(value * 10)));
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });
    }

    @Override
    public void showPreviousPage() {
        mActivity.finish();
    }

    @Override
    public void showCompletePage(Integer price, Integer scale) {
        // The caller receives the chosen price and scale under these extra keys together with
        // RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("LIVE_SET_PRICE",price);
        intent.putExtra("LIVE_SET_SCALE",scale);
        mActivity.setResult(Activity.RESULT_OK,intent);
        mActivity.finish();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showToast(mActivity, msg);
    }

    @Override
    public void showHintPage(View view,String hintTxt) {
        // hintTxt is stored before the popup is built because getChildView reads it to fill the
        // popup text. While a popup is showing, later calls do nothing and its text stays the
        // same.
        this.hintTxt = hintTxt;
        if (hintPopupWindow == null || !hintPopupWindow.isShowing()) {
            hintPopupWindow = new BasePopupWindow.Builder(mActivity)
                    .setLayoutRes(R.layout.query_info)
                    .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT
                            , ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setChildViewCallback(this)
                    .build();

            // The screen coordinates plus the view size give the view's bottom-right corner. A
            // view at (100, 200) that is 50 wide and 30 high yields (150, 230).
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            //在控件右下角显示
            hintPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                    location[0] + view.getWidth(), location[1] + view.getHeight());
        }
    }

    /**
     * The popup's hint text view receives the text last passed to showHintPage.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        ((TextView) view.findViewById(R.id.pop_hint_tv)).setText(hintTxt);
    }

}
