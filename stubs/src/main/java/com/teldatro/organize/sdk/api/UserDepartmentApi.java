package com.teldatro.organize.sdk.api;

import com.teldatro.organize.common.base.BaseResult;
import com.teldatro.organize.common.model.mo.UserIdsAndDepIdsMo;
import com.teldatro.organize.common.model.pojo.SimplePojo;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for the maker's organize SDK, written from this project's calls; the stand-in server
 * answers it.
 */
@FeignClient(name = "organize", contextId = "organizeUserDepartmentApi")
public interface UserDepartmentApi {

    @PostMapping("/organize/department/getUserByRoleIdList")
    BaseResult<List<SimplePojo>> getUserByRoleIdList(@RequestBody UserIdsAndDepIdsMo userIdsAndDepIdsMo);
}
