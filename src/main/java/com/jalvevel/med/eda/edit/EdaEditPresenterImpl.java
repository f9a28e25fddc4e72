package com.jalvevel.med.eda.edit;

/**
 * Forwards each edit action straight to the matching view method. This presenter keeps no state.
 */
public class EdaEditPresenterImpl implements EdaEditContract.EdaEditPresenter {

    private final EdaEditContract.EdaEditView view;

    public EdaEditPresenterImpl(EdaEditContract.EdaEditView view) {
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
    public void onRecordAction(){
        view.record();
    }

    @Override
    public void onMusicAction(){
        view.music();
    };

    @Override
    public void onPreviewAction(){
        view.preview();
    };

    @Override
    public void onSubmitAction(){
        view.submit();
    };

    @Override
    public void onDeleteAction(){
        view.delete();
    };

    @Override
    public void onResetAction(){
        view.reset();
    };

    @Override
    public void onFinishAction(){
        view.finish();
    };
}
