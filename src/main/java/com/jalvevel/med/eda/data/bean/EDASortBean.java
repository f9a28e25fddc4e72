/*
 * An observable list item that holds an image URL and a chosen flag. Each setter stores its value
 * first and then notifies data binding listeners using a generated property id.
 */
package com.jalvevel.med.eda.data.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 *
 * 功能：音乐或前景的数据模型
 *
 */

public class EDASortBean extends BaseObservable {
    private String imgUrl;

    private boolean chosenLabel;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        // generated binding id of imgUrl
        notifyPropertyChanged(31);
    }

    @Bindable
    public boolean getChosenLabel() {
        return chosenLabel;
    }

    /**
     * The notification comes after the assignment so that bound views read the new value.
     */
    public void setChosenLabel(boolean chosenLabel) {
        this.chosenLabel = chosenLabel;
        // generated binding id of chosenLabel
        notifyPropertyChanged(10);
    }
}
