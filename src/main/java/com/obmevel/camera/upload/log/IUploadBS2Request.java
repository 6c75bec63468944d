/*
 * Contract for an upload request that can be ordered in a queue by priority and order and then
 * executed.
 */
package com.obmevel.camera.upload.log;

public interface IUploadBS2Request extends Comparable<IUploadBS2Request>{

    public enum Priority {
        LOW,
        /**  一般优先级*/
        NORMAL,
        /** 优先级最高 */
        HIGH
    }

    public int getOrder();

    public Priority getPriority();
    
    public void execute();

    UploadBS2Request.UploadResultListener getRequestInfo();
}
