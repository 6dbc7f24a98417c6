package com.teldatro.organize.sdk.api;

import com.teldatro.organize.common.base.BaseResult;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for the maker's organize SDK, written from this project's calls; the stand-in server
 * answers it. The data map's key "date" holds one map (userId, dutiesId) per user with a duty.
 */
@FeignClient(name = "organize", contextId = "organizeUserDutiesApi")
public interface UserDutiesApi {

    @PostMapping("/organize/duties/getUserByDutiesIdOrUserId")
    BaseResult<Map<String, Object>> getUserByDutiesIdOrUserId(@RequestParam(value = "userIds", required = false) List<Integer> userIds,
                                                              @RequestParam("groupId") Integer groupId,
                                                              @RequestParam(value = "dutiesIds", required = false) List<Integer> dutiesIds,
                                                              @RequestParam(value = "isFrozen", required = false) Integer isFrozen,
                                                              @RequestParam(value = "keyword", required = false) String keyword,
                                                              @RequestParam(value = "pageNum", required = false) Integer pageNum,
                                                              @RequestParam(value = "pageSize", required = false) Integer pageSize);
}
