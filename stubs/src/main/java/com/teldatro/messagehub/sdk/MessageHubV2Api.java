package com.teldatro.messagehub.sdk;

import com.teldatro.messagehub.sdk.model.MessageRequest;
import com.teldatro.module.shared.BaseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for the maker's message hub SDK, written from this project's calls; the stand-in server
 * answers it. send answers the new message's id.
 */
@FeignClient(name = "messagehub", contextId = "messageHubV2Api")
public interface MessageHubV2Api {

    @PostMapping("/messagehub/v2/send")
    BaseResult<String> send(@RequestBody MessageRequest messageRequest);
}
