/*
 * Pairs a presenter interface of parameterless click handlers with a view interface of
 * parameterless display actions. No data passes through these methods, so any state lives in the
 * implementations.
 */
package com.jalvevel.med.eda.edit;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;

/**
 * Contract between the image edit screen (EdaEmbellishActivity) and EdaEditPresenterImpl. The
 * presenter methods are the seven click callbacks of the screen's binding.
 */
public interface EdaEditContract {

    interface EdaEditPresenter extends BaseCallback {
        void onExitClick();

        void onResetClick();

        void onSaveClick();

        void onRotateClick();

        void onOriginalClick();

        void onEmbellishClick();

        void onCropClick();
    }

    /**
     * The view side is typed as BaseView with EdaEditPresenter as its parameter, which ties each
     * view to this presenter type.
     */
    interface EdaEditView extends BaseView<EdaEditPresenter> {
        void save();

        void showOriginal();

        void showCrop();

        void showRotate();

        void showEmbellish();

        void confirmExit();

        void resetEdit();
    }
}
