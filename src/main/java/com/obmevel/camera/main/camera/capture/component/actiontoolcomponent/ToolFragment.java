/*
 * Shows a horizontal row of four camera setting toggles (flash, hyper delay, guideline and gyro)
 * and keeps them in step with a ToolStateProvider. When the view is created, initActionItems reads
 * the current modes through the provider and builds one ActionItem per setting. setupList then
 * wraps each item in an ACTION_TOOL_ITEM brick and hands the list to the BrickRecyclerView. A tap
 * arrives as event 101 in onItemSelected, which marks the row selected and runs the cycle method
 * chosen by the row's id. Each cycle method moves the item's type and icon to the next state,
 * shows a toast and writes the new mode back through the provider.
 */
package com.obmevel.camera.main.camera.capture.component.actiontoolcomponent;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obmevel.baseui.animation.ToastHelper;
import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.baseui.basecomponent.BaseFragment;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

import yang.brickfw.BrickInfo;
import yang.brickfw.BrickRecyclerView;
import yang.brickfw.OnBrickEvent;

public class ToolFragment extends BaseFragment {

    private BrickRecyclerView actionList;
    /**
     * Built in the order flash, hyper, guideline, gyro, so each item's id (0 to 3) matches its
     * place in the list.
     */
    private List<ActionItem> actionItems = new ArrayList<>();
    /**
     * Each brick holds the same ActionItem object as actionItems, so changing an item's fields
     * here changes what its row shows once the list rebinds.
     */
    private List<BrickInfo> brickInfos = new ArrayList<>();
    private ToolStateProvider stateProvider;
    private int screenWidth;
    private int screenHeight;
    /**
     * While true, onItemSelected drops every tap.
     */
    private boolean ignoreSelection;

    public ToolFragment() {
        MLog.info("ToolFragment", "new GameListComponent");
    }

    /**
     * Set before the view is created: onCreateView reads the current modes through it.
     */
    public void setStateProvider(ToolStateProvider stateProvider) {
        this.stateProvider = stateProvider;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MLog.info("ToolFragment", "onCreateView");
        View view = inflater.inflate(R.layout.fragment_action_tool, null);
        // stateProvider is read here, so setStateProvider must be called before the view is
        // created.
        initActionItems();
        bindViews(view);
        return view;
    }

    private void initActionItems() {
        // Both lists are cleared because a recreated view calls this again, and they would
        // otherwise keep the items from the previous view.
        actionItems.clear();
        brickInfos.clear();
        // The call order fixes the list positions; onItemSelected relies on each position matching
        // the item's id.
        addFlashItem();
        addHyperItem();
        addGuidelineItem();
        addGyroItem();
    }

    /**
     * The provider has no getter for the guideline, so this item always starts at type 1 with the
     * plain icon.
     */
    private void addGuidelineItem() {
        actionItems.add(new ActionItem("guideline",
                2,
                1,
                R.drawable.icon_camera_function_guideline,
                false,
                4));
    }

    private void addFlashItem() {
        // FLASH_MODE_ON maps to type 2 and FLASH_MODE_AUTO to type 3; any other mode, including
        // off, maps to type 1. This must mirror the states in cycleFlashMode. getFlashMode must
        // not return null, since equals is called on its result.
        if (stateProvider.getFlashMode().equals(Camera.Parameters.FLASH_MODE_ON)) {
            actionItems.add(new ActionItem("flash",
                    0,
                    2,
                    R.drawable.icon_camera_function_flash_on,
                    false,
                    4));
        } else if (stateProvider.getFlashMode().equals(Camera.Parameters.FLASH_MODE_AUTO)) {
            actionItems.add(new ActionItem("flash",
                    0,
                    3,
                    R.drawable.icon_camera_function_flash_auto,
                    false,
                    4));
        } else {
            actionItems.add(new ActionItem("flash",
                    0,
                    1,
                    R.drawable.icon_camera_function_flash_off,
                    false,
                    4));
        }
    }

    private void addHyperItem() {
        // A delay of 0, 3 or 5 maps to type 1, 2 or 3; any other value, such as 10, maps to type
        // 4. cycleHyperDelay steps through the same types.
        if (stateProvider.getHyperDelay() == 0) {
            actionItems.add(new ActionItem("hyper",
                    1,
                    1,
                    R.drawable.icon_camera_function_hyper_off,
                    false,
                    4));
        } else if (stateProvider.getHyperDelay() == 3) {
            actionItems.add(new ActionItem("hyper",
                    1,
                    2,
                    R.drawable.icon_camera_function_hyper3,
                    false,
                    4));
        } else if (stateProvider.getHyperDelay() == 5) {
            actionItems.add(new ActionItem("hyper",
                    1,
                    3,
                    R.drawable.icon_camera_function_hyper5,
                    false,
                    4));
        } else {
            actionItems.add(new ActionItem("hyper",
                    1,
                    4,
                    R.drawable.icon_camera_function_hyper10,
                    false,
                    4));
        }
    }

    private void addGyroItem() {
        // Mode 3 maps to type 3 and mode 2 to type 2; any other mode maps to type 1, matching the
        // states cycleGyroMode moves between.
        if (stateProvider.getGyroMode() == 3) {
            actionItems.add(new ActionItem("gyro",
                    3,
                    3,
                    R.drawable.icon_camera_function_gyro_none,
                    false,
                    4));
        } else if (stateProvider.getGyroMode() == 2) {
            actionItems.add(new ActionItem("gyro",
                    3,
                    2,
                    R.drawable.icon_camera_function_gyro2,
                    false,
                    4));
        } else {
            actionItems.add(new ActionItem("gyro",
                    3,
                    1,
                    R.drawable.icon_camera_function_gyro1,
                    false,
                    4));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Call this only once per view creation: brickInfos is cleared only in initActionItems, so a second call would
     * add every item again.
     */
    private void setupList() {
        for (ActionItem a : actionItems) {
            // The ActionItem rides as the brick's extra; ActionToolHolder.setBrickInfo and
            // onItemSelected both cast it back.
            BrickInfo b = new BrickInfo("ACTION_TOOL_ITEM", a);
            brickInfos.add(b);
        }
        actionList.setOrientation(BrickRecyclerView.HORIZONTAL);
        actionList.setNormalLayout(getContext(), 1);
        actionList.setBrickList(brickInfos);
        // Registering this fragment as the event handler is what routes brick events to its
        // annotated methods, such as onItemSelected for event 101.
        actionList.setEventHandler(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // The cast fails if the host activity is not a BaseActivity; the exception is caught
            // and logged so that resume still completes.
            try {
                ((BaseActivity) getActivity()).hideSystemUi();
            } catch (Exception e) {
                e.printStackTrace();
                MLog.error("ToolFragment", "onResume ClassCastException", e);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MLog.info("ToolFragment", "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MLog.info("ToolFragment", "onDestroy");
    }

    // 101: item click event
    @OnBrickEvent(eventType = 101, value = "ACTION_TOOL_ITEM")
    public void onItemSelected(BrickInfo info, Object... param) {
        if (ignoreSelection) return;
        ActionItem actionItem = (ActionItem) info.getExtra();
        // This is the item's fixed id (0 to 3) naming the setting, not the ActionItem.type field
        // that the cycle methods change.
        int type = ((ActionItem) info.getExtra()).getId();
        // Because ids follow the order items were added, this index and the id point at the same
        // row.
        int id = info.getPositionInfo().getIdxInGroup();
        MLog.info("ToolFragment", "onItemSelected item:" + actionItem + "info:" + type);
        // Every row is deselected first, so at most one row is marked selected after this tap.
        clearSelection();
        ((ActionItem) actionList.getBrickInfo(type).getExtra()).isSelected = true;
        // Giving the list back to the view makes the rows rebind with the new isSelected values.
        actionList.setBrickList(brickInfos);
        // For example, a tap on the flash row while it is type 1 goes to cycleFlashMode, which
        // changes it to type 2 and sets FLASH_MODE_ON.
        if (type == 0) {
            cycleFlashMode(id);
        } else if (type == 1) {
            cycleHyperDelay(id);
        } else if (type == 2) {
            toggleGuideline(id);
        } else if (type == 3) {
            cycleGyroMode(id);
        }
    }

    private void cycleGyroMode(int position) {
        // The gyro row cycles type 1 to 2 to 3 and back to 1, and each step sets the provider mode
        // to the new type's number. A type outside 1 to 3 matches no branch and is left unchanged.
        if (((ActionItem) actionList.getBrickInfo(position).getExtra()).type == 1) {
            ToastHelper.showLong(getString(R.string.camera_setting_gyro_advanced));
            ((ActionItem) actionList.getBrickInfo(position).getExtra()).type = 2;
            ((ActionItem) actionList.getBrickInfo(position).getExtra()).imagPath = R.drawable.icon_camera_function_gyro2;
            stateProvider.setGyroMode(2);
        } else if (((ActionItem) actionList.getBrickInfo(position).getExtra()).type == 2) {
            ToastHelper.showLong(getString(R.string.camera_setting_gyro_none));
            ((ActionItem) actionList.getBrickInfo(position).getExtra()).type = 3;
            ((ActionItem) actionList.getBrickInfo(position).getExtra()).imagPath = R.drawable.icon_camera_function_gyro_none;
            stateProvider.setGyroMode(3);
        } else if (((ActionItem) actionList.getBrickInfo(position).getExtra()).type == 3) {
            ToastHelper.showLong(getString(R.string.camera_setting_gyro_simple));
            ((ActionItem) actionList.getBrickInfo(position).getExtra()).type = 1;
            ((ActionItem) actionList.getBrickInfo(position).getExtra()).imagPath = R.drawable.icon_camera_function_gyro1;
            stateProvider.setGyroMode(1);
        }
    }

    private void toggleGuideline(int position) {
        // The guideline row toggles between type 1 (off) and type 2 (on, selected icon), and each
        // step tells the provider whether the guideline is enabled.
        if (((ActionItem) actionList.getBrickInfo(position).getExtra()).type == 1) {
            ((ActionItem) actionList.getBrickInfo(position).getExtra()).type = 2;
            ((ActionItem) actionList.getBrickInfo(position).getExtra()).imagPath = R.drawable.icon_camera_function_guideline_selected;
            stateProvider.setGuidelineEnabled(true);
        } else if (((ActionItem) actionList.getBrickInfo(position).getExtra()).type == 2) {
            ((ActionItem) actionList.getBrickInfo(position).getExtra()).type = 1;
            ((ActionItem) actionList.getBrickInfo(position).getExtra()).imagPath = R.drawable.icon_camera_function_guideline;
            stateProvider.setGuidelineEnabled(false);
        }
    }

    private void cycleFlashMode(int position) {
        // Flash cycles through type 1 (off), 2 (on) and 3 (auto). For example, type 3 becomes type
        // 1, shows the off toast and sets FLASH_MODE_OFF.
        if (((ActionItem) actionList.getBrickInfo(position).getExtra()).type == 1) {
            ToastHelper.showLong(getString(R.string.camera_setting_flash_on));
            ((ActionItem) actionList.getBrickInfo(position).getExtra()).type = 2;
            ((ActionItem) actionList.getBrickInfo(position).getExtra()).imagPath = R.drawable.icon_camera_function_flash_on;
            stateProvider.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
        } else if (((ActionItem) actionList.getBrickInfo(position).getExtra()).type == 2) {
            ToastHelper.showLong(getString(R.string.camera_setting_flash_auto));
            ((ActionItem) actionList.getBrickInfo(position).getExtra()).type = 3;
            ((ActionItem) actionList.getBrickInfo(position).getExtra()).imagPath = R.drawable.icon_camera_function_flash_auto;
            stateProvider.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
        } else if (((ActionItem) actionList.getBrickInfo(position).getExtra()).type == 3) {
            ToastHelper.showLong(getString(R.string.camera_setting_flash_off));
            ((ActionItem) actionList.getBrickInfo(position).getExtra()).type = 1;
            ((ActionItem) actionList.getBrickInfo(position).getExtra()).imagPath = R.drawable.icon_camera_function_flash_off;
            stateProvider.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
    }

    private void cycleHyperDelay(int position) {
        // The delay cycles type 1 to 4 and back to 1, setting delays 3, 5, 10 and then 0. For
        // example, type 4 becomes type 1 with delay 0. A type outside 1 to 4 leaves the row
        // unchanged.
        if (((ActionItem) actionList.getBrickInfo(position).getExtra()).type == 1) {
            ToastHelper.showLong(getString(R.string.camera_setting_delay_three));
            ((ActionItem) actionList.getBrickInfo(position).getExtra()).type = 2;
            ((ActionItem) actionList.getBrickInfo(position).getExtra()).imagPath = R.drawable.icon_camera_function_hyper3;
            stateProvider.setHyperDelay(3);
        } else if (((ActionItem) actionList.getBrickInfo(position).getExtra()).type == 2) {
            ToastHelper.showLong(getString(R.string.camera_setting_delay_five));
            ((ActionItem) actionList.getBrickInfo(position).getExtra()).type = 3;
            ((ActionItem) actionList.getBrickInfo(position).getExtra()).imagPath = R.drawable.icon_camera_function_hyper5;
            stateProvider.setHyperDelay(5);
        } else if (((ActionItem) actionList.getBrickInfo(position).getExtra()).type == 3) {
            ToastHelper.showLong(getString(R.string.camera_setting_delay_ten));
            ((ActionItem) actionList.getBrickInfo(position).getExtra()).type = 4;
            ((ActionItem) actionList.getBrickInfo(position).getExtra()).imagPath = R.drawable.icon_camera_function_hyper10;
            stateProvider.setHyperDelay(10);
        } else if (((ActionItem) actionList.getBrickInfo(position).getExtra()).type == 4) {
            ToastHelper.showLong(getString(R.string.camera_setting_delay_close));
            ((ActionItem) actionList.getBrickInfo(position).getExtra()).type = 1;
            ((ActionItem) actionList.getBrickInfo(position).getExtra()).imagPath = R.drawable.icon_camera_function_hyper_off;
            stateProvider.setHyperDelay(0);
        }
    }

    private void clearSelection() {
        // Each completed brick has its item's selection reset, and its index is refreshed so the
        // row redraws without waiting for a full list update.
        for (BrickInfo brickInfo : actionList.getCompletedBrickInfoList()) {
            ((ActionItem) brickInfo.getExtra()).isSelected = false;
            actionList.updateItem(brickInfo.getPositionInfo().getIdxInGroup());
        }
    }

    private void bindViews(View root) {
        actionList = (BrickRecyclerView) root.findViewById(R.id.action_list);
        screenWidth = ResolutionUtils.getScreenWidth(getContext());
        screenHeight = ResolutionUtils.getScreenHeight(getContext());
        ViewGroup.LayoutParams layoutParams = actionList.getLayoutParams();
        // The list is 7.5% of screen height, e.g. (int) 144.0 = 144 pixels on a screen 1920 pixels
        // tall.
        layoutParams.height = (int) (screenHeight * 0.075);
        // setupList must come after actionList is assigned above, because it configures that view.
        setupList();
    }


    /**
     * The fragment reads its starting modes through this provider when the view is created and
     * writes a new mode back through it after each tap changes a setting.
     */
    public interface ToolStateProvider {
        String getFlashMode();

        void setFlashMode(String mode);

        void setGuidelineEnabled(boolean enabled);

        void setHyperDelay(int delay);

        int getHyperDelay();

        void setGyroMode(int mode);

        int getGyroMode();
        
        CameraModel.CaptureUIState getCaptureState();
    }
}
