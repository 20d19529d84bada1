/*
 * Receives the lifecycle of one request from HttpClient: start, progress, success or failure, then
 * finish.
 */
package com.renrora.quick.zwyl.http;

public interface HttpResponseHandlerInterface {
    void onFinish();
    void onFailure(NetworkResponse response, Throwable error);
    void onSuccess(NetworkResponse response);
    void onProgress(int Max,int progress);
    
    
    void onStart();
}
