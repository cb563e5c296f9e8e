package com.melranix.app.jisuhuanqian.common;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the attached view and the requests under way. A request runs on the io scheduler and its
 * reply comes back on the main thread; an error, or a consumer that throws, reaches the view's
 * onNetworkConnectFailed. detach drops what is under way.
 */
public class BasePresenter<V extends BaseView> {

    private V mView;
    private CompositeDisposable mTasks = new CompositeDisposable();

    public void attach(V view) {
        mView = view;
    }

    public void detach() {
        mTasks.clear();
        mView = null;
    }

    public V getView() {
        return mView;
    }

    protected <T> void addTask(Observable<T> observable, Consumer<T> consumer) {
        mTasks.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        if (mView != null) {
                            mView.onNetworkConnectFailed();
                        }
                    }
                }));
    }
}
