/*
 * Shows a full-screen guide dialog with a title and a horizontal strip of guide images taken from
 * a GuideForGame. setGuideData has to be called before the view is created, because the title and
 * images are read from it only once, in initViews. The close button and the back key report stage
 * 3 and post GuideVisibilityEvent(false). The record button reports stage 2 and only dismisses.
 * Every dismissal posts GuideStateEvent(false) on PluginBus.
 */
package com.obmevel.camera.main.camera.record.game.compoent;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevel.basesdk.PluginBus;
import com.obmevel.basesdk.RxBus;
import com.obmevel.baseui.component.PopupComponent;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.record.game.event.GuideVisibilityEvent;
import com.obmevel.camera.main.camera.record.game.data.GuideForGame;
import com.obmevel.camera.main.camera.record.game.data.GuideImage;
import com.obmevel.camera.main.camera.statistic.StatisticReporter;
import com.obmevel.camera.main.data.GuideStateEvent;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

import yang.brickfw.BrickInfo;
import yang.brickfw.BrickRecyclerView;

public class GuideComponent extends PopupComponent {
    private GuideForGame guideData;

    public GuideComponent() {
        MLog.info("GuideComponent", "new GameListComponent");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style has to be set before super.onCreate so the dialog built later uses the
        // full-screen theme without a title bar.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MLog.info("GuideComponent", "onCreateView");
        // Inflating with a null root ignores the layout root's own layout params; the dialog
        // window is sized to fill the screen in onCreateDialog instead.
        View view = inflater.inflate(R.layout.fragment_guide_for_game_layout, null);
        initViews(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews(View view) {
        ImageView imgHide = view.findViewById(R.id.img_hide);
        imgHide.setOnClickListener(this::onHideClick);

        Button button = view.findViewById(R.id.btn_go_record);
        button.setOnClickListener(this::onRecordClick);

        BrickRecyclerView recyclerView = view.findViewById(R.id.guide_img_recycle);
        recyclerView.setOrientation(RecyclerView.HORIZONTAL);

        bindImages(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The idle-scroll refresh is attached only when the list uses a GridLayoutManager.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = ((GridLayoutManager) layoutManager);
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Once scrolling stops, every visible position, including partly visible
                        // ones, is rebound through notifyItemChanged.
                        int firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
                        MLog.info("GuideComponent", "findFirstVisibleItemPosition:" + firstVisiblePosition);
                        int lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
                        MLog.info("GuideComponent", "findLastVisibleItemPosition:" + lastVisiblePosition);
                        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                            recyclerView.getAdapter().notifyItemChanged(i);
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                }
            });
        }

        TextView titleText = view.findViewById(R.id.tv_title);
        if (guideData != null) {
            titleText.setText(guideData.title);
        }
    }

    private void onHideClick(View view) {
        String statistis;
        // A missing guide still sends the report, with an empty statistic id.
        statistis = guideData == null ? "" : guideData.statisticId;
        StatisticReporter.reportStage3(statistis);
        dismissDialog();
        RxBus.getDefault().post(new GuideVisibilityEvent(false));
    }

    private void onRecordClick(View view) {
        String statistis;
        statistis = guideData == null ? "" : guideData.statisticId;
        StatisticReporter.reportStage2(statistis);
        dismissDialog();
    }

    private void bindImages(BrickRecyclerView recyclerView) {
        // With no guide data, a null list or no images, the list is left without bricks.
        if (guideData == null) {
            return;
        }

        if (recyclerView == null) {
            return;
        }

        List<GuideImage> imageList = guideData.images;
        if (FP.empty(imageList)) {
            return;
        }
        List<BrickInfo> infoList = new ArrayList<>();
        for (GuideImage image : imageList) {
            // Each GuideImage becomes a GAME_GUIDE_ITEM_TYPE brick that carries the image as its
            // extra.
            infoList.add(new BrickInfo("GAME_GUIDE_ITEM_TYPE", image));
        }
        recyclerView.setBrickList(infoList);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true); //点击外部消失
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // -1 is MATCH_PARENT for both width and height; together with TOP gravity, a transparent
        // background and no dimming, the dialog covers the whole window.
        dialog.getWindow().setLayout(-1, -1);
        dialog.getWindow().setGravity(Gravity.TOP);

        dialog.setOnKeyListener(this::onKeyBack);

        return dialog;
    }

    private boolean onKeyBack(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the dialog's default handling doesn't run, and
        // the same report and visibility event as the close button are sent instead; other keys
        // fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String statistis;
            statistis = guideData == null ? "" : guideData.statisticId;
            StatisticReporter.reportStage3(statistis);
            dismissDialog();
            RxBus.getDefault().post(new GuideVisibilityEvent(false));
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MLog.info("GuideComponent", "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MLog.info("GuideComponent", "onDestroy");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Posted before super.onDismiss, for every way the dialog closes, including a touch
        // outside it.
        PluginBus.INSTANCE.get().post(new GuideStateEvent(false));
        super.onDismiss(dialog);
        MLog.info("GuideComponent", "onDismiss");
    }

    public void setGuideData(GuideForGame data) {
        guideData = data;
    }
}
