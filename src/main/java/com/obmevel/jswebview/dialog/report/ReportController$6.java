package com.obmevel.jswebview.dialog.report;

import com.obmevel.jswebview.dialog.listener.Callbacks2;

class ReportController$6 implements Callbacks2.Listener {
    ReportController controller;

    @Override
    public void onComplete() {

        // This listener maps to code 5, while the previous one uses 6.
        controller.reason = 5;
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
