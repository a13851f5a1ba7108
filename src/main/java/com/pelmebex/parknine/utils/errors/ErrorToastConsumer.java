/*
 * Rx error handler that prints a Throwable and, only when built with showToast true, toasts its
 * message through the app context.
 */
package com.pelmebex.parknine.utils.errors;

import android.text.TextUtils;

import com.pelmebex.xchat_android_library.utils.config.BasicConfig;
import com.pelmebex.xchat_android_library.utils.ToastUtils;

import io.reactivex.functions.Consumer;

public class ErrorToastConsumer implements Consumer<Throwable> {
  private boolean showToast;

  public ErrorToastConsumer(boolean showToast) {
    this.showToast = showToast;
  }

  /**
   * Leaves showToast false, so errors are only printed.
   */
  public ErrorToastConsumer() {

  }

  @Override
  public void accept(Throwable e) throws Exception {
    e.printStackTrace();
    // A null message is replaced with this fallback text so that a toast can still appear.
    String error = "未知错误";
    if (e.getMessage() != null) {
      error = e.getMessage();
    }
    showError(error);
  }

  public void showError(String error) {
    if (showToast && !TextUtils.isEmpty(error)) {
      ToastUtils.showToast(BasicConfig.INSTANCE.getAppContext(), error);
    }
  }
}
