/*
 * Base class for the edit screen's tab fragments. It refuses any host other than PhotoEditActivity
 * and gives subclasses typed access to it, plus show and hide helpers that the activity's
 * switchTab and setStickerVisible drive.
 */
package com.obmevel.camera.main.camera.photoedit;

import android.content.Context;

import com.obmevel.baseui.basecomponent.BaseFragment;

/**
 * 相册图片编辑界面Fragment的基类。<br/>
 * <p/>
 * <p/>
 * 主要用于确保Fragment宿主是PhotoEditActivity
 *
 */
public class PhotoEditFragment extends BaseFragment {

    /**
     * 检查宿主是否为PhotoEditActivity
     * <p/>
     * onAttach抛出RuntimeException说明主界面使用不当。
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // Failing at attach time means later getEditActivity casts cannot fail with a
        // ClassCastException.
        if ((!(getActivity() instanceof PhotoEditActivity))) {
            throw new RuntimeException(
                    "EditFragment must use with com.obmevel.camera.main.camera.photoedit.PhotoEditActivity");
        }
    }

    /**
     * 宿主类型转换。<br/>
     * 内部使用
     *
     * @return com.obmevel.camera.main.camera.photoedit.PhotoEditActivity
     */
    public PhotoEditActivity getEditActivity() {
        return (PhotoEditActivity) getActivity();
    }

    /**
     * 显示自己
     */
    public void showFragment() {
        // commitAllowingStateLoss lets a tab switch after state saving go ahead without throwing;
        // the change is applied asynchronously and may be lost if the state is restored.
        getFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
    }

    /**
     * 隐藏自己
     */
    public void hideFragment() {
        getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
    }
}
