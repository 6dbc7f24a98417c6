/*
 * Exercises the LazyApprovalUtils lookups against fixed directory data served to its Feign
 * clients. They cover user roles, organisations, tags and duties; users by ids, roles, tags,
 * organisations, posts and stores; leaders by level; and users who share store privileges. Many
 * checks pair a known user with its answer and the unknown user 99 with the null, missing or empty
 * result given for it, so both found and not-found behaviour are pinned.
 */
package com.teldatro.flow.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teldatro.flow.Running;
import com.teldatro.flow.em.I18nExceptionEnum;
import com.teldatro.flow.exception.CommonException;
import com.teldatro.flow.vo.UserVo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Every look-up of LazyApprovalUtils through the Feign clients, answered by the stand-in server
 * from standin-data.json.
 */
class LazyApprovalUtilsTest {

    @BeforeAll
    static void start() {
        Running.APPLICATION.isActive();
    }

    /**
     * Turns users into "id name" pairs joined by ", ", so one string comparison checks membership,
     * names and the order the utility returned them in.
     */
    private static String people(List<UserVo> users) {
        return users.stream().map(u -> u.getUserId() + " " + u.getUserName()).collect(Collectors.joining(", "));
    }

    @Test
    void userRolesOrganisationsTagsAndDuties() {
        // For the unknown user 99, role ids and role names come back as null rather than an empty
        // value, so callers must null-check them.
        assertEquals(Collections.singletonList(4), LazyApprovalUtils.getUserRoleIds(7, 1));
        assertNull(LazyApprovalUtils.getUserRoleIds(99, 1));
        assertEquals(Collections.singletonList("O_3"), LazyApprovalUtils.getDepIdsByUserId(7, 1));
        // Role names come back as one comma-joined string with no spaces.
        assertEquals("财务,店员", LazyApprovalUtils.getUserRoleNames(9, 1));
        assertNull(LazyApprovalUtils.getUserRoleNames(99, 1));
        assertEquals(Collections.singletonList(2), LazyApprovalUtils.getUserTagListByUserId(7));
        // Duties are a single Integer; user 4 has none and gets null.
        assertEquals(Integer.valueOf(3), LazyApprovalUtils.getUserDutiesByUserIds(7, 1));
        assertNull(LazyApprovalUtils.getUserDutiesByUserIds(4, 1));
        // The path for user 7 is compared as a HashSet, so its order does not count. User 99 is
        // left out of the map rather than mapped to an empty set.
        assertEquals(new HashSet<>(Arrays.asList(3, 2, 1)), LazyApprovalUtils.getUserOrganizePathByUsersIds(Arrays.asList(7, 99), 1).get(7));
        assertFalse(LazyApprovalUtils.getUserOrganizePathByUsersIds(Arrays.asList(7, 99), 1).containsKey(99));
        assertTrue(LazyApprovalUtils.isSuperAdmin(1, 1));
        assertFalse(LazyApprovalUtils.isSuperAdmin(7, 1));
    }

    @Test
    void usersByIdsRolesTagsOrganisationsPostsAndStores() {
        // Here the role id is passed as a string, unlike the Integer ids of the other lookups.
        assertEquals("4 刘洋, 9 周杰, 10 吴芳", people(LazyApprovalUtils.getRoleUsers("2", 1)));
        // Frozen (11) and deleted (12) users are left out, the order asked is kept.
        assertEquals("10 吴芳, 7 赵敏", people(LazyApprovalUtils.getUsersByIds("10,11,12,7,99")));
        assertEquals("赵敏", LazyApprovalUtils.getUserName(7));
        assertNull(LazyApprovalUtils.getUserName(99));
        assertEquals("zhaomin", LazyApprovalUtils.getUser(7).getUserName());
        // User 14 has no show name and is named by the user name.
        assertEquals("{4=刘洋, 7=赵敏, 14=guest}", LazyApprovalUtils.getUserNames("4,7,14").toString());
        Map<Integer, String> mails = LazyApprovalUtils.getUserMails("7,8");
        // User 8 yields no entry, so the map holds only users for whom a mail was returned.
        assertEquals(Collections.singletonMap(7, "zhaomin@example.com"), mails);
        assertEquals("6 杨帆, 9 周杰", people(LazyApprovalUtils.getUsersByDeptRoles(Arrays.asList(3, 4), 102, 1)));
        assertEquals("4 刘洋, 10 吴芳", people(LazyApprovalUtils.getUsersByTagIds(Collections.singletonList(1), 1)));
        // An O_ prefixed id takes every user under that organisation; an S_ prefixed id such as
        // S_102 takes only that store's users.
        assertEquals("2 李娜, 3 王强, 5 陈静, 6 杨帆, 7 赵敏, 8 黄磊, 9 周杰, 10 吴芳, 11 孙浩",
                people(LazyApprovalUtils.getUsersByOrg(Collections.singletonList("O_2"), 1)));
        assertEquals("6 杨帆, 9 周杰", people(LazyApprovalUtils.getUsersByOrg(Collections.singletonList("S_102"), 1)));
        assertEquals("5 陈静, 6 杨帆", people(LazyApprovalUtils.getUsersByPostId(Collections.singletonList(2), 1)));
        // An unmatched post gives an empty list, not the null that the unknown-user role lookups
        // give.
        assertTrue(LazyApprovalUtils.getUsersByPostId(Collections.singletonList(9), 1).isEmpty());
    }

    @Test
    void leadersAndStoreManagers() {
        // With user 7, level 1 gives user 5 and level 2 gives user 3, and a level past the chain
        // (9) gives an empty list. With no user but store 102, level 0 is the store's own manager
        // (6) and level 1 the next leader up (3).
        assertEquals("5 陈静", people(LazyApprovalUtils.getUserLeaderByNum(7, 1, null)));
        assertEquals("3 王强", people(LazyApprovalUtils.getUserLeaderByNum(7, 2, null)));
        assertTrue(LazyApprovalUtils.getUserLeaderByNum(7, 9, null).isEmpty());
        assertEquals("6 杨帆", people(LazyApprovalUtils.getUserLeaderByNum(null, 0, 102)));
        assertEquals("3 王强", people(LazyApprovalUtils.getUserLeaderByNum(null, 1, 102)));
        // Levels 1 to 3 are collected in order, nearest leader first.
        assertEquals("5 陈静, 3 王强, 2 李娜", people(LazyApprovalUtils.getUserContinuousLeaderByNum(7, 3)));
        assertEquals("6 杨帆", people(LazyApprovalUtils.getDeptLeaderByNum("102", 0)));
        assertEquals("2 李娜", people(LazyApprovalUtils.getDeptLeaderByNum("102", 2)));
        // Store 103 has no leader at level 1, and this lookup throws CommonException with
        // FLOW_NODE_CONFIG_NOT_FOUND_STORE_MANAGE instead of returning empty, so callers must
        // handle the exception.
        CommonException noManager = assertThrows(CommonException.class, () -> LazyApprovalUtils.getDeptLeaderByNum("103", 1));
        assertEquals(I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_FOUND_STORE_MANAGE, noManager.getEu());
        assertEquals("3 王强", people(LazyApprovalUtils.getUserOrganizeLeaderBeanByUserIdsFeign(1, 7, 1)));
        assertEquals("1 张伟", people(LazyApprovalUtils.getUserOrganizeLeaderBeanByUserIdsFeign(1, 7, 3)));
        // Level 4 lies past the top of user 7's chain and returns null, while levels 1 and 3 give
        // users 3 and 1.
        assertNull(LazyApprovalUtils.getUserOrganizeLeaderBeanByUserIdsFeign(1, 7, 4));
    }

    @Test
    void usersWithTheSameStorePrivilege() {
        // Role 4 holders covering store 103, of 华南区: its own staff only.
        assertEquals("13 何平", people(LazyApprovalUtils.getUserHaveSameDepPrivilege(null, 103, null, Collections.singletonList(4),
                null, null, null, null)));
        // Without a store: the stores of the form user (9, store 102), covered by 刘洋 from 总部.
        assertEquals("4 刘洋, 9 周杰", people(LazyApprovalUtils.getUserHaveSameDepPrivilege(9, null, Arrays.asList(4, 9, 13),
                null, null, null, null, null)));
        // When no candidate covers store 103, the result is null rather than an empty list.
        assertNull(LazyApprovalUtils.getUserHaveSameDepPrivilege(null, 103, Collections.singletonList(7), null, null, null, null, null));
    }
}
