package com.teldatro.standin;

import com.teldatro.organize.common.base.BaseResult;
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
import com.teldatro.organize.common.model.pojo.UsersPojo;
import com.teldatro.organize.sdk.api.TagApi;
import com.teldatro.organize.sdk.api.UserApi;
import com.teldatro.organize.sdk.api.UserDepPrivilegeApi;
import com.teldatro.organize.sdk.api.UserDepartmentApi;
import com.teldatro.organize.sdk.api.UserDutiesApi;
import com.teldatro.organize.sdk.api.UserOrganizeApi;
import com.teldatro.standin.Directory.Organization;
import com.teldatro.standin.Directory.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in server for the maker's organize service: organisations, stores, tags, duties and the
 * users they hold. Deleted users are never answered.
 */
@RestController
public class OrganizeController extends StandInEndpoint implements UserOrganizeApi, UserDepartmentApi, TagApi, UserApi,
        UserDutiesApi, UserDepPrivilegeApi {

    @Override
    public BaseResult<List<Integer>> getOrganizeIdByUserIdAndGroupId(Integer groupId, Integer userId) {
        User user = directory.user(userId);
        return user == null ? refuse("organize.getOrganizeIdByUserIdAndGroupId", userId, new BaseResult<>())
                : answer("organize.getOrganizeIdByUserIdAndGroupId", userId, new BaseResult<>(), user.organizeIds);
    }

    /**
     * "O_<id>" takes the users of that organisation and those below it, "S_<id>" those of the store.
     */
    @Override
    public BaseResult<List<UserAndParentNameMo>> getUserByOrganizeIdsOrDepId(UsersAndOrgsMo mo) {
        List<Integer> organizeIds = prefixed(mo.getOrganizeIds(), "O_");
        List<Integer> storeIds = prefixed(mo.getOrganizeIds(), "S_");
        return answer("organize.getUserByOrganizeIdsOrDepId", mo, new BaseResult<>(), users(u -> Directory.shares(u.storeIds, storeIds)
                || u.organizeIds.stream().anyMatch(o -> directory.within(o, organizeIds)), u -> {
            UserAndParentNameMo user = new UserAndParentNameMo();
            user.setUserId(u.id);
            user.setName(u.showName);
            return user;
        }));
    }

    @Override
    public BaseResult<Map<Integer, List<SonOrganizePojo>>> getUserOrganizePathByUsersIds(UsersSimpleMo mo) {
        return answer("organize.getUserOrganizePathByUsersIds", mo, new BaseResult<>(), perOrganization(mo, o -> {
            SonOrganizePojo path = new SonOrganizePojo();
            path.setOrganizeIds(directory.path(o).stream().map(p -> p.id).collect(Collectors.toList()));
            return path;
        }));
    }

    @Override
    public BaseResult<Map<Integer, List<SimpleTagAndOrganizeMo>>> getUserOrganizeLeaderBeanByUserIdsFeign(UsersSimpleMo mo) {
        return answer("organize.getUserOrganizeLeaderBeanByUserIdsFeign", mo, new BaseResult<>(), perOrganization(mo, o -> {
            SimpleTagAndOrganizeMo organize = new SimpleTagAndOrganizeMo();
            organize.setOrganizePojo(new ArrayList<>());
            organize.setSimpleOrganizePojos(new ArrayList<>());
            for (Organization p : directory.path(o)) {
                organize.getOrganizePojo().add(simple(p.id, p.name));
                if (p.leaderId != null) {
                    SimpleOrganizePojo leader = new SimpleOrganizePojo();
                    leader.setOrganizeId(p.id);
                    leader.setId(p.leaderId);
                    organize.getSimpleOrganizePojos().add(leader);
                }
            }
            return organize;
        }));
    }

    @Override
    public BaseResult<List<SimplePojo>> getUserByRoleIdList(UserIdsAndDepIdsMo mo) {
        return answer("organize.getUserByRoleIdList", mo, new BaseResult<>(), users(u -> u.storeIds.contains(mo.getDepId())
                && Directory.shares(u.roleIds, mo.getRoleIds()), u -> simple(u.id, u.showName)));
    }

    @Override
    public BaseResult<List<UserTagMo>> getUsersByTagIds(DepAndTagsPojo pojo) {
        return answer("organize.getUsersByTagIds", pojo, new BaseResult<>(), users(u -> Directory.shares(u.tagIds, pojo.getTagIds())
                && Directory.frozenMatches(u, pojo.getIsFrozen()), u -> tag(u, u.tagIds.stream().filter(pojo.getTagIds()::contains).findFirst().get())));
    }

    @Override
    public BaseResult<List<UserTagMo>> getUsersTagByUserId(Integer userId) {
        User user = directory.user(userId);
        return user == null ? refuse("organize.getUsersTagByUserId", userId, new BaseResult<>())
                : answer("organize.getUsersTagByUserId", userId, new BaseResult<>(), user.tagIds.stream().map(t -> tag(user, t)).collect(Collectors.toList()));
    }

    @Override
    public BaseResult<Map<Integer, List<SimplePojo>>> getUserByDutiesIds(List<Integer> dutiesIds, Integer isFrozen, Integer groupId) {
        Map<Integer, List<SimplePojo>> byDuty = new LinkedHashMap<>();
        for (Integer duty : dutiesIds) {
            byDuty.put(duty, users(u -> duty.equals(u.dutiesId) && Directory.frozenMatches(u, isFrozen), u -> simple(u.id, u.showName)));
        }
        return answer("organize.getUserByDutiesIds", Arrays.asList(dutiesIds, isFrozen), new BaseResult<>(), byDuty);
    }

    /**
     * Key "date": one map (userId, dutiesId) per asked user that holds a duty, of the asked duties
     * when there are any.
     */
    @Override
    public BaseResult<Map<String, Object>> getUserByDutiesIdOrUserId(List<Integer> userIds, Integer groupId, List<Integer> dutiesIds,
                                                                     Integer isFrozen, String keyword, Integer pageNum, Integer pageSize) {
        List<Map<String, Integer>> date = users(u -> u.dutiesId != null && (userIds == null || userIds.contains(u.id))
                && (dutiesIds == null || dutiesIds.contains(u.dutiesId)), u -> {
            Map<String, Integer> duty = new LinkedHashMap<>();
            duty.put("userId", u.id);
            duty.put("dutiesId", u.dutiesId);
            return duty;
        });
        return answer("organize.getUserByDutiesIdOrUserId", Arrays.asList(userIds, dutiesIds), new BaseResult<>(),
                Collections.singletonMap("date", date));
    }

    /**
     * The users matched by any appointed set whose stores or organisations cover store depId, or,
     * without depId, one of the stores of the form user.
     */
    @Override
    public BaseResult<List<UsersPojo>> getUserHaveSameDepPrivilege(DepAndUserDO ask) {
        User formUser = directory.user(ask.getUserId());
        List<Integer> stores = ask.getDepId() != null ? Collections.singletonList(ask.getDepId())
                : formUser == null ? Collections.emptyList() : formUser.storeIds;
        Predicate<User> appointed = u -> ask.getUserIds() != null && ask.getUserIds().contains(u.id)
                || Directory.shares(u.roleIds, ask.getRoleIds()) || Directory.shares(u.tagIds, ask.getTagIds())
                || ask.getOrganizeIds() != null && u.organizeIds.stream().anyMatch(o -> directory.within(o, ask.getOrganizeIds()))
                || Directory.shares(u.storeIds, ask.getDepIds()) || ask.getDutiesIds() != null && ask.getDutiesIds().contains(u.dutiesId);
        Predicate<User> covers = u -> stores.stream().anyMatch(s -> u.storeIds.contains(s) || directory.store(s) != null
                && directory.within(directory.store(s).organizeId, u.organizeIds));
        return answer("organize.getUserHaveSameDepPrivilege", ask, new BaseResult<>(), users(appointed.and(covers), u -> {
            UsersPojo user = new UsersPojo();
            user.setId(u.id);
            user.setShowName(u.showName);
            return user;
        }));
    }

    private <T> List<T> users(Predicate<User> filter, Function<User, T> view) {
        return directory.liveUsers().stream().filter(filter).map(view).collect(Collectors.toList());
    }

    private <T> Map<Integer, List<T>> perOrganization(UsersSimpleMo mo, Function<Integer, T> view) {
        Map<Integer, List<T>> byUser = new LinkedHashMap<>();
        for (Integer userId : mo.getUserIdList()) {
            User user = directory.user(userId);
            if (user != null) {
                byUser.put(userId, user.organizeIds.stream().map(view).collect(Collectors.toList()));
            }
        }
        return byUser;
    }

    private static List<Integer> prefixed(List<String> ids, String prefix) {
        return ids.stream().filter(id -> id.startsWith(prefix)).map(id -> Integer.valueOf(id.substring(prefix.length()))).collect(Collectors.toList());
    }

    private static SimplePojo simple(Integer id, String name) {
        SimplePojo pojo = new SimplePojo();
        pojo.setId(id);
        pojo.setName(name);
        return pojo;
    }

    private static UserTagMo tag(User user, Integer tagId) {
        UserTagMo tag = new UserTagMo();
        tag.setId(tagId);
        tag.setUserId(user.id);
        tag.setShowName(user.showName);
        return tag;
    }
}
