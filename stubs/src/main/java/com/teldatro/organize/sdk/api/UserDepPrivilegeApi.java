package com.teldatro.organize.sdk.api;

import com.teldatro.organize.common.base.BaseResult;
import com.teldatro.organize.common.model.pojo.DepAndUserDO;
import com.teldatro.organize.common.model.pojo.UsersPojo;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for the maker's organize SDK, written from this project's calls; the stand-in server
 * answers it.
 */
@FeignClient(name = "organize", contextId = "organizeUserDepPrivilegeApi")
public interface UserDepPrivilegeApi {

    @PostMapping("/organize/depPrivilege/getUserHaveSameDepPrivilege")
    BaseResult<List<UsersPojo>> getUserHaveSameDepPrivilege(@RequestBody DepAndUserDO depAndUserDO);
}
