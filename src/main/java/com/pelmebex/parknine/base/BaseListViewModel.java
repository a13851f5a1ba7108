/*
 * Loads a paged list through the subclass's getSingle and exposes the result as observables for
 * data binding. A refresh resets page to 1 and raises loading. Each success replaces loadData with
 * the fetched page, clears data on refresh or appends to it otherwise, and then advances page.
 * Failures, including a result that reports no success, go to throwable and leave the lists and
 * page unchanged, so a retry fetches the same page.
 */
package com.pelmebex.parknine.base;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;

import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;

import io.reactivex.Single;

/**
 * 分页列表的数据：data为全部数据，loadData为最近一次加载的一页，isLode表示是否为加载更多
 */
public abstract class BaseListViewModel<B extends ViewDataBinding, T> extends BaseViewModel {

    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final ObservableBoolean isLode = new ObservableBoolean(false);
    public final ObservableField<Throwable> throwable = new ObservableField<>();
    public final ObservableArrayList<T> data = new ObservableArrayList<>();
    public final ObservableArrayList<T> loadData = new ObservableArrayList<>();
    /**
     * The next page for getSingle to fetch; after a successful refresh it is 2.
     */
    public int page = 1;
    public int pageSize = 20;

    public BaseListViewModel(B binding) {
    }

    /**
     * 请求当前page的数据
     */
    public abstract Single<ServiceResult<List<T>>> getSingle();

    /**
     * @param isLoad true为加载下一页，false为从第一页刷新
     */
    public void loadData(LifecycleProvider<?> provider, boolean isLoad) {
        if (!isLoad) {
            page = 1;
            loading.set(true);
        }
        // Bound to the provider's lifecycle, so the callback does not run after that lifecycle
        // ends.
        getSingle().compose(provider.<ServiceResult<List<T>>>bindToLifecycle())
                .subscribe((result, error) -> {
                    // loading is cleared on every outcome, although only a refresh sets it.
                    loading.set(false);
                    // A non-success result becomes an Exception carrying the server message.
                    if (error == null && !result.isSuccess()) {
                        error = new Exception(result.getMessage());
                    }
                    if (error != null) {
                        throwable.set(error);
                        return;
                    }
                    List<T> list = result.getData();
                    loadData.clear();
                    // A null list counts as an empty page.
                    if (list != null) {
                        loadData.addAll(list);
                    }
                    if (!isLoad) {
                        data.clear();
                    }
                    data.addAll(loadData);
                    // Example: a refresh returns 20 items and page goes from 1 to 2; a load-more
                    // then fetches page 2 and moves page to 3.
                    page++;
                    throwable.set(null);
                    // Set last, so observers of isLode see the lists already updated.
                    isLode.set(isLoad);
                });
    }
}
