package com.obmevel.camera.main.expression;

import com.obmevel.baseapi.core.CoreMarker;

/**
 * 表情相机core层
 */
public interface ExpressionCore extends CoreMarker{
    /**
     * 获取当前播放表情数据
     */
    public ExpressionInfo getCurrentInfo();

    /**
     * 设置当前是否选择
     */
    public void setSelected(boolean selected);

    /**
     * 是否正在渲染
     */
    public boolean isUsing();

    /**
     * 是否被选中
     */
    public boolean isSelected();

}
