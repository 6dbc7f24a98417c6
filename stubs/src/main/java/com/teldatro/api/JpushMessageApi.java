package com.teldatro.api;

import com.teldatro.jpush.PushNotificationParameter;
import com.teldatro.pojo.BaseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for the maker's JPush SDK, written from this project's calls; the stand-in server
 * answers it. jpush answers the id of the recorded push.
 */
@FeignClient(name = "jpush", contextId = "jpushMessageApi")
public interface JpushMessageApi {

    @PostMapping("/jpush/push")
    BaseResult<Integer> jpush(@RequestBody PushNotificationParameter pushNotificationParameter);
}
