package com.jalvevel.med.base;

/**
 * @describe: View 持有对于 Presenter的引用
 */

public interface BaseView<T> {
    /**
     * Hands the view its presenter of type T.
     */
    void setPresenter(T presenter);
}
