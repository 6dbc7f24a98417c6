package com.teldatro.messagehub.sdk;

import com.teldatro.messagehub.sdk.model.OneTodoMessageSaveRequest;
import com.teldatro.messagehub.sdk.model.TodoMessageSaveResponse;
import com.teldatro.module.shared.BaseResult;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for the maker's message hub SDK, written from this project's calls; the stand-in server
 * answers it. To-dos are kept per user under objectType, objectId and subId.
 */
@FeignClient(name = "messagehub", contextId = "todoMessageV2Api")
public interface TodoMessageV2Api {

    @PostMapping("/messagehub/v2/todo/save")
    BaseResult<TodoMessageSaveResponse> saveTodoMessage(@RequestBody OneTodoMessageSaveRequest request);

    @PostMapping("/messagehub/v2/todo/complete")
    BaseResult<Boolean> completeTodoMessage(@RequestParam("objectType") String objectType, @RequestParam("objectId") Integer objectId,
                                            @RequestParam(value = "objectIds", required = false) String objectIds, @RequestParam(value = "subId", required = false) Integer subId,
                                            @RequestParam("targetUserId") Integer targetUserId, @RequestParam(value = "srcUserId", required = false) Integer srcUserId,
                                            @RequestParam("deleteMsgFlag") boolean deleteMsgFlag);

    @PostMapping("/messagehub/v2/todo/delete")
    BaseResult<Boolean> deleteTodoMessage(@RequestParam("objectType") String objectType, @RequestParam("objectId") Integer objectId,
                                          @RequestParam(value = "objectIds", required = false) String objectIds, @RequestParam(value = "subId", required = false) Integer subId,
                                          @RequestParam("targetUserId") Integer targetUserId, @RequestParam(value = "srcUserId", required = false) Integer srcUserId,
                                          @RequestParam("deleteMsgFlag") boolean deleteMsgFlag);

    @PostMapping("/messagehub/v2/todo/completeAndDelIfPossible")
    BaseResult<Boolean> completeTodoMessageAndDelIfPossible(@RequestParam("objectType") String objectType, @RequestParam("objectId") Integer objectId,
                                                            @RequestParam(value = "objectIds", required = false) String objectIds, @RequestParam(value = "subId", required = false) Integer subId,
                                                            @RequestParam(value = "srcUserId", required = false) Integer srcUserId,
                                                            @RequestParam("completeUserIdList") List<Integer> completeUserIdList,
                                                            @RequestParam("deleteOtherUser") boolean deleteOtherUser, @RequestParam("deleteMsgFlag") boolean deleteMsgFlag);
}
