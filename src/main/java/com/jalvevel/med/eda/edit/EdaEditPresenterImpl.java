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
    public void onTabOneClick(){
        view.confirmExit();
    }

    @Override
    public void onTabTwoClick(){
        view.resetEdit();
    };

    @Override
    public void onTabThreeClick(){
        view.save();
    };

    @Override
    public void onTabFourClick(){
        view.showRotate();
    };

    @Override
    public void onTabFiveClick(){
        view.showOriginal();
    };

    @Override
    public void onTabSixClick(){
        view.showEmbellish();
    };

    @Override
    public void onTabSevenClick(){
        view.showCrop();
    };
}
