/*
 * Shows a placeholder with an icon and tip text for an empty list, and sends taps through a
 * network check. onCreateView takes the tip and icon from saved state first, then from the
 * fragment arguments, then from defaults, using the keys TIP_PARAM and DRAWABLE_PARAM.
 * onSaveInstanceState writes the same keys back, so a recreated fragment keeps what it showed.
 * When the network is not available, a tap shows the inherited network-error toast. Otherwise the
 * tap goes to the inherited clickListener, if one is set.
 */
package com.obmevel.baseui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmevel.baseui.R;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageUtil;
import com.yy.mobile.util.NetworkUtils;

/**
 * <p>
 * 用于显示一个提示用户无数据的View。
 * 点击时判断网络是否可用，如果不可用则显示网络错误提示，
 * 可用则回调点击监听。
 */
public class NoDataFragment extends AbsStatusFragment {

    private CharSequence tipText;
    private int iconResId;

    private View.OnClickListener clickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The network is checked on each tap rather than once at creation, so a tap made after
            // the network comes back reaches the listener.
            if (!NetworkUtils.isNetworkStrictlyAvailable(getActivity())) {
                showNetworkError();
            } else {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View view = layoutInflater.inflate(R.layout.fragment_no_data, container, false);

        view.setOnClickListener(clickHandler);


        if (savedInstanceState != null) {
            tipText = savedInstanceState.getCharSequence("TIP_PARAM");
            iconResId = savedInstanceState.getInt("DRAWABLE_PARAM", R.drawable.icon_neirongkong);
        } else {
            Bundle args = this.getArguments();
            if (args != null) {
                tipText = args.getCharSequence("TIP_PARAM");
                iconResId = args.getInt("DRAWABLE_PARAM", R.drawable.icon_neirongkong);
            } else {
                tipText = getString(R.string.no_list_data);
                iconResId = R.drawable.icon_neirongkong;
            }
        }

        // Saved state or arguments may hold a null or empty tip. Either one falls back to the
        // default string, so the text view always gets non-empty text.
        if (tipText == null || tipText.length() <= 0) {
            tipText = getString(R.string.no_list_data);
        }
        // A stored value of 0 or below cannot be a drawable id here, so the default icon is used
        // instead.
        if (iconResId <= 0) {
            iconResId = R.drawable.icon_neirongkong;
        }
        RecycleImageView ivIcon = (RecycleImageView) view.findViewById(R.id.no_data_icon);
        if (ivIcon != null) {
            ImageUtil.loadImageResource(iconResId, ivIcon, ImageConfig.fullImageConfig());
            ivIcon.setImageResource(iconResId);
        }
        TextView tvType = (TextView) view.findViewById(R.id.no_data_text);
        tvType.setText(tipText);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharSequence("TIP_PARAM", tipText);
        outState.putInt("DRAWABLE_PARAM", iconResId);
    }
}
