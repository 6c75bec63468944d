package com.obmevel.jswebview.dialog.report;

import com.obmevel.jswebview.dialog.listener.Callbacks2;

class ReportController$5 implements Callbacks2.Listener {
    ReportController controller;

    @Override
    public void onComplete() {

        // This listener maps to code 6, not 5; the next one uses 5.
        controller.reason = 6;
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
