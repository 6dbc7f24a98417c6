package com.teldatro.privilege.api;

import com.teldatro.privilege.pojo.RolePojo;
import com.teldatro.privilege.response.BaseResult;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for the maker's privilege SDK, written from this project's calls; the stand-in server
 * answers it.
 */
@FeignClient(name = "privilege", contextId = "privilegeRoleApi")
public interface RoleApi {

    @PostMapping("/privilege/role/getRoleIdsByUser")
    BaseResult<List<Integer>> getRoleIdsByUser(@RequestParam("userId") Integer userId, @RequestParam("enterpriseId") Integer enterpriseId);

    @PostMapping("/privilege/role/getRolesByUser")
    BaseResult<List<RolePojo>> getRolesByUser(@RequestParam("userId") Integer userId, @RequestParam("enterpriseId") Integer enterpriseId);
}
