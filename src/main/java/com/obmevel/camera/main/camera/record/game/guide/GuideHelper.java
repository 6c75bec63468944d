/*
 * Shows a guide dialog when an expression carrying guide data is picked. After onEventBind,
 * SubscriptionEventBinder passes each GameExpressionSelectEvent to onSelectExpressionItem, which
 * stops on missing info, extra data or guide, then lets shouldShowGuide decide from the guide's
 * showFlag and a per-expression preference. When the guide is shown, the stage is reported, the
 * guide is tagged with the image id and displayed through the held FragmentManager, and
 * GuideVisibilityEvent(true) is posted. onEventUnBind stops delivery.
 */
package com.obmevel.camera.main.camera.record.game.guide;

import androidx.fragment.app.FragmentManager;

import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.basesdk.util.StringUtils;
import com.obmevel.camera.main.camera.record.game.event.GameExpressionSelectEvent;
import com.obmevel.camera.main.camera.record.game.event.GuideVisibilityEvent;
import com.obmevel.camera.main.camera.record.game.compoent.GuideComponent;
import com.obmevel.camera.main.camera.record.game.data.GuideForGame;
import com.obmevel.camera.main.camera.statistic.StatisticReporter;
import com.obmevel.camera.main.expression.ExpressionExtInfo;
import com.obmevel.camera.main.expression.ExpressionInfo;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.log.MLog;

/**
 * 引导帮助类.
 */
public class GuideHelper implements EventCompat {
    private static final String TAG = "GuideHelper";

    /**
     * A single component instance is reused for every guide shown.
     */
    private GuideComponent guideComponent = new GuideComponent();
    private EventBinder eventBinder;
    private FragmentManager fragmentManager;

    public GuideHelper(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * 展示引导
     *
     * @param guideForGame 指定的引导
     */
    private void showGuide(GuideForGame guideForGame) {
        // Without a FragmentManager nothing is shown and no visibility event is posted.
        if (fragmentManager != null) {
            guideComponent.setGuideData(guideForGame);
            guideComponent.show(fragmentManager, TAG);
            RxBus.getDefault().post(new GuideVisibilityEvent(true));
        }
    }

    /**
     * 选择特效事件展示引导
     *
     * @param event 选择表情事件
     */
    @BusEvent
    public void onSelectExpressionItem(GameExpressionSelectEvent event) {
        ExpressionExtInfo extInfo = event.extInfo;
        MLog.debug(TAG, "onSelectExpressionItem extInfo =" + extInfo);
        ExpressionInfo info = extInfo.info;
        if (info == null) {
            MLog.warn(TAG, "onSelectExpressionItem expressionInfo is null");
            return;
        }
        if (info.expandJsonObj == null) {
            MLog.warn(TAG, "onSelectExpressionItem expandJsonObj is null");
            return;
        }
        GuideForGame guide = info.expandJsonObj.guide;
        if (guide == null) {
            MLog.warn(TAG, "onSelectExpressionItem guide is null");
            return;
        }
        // Reporting happens only when the guide will actually be shown.
        if (shouldShowGuide(info)) {
            StatisticReporter.reportStage1(info.mImgId);
            guide.statisticId = info.mImgId;
            showGuide(guide);
        }
    }

    /**
     * showFlag 1 shows every time and writes false for the id; 0 shows once per numeric image id:
     * for id 42 it reads PRE_KEY_GUIDE42, shows and stores true the first time, and returns false
     * afterwards. A non-numeric id never shows under flag 0, and any other flag never shows.
     */
    private boolean shouldShowGuide(ExpressionInfo info) {
        GuideForGame guide = info.expandJsonObj.guide;
        if (guide.showFlag == 1) {
            MLog.info(TAG, "isShowGuide SHOW_EVETY_TIME");
            saveGuideShown(info, false);
            return true;
        } else if (guide.showFlag == 0) {
            MLog.info(TAG, "isShowGuide SHOW_ONE_TIME");
            int id = StringUtils.parseIntOrDefault(info.mImgId, -1);
            if (id == -1) {
                MLog.info(TAG, "isShowGuide unknowId:" + info.mImgId);
                return false;
            }
            boolean showed = SharedPrefs.getInstance().getBoolean("PRE_KEY_GUIDE" + id, false);
            MLog.info(TAG, "isShowGuide showed:" + showed);
            if (showed) {
                return false;
            } else {
                saveGuideShown(info, true);
                return true;
            }
        } else {
            MLog.info(TAG, "isShowGuide unknow showFlag:" + guide.showFlag);
            return false;
        }
    }

    /**
     * Skipped for a non-numeric image id, so flag 1 still shows the guide but stores nothing.
     */
    private void saveGuideShown(ExpressionInfo info, boolean shown) {
        int id = StringUtils.parseIntOrDefault(info.mImgId, -1);
        if (id == -1) {
            return;
        }
        SharedPrefs.getInstance().putBoolean("PRE_KEY_GUIDE" + id, shown);
    }

    @Override
    public void onEventBind() {
        // The binder is kept across unbind and rebind; its own bound flag makes repeated binds
        // subscribe only once.
        if (eventBinder == null) {
            eventBinder = new SubscriptionEventBinder<>();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

}
