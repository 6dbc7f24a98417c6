package com.teldatro.organize.sdk.api;

import com.teldatro.organize.common.base.BaseResult;
import com.teldatro.organize.common.model.pojo.SimplePojo;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for the maker's organize SDK, written from this project's calls; the stand-in server
 * answers it.
 */
@FeignClient(name = "organize", contextId = "organizeUserApi")
public interface UserApi {

    @PostMapping("/organize/user/getUserByDutiesIds")
    BaseResult<Map<Integer, List<SimplePojo>>> getUserByDutiesIds(@RequestParam("dutiesIds") List<Integer> dutiesIds, @RequestParam("isFrozen") Integer isFrozen, @RequestParam("groupId") Integer groupId);
}
