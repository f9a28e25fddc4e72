/*
 * Validates the ticket price typed on the pricing screen and explains its fields when they are
 * tapped. Each outcome goes to the view as an error, a hint or the completed price.
 */
package com.jalvevel.med.mainmenu.live;

import android.text.TextUtils;
import android.view.View;

import com.jalvevel.med.R;

public class LiveSetTypePresenterImpl implements LiveSetTypeContract.LiveSetTypePresenter {
    private final LiveSetTypeContract.LiveSetTypeView view;

    public LiveSetTypePresenterImpl(LiveSetTypeContract.LiveSetTypeView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void openPreviousPage() {
        view.showPreviousPage();
    }

    @Override
    public void submitPrice(String priceVal, Integer scale, boolean freeTicket) {
        // A free ticket skips validation and reports price 0 and scale 0. Otherwise, for example:
        // empty text fails, "0", "05" or ".5" fail the at-least-1 check, and "12.5" or a number
        // too large for int fails parsing. "30" completes with price 30 and the given scale.
        if (freeTicket) {
            view.showCompletePage(0, 0);
        } else {
            if (TextUtils.isEmpty(priceVal)) {
                view.showErrorMsg("客单价不能为空！");
            } else {
                if (priceVal.startsWith("0") || priceVal.startsWith(".")) {
                    view.showErrorMsg("客单价不能少于1元");
                } else {
                    int price;
                    try {
                        price = Integer.valueOf(priceVal);
                    } catch (NumberFormatException e) {
                        view.showErrorMsg("客单价必须为整数");
                        return;
                    }
                    view.showCompletePage(price, scale);
                }
            }
        }

    }

    @Override
    public void onHintClick(View v) {
        // Views other than the two labels get no hint.
        if (v.getId() == R.id.set_type_scale_tv) {
            view.showHintPage(v, "用户学员成功分享实现新购买本直播间所获得奖学金占收益的比例。");
        } else if (v.getId() == R.id.set_type_price_tv) {
            view.showHintPage(v, "单个直播间门票价格");
        }
    }
}
