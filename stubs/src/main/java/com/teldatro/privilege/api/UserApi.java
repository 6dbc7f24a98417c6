package com.teldatro.privilege.api;

import com.teldatro.privilege.pojo.UsersPojo;
import com.teldatro.privilege.response.BaseResult;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for the maker's privilege SDK, written from this project's calls; the stand-in server
 * answers it.
 */
@FeignClient(name = "privilege", contextId = "privilegeUserApi")
public interface UserApi {

    @PostMapping("/privilege/user/getUserByRoleIds")
    BaseResult<List<UsersPojo>> getUserByRoleIds(@RequestParam("roleIds") String roleIds, @RequestParam("enterpriseId") Integer enterpriseId);

    @PostMapping("/privilege/user/getUserLeaderByNum")
    BaseResult<UsersPojo> getUserLeaderByNum(@RequestParam(value = "userId", required = false) Integer userId, @RequestParam("num") Integer num, @RequestParam("depId") Integer depId);

    @PostMapping("/privilege/user/getUserLeaderByLevel")
    BaseResult<UsersPojo> getUserLeaderByLevel(@RequestParam("userId") Integer userId, @RequestParam("num") Integer num);

    @PostMapping("/privilege/user/getUserLeaderListByNum")
    BaseResult<List<UsersPojo>> getUserLeaderListByNum(@RequestParam("userId") Integer userId, @RequestParam("num") Integer num);

    @PostMapping("/privilege/user/getUsersById")
    BaseResult<UsersPojo> getUsersById(@RequestParam("id") Integer id);

    @PostMapping("/privilege/user/getUsersListByIds")
    BaseResult<List<UsersPojo>> getUsersListByIds(@RequestParam("ids") String ids);

    @PostMapping("/privilege/user/isSuperAdmin")
    BaseResult<Boolean> isSuperAdmin(@RequestParam("userId") Integer userId, @RequestParam("enterpriseId") Integer enterpriseId);
}
