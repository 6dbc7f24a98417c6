/*
 * Answers user and role queries from the shared Directory bean, turning each user found into a
 * UsersPojo that carries only the id, names, mail and the frozen and deleted flags. Every method
 * ends in the inherited answer or refuse, which records the arguments it got and logs them. An
 * unknown user id makes getUsersById and both role queries refuse with the error flag set. A
 * leader lookup that finds no leader gives null data, and the leader list stops at the first
 * missing step.
 */
package com.teldatro.standin;

import com.teldatro.privilege.api.RoleApi;
import com.teldatro.privilege.api.UserApi;
import com.teldatro.privilege.pojo.RolePojo;
import com.teldatro.privilege.pojo.UsersPojo;
import com.teldatro.privilege.response.BaseResult;
import com.teldatro.standin.Directory.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in server for the maker's privilege service: users, roles and leader chains.
 */
@RestController
public class PrivilegeController extends StandInEndpoint implements UserApi, RoleApi {

    @Override
    public BaseResult<List<UsersPojo>> getUserByRoleIds(String roleIds, Integer enterpriseId) {
        List<Integer> ids = Directory.ids(roleIds);
        return answer("privilege.getUserByRoleIds", roleIds, new BaseResult<>(), directory.liveUsers().stream()
                .filter(u -> Directory.shares(u.roleIds, ids)).map(PrivilegeController::pojo).collect(Collectors.toList()));
    }

    /**
     * Counted from the manager of store depId: 0 is the manager, n the leader n steps above.
     */
    @Override
    public BaseResult<UsersPojo> getUserLeaderByNum(Integer userId, Integer num, Integer depId) {
        Directory.Store store = directory.store(depId);
        User leader = store == null || store.managerId == null ? null : directory.leader(store.managerId, num);
        return answer("privilege.getUserLeaderByNum", Arrays.asList(userId, num, depId), new BaseResult<>(), pojo(leader));
    }

    @Override
    public BaseResult<UsersPojo> getUserLeaderByLevel(Integer userId, Integer num) {
        return answer("privilege.getUserLeaderByLevel", Arrays.asList(userId, num), new BaseResult<>(), pojo(directory.leader(userId, num)));
    }

    /**
     * The leaders 1 to num steps up, in that order, as far as the chain goes.
     */
    @Override
    public BaseResult<List<UsersPojo>> getUserLeaderListByNum(Integer userId, Integer num) {
        List<UsersPojo> leaders = new ArrayList<>();
        for (int i = 1; i <= num && directory.leader(userId, i) != null; i++) {
            leaders.add(pojo(directory.leader(userId, i)));
        }
        return answer("privilege.getUserLeaderListByNum", Arrays.asList(userId, num), new BaseResult<>(), leaders);
    }

    @Override
    public BaseResult<UsersPojo> getUsersById(Integer id) {
        User user = directory.user(id);
        return user == null ? refuse("privilege.getUsersById", id, new BaseResult<>())
                : answer("privilege.getUsersById", id, new BaseResult<>(), pojo(user));
    }

    /**
     * In the order asked; unknown ids are left out, frozen and deleted users kept with their flags.
     */
    @Override
    public BaseResult<List<UsersPojo>> getUsersListByIds(String ids) {
        return answer("privilege.getUsersListByIds", ids, new BaseResult<>(), Directory.ids(ids).stream()
                .map(directory::user).filter(Objects::nonNull).map(PrivilegeController::pojo).collect(Collectors.toList()));
    }

    @Override
    public BaseResult<Boolean> isSuperAdmin(Integer userId, Integer enterpriseId) {
        return answer("privilege.isSuperAdmin", userId, new BaseResult<>(), directory.superAdmins.contains(userId));
    }

    @Override
    public BaseResult<List<Integer>> getRoleIdsByUser(Integer userId, Integer enterpriseId) {
        User user = directory.user(userId);
        return user == null ? refuse("privilege.getRoleIdsByUser", userId, new BaseResult<>())
                : answer("privilege.getRoleIdsByUser", userId, new BaseResult<>(), user.roleIds);
    }

    @Override
    public BaseResult<List<RolePojo>> getRolesByUser(Integer userId, Integer enterpriseId) {
        User user = directory.user(userId);
        if (user == null) {
            return refuse("privilege.getRolesByUser", userId, new BaseResult<>());
        }
        return answer("privilege.getRolesByUser", userId, new BaseResult<>(), directory.roles.stream().filter(r -> user.roleIds.contains(r.id)).map(r -> {
            RolePojo pojo = new RolePojo();
            pojo.setId(r.id);
            pojo.setRoleName(r.roleName);
            return pojo;
        }).collect(Collectors.toList()));
    }

    private static UsersPojo pojo(User user) {
        if (user == null) {
            return null;
        }
        UsersPojo pojo = new UsersPojo();
        pojo.setId(user.id);
        pojo.setUserName(user.userName);
        pojo.setShowName(user.showName);
        pojo.setMail(user.mail);
        pojo.setIsFrozen(user.isFrozen);
        pojo.setIsDel(user.isDel);
        return pojo;
    }
}
