/*
 * Relays each edit-screen click straight back to the matching view action and keeps no state of
 * its own. Exit, reset, save, rotate, original, embellish and crop each map to one view call, and
 * onStart and onStop do nothing.
 */
package com.jalvevel.med.eda.edit;

public class EdaEditPresenterImpl implements EdaEditContract.EdaEditPresenter {

    private final EdaEditContract.EdaEditView view;

    public EdaEditPresenterImpl(EdaEditContract.EdaEditView view) {
        this.view = view;
        // Registers itself with the view while being built.
        view.setPresenter(this);
    }

    @Override
    public void onStart() {


    }

    @Override
    public void onStop() {

    }

    @Override
    public void onExitClick(){
        view.confirmExit();
    }

    @Override
    public void onResetClick(){
        view.resetEdit();
    };

    @Override
    public void onSaveClick(){
        view.save();
    };

    @Override
    public void onRotateClick(){
        view.showRotate();
    };

    @Override
    public void onOriginalClick(){
        view.showOriginal();
    };

    @Override
    public void onEmbellishClick(){
        view.showEmbellish();
    };

    @Override
    public void onCropClick(){
        view.showCrop();
    };
}
