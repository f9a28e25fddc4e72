/*
 * Lets subclasses write only doInBackground and, optionally, onPostExecute. Each execute call
 * creates a new AsyncTask on the shared thread pool, so repeated calls start runs that can
 * overlap.
 */
package com.jalvevel.med.view;

import android.os.AsyncTask;

/**
 * Description : 在后台线程执行doInBackground, 结果在主线程交给onPostExecute
 */
public abstract class BackgroundTask<T> {

    protected abstract T doInBackground();

    protected void onPostExecute(T result) {
    }

    public void execute() {
        new AsyncTask<Void, Void, T>() {
            @Override
            protected T doInBackground(Void... voids) {
                return BackgroundTask.this.doInBackground();
            }

            @Override
            protected void onPostExecute(T result) {
                BackgroundTask.this.onPostExecute(result);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
