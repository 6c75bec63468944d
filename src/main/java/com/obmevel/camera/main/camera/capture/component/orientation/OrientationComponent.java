/*
 * Drives two OrientationView bars beside the capture area from the orientation sensor. Each sensor
 * event becomes a tilt angle in computeTilt. toLinePosition maps that angle to a pixel position
 * between cameraTop and cameraBottom, and smoothRoll turns it into rotation. The sensor's third
 * value becomes a signed split, smoothed into offset, which in gyro mode 2 moves the two current
 * lines apart. In RECORD mode, beforeCapture turns rotation and offset back into angles in
 * filterParams.type and quality, and updateAlbumOrientation later reads those fields from the last
 * album photo to place the base lines.
 */
package com.obmevel.camera.main.camera.capture.component.orientation;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import com.obmevel.basesdk.util.ScreenUtils;
import com.obmevel.camera.core2.JsonUtils;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.obmevel.camera.main.camera.capture.component.CaptureComponentBase;
import com.obmevel.camera.main.camera.capture.component.ComponentApi;
import com.obmevel.camera.main.camera.capture.component.resize.ResizeApi;
import com.obmevel.camera.main.camera.capture.filter.CaptureData;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 陀螺仪组件
 */
public class OrientationComponent  extends CaptureComponentBase implements SensorEventListener {
    private OrientationView leftBar;
    private OrientationView rightBar;
    private SensorManager sensorManager;
    private Sensor sensor;
    private boolean listening;
    /**
     * Smoothed pixel position of the live line, shared by onOrientationChanged, beforeCapture,
     * applyOrientationLines and computePitchAngle.
     */
    private int rotation;
    /**
     * Smoothed signed split between the left and right lines, in pixels; only used apart from
     * rotation when gyro mode is 2.
     */
    private int offset;
    /**
     * Vertical bounds of the capture rect, set only by applyCameraRect; every position and angle
     * conversion is relative to them, and they stay 0 until the first resize notification.
     */
    private int cameraTop = 0;
    private int cameraBottom = 0;
    /**
     * Sliding windows of at most 10 recent raw values that feed smoothRoll and smoothPitch.
     */
    private List<Integer> rollHistory = new ArrayList<>();
    private List<Integer> pitchHistory = new ArrayList<>();

    @Override
    protected ComponentApi onApiRegister() {
        // Other components turn sensor listening on or off through this API's callback; the clear
        // notification is ignored here.
        OrientationApiImpl api = new OrientationApiImpl();
        api.setCallback(new OrientationApiImpl.ListeningCallback() {
            @Override
            public void onListeningChanged( boolean enabled) {
                setListeningEnabled(enabled);
            }

            @Override
            public void onListeningCleared() {
            }
        });
        return api;
    }


    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        leftBar = rootView.findViewById(R.id.left_orientation_bar);
        rightBar = rootView.findViewById(R.id.right_orientation_bar);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        cameraModel.setOrientationBarWidth(leftBar.getWidth());
        // Needs the bar width read just above, since the preview height is derived from the screen
        // width minus both bars.
        updateCameraWidth();
    }

    @Override
    public void onComponentsReady() {
        ((ResizeApi) this.componentManager.getComponent("ResizeComponent").api()).addListener(() -> onResizeReady());
        // Here listening starts whenever gyro mode is not 3, whatever the capture mode;
        // changeCaptureMode and onResume also require RECORD mode.
        if (cameraModel.getGyroMode() != 3) {
            setSensorListening(true);
        } else {
            setSensorListening(false);
        }
    }

    private void onResizeReady() {
        applyCameraRect();
    }

    @Override
    public void onAlbumChanged(long albumOffset, AlbumEntity albumEntity) {
        super.onAlbumChanged(albumOffset, albumEntity);
        updateAlbumOrientation();
    }

    protected void setBaseLines(int left, int right) {
        leftBar.setBaseLineLocation(left);
        rightBar.setBaseLineLocation(right);
    }

    protected void setCurrentLines(int left, int right) {
        leftBar.setCurrentLineLocationX(left,1);
        rightBar.setCurrentLineLocationX( right,1);
    }

    /**
     * Acts only on a change of state, so repeated calls with the same value do not register again
     * or re-hide the bars.
     */
    public void setListeningEnabled(boolean enabled) {
        if (enabled && !listening) {
            setSensorListening(true);
        } else if (!enabled && listening) {
            setSensorListening(false);
        }
    }


    /**
     * The listening flag records the request even when the device has no such sensor; in that case
     * the bars are hidden and any registration is removed. Events arrive at SENSOR_DELAY_UI rate.
     */
    public void setSensorListening(boolean enabled) {
        listening = enabled;
        if (enabled && sensor != null) {
            leftBar.setVisibility(View.VISIBLE);
            rightBar.setVisibility(View.VISIBLE);
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        } else {
            leftBar.setVisibility(View.INVISIBLE);
            rightBar.setVisibility(View.INVISIBLE);
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void changeCaptureMode(CameraModel.CaptureMode previousMode, CameraModel.CaptureMode currentMode) {
        super.changeCaptureMode(previousMode, currentMode);
        if (currentMode == CameraModel.CaptureMode.RECORD && cameraModel.getGyroMode() != 3) {
            setSensorListening(true);
        } else {
            setSensorListening(false);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (cameraModel.getCaptureMode() == CameraModel.CaptureMode.RECORD
                && cameraModel.getGyroMode() != 3) {
            setSensorListening(true);
        } else {
            setSensorListening(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only RECORD mode unregisters here, and the listening flag is left unchanged; onResume
        // decides afresh.
        if (cameraModel.getCaptureMode() == CameraModel.CaptureMode.RECORD) {
            sensorManager.unregisterListener(this);
        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[2] is passed as the pitch argument, while computeTilt combines values[1] and
        // values[2] into the roll.
        onOrientationChanged(computeTilt(event.values), event.values[2]);
    }

    private void onOrientationChanged(float roll, float pitch) {

        float rollLocation = toLinePosition(roll);

        // Rotation must be updated first, because the split is measured from the new smoothed
        // position rather than the raw one.
        rotation = smoothRoll((int) rollLocation);
        offset = smoothPitch((int) computeRollOffset((float) rotation, pitch));

        float firstLocation = rotation;
        float secondLocation = rotation;

        // Mode 2 splits the lines symmetrically; any other mode draws both at the same position.
        if (cameraModel.getGyroMode() == 2) {
            firstLocation = rotation + offset;
            secondLocation = rotation - offset;
        }
        setCurrentLines((int) firstLocation, (int) secondLocation);
    }


    /**
     * Scales the distance from roll to the nearest capture edge by |pitch|/90. The result is
     * positive for a negative pitch and negative otherwise; a NaN pitch fails both tests and
     * returns the distance unscaled. Example with top 0 and bottom 1000: roll 475 and pitch -45
     * give min(525, 475) = 475, times 0.5 = 237.5.
     */
    private float computeRollOffset(float roll, float pitch) {
        float offset = minOfFour(Math.abs(((float) this.cameraBottom) - roll), Math.abs(roll - ((float) this.cameraTop)), Math.abs(((float) this.cameraBottom) - roll), Math.abs(roll - ((float) this.cameraBottom)));
        if (pitch < 0.0f) {
            return offset * Math.abs(pitch / 90.0f);
        }
        if (pitch >= 0.0f) {
            return (-offset) * Math.abs(pitch / 90.0f);
        }
        return offset;
    }


    /**
     * Inverts computeRollOffset around the current rotation. With rotation 475 in 0..1000, offset
     * 237 gives 237/475*90 ≈ 44.9, returned as -44.9 because a positive offset came from a
     * negative pitch.
     */
    private float computePitchAngle(float fOffset) {
        float maxOffset = minOfFour(Math.abs(((float) this.cameraBottom) - ((float) this.rotation)), Math.abs(((float) this.rotation) - ((float) this.cameraTop)), Math.abs(((float) this.cameraBottom) - ((float) this.rotation)), Math.abs(((float) this.rotation) - ((float) this.cameraBottom)));
        float pitch = Math.abs(fOffset / maxOffset) * 90.0f;
        if (fOffset > 0.0f) {
            return -pitch;
        }
        return pitch;
    }

    private float minOfFour(float a, float b, float c, float d) {
        return Math.min(Math.min(a, b), Math.min(c, d));
    }

    /**
     * Maps -180..180 linearly onto cameraTop..cameraBottom, then folds around the middle so angles
     * equally far from 0 land at the same place, 25 pixels up. With top 0 and bottom 1000: roll 0
     * gives location 500 and -25; roll 90 gives 750 and 1000 - 500 - 25 = 475; roll -90 gives 250
     * and (500 - 250)*2 - 25 = 475.
     */
    private float toLinePosition(float roll) {
        float location = this.cameraTop + (((((float) this.cameraBottom) - ((float) this.cameraTop)) / 360.0f) * (180.0f + roll));

        // the middle line is computed with integer division
        if (location < ((this.cameraBottom + this.cameraTop) / 2)) {
            return ((((this.cameraBottom + this.cameraTop) / 2) - location) * 2.0f) + ((float) this.cameraTop) - 25.0f;
        }
        return (((float) this.cameraBottom) - (2.0f * (((float) this.cameraBottom) - location))) - 25.0f;
    }

    /**
     * Inverts the second branch of toLinePosition. With top 0 and bottom 1000, location 475 gives
     * 1000 - (1000 - 500)/2 = 750, 360*750/1000 = 270, minus 180 = 90; location -25 gives 0.
     */
    private float toRollAngle(float location) {
        return ((360.0f * ((((float) this.cameraBottom) - ((((float) this.cameraBottom) - (25.0f + location)) / 2.0f)) - ((float) this.cameraTop))) / (((float) this.cameraBottom) - ((float) this.cameraTop))) - 180.0f;
    }

    /**
     * Runs on every resize notification: it refreshes the bounds used by all conversions, then
     * redraws the base lines against the new range.
     */
    private void applyCameraRect() {

        Rect rect = componentManager.computeCaptureRect();
        cameraTop = rect.top;
        cameraBottom = rect.bottom;
        leftBar.setCameraRect(rect.top, rect.bottom);
        rightBar.setCameraRect(rect.top, rect.bottom);
        updateAlbumOrientation();
    }

    /**
     * Derives the vertical margin for a 16/9 preview as wide as the screen minus both bars.
     * Example: width 1080 and bars of 60 give 960*16/9 = 1706.67, truncated to 1706; with height
     * 2340 the margin is (2340 - 1706)/2 = 317.
     */
    private void updateCameraWidth() {
        double bestHeight = (double) (ScreenUtils.getRealWidth(context) - (leftBar.getWidth() * 2));
        bestHeight *= 1.7777777777777777d;
        int bestHeightValue =  (ScreenUtils.getRealHeight(context) - ((int) bestHeight)) / 2;
        cameraModel.setPreviewVerticalMargin(bestHeightValue);
    }

    /**
     * The last photo's filter config holds in type and quality the roll and pitch angles that
     * beforeCapture wrote. If parsing throws, base and lineOffset stay 0 and both base lines go to
     * position 0; with no photo the bars reset instead.
     */
    private void updateAlbumOrientation() {
        int lineOffset = 0;
        int base = 0;
        PhotoEntity photoEntity = albumDBManager.getLastPhoto();
        if (photoEntity != null) {
            try {
                CaptureData data = JsonUtils.fromJson(photoEntity.getFilterConfig(), CaptureData.class);
                base = (int) toLinePosition((float) data.type);
                lineOffset = (int) computeRollOffset((float) base, data.quality);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (cameraModel.getGyroMode() == 2) {
                setBaseLines(base + lineOffset, base - lineOffset);
                return;
            } else {
                setBaseLines(base, base);
                return;
            }
        }
        leftBar.resetBaseLine();
        rightBar.resetBaseLine();
    }

    /**
     * Pins the base lines to where the live lines are now, using the same mode-2 split as
     * onOrientationChanged.
     */
    private void applyOrientationLines() {
        if (cameraModel
                .getGyroMode() == 2) {
            setBaseLines(rotation + offset, rotation - offset);
        } else {
            setBaseLines(rotation, rotation);
        }
    }

    @Override
    public void beforeCapture() {
        super.beforeCapture();
        // The angles are recovered from the smoothed, integer positions, so the saved values carry
        // that smoothing and rounding rather than raw sensor readings.
        if (cameraModel.getCaptureMode() == CameraModel.CaptureMode.RECORD) {
            cameraModel.filterParams.type = (int) toRollAngle((float) rotation);
            cameraModel.filterParams.quality = (int) computePitchAngle((float) offset);
            applyOrientationLines();
        }
    }

    @Override
    public void onCapture() {
        super.onCapture();
    }

    @Override
    public void changeUIState(CameraModel.CaptureUIState previousUIState, CameraModel.CaptureUIState currentUIState) {
        super.changeUIState(previousUIState, currentUIState);
        // ASSIST is the only UI state in which the bars show all their lines.
        if (currentUIState == CameraModel.CaptureUIState.ASSIST) {
            leftBar.setShowAllLine(true);
            rightBar.setShowAllLine(true);
        } else {
            leftBar.setShowAllLine(false);
            rightBar.setShowAllLine(false);
        }
    }

    @Override
    public String getHashCode() {
        return "OrientationComponent";
    }

    /**
     * X and Y are 100/sin of |values[1]| and |values[2]|. Z = X*Y/sqrt(X²+Y²), since
     * X/sin(atan2(X,Y)) equals sqrt(X²+Y²). The tilt is asin(100/Z), or 90 when Z < 100, mirrored
     * to 180 minus the tilt when |values[1]| > 90. Example: 30 and 30 give X = Y = 200, Z ≈ 141.4
     * and asin(0.707) = 45.
     */
    private float computeTilt(float[] angles) {
        // A zero values[1] returns 0 at once, before 100/sin(0) is computed.
        if (angles[1] == 0.0d) {
            return angles[1];
        }
        float X = (float) (100.0d / Math.sin((3.141592653589793d * ((double) Math.abs(angles[1]))) / 180.0d));
        float Y = (float) (100.0d / Math.sin((3.141592653589793d * ((double) Math.abs(angles[2]))) / 180.0d));
        float Z = X * Y / (float) (((double) X) / Math.sin(Math.atan2((double) X, (double) Y)));
        double rotateZ = Z < 100.0f ? 90.0d : Math.toDegrees(Math.asin((double) (100.0f / Z)));
        if (((double) Math.abs(angles[1])) > 90.0d) {
            rotateZ = 180.0d - rotateZ;
        }
        return (float) rotateZ;
    }

    @Override
    public void setOthersEnabled(boolean enable) {
        super.setOthersEnabled(enable);
    }

    /**
     * Weighted mean with weights index+4, newest heaviest. With n entries the weights sum to
     * n(n+7)/2, which is used as the divisor. Each term is
     * divided on its own, so integer truncation adds up.
     */
    private int smoothRoll(int realRoll) {
        this.rollHistory.add(Integer.valueOf(realRoll));
        int lastIndex;
        // Dropping the oldest keeps at most 10 entries, so bottom reaches at most 10*17/2 = 85,
        // the sum of weights 4..13.
        if (this.rollHistory.size() > 10) {
            this.rollHistory.remove(0);
        }
        int bottom = 1;
        if (this.rollHistory.size() > 1) {
            // Example with entries 10 then 20: bottom = 2*9/2 = 9, and sum = 20*5/9 = 11 plus
            // 10*4/9 = 4, giving 15 where the exact mean is 15.56.
            bottom = (rollHistory.size() * (rollHistory.size() + 7)) / 2;
        }
        int sum = 0;
        for (lastIndex = rollHistory.size() - 1; lastIndex >= 0; lastIndex--) {
            sum += (rollHistory.get(lastIndex).intValue() * (lastIndex + 4)) / bottom;
        }
        return sum;
    }

    /**
     * Same index+4 weighting and 10-entry window as smoothRoll, applied to the split values in
     * pitchHistory.
     */
    private int smoothPitch(int realPitch) {
        this.pitchHistory.add(Integer.valueOf(realPitch));
        int lastIndex;
        if (this.pitchHistory.size() > 10) {
            this.pitchHistory.remove(0);
        }
        int bottom = 1;
        if (this.pitchHistory.size() > 1) {
            bottom = (this.pitchHistory.size() * (this.pitchHistory.size() + 7)) / 2;
        }
        int sum = 0;
        for (lastIndex = this.pitchHistory.size() - 1; lastIndex >= 0; lastIndex--) {
            sum += (this.pitchHistory.get(lastIndex).intValue() * (lastIndex + 4)) / bottom;
        }
        return sum;
    }
}
