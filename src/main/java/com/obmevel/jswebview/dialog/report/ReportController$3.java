package com.obmevel.jswebview.dialog.report;

import com.obmevel.jswebview.dialog.listener.Callbacks2;

class ReportController$3 implements Callbacks2.Listener {
    ReportController controller;

    @Override
    public void onComplete() {

        // Sets reason code 3 first, since both branches read it.
        controller.reason = 3;
        if (controller.showDialog) {

            controller.showDialog();
        } else {
            if (controller.listener != null) {

                controller.listener.onReasonSelected(controller.reason, "");
            }
            controller.submitReport();
        }
    }
}
