/*
 * Abstract base fragment that gives subclasses a click listener slot, set from outside through the
 * setter, and a short toast for network errors.
 */
package com.pelmebex.parknine.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.pelmebex.parknine.R;
import com.pelmebex.xchat_android_library.utils.config.BasicConfig;

public abstract class BaseFragment2 extends Fragment {

    protected View.OnClickListener clickListener;

    public void showNetworkError() {
        // Uses the application context from BasicConfig rather than the fragment's activity to
        // show the toast.
        Toast.makeText(BasicConfig.INSTANCE.getAppContext(), R.string.str_network_not_capable, Toast.LENGTH_SHORT).show();
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}
