/*
 * Resolves approval-flow participants (users, role names, department and organization ids, tags,
 * duties and leaders) by calling remote privilege, organize and form APIs from static methods.
 * Spring creates one instance, and init publishes it in the static utils field so the static
 * methods can reach the injected clients; a call made before init runs fails on the null utils.
 * Each lookup builds a request, checks the BaseResult for null or isError, and maps records into
 * UserVo id/name pairs. Failure usually yields null while empty data usually yields an empty list,
 * so callers must treat the two differently.
 */
package com.teldatro.flow.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teldatro.flow.api.FormApi;
import com.teldatro.flow.api.model.DepExtend;
import com.teldatro.flow.em.I18nExceptionEnum;
import com.teldatro.flow.exception.CommonException;
import com.teldatro.flow.vo.UserVo;
import com.teldatro.organize.common.model.mo.SimpleTagAndOrganizeMo;
import com.teldatro.organize.common.model.mo.UserAndParentNameMo;
import com.teldatro.organize.common.model.mo.UserIdsAndDepIdsMo;
import com.teldatro.organize.common.model.mo.UserTagMo;
import com.teldatro.organize.common.model.mo.UsersAndOrgsMo;
import com.teldatro.organize.common.model.mo.UsersSimpleMo;
import com.teldatro.organize.common.model.pojo.DepAndTagsPojo;
import com.teldatro.organize.common.model.pojo.DepAndUserDO;
import com.teldatro.organize.common.model.pojo.SimpleOrganizePojo;
import com.teldatro.organize.common.model.pojo.SimplePojo;
import com.teldatro.organize.common.model.pojo.SonOrganizePojo;
import com.teldatro.organize.sdk.api.TagApi;
import com.teldatro.organize.sdk.api.UserDepPrivilegeApi;
import com.teldatro.organize.sdk.api.UserDepartmentApi;
import com.teldatro.organize.sdk.api.UserDutiesApi;
import com.teldatro.organize.sdk.api.UserOrganizeApi;
import com.teldatro.privilege.api.RoleApi;
import com.teldatro.privilege.api.UserApi;
import com.teldatro.privilege.pojo.RolePojo;
import com.teldatro.privilege.pojo.UsersPojo;
import com.teldatro.privilege.response.BaseResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 获取用户信息 角色等
 */
@Component
public class LazyApprovalUtils {

    /**
     * Shared by every method; several of them log the whole remote response serialized as JSON, so
     * large results are written to the log in full.
     */
    private static final Logger logger = LoggerFactory.getLogger(LazyApprovalUtils.class);
    /**
     * Privilege-side user client, used for lookups by id, by role, for leader chains and for the
     * super-admin check.
     */
    @Autowired
    private UserApi userApi;

    @Autowired
    private RoleApi roleApi;

    @Autowired
    private FormApi formApi;

    @Autowired
    private TagApi tagApi;

    @Autowired
    private UserOrganizeApi userOrganizeApi;

    @Autowired
    private UserDepartmentApi userDepartmentApi;
    @Autowired
    private UserDutiesApi userDutiesApi;

    /**
     * Organize SDK user client, a different type from the privilege UserApi held in userApi; only
     * getUsersByPostId calls it.
     */
    @Autowired
    private com.teldatro.organize.sdk.api.UserApi organizeUserApi;

    @Autowired
    private UserDepPrivilegeApi userDepPrivilegeApi;

    /**
     * Static handle to the single Spring instance; every static method goes through it to reach
     * the injected clients.
     */
    private static LazyApprovalUtils utils;

    @PostConstruct
    public void init() {
        // Publishing the instance is the step that matters; the assignments that follow copy each
        // field back onto the same object, so they change nothing.
        utils = this;
        utils.userApi = userApi;
        utils.roleApi = roleApi;
        utils.formApi = formApi;
        utils.userDepartmentApi = userDepartmentApi;
        utils.tagApi = tagApi;
        utils.userDutiesApi = userDutiesApi;
        utils.userOrganizeApi = userOrganizeApi;
        utils.organizeUserApi = organizeUserApi;
        utils.userDepPrivilegeApi = userDepPrivilegeApi;
    }

    /**
     * 获取用户角色
     * @param userId
     * @return
     */
    public static List<Integer> getUserRoleIds(Integer userId,Integer enterpriseId){
        // On failure null is returned, as distinct from the list in the data, which the service
        // may send back empty.
        BaseResult<List<Integer>> roleIdsByUser = utils.roleApi.getRoleIdsByUser(userId,enterpriseId);
        logger.info("{} getUserRoleIds: {}", userId, JSONObject.toJSONString(roleIdsByUser));
        if(roleIdsByUser == null || roleIdsByUser.getIsError()) {
            return null;
        }
        return roleIdsByUser.getData();
    }

    /**
     * 获取部门ids
     *
     * @param enterpriseId
     * @param userId
     * @return
     */
    public static List<String> getDepIdsByUserId(Integer userId, Integer enterpriseId) {
        // Each organization id is turned into a string with an "O_" prefix, e.g. ids [3, 7] become
        // ["O_3", "O_7"]; a successful result with null data would throw in forEach.
        com.teldatro.organize.common.base.BaseResult<List<Integer>> orgIdsByUser = utils.userOrganizeApi
                .getOrganizeIdByUserIdAndGroupId(enterpriseId, userId);
        logger.info("{} getDepIdsByUserId: {}", userId, JSONObject.toJSONString(orgIdsByUser));
        if (orgIdsByUser == null || orgIdsByUser.getIsError()) {
            return null;
        }
        List<String> orgIdList = new ArrayList<>();
        orgIdsByUser.getData().forEach(orgId -> {
            orgIdList.add("O_" + orgId);
        });
        return orgIdList;
    }

    public static String getUserRoleNames(Integer userId, Integer enterpiseId) {
        try {
            // Role names are comma-joined, e.g. roles "A" and "B" give "A,B", and no roles give an
            // empty string; any exception, including one from the remote call, is logged and null
            // is returned.
            BaseResult<List<RolePojo>> rolesByUser = utils.roleApi.getRolesByUser(userId, enterpiseId);
            logger.info("{} rolesByUser: {}", userId, JSONObject.toJSONString(rolesByUser));
            if(rolesByUser == null || rolesByUser.getIsError()) {
                return null;
            }
            return rolesByUser.getData().stream().map(it -> it.getRoleName()).collect(Collectors.joining(","));

        } catch (Exception e) {
            logger.error("getUserRoleNames error :", e);
        }
        return null;
    }

    /**
     * 根据角色ids 获取用户
     * @param roleIds
     * @param enterpriseId
     * @return
     */
    public static List<UserVo> getRoleUsers(String roleIds,Integer enterpriseId){
        // roleIds is passed on unchanged as a single string; each user's display name is the show
        // name, or the user name when the show name is null or empty.
        BaseResult<List<UsersPojo>> userByRoleIds = utils.userApi.getUserByRoleIds(roleIds, enterpriseId);
        logger.info("{} userByRoleIds: {}", roleIds, JSONObject.toJSONString(userByRoleIds));
        if(userByRoleIds == null || userByRoleIds.getIsError()) {
            return null;
        }
        return userByRoleIds.getData().stream().map(
                it -> {
                    UserVo userVo = new UserVo();
                    userVo.setUserId(it.getId());
                    String name = StringUtils.isEmpty(it.getShowName()) ? it.getUserName() : it.getShowName();
                    userVo.setUserName(name);
                    return userVo;
                }
        ).collect(Collectors.toList());
    }

    /**
     * 根据平台接口获取指定级别用户
     *
     * @param userId
     * @param num
     * @return
     */
    public static List<UserVo> getUserLeaderByNum(Integer userId, Integer num, Integer depId) {
        BaseResult<UsersPojo> userLeaderByNum;
        // depId picks the lookup: with a department the service's getUserLeaderByNum is used,
        // without one getUserLeaderByLevel; in both cases num is forwarded as is.
        if (depId != null) {
            userLeaderByNum = utils.userApi.getUserLeaderByNum(userId, num, depId);
        } else {
            userLeaderByNum = utils.userApi.getUserLeaderByLevel(userId, num);
        }
        if (userLeaderByNum == null || userLeaderByNum.getIsError()) {
            logger.error("[getUserLeaderByNum] userId = {},num = {} 查询基础平台数据返回异常。返回结果", userId, num, userLeaderByNum);
            return null;
        }
        // The service returns at most one leader, so the result list has zero or one entry: empty
        // when no leader is found, null only when the call failed.
        UsersPojo data = userLeaderByNum.getData();
        List<UserVo> userVos = new ArrayList<>();
        if (data == null) {
            return userVos;
        }
        UserVo userVo = new UserVo();
        userVo.setUserId(data.getId());
        userVo.setUserName(data.getShowName());
        userVos.add(userVo);
        return userVos;
    }

    /**
     * 根据平台接口获取指定级别用户,向上查几个层级
     * @param userId
     * @param num
     * @return
     */
    public static List<UserVo> getUserContinuousLeaderByNum(Integer userId,Integer num){
        // Unlike getUserLeaderByNum, this fetches the whole chain of leaders up num levels and
        // keeps them in the order the service returns.
        BaseResult<List<UsersPojo>> userLeaderListByNum = utils.userApi.getUserLeaderListByNum(userId, num);
        if(userLeaderListByNum == null || userLeaderListByNum.getIsError()){
            logger.error("[getUserContinuousLeaderByNum] userId = {},num = {} 查询基础平台数据返回异常。返回结果",userId,num,userLeaderListByNum);
            return null;
        }
        List<UsersPojo> data = userLeaderListByNum.getData();
        List<UserVo> userVos = new ArrayList<>();
        if(data ==null){
            return userVos;
        }
        data.forEach(it -> {
            UserVo userVo = new UserVo();
            userVo.setUserId(it.getId());
            userVo.setUserName(it.getShowName());
            userVos.add(userVo);
        });
        return userVos;
    }

    /**
     * 获取门店指定级别负责人
     *
     * @param deptId
     * @param num
     * @return
     */
    public static List<UserVo> getDeptLeaderByNum(String deptId, Integer num) {
        // 查询门店周边信息
        BaseResult<DepExtend> deptInfo = utils.formApi.getDepExtendByDepId(Integer.valueOf(deptId));
        logger.info("{} deptInfo: {}", deptId, JSONObject.toJSONString(deptInfo));
        // Stays null when the store lookup fails, which leads to the CommonException below instead
        // of a null return; deptId must be numeric or Integer.valueOf above throws
        // NumberFormatException.
        Integer userId = null;
        if(deptInfo != null && !deptInfo.getIsError()){
            DepExtend data = deptInfo.getData();
            String userName = data.getSalesBear();
             // The store manager's id comes from salesBearNumber, which must be a numeric string;
             // the manager's display name is taken from salesBear.
             userId = Integer.valueOf(data.getSalesBearNumber());
            // Level 0 means the store manager himself; num must not be null, since the comparison
            // unboxes it.
            if (num == 0) {
                List<UserVo> userVos = new ArrayList<>();
                UserVo userVo = new UserVo();
                userVo.setUserId(userId);
                userVo.setUserName(userName);
                userVos.add(userVo);
                return userVos;
            }
        }
        if (userId == null) {
            throw new CommonException("未找到门店负责人", I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_FOUND_STORE_MANAGE);
        }
        // For num above 0 the search walks num levels up from the store manager, with no
        // department, so getUserLeaderByLevel is used; e.g. num 2 gives the manager's second-level
        // leader.
        return getUserLeaderByNum(userId, num, null);
    }

    /**
     * 根据用户id获取用户名
     * @param userId
     * @return
     */
    public static String getUserName(Integer userId){
        // Only the show name is returned, with no fallback to the user name as in getUserNames, so
        // a user without a show name gives null even on success.
        BaseResult<UsersPojo> userInfo = utils.userApi.getUsersById(userId);
        if(userInfo == null || userInfo.getIsError()) {
            return null;
        }
        UsersPojo data = userInfo.getData();
        return data.getShowName();
    }

    /**
     * 根据用户id获取用户信息
     * @param userId
     * @return
     */
    public static UsersPojo getUser(Integer userId){
        // Returns the raw privilege record, or null when the call fails.
        BaseResult<UsersPojo> userInfo = utils.userApi.getUsersById(userId);
        if(userInfo == null || userInfo.getIsError()) {
            return null;
        }
        return userInfo.getData();
    }

    /**
     * 根据用户id批量获取用户名
     * @param userIds
     * @return
     */
    public static Map<Integer, String> getUserNames(String userIds){
        // userIds is one string passed through to the service; on failure null is returned,
        // whereas getUserMails returns an empty map.
        BaseResult<List<UsersPojo>> usersListByIds = utils.userApi.getUsersListByIds(userIds);
        if(usersListByIds == null || usersListByIds.getIsError()){
            return null;
        }
        List<UsersPojo> data = usersListByIds.getData();
        // toMap throws IllegalStateException on duplicate ids. A null show name falls back to the
        // user name.
        return data.stream().collect(Collectors.toMap(UsersPojo::getId,it -> it.getShowName() != null ? it.getShowName() : it.getUserName()));
    }

    /**
     * 根据用户id批量获取用户邮箱
     * @param userIds
     * @return
     */
    public static Map<Integer, String> getUserMails(String userIds){
        try {
            // Users without a mail address are left out; any failure, including an exception from
            // toMap on repeated ids, is logged and an empty map is returned, so the result is
            // never null.
            BaseResult<List<UsersPojo>> usersListByIds = utils.userApi.getUsersListByIds(userIds);
            if(usersListByIds != null && !usersListByIds.getIsError()){
                List<UsersPojo> data = usersListByIds.getData();
                return data.stream()
                        .filter(it->!StringUtils.isEmpty(it.getMail()))
                        .collect(Collectors.toMap(UsersPojo::getId,UsersPojo::getMail));
            }
        } catch (Exception e) {
            logger.error("{} getUserMails error", userIds);
            logger.error("getUserMails error : ", e);
        }
        return new HashMap<>();
    }

    /**
     * 根据用户id获取用户信息
     * @param userIds
     * @return
     */
    public static List<UserVo> getUsersByIds(String userIds){

        // Users are kept in the service's order; the flag comparisons unbox, so a record with a
        // null isFrozen or isDel throws.
        BaseResult<List<UsersPojo>> usersListByIds = utils.userApi.getUsersListByIds(userIds);
        if(usersListByIds == null || usersListByIds.getIsError()){
            return null;
        }
        List<UsersPojo> data = usersListByIds.getData();
        List<UserVo> userVos = new ArrayList<>();
        data.forEach(it -> {
            // 未禁用且未删除用户
            if (it.getIsFrozen() == 0 && it.getIsDel() ==0){
                UserVo userVo = new UserVo();
                userVo.setUserId(it.getId());
                userVo.setUserName(it.getShowName());
                userVos.add(userVo);
            }
        });
        return userVos;
    }


    /**
     * 判断是否是超级管理员
     *
     * @param userId
     * @return
     */
    public static Boolean isSuperAdmin(Integer userId, Integer enterpriseId) {
        // A failed call counts as not super admin; a successful response with null data is
        // returned as null.
        BaseResult<Boolean> superAdmin = utils.userApi.isSuperAdmin(userId, enterpriseId);
        if (superAdmin == null || superAdmin.getIsError()) {
            return false;
        }
        return superAdmin.getData();
    }

    /**
     * @Description  根据部门和角色获取用户
     **/
    public static List<UserVo> getUsersByDeptRoles(List<Integer> roleIds, Integer depId, Integer enterpriseId) {
        // The enterprise id is sent as the group id of the department-and-role query.
        UserIdsAndDepIdsMo mo = new UserIdsAndDepIdsMo();
        mo.setDepId(depId);
        mo.setRoleIds(roleIds);
        mo.setGroupId(enterpriseId);
        com.teldatro.organize.common.base.BaseResult<List<SimplePojo>> userByRoleIdList = utils.userDepartmentApi
                .getUserByRoleIdList(mo);
        if (userByRoleIdList == null || userByRoleIdList.getIsError()) {
            logger.error("[getUsersByDeptRoles] request = {} ,result = {} 查询基础平台数据返回异常。返回结果",
                    JSON.toJSONString(mo), JSON.toJSONString(userByRoleIdList));
            return null;
        }
        List<SimplePojo> data = userByRoleIdList.getData();
        List<UserVo> userVos = new ArrayList<>();
        if (CollectionUtils.isEmpty(data)) {
            return userVos;
        }
        data.forEach(it -> {
            UserVo userVo = new UserVo();
            userVo.setUserId(it.getId());
            userVo.setUserName(it.getName());
            userVos.add(userVo);
        });
        return userVos;
    }

    /**
     * @Description 根据集团下的标签查询对应的用户
     **/
    public static List<UserVo> getUsersByTagIds(List<Integer> tagIds, Integer groupId) {
        DepAndTagsPojo depAndTagsPojo = new DepAndTagsPojo();
        depAndTagsPojo.setTagIds(tagIds);
        depAndTagsPojo.setGroupId(groupId);
        // The frozen-state filter value 2 is sent to the tag service as is.
        depAndTagsPojo.setIsFrozen(2);
        com.teldatro.organize.common.base.BaseResult<List<UserTagMo>> usersByTagIds = utils.tagApi
                .getUsersByTagIds(depAndTagsPojo);
        if (usersByTagIds == null || usersByTagIds.getIsError()) {
            logger.error("[getUsersByTagIds] request = {} ,result = {} 查询基础平台数据返回异常。返回结果",
                    JSON.toJSONString(depAndTagsPojo), JSON.toJSONString(usersByTagIds));
            return null;
        }
        List<UserTagMo> data = usersByTagIds.getData();
        List<UserVo> userVos = new ArrayList<>();
        if (CollectionUtils.isEmpty(data)) {
            return userVos;
        }
        data.forEach(it -> {
            UserVo userVo = new UserVo();
            userVo.setUserId(it.getUserId());
            userVo.setUserName(it.getShowName());
            userVos.add(userVo);
        });
        return userVos;
    }

    /**
     * 根据组织ids 查询用户列表
     *
     * @param orgIds
     * @param groupId
     * @return
     */
    public static List<UserVo> getUsersByOrg(List<String> orgIds, Integer groupId) {
        // orgIds are sent as strings, unchanged, together with the group id.
        UsersAndOrgsMo usersAndOrgsMo = new UsersAndOrgsMo();
        usersAndOrgsMo.setOrganizeIds(orgIds);
        usersAndOrgsMo.setGroupId(groupId);
        com.teldatro.organize.common.base.BaseResult<List<UserAndParentNameMo>> userByOrganizeIdsOrDepId = utils.userOrganizeApi
                .getUserByOrganizeIdsOrDepId(usersAndOrgsMo);
        if (userByOrganizeIdsOrDepId == null || userByOrganizeIdsOrDepId.getIsError()) {
            logger.error("[getUsersByOrg] request = {} ,result = {} 查询基础平台数据返回异常。返回结果",
                    JSON.toJSONString(usersAndOrgsMo), JSON.toJSONString(userByOrganizeIdsOrDepId));
            return null;
        }
        List<UserAndParentNameMo> data = userByOrganizeIdsOrDepId.getData();
        List<UserVo> userVos = new ArrayList<>();
        if (CollectionUtils.isEmpty(data)) {
            return userVos;
        }
        data.forEach(it -> {
            UserVo userVo = new UserVo();
            userVo.setUserId(it.getUserId());
            userVo.setUserName(it.getName());
            userVos.add(userVo);
        });

        return userVos;
    }


    /**
     * 根据职务ids 查询用户列表
     *
     * @param postIds
     * @param groupId
     * @return
     */
    public static List<UserVo> getUsersByPostId(List<Integer> postIds, Integer groupId) {
        // The second argument 0 is passed to the service as is; the result is not checked for null
        // before use, and an error or an empty map gives null rather than an empty list.
        com.teldatro.organize.common.base.BaseResult<Map<Integer, List<SimplePojo>>> userByDutiesIds = utils.organizeUserApi.getUserByDutiesIds(postIds, 0, groupId);
        if (userByDutiesIds.getIsError() || CollectionUtils.isEmpty(userByDutiesIds.getData())) {
            return null;
        }
        Map<Integer, List<SimplePojo>> data = userByDutiesIds.getData();
        List<UserVo> userVos = new ArrayList<>();
        // Users from all duties are flattened into one list, so a user who holds two of the
        // requested duties appears twice.
        data.forEach((k,v) -> {
            if (!CollectionUtils.isEmpty(v)) {
                for (SimplePojo pojo : v) {
                    UserVo userVo = new UserVo();
                    userVo.setUserId(pojo.getId());
                    userVo.setUserName(pojo.getName());
                    userVos.add(userVo);
                }
            }
        });
        return userVos;
    }


    /**
    * @Description
     * 根据用户id获取直属组织id
    **/
    public static Map<Integer, Set<Integer>> getUserOrganizePathByUsersIds(List<Integer> userIdList,
            Integer groupId) {
        logger.info("getUserOrganizePathByUsersIds userIdList:{},groupId:{}", JSON.toJSONString(userIdList), groupId);
        // Users with no organization data are left out of the map; a null isError is treated as
        // failure and gives an empty map, and any exception is wrapped in CommonException.
        Map<Integer, Set<Integer>> userIdOrgIdMap = new HashMap<>();
        try {
            UsersSimpleMo usersSimpleMo = new UsersSimpleMo();
            usersSimpleMo.setGroupId(groupId);
            usersSimpleMo.setUserIdList(userIdList);
            com.teldatro.organize.common.base.BaseResult<Map<Integer, List<SonOrganizePojo>>> result = utils.userOrganizeApi.getUserOrganizePathByUsersIds(usersSimpleMo);
            logger.info("getUserOrganizePathByUsersIds result:{}", JSON.toJSONString(result));
            if (result.getIsError() != null && !result.getIsError() && result.getData() != null) {
                Map<Integer, List<SonOrganizePojo>> data = result.getData();
                for (Integer userId : userIdList) {
                    if (!CollectionUtils.isEmpty(data.get(userId))) {
                        Set<Integer> orgIdSet = new HashSet<>();
                        // A user's organization ids are the union over all of his paths, e.g.
                        // paths [1, 2, 5] and [1, 3] give {1, 2, 3, 5}.
                        data.get(userId).forEach(sonOrganizePojo -> orgIdSet.addAll(sonOrganizePojo.getOrganizeIds()));
                        userIdOrgIdMap.put(userId, orgIdSet);
                    }
                }
            }
            return userIdOrgIdMap;
        } catch (Exception e) {
            logger.error("getUserOrganizePathByUsersIds error", e);
            throw new CommonException("根据用户ID获取用户组织路径失败");
        }

    }

    /**
    * @Description
     * 根据用户ID获取对应层级部门负责人
    **/
    public static List<UserVo> getUserOrganizeLeaderBeanByUserIdsFeign(Integer groupId,Integer userId,Integer superiorNum){
        logger.info("getUserOrganizePathByUsersIds groupId:{}, userId:{}",  groupId, userId);
        // Maps a level, counted from 1 along each organization chain, to the ids of the leaders
        // found at that level; after the lookup the entry for superiorNum is chosen and turned
        // into users.
        Map<Integer, Set<Integer>> userOrganizeLevelAndLeaderMap = new HashMap<>();
        try {
            UsersSimpleMo usersSimpleMo = new UsersSimpleMo();
            usersSimpleMo.setGroupId(groupId);
            usersSimpleMo.setUserIdList(Collections.singletonList(userId));
            com.teldatro.organize.common.base.BaseResult<Map<Integer, List<SimpleTagAndOrganizeMo>>> userOrganizeLeaders = utils.userOrganizeApi.getUserOrganizeLeaderBeanByUserIdsFeign(usersSimpleMo);
            logger.info("getUserOrganizeLeaderBeanByUserIdsFeign userOrganizeLeaders:{}", JSON.toJSONString(userOrganizeLeaders));
            // key为部门层级， value为每层的的负责人id,一个用户可以属于多个部门，也可兼职。
            if (userOrganizeLeaders.getIsError() != null && !userOrganizeLeaders.getIsError()
                    && userOrganizeLeaders.getData() != null) {
                Map<Integer, List<SimpleTagAndOrganizeMo>> data = userOrganizeLeaders.getData();
                List<SimpleTagAndOrganizeMo> userAllOrganizeAndLeaders = data.get(userId);
                if (!CollectionUtils.isEmpty(userAllOrganizeAndLeaders)) {
                    for (SimpleTagAndOrganizeMo mo : userAllOrganizeAndLeaders) {
                        List<SimpleOrganizePojo> leaders = mo.getSimpleOrganizePojos();
                        // Organization id to leader id for one chain; a repeated organization id
                        // makes toMap throw, which the catch below wraps in CommonException.
                        Map<Integer, Integer> organLeaderMap = leaders.stream().collect(
                                Collectors.toMap(SimpleOrganizePojo::getOrganizeId, SimpleOrganizePojo::getId));
                        List<SimplePojo> organizePojo = mo.getOrganizePojo();
                        // The position in organizePojo gives the level, e.g. chain [A, B, C] with
                        // leaders {A: 10, C: 30} gives level 1 {10} and level 3 {30}; B has no
                        // leader, so level 2 gets no entry from this chain and the levels are not
                        // shifted.
                        for (int i = 0; i < organizePojo.size(); i++) {
                            if (organLeaderMap.get(organizePojo.get(i).getId()) != null) {
                                // Sets are merged across chains, so for a user in two departments
                                // both level-1 leaders end up in the same set.
                                Set<Integer> sameLevelLeaderSet = userOrganizeLevelAndLeaderMap.get(i + 1);
                                if (sameLevelLeaderSet == null) {
                                    sameLevelLeaderSet = new HashSet<>();
                                }
                                sameLevelLeaderSet.add(organLeaderMap.get(organizePojo.get(i).getId()));
                                userOrganizeLevelAndLeaderMap.put(i + 1, sameLevelLeaderSet);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.error("getUserOrganizeLeaderBeanByUserIdsFeign error", e);
            throw new CommonException("根据用户ID获取用户部门负责人失败");
        }
            // Runs outside the try, so failures here are not wrapped; a superiorNum with no
            // leaders, or a failed user lookup, gives null, while a successful lookup with null
            // data gives an empty list.
            if (!CollectionUtils.isEmpty(userOrganizeLevelAndLeaderMap.get(superiorNum))) {
                Set<Integer> userIdSet = userOrganizeLevelAndLeaderMap.get(superiorNum);
                String userIds = userIdSet.stream().map(String::valueOf).collect(Collectors.joining(","));
                BaseResult<List<UsersPojo>> usersListByIds = utils.userApi.getUsersListByIds(userIds);
                if (usersListByIds != null && !usersListByIds.getIsError()) {
                    List<UsersPojo> data = usersListByIds.getData();
                    List<UserVo> userVos = new ArrayList<>();
                    if (data == null) {
                        return userVos;
                    }
                    for (UsersPojo userPojo : data) {
                        UserVo userVo = new UserVo();
                        userVo.setUserId(userPojo.getId());
                        userVo.setUserName(userPojo.getShowName());
                        userVos.add(userVo);
                    }
                    return userVos;
                }
            }
        return null;
    }

    /**
     * 根据用户获取标签列表
     * @param userId
     * @return
     */
    public static List<Integer> getUserTagListByUserId(Integer userId) {
        // Returns tag ids; null when the call fails or the data is null, and an empty list only
        // when the service sends an empty list.
        com.teldatro.organize.common.base.BaseResult<List<UserTagMo>> userTags = utils.tagApi.getUsersTagByUserId(userId);
        logger.error("[getUserTagListByUserId] userId = {}, result = {} 查询基础平台数据返回结果", userId, JSON.toJSONString(userTags));
        if (userTags == null || userTags.getIsError() || userTags.getData() == null) {
            return null;
        }
        List<UserTagMo> data = userTags.getData();
        if (CollectionUtils.isEmpty(data)) {
            return new ArrayList<>();
        }
        return data.stream().map(UserTagMo::getId).collect(Collectors.toList());
    }

    /**
     * 根据用户id获取职务id
     * @param userId
     * @param groupId
     * @return
     */
    public static Integer getUserDutiesByUserIds(Integer userId, Integer groupId) {
        // Only the user id and group id are set; the other five filter arguments are null.
        com.teldatro.organize.common.base.BaseResult<Map<String,Object>> userByDutiesIdOrUserId = utils.userDutiesApi.getUserByDutiesIdOrUserId(Collections.singletonList(userId),
                groupId,null,null,null,null,null);
        logger.error("[getUserTagListByUserId] userId = {}, groupId:{}, result = {} 查询基础平台数据返回结果", userId,groupId, JSON.toJSONString(userByDutiesIdOrUserId));
        if (userByDutiesIdOrUserId == null || userByDutiesIdOrUserId.getIsError() || userByDutiesIdOrUserId.getData() == null){
            return null;
        }
        Map<String, Object> data = userByDutiesIdOrUserId.getData();
        if (CollectionUtils.isEmpty(data)) {
            return null;
        }
        // The "date" entry is cast to a list of maps, and the first record's "dutiesId" to
        // Integer; a value of another type throws ClassCastException, and only the first duty is
        // returned.
        List<LinkedHashMap<String, Object>> date = (ArrayList)data.get("date");
        return CollectionUtils.isEmpty(date) ? null : (Integer)date.get(0).get("dutiesId");
    }

    /**
    * @Description   获取有相同部门权限的用户列表
    **/
    public static List<UserVo> getUserHaveSameDepPrivilege(Integer userId, Integer depId, List<Integer> userIds,
            List<Integer> roleIds, List<Integer> tagIds, List<Integer> organizeIds, List<Integer> depIds,
            List<Integer> dutiesIds){
        // Every filter list is forwarded unchanged to the organize service in one request object.
        DepAndUserDO depAndUserDO = new DepAndUserDO();
        depAndUserDO.setUserId(userId);
        depAndUserDO.setDepId(depId);
        depAndUserDO.setUserIds(userIds);
        depAndUserDO.setRoleIds(roleIds);
        depAndUserDO.setTagIds(tagIds);
        depAndUserDO.setOrganizeIds(organizeIds);
        depAndUserDO.setDepIds(depIds);
        depAndUserDO.setDutiesIds(dutiesIds);
        com.teldatro.organize.common.base.BaseResult<List<com.teldatro.organize.common.model.pojo.UsersPojo>> userHaveSameDepPrivilege = utils.userDepPrivilegeApi.getUserHaveSameDepPrivilege(depAndUserDO);
        logger.info("getUserHaveSameDepPrivilege request :{},  response : {}", JSON.toJSONString(depAndUserDO), JSON.toJSONString(userHaveSameDepPrivilege));
        if (userHaveSameDepPrivilege == null || userHaveSameDepPrivilege.getIsError()) {
            return null;
        }else {
            List<com.teldatro.organize.common.model.pojo.UsersPojo> users = userHaveSameDepPrivilege.getData();
            // An empty or null user list gives null, as a failed call does, not an empty list.
            if (!CollectionUtils.isEmpty(users)) {
                List<UserVo> userVos = new ArrayList<>();
                for (int i = 0; i < users.size(); i++) {
                    com.teldatro.organize.common.model.pojo.UsersPojo usersPojo = users.get(i);
                    UserVo userVo = new UserVo();
                    userVo.setUserId(usersPojo.getId());
                    userVo.setUserName(usersPojo.getShowName());
                    // userSort keeps the service's order as a zero-based index, e.g. the third
                    // user returned gets 2.
                    userVo.setUserSort(i);
                    userVos.add(userVo);
                }
                return userVos;
            }
        }
        return null;
    }
}
