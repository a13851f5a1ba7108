/*
 * Holds LiveData for a gift value and a show flag, plus the observers attached to them, so those
 * observers can be detached later. The update methods skip setting a value equal to the current
 * one, which spares observers a repeat callback.
 */
package com.pelmebex.xchat_android_core.room.giftvalue.bean;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

import com.pelmebex.xchat_android_core.manager.AvRoomDataManager;

import lombok.Data;

@Data
public class GiftValueData {

    private Observer<Boolean> showObserver;
    private Observer<Long> valueObserver;
    private MutableLiveData<Long> ldValue = new MutableLiveData<>();
    private MutableLiveData<Boolean> ldShow = new MutableLiveData<>();

    /**
     * setValue must run on the main thread, so this object has to be created there; the show flag
     * starts from AvRoomDataManager's room-wide setting.
     */
    public GiftValueData() {
        ldValue.setValue(0l);
        ldShow.setValue(AvRoomDataManager.get().isShowGiftValue());
    }

    public void updateValue(long value) {
        if (ldValue == null) {
            ldValue = new MutableLiveData<>();
        }
        if (ldValue.getValue() == null) {
            ldValue.setValue(0l);
        } else {
            // The stored Long is unboxed and compared, so an equal value does not wake observers.
            if (value != ldValue.getValue()) {
                ldValue.setValue(value);
            }
        }
    }

    public void updateShow(boolean show) {
        if (ldShow == null) {
            ldShow = new MutableLiveData<>();
        }
        if (ldShow.getValue() == null) {
            ldShow.setValue(show);
        } else {
            if (ldShow.getValue() != show) {
                ldShow.setValue(show);
            }
        }
    }

    /**
     * Call this before dropping the object, or the LiveData keeps holding the observers.
     */
    public void removeObserver() {
        if (showObserver != null) {
            ldShow.removeObserver(showObserver);
            showObserver = null;
        }
        if (valueObserver != null) {
            ldValue.removeObserver(valueObserver);
            valueObserver = null;
        }
    }
}
