package app.obtelor.com.botv.mvp;

import b.b.b.a_2;

public class BasePresenter<T extends MvpView> {

    /**
     * Null after detachView, so callers must check it before use.
     */
    public T view;

    protected a_2 disposables = new a_2();

    public void attachView(T view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void clearDisposables() {
        this.disposables.c();
    }
}
