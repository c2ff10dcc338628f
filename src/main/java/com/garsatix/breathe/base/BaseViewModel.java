/*
 * Shared base for view models. It publishes errors as a fun/msg map through errorResult, tracks a
 * requested page number in loadPage, and shows toasts. Values are set with postValue, so any
 * thread can send them and observers receive them on the main thread.
 */
package com.garsatix.breathe.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.midevan.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class BaseViewModel extends ViewModel {

    protected MutableLiveData<Integer> loadPage = new MutableLiveData<>();

    private MutableLiveData<Map<String, String>> error = new MutableLiveData<>();
    /**
     * Identity map: errorResult emits exactly what error holds, but exposes it as read-only
     * LiveData.
     */
    public LiveData<Map<String, String>> errorResult = Transformations.map(error, input -> {
        return input;
    });

    public void sendError(String funID, String error) {
        // Example: sendError("login", "timeout") emits {fun=login, msg=timeout}.
        this.error.postValue(new Params().put("fun", funID).put("msg", error).build());
    }

    public void showToast(String toast) {
        ToastUtils.showShort(toast);
    }

    public void loadData(int page) {
        loadPage.postValue(page);
    }

    public int getCurrentPage() {
        // Returns 0 until a page has been set; because of postValue, a page that was just
        // requested may not be visible here yet.
        return loadPage.getValue() == null ? 0 : loadPage.getValue();
    }

    public class Params {
        Map<String, String> map = new HashMap<>();

        public Params put(String key, String value) {
            map.put(key, value);
            return this;
        }

        public Map<String, String> build() {
            return map;
        }

    }
}
