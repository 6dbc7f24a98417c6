/*
 * Pins the behaviour of three request and value objects: the ApplyInstanceRequest builder with its
 * required fields and defaults, FlowNodeTimeLimitVo keeping a JSON text and a typed list in step
 * for both appointed users and notify types, and DelayQueueVo handing out a fresh id on each read
 * until one is set.
 */
package com.teldatro.flow.vo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.teldatro.flow.dto.ApplyInstanceRequest;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class RequestAndValueObjectTest {

    /**
     * Fills exactly the four fields build() insists on, so each null check below can be tripped by
     * clearing one of them.
     */
    private static ApplyInstanceRequest.Builder complete() {
        return new ApplyInstanceRequest.Builder().applyUser(7).formId(3).enterpriseId(1).category("TYPE_OA_APPROVAL").title("差旅报销");
    }

    @Test
    void applyRequestBuilderRequiresUserFormEnterpriseAndCategory() {
        ApplyInstanceRequest request = complete().build();
        assertEquals(7, request.getApplyUser());
        assertEquals("差旅报销", request.getTitle());
        // With no locale given, build() defaults to simplified Chinese.
        assertEquals(Locale.SIMPLIFIED_CHINESE, request.getLocale());
        assertEquals(Locale.US, complete().locale(Locale.US).build().getLocale());
        assertEquals("门店:徐汇店", complete().msgParam("门店:徐汇店").build().getMsgParam());
        // Every required field fails with a NullPointerException whose message names that field.
        assertEquals("Apply user cannot be null", assertThrows(NullPointerException.class, () -> complete().applyUser(null).build()).getMessage());
        assertEquals("Form ID cannot be null", assertThrows(NullPointerException.class, () -> complete().formId(null).build()).getMessage());
        assertEquals("Enterprise ID cannot be null", assertThrows(NullPointerException.class, () -> complete().enterpriseId(null).build()).getMessage());
        assertEquals("Category cannot be null", assertThrows(NullPointerException.class, () -> complete().category(null).build()).getMessage());
    }

    @Test
    void timeLimitKeepsTextAndListInStep() {
        FlowNodeTimeLimitVo limit = new FlowNodeTimeLimitVo();
        // Setting the JSON text also parses it into the list, so the list reads back the user from
        // the text.
        limit.setAppointUsers("[{\"userId\": 5, \"userName\": \"陈静\"}]");
        assertEquals("陈静", limit.getAppointUsersList().get(0).getUserName());
        limit.setAppointUsers("");
        // An empty text gives a null list, not an empty one.
        assertNull(limit.getAppointUsersList());
        UserVo user = new UserVo();
        user.setUserId(6);
        limit.setAppointUsersList(Collections.singletonList(user));
        // The list is written back as compact JSON without the null fields, so a user with only an
        // id becomes {"userId":6}.
        assertEquals("[{\"userId\":6}]", limit.getAppointUsers());
        limit.setAppointUsersList(Collections.emptyList());
        // An empty list clears the text to null rather than writing an empty array.
        assertNull(limit.getAppointUsers());

        limit.setNotifyTypeList(Arrays.asList(1, 3));
        // Notify types are joined with commas, no spaces: [1, 3] becomes "1,3" and a single 2
        // stays "2"; a null list gives null.
        assertEquals("1,3", limit.getNotifyTypes());
        limit.setNotifyTypeList(Arrays.asList(2));
        assertEquals("2", limit.getNotifyTypes());
        limit.setNotifyTypeList(null);
        assertNull(limit.getNotifyTypes());
    }

    @Test
    void delayQueueIdIsRandomUntilSet() {
        DelayQueueVo vo = new DelayQueueVo();
        // Before setDataId each call yields a different 36-character id, so the value is made on
        // every read, not stored; once set, the set value is returned.
        assertEquals(36, vo.getDataId().length());
        assertNotEquals(vo.getDataId(), vo.getDataId());
        vo.setDataId("instance-9");
        assertEquals("instance-9", vo.getDataId());
    }
}
