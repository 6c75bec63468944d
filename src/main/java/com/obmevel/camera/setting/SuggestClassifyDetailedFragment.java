/*
 * Collects a feedback description, optional contact text and at most one photo, then submits them
 * through the feedback service. Views are wired in onCreateView. The text watcher keeps the
 * character counter current. The photo listeners open the picker or the preview screen, and both
 * results come back through onActivityResult into photoPaths and the preview image. The public
 * submit listener validates the inputs, builds a '#'-separated content string, sends it, posts a
 * FeedbackSubmittedEvent and finishes the activity. requireContactInfo, copied from the host
 * activity's bugReportEntry, adds emoji and contact checks and changes the picker limit.
 */
package com.obmevel.camera.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.basesdk.hiido.HiidoStatisticApi;
import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.baseui.basecomponent.BaseFragment;
import com.obmevel.camera.emoji.EmojiUtils;
import com.obmevel.camera.event.FeedbackSubmittedEvent;
import com.obmevel.camera.main.R;
import com.obmevel.camera.setting.photopick.PhotoUploadPreviewActivity;
import com.obmevel.camera.utils.PictureTakerLauncher;
import com.obmevel.jswebview.dialog.builder.AlertDialogWrapper;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.PressedRecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.widget.datetimepicker.DatePickerDialog;
import com.yy.mobile.util.DeviceUtils;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.BlankUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import tv.athena.feedback.api.IFeedbackService;

public class SuggestClassifyDetailedFragment extends BaseFragment implements
        DatePickerDialog.OnDateSetListener {

    private static final String TAG = "SuggestClassifyDetailedFragment";

    private EditText suggestInput;

    private TextView textNum;

    private EditText contactInput;

    private String createTimeString;

    private SuggestClassify suggestClassify;
    private SuggestActivity.KeyInterface pendingCallback;
    private AlertDialogWrapper jsWebViewHelper;

    private View rootView;
    private View fragmentContainer;

    // 图片选择
    private ArrayList<String> photoPaths = new ArrayList<>();
    private View photoUploadLimitTip;
    private View addPhotoView;
    private View removePhotoView;
    private View imageContainer;
    private PressedRecycleImageView photoPreview;
    /**
     * Only saved in onSaveInstanceState and restored in onCreate; -1 when nothing was saved.
     */
    private int checkBoxPosition = -1;
    /**
     * Stays false unless the host is a SuggestActivity; then onCreateView copies the host's flag.
     */
    private Boolean requireContactInfo = false;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counts every character in the field, including spaces and line breaks, so the
            // trimmed length checked at submit can be smaller.
            updateTextCount(suggestInput.getText().toString().length());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private View.OnClickListener photoPickClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openPhotoPicker();
        }
    };

    private View.OnClickListener previewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no photo selected, tapping the preview opens the picker instead of the preview
            // screen.
            if (photoPaths.isEmpty()) {
                openPhotoPicker();
            } else {
                Intent intent = new Intent(getActivity(), PhotoUploadPreviewActivity.class);
                intent.putExtra("params_with_back_nav", true);
                intent.putExtra("params_preview_photos", photoPaths);
                // 5242880 bytes is 5 × 1024 × 1024, the same size limit passed to the picker.
                intent.putExtra("params_picture_max_size", 5242880);
                intent.putExtra("params_preview_position", 0);
                // Request code 3000 routes the result to the branch in onActivityResult that
                // replaces photoPaths with the list the preview returns.
                getActivity().startActivityFromFragment(SuggestClassifyDetailedFragment.this,
                        intent, 3000);
            }
        }
    };

    private View.OnClickListener removePhotoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Refreshing with the now empty list shows the add button again and hides the preview
            // container.
            photoPaths.clear();
            updatePhotoPreview(photoPaths);
        }
    };

    // 提交反馈
    public View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ends without submitting when the network check fails, the view has not been created
            // or the fragment is no longer alive.
            if (!checkNetToast() || suggestInput == null || !isFragmentAlive()) {
                return;
            }
            StringBuilder builder = new StringBuilder();
            boolean isOtherProblem;
            // A non-empty super-category starts the content wrapped in '#', so super-category A
            // gives '#A#'. Without one, isOtherProblem is forced true, which makes a description
            // mandatory.
            if (suggestClassify != null && suggestClassify.getSuperClassify() != null
                    && suggestClassify.getSuperClassify().length() > 0) {
                String superClassify = suggestClassify.getSuperClassify();
                // “其他问题”分类必须填写描述
                isOtherProblem = "\u5176\u4ed6\u95ee\u9898".equals(superClassify);
                builder.append("#").append(superClassify).append("#");
            } else {
                isOtherProblem = true;
            }

            String suggestText = suggestInput.getText().toString().trim();
            if (!MLog.isLogLevelAboveDebug()) {
                MLog.debug(getActivity(), "suggest_txt =" + suggestText);
            }
            if (!TextUtils.isEmpty(suggestText)) {
                // Line breaks become spaces so the content stays on one line; "hi\nthere" becomes
                // "hi there".
                suggestText = suggestText.replace('\r', ' ').replace('\n', ' ');
            }
            if (isOtherProblem) {
                // These limits apply to the trimmed text and only in the other-problem case or
                // when there is no category. Other categories may be sent with an empty
                // description. Example: 201 characters is rejected, 200 passes.
                if (suggestText.length() < 1) {
                    showToastMessage(getString(R.string.str_input_exceed_min));
                    return;
                }
                if (suggestText.length() > 200) {
                    showToastMessage(getString(R.string.str_input_exceed_max));
                    return;
                }
            }
            // '#' separates the fields of the content, so any '#' in the text becomes a space. The
            // length does not change, so the checks above still hold.
            suggestText = suggestText.replace('#', ' ');
            builder.append(suggestText);

            String contact = contactInput.getText().toString().trim();
            // Contact is optional here, but if given it must be 5 to 50 trimmed characters: "abcd"
            // is rejected, an empty field passes.
            if (!TextUtils.isEmpty(contact) && contact.length() < 5) {
                showToastMessage(getString(R.string.str_feedback_input_exceed_min, 5));
                return;
            }
            if (!TextUtils.isEmpty(contact) && contact.length() > 50) {
                showToastMessage(getString(R.string.str_feedback_input_exceed_max, 50));
                return;
            }
            // In this mode the description must not contain emoji and contact is required. An
            // empty contact stops the submit, creating the dialog wrapper only once. Only here is
            // the contact appended, giving for example "#A#hi there#12345".
            if (requireContactInfo) {
                if (EmojiUtils.containsEmoji(suggestText)) {
                    showToastMessage("\u8bf7\u4e0d\u8981\u8f93\u5165emoji\u8868\u60c5\uff0c\u907f\u514d\u5f71\u54cd\u4f20\u8f93");
                    return;
                }
                if (TextUtils.isEmpty(contact)) {
                    if (jsWebViewHelper == null) {
                        jsWebViewHelper = new AlertDialogWrapper(getActivity(), false, false);
                    }
                    return;
                }
                contact = contact.replace("#", " ");
                builder.append("#").append(contact);
            }
            if (!MLog.isLogLevelAboveDebug()) {
                MLog.debug(getActivity(), "suggest_stringBuilder =" + builder.toString());
            }
            BasicConfig.getInstance().isDebuggable();

            // createTimeString is set in onCreateView; if it is blank the submit ends without any
            // message.
            if (BlankUtil.isBlank(createTimeString)) {
                return;
            }
            String photoPath = "";
            // Only the first selected path is sent, even when the picker allowed more than one.
            // imagePaths stays empty when no photo is selected.
            if (!photoPaths.isEmpty()) {
                photoPath = photoPaths.get(0);
            }
            ArrayList<String> imagePaths = new ArrayList<>();
            if (!TextUtils.isEmpty(photoPath)) {
                imagePaths.add(photoPath);
            }
            // The contact is passed to the builder in both modes, though the content string
            // carries it only in the contact-required mode. The guid is the statistics device id.
            tv.athena.feedback.api.FeedbackData feedbackData = new tv.athena.feedback.api.FeedbackData.Builder(SuggestActivity.appId,
                    LoginUtils.getUid(), builder.toString())
                    .contactInfo(contact)
                    .guid(CoreManagerBase.getCore(HiidoStatisticApi.class).getDeviceId())
                    .imagePaths(imagePaths)
                    .build();
            tv.athena.core.service.Athena.getService(IFeedbackService.class).sendNewLogUploadFeedback(feedbackData);
            // The event is posted right after the send call returns, and then the host activity is
            // finished.
            RxBus.getDefault().post(new FeedbackSubmittedEvent());
            getActivity().finish();
        }
    };

    public static SuggestClassifyDetailedFragment newInstance() {
        return new SuggestClassifyDetailedFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on recreation: restores the saved position and re-reads the category, which
        // onCreateView also reads again.
        if(null != savedInstanceState) {
            checkBoxPosition = savedInstanceState.getInt("SUGGEST_CLASSIFYDETAILED_CHECKBOXPOSITION", -1);
            suggestClassify = CoreManagerBase.getCore(SuggestClassifyProvider.class).getSuggestClassify();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_yoyi_suggest_classifylist_detailed_foot, container, false);
        suggestInput = (EditText) rootView.findViewById(R.id.edt_suggest);
        textNum = (TextView) rootView.findViewById(R.id.tv_text_num);
        contactInput = (EditText) rootView.findViewById(R.id.edt_contact);

        // 配图选择
        photoUploadLimitTip = rootView.findViewById(R.id.photo_upload_limit_tip);
        addPhotoView = rootView.findViewById(R.id.iv_add);
        addPhotoView.setOnClickListener(photoPickClickListener);
        removePhotoView = rootView.findViewById(R.id.iv_remove);
        removePhotoView.setOnClickListener(removePhotoClickListener);
        imageContainer = rootView.findViewById(R.id.rl_image);
        photoPreview = (PressedRecycleImageView) rootView.findViewById(R.id.iv_show);
        // Placeholder color shown until a photo is loaded into the preview.
        photoPreview.setImageResource(R.color.gallery_loading);
        photoPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photoPreview.setOnClickListener(previewClickListener);

        // Read from the core-registered provider each time the view is created.
        suggestClassify = CoreManagerBase.getCore(SuggestClassifyProvider.class).getSuggestClassify();
        suggestInput.addTextChangedListener(textWatcher);
        textNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        // 底部自定义服务背景和按钮仅在中文系统下显示
        View customServiceBackground = rootView.findViewById(R.id.custom_service_background);
        TextView suggestGroup = (TextView) rootView.findViewById(R.id.suggest_group);
        // These views are made visible only when the system language is "zh"; otherwise they keep
        // the visibility set in the layout.
        if (DeviceUtils.getSystemLanguage().equals("zh")) {
            customServiceBackground.setVisibility(View.VISIBLE);
            suggestGroup.setVisibility(View.VISIBLE);
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Submit needs this value to be non-blank; it records when the view was created.
        createTimeString = TimeUtils.getFormatTimeString(currentTimeMillis, "year-mon-day hour:min:sec");

        // Copies the host's bugReportEntry; with any other host the flag stays false.
        if (getActivity() instanceof SuggestActivity) {
            requireContactInfo = ((SuggestActivity) getActivity()).bugReportEntry;
        }
        if (requireContactInfo) {
            // In the contact-required mode the contact field switches to plain text input and gets
            // a different hint.
            contactInput.setInputType(InputType.TYPE_CLASS_TEXT);
            contactInput.setHint("\u59d3\u540d+\u5de5\u53f7\uff1a\u5fc5\u586b\uff0c\u6709\u673a\u4f1a\u8d62\u53d6\u5927\u5956");
        }

        fragmentContainer = rootView.findViewById(R.id.fragment_container);
        // Any touch on the container hides the keyboard. Returning false leaves the event
        // unconsumed, so other handlers still receive it.
        fragmentContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(fragmentContainer.getWindowToken(), 0);
                }
                return false;
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dismisses the dialog wrapper if it is still showing when the screen resumes.
        if (jsWebViewHelper != null && jsWebViewHelper.isShowing()) {
            jsWebViewHelper.hide();
            jsWebViewHelper.dismissSafely();
        }
    }

    private void onTextCountChanged(int textLength) {
    }

    /**
     * Example: an empty field shows "0" in translucent white and 5 characters shows "5" in opaque
     * white. At 200 or more, each change shows a long toast, matching the 200 limit checked at
     * submit.
     */
    private void updateTextCount(int textLength) {
        textNum.setText(textLength + "");
        if (textLength > 0) {
            textNum.setTextColor(Color.parseColor("#ffffff"));
        } else {
            textNum.setTextColor(Color.parseColor("#4dffffff"));
        }
        onTextCountChanged( textLength);
        if (textLength > 199) {
            showToastWithDuration(getString(R.string.str_input_exceed_max), Toast.LENGTH_LONG);

        }
    }

    // 打开相册选择照片
    private void openPhotoPicker() {
        // Both modes use request code 2010, the current photoPaths list and the same size limit.
        // The only argument that differs is the one before the size: 10 in the contact-required
        // mode, 1 otherwise.
        if (requireContactInfo) {
            PictureTakerLauncher.launchPictureTakerWithLimits(
                    null,
                    this,
                    2010,
                    3,
                    1,
                    photoPaths,
                    10,
                    5242880);
        } else {
            PictureTakerLauncher.launchPictureTakerWithLimits(
                    null,
                    this,
                    2010,
                    3,
                    1,
                    photoPaths,
                    1,
                    5242880);
        }
    }

    /**
     * Hands the stored callback to the host once and clears it, so a second call does nothing.
     */
    private void notifyPendingCallback() {
        if (pendingCallback != null && isFragmentAlive()) {
            ((SuggestActivity) getActivity()).addKeyInterface(pendingCallback);
            pendingCallback = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 3000:
                // The preview result replaces the whole list; if the returned list is missing,
                // photoPaths stays empty.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> result_previews = data.getStringArrayListExtra("result_preview_photos");
                    photoPaths.clear();
                    if (result_previews != null) {
                        photoPaths.addAll(result_previews);
                    }
                    updatePhotoPreview(photoPaths);
                }
                break;
            case 2010:
                // 从相册重新选择时先清空，再与 2011 一同添加结果
                if (resultCode == Activity.RESULT_OK && data != null) {
                    photoPaths.clear();
                }
            // Example: with ['a'] held, a 2010 result of ['b'] leaves ['b'], while a 2011 result
            // of ['b'] leaves ['a','b'].
            case 2011:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String[] result_photo_picker = data.getStringArrayExtra("portrait_clip_key");
                    if (result_photo_picker != null) {
                        photoPaths.addAll(Arrays.asList(result_photo_picker));
                    }
                    updatePhotoPreview(photoPaths);
                }
                break;
        }
        MLog.info(TAG, "mUploadPhotoPaths:%s", photoPaths);
    }

    // 更新照片预览
    private void updatePhotoPreview(List<String> photoPaths) {
        // Only the first path is shown. With no path, the add button comes back and the preview
        // image is cleared.
        if (photoPaths == null || photoPaths.isEmpty()) {
            addPhotoView.setVisibility(View.VISIBLE);
            imageContainer.setVisibility(View.GONE);
            photoPreview.setImageDrawable(null);
        } else {
            String url = photoPaths.get(0);
            ImageLoader.loadImage(photoPreview, url, new ColorDrawable(getResources().getColor(R.color.gallery_loading)));
            addPhotoView.setVisibility(View.GONE);
            imageContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("SUGGEST_CLASSIFYDETAILED_CHECKBOXPOSITION", checkBoxPosition);
    }

    @Override
    public void onDestroyView() {
        // notifyPendingCallback casts the host to SuggestActivity, so it runs only for that host.
        if (getActivity() instanceof SuggestActivity) {
            notifyPendingCallback();
        }
        if (jsWebViewHelper != null && jsWebViewHelper.isShowing()) {
            jsWebViewHelper.hide();
            jsWebViewHelper.dismissSafely();
        }
        super.onDestroyView();
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Date today = new Date();
        Calendar cal = new GregorianCalendar();
        cal.setTime(today);

        int currentYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so adding one compares it with monthOfYear, which is
        // treated as counting from one.
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        int currentDay = cal.get(Calendar.DAY_OF_MONTH);

        // Any date after today is rejected. Example: if today is day 10 of month 3 in the current
        // year, day 11 of month 3 fails while day 28 of month 2 passes.
        if (year > currentYear || (year == currentYear && monthOfYear > currentMonth) ||
                (year == currentYear && monthOfYear == currentMonth && dayOfMonth > currentDay)) {
            showToast(R.string.str_set_invalid_date);
        } else {
            String month = "";
            String day = "";
            // Pads a single digit to two characters, so 7 becomes "07" and 12 stays "12".
            if (monthOfYear < 10) {
                month = "0" + monthOfYear;
            } else {
                month = "" + monthOfYear;
            }

            if (dayOfMonth < 10) {
                day = "0" + dayOfMonth;
            } else {
                day = "" + dayOfMonth;
            }
        }
    }

}
