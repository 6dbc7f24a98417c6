/*
 * Spring bean that stores itself in a static field during post-construct, so the static call
 * method can read the injected callBackUrl. call only logs the given data together with that URL.
 */
package com.teldatro.flow.utils;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class CallBackUtils {


    private static final Logger logger = LoggerFactory.getLogger(CallBackUtils.class);

    @Value("${callBackUrl}")
    private String callBackUrl;

    private static CallBackUtils utils;

    @PostConstruct
    public void init() {
        utils = this;
        utils.callBackUrl = callBackUrl;
    }

    /**
     * Depends on init having run first, because utils stays null until the container creates this
     * bean.
     */
    public static void call(String data) {
        try {
            logger.info("回调参数：{},回调地址：{}", data, utils.callBackUrl);
        } catch (Exception e) {
            logger.error("回调参数：{} , 回调地址： {}", data, utils.callBackUrl);
            logger.error("回调异常信息:", e);
        }
    }
}
