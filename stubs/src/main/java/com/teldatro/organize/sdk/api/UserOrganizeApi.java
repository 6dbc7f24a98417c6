package com.teldatro.organize.sdk.api;

import com.teldatro.organize.common.base.BaseResult;
import com.teldatro.organize.common.model.mo.SimpleTagAndOrganizeMo;
import com.teldatro.organize.common.model.mo.UserAndParentNameMo;
import com.teldatro.organize.common.model.mo.UsersAndOrgsMo;
import com.teldatro.organize.common.model.mo.UsersSimpleMo;
import com.teldatro.organize.common.model.pojo.SonOrganizePojo;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for the maker's organize SDK, written from this project's calls; the stand-in server
 * answers it.
 */
@FeignClient(name = "organize", contextId = "organizeUserOrganizeApi")
public interface UserOrganizeApi {

    @PostMapping("/organize/userOrganize/getOrganizeIdByUserIdAndGroupId")
    BaseResult<List<Integer>> getOrganizeIdByUserIdAndGroupId(@RequestParam("groupId") Integer groupId, @RequestParam("userId") Integer userId);

    @PostMapping("/organize/userOrganize/getUserByOrganizeIdsOrDepId")
    BaseResult<List<UserAndParentNameMo>> getUserByOrganizeIdsOrDepId(@RequestBody UsersAndOrgsMo usersAndOrgsMo);

    @PostMapping("/organize/userOrganize/getUserOrganizePathByUsersIds")
    BaseResult<Map<Integer, List<SonOrganizePojo>>> getUserOrganizePathByUsersIds(@RequestBody UsersSimpleMo usersSimpleMo);

    @PostMapping("/organize/userOrganize/getUserOrganizeLeaderBeanByUserIdsFeign")
    BaseResult<Map<Integer, List<SimpleTagAndOrganizeMo>>> getUserOrganizeLeaderBeanByUserIdsFeign(@RequestBody UsersSimpleMo usersSimpleMo);
}
