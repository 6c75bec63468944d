package com.yy.yyappupdate.task;

import com.yy.yyappupdate.TaskController;

/**
 * Something that takes the controller of the task it waits for.
 */
public interface ControllerAware {
    void setController(TaskController controller);
}
