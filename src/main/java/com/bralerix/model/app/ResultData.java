/*
 * Server reply envelope; RequestManager.Callback treats a nonzero errorCode as failure, using
 * errorMsg.
 */
package com.bralerix.model.app;

public class ResultData<T> {
    public int errorCode;
    public String errorMsg;
    public T data;

    public T getData() {
        return data;
    }
}
