/*
 * Shows a network-error page whose whole root view acts as a retry target, forwarding each tap to
 * the listener set on the base class.
 */
package com.pelmebex.parknine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmebex.parknine.R;

public class NetworkErrorFragment extends BaseFragment2 {

    /**
     * Reads clickListener at tap time, not at creation. A listener set after onCreateView still
     * takes effect, and a tap with no listener set does nothing.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_network_error, container, false);
        view.setOnClickListener(retryListener);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
