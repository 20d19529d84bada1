package com.renrora.quick.zwyl.http;

import java.util.Map;

/**
 * 抽象了请求得到MAP结果<br/>
 * 错误提示<br/>
 * 和开始结束
 */
public interface Contorlable<T> {

    /**
     * 得到当前请求的句柄，关联坐标
     * 
     * @return
     */
    public String getTag();

    /**
     * 请求成功
     * 
     * @param resHeadr
     */
    void onSucess(Map<String, String> resHeadr, T t);

    /**
     * 请求成功，但是主题内容为空
     * 
     * @param resHeadr
     */
    void onSucessEmpty(Map<String, String> resHeadr);

    /**
     * 请求失败
     * 
     * @param reason
     */
    void onFailure(String reason);

    /**
     * 请求出现异常
     * 
     * @param t
     */
    void onException(Throwable t);

    /**
     * 任务请求开始
     */
    void onStart();

    /**
     * 任务请求结束
     */
    void onFinish();
}
