package net.lorvotia.kkrefreshlayout;

import android.view.View;

/**
 * 指示器
 */
public interface IndicatorView {
    /**
     * 显示指示器
     */
    void show();

    /**
     * 隐藏指示器
     */
    void hide();

    /**
     * 获得指示器view
     */
    View getIndicator();
}
