/*
 * Base fragment for status screens: it holds a click listener field for subclasses and shows a
 * short toast of the str_network_not_capable string through the application context.
 */
package com.obmevel.baseui.common;

import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.obmevel.baseui.R;
import com.yy.mobile.config.BasicConfig;

/**
 * <p>
 * 基类Fragment，主要是处理网络错误的情况
 */
public abstract class AbsStatusFragment extends Fragment implements StatusCapable {
    protected View.OnClickListener clickListener;


    public void showNetworkError() {
        Toast.makeText(BasicConfig.getInstance().getAppContext(), R.string.str_network_not_capable,
                Toast.LENGTH_SHORT).show();
    }
}
