package com.obmevel.jswebview.dialog.report;

import com.obmevel.jswebview.dialog.listener.Callbacks2;

class ReportController$1 implements Callbacks2.Listener {
    ReportController controller;

    @Override
    public void onComplete() {

        // Sets the reason code before branching, because both showDialog and submitReport read it.
        controller.reason = 1;
        if (controller.showDialog) {

            // The dialog takes over the reporting, so submitReport is not called on this path.
            controller.showDialog();
        } else {
            if (controller.listener != null) {

                controller.listener.onReasonSelected(controller.reason, "");
            }
            controller.submitReport();
        }
    }
}
