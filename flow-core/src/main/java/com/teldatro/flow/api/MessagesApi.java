/*
 * Feign client for the service registered as "shopweb-core". It saves messages, reads per-user
 * push registrations and updates message status. Its BaseResult is the flow module's own class,
 * not the privilege one that FormApi uses.
 */
package com.teldatro.flow.api;

import com.teldatro.flow.api.model.MessagesPojo;
import com.teldatro.flow.common.BaseResult;
import com.teldatro.jpush.JPush;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("shopweb-core")
public interface MessagesApi {

    /**
     * Takes the messages already serialized as one JSON string in a query parameter, whereas
     * saveBatch sends a list as the JSON request body.
     */
    @PostMapping("/shopweb-core/message/saveMessages")
    BaseResult saveMessages(@RequestParam(value = "messageJson")String messageJson);

    @PostMapping("/shopweb-core/message/saveBatch")
    BaseResult saveBatch(@RequestBody List<MessagesPojo> messagesPojoList);

    @PostMapping("/shopweb-core/Jpush/getJPushsByUserId")
    BaseResult<List<JPush>> getJPushsByUserId(@RequestParam(value = "userId")Integer userId);

    /**
     * Sends the id list as the JSON body; the single-user variant above uses a query parameter
     * instead.
     */
    @PostMapping("/shopweb-core/Jpush/getJPushsByUserIdList")
    BaseResult<List<JPush>> getJPushsByUserIdList(@RequestBody List<Integer> userIds);

    @PostMapping("/shopweb-core/message/updateMessageStatusByObjectId")
    BaseResult updateMessageStatusByObjectId(@RequestParam(value = "objectType")String objectType,
                                             @RequestParam(value = "objectId")Integer objectId,
                                             @RequestParam(value = "status")Integer status,
                                             @RequestParam(value = "userId")Integer userId);

}
