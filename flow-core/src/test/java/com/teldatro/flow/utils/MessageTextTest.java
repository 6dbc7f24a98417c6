/*
 * Checks the texts and bodies MessageUtils builds. Mail HTML is chosen by locale, with values
 * HTML-escaped and the link host picked by the bean's env field. Titles and the applicant,
 * approver and withdrawal messages follow the FlowInstance approval status and the msgParam inside
 * extraInfo. The JG, MC, WBS, mail and WeChat bodies carry a screen-choose code and a formatted
 * jump URL. The static methods read env from the Spring bean, so one test swaps that field by
 * reflection and restores it in finally.
 */
package com.teldatro.flow.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teldatro.flow.Running;
import com.teldatro.flow.em.WeChatApprovalStatusEnum;
import com.teldatro.flow.entity.FlowFormDefaultConfig;
import com.teldatro.flow.entity.FlowInstance;
import com.teldatro.flow.vo.McMsgBody;
import com.teldatro.flow.vo.WeChatMsgBody;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Locale;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * Message texts from messages.properties and the mail templates, and the message bodies.
 */
class MessageTextTest {

    /**
     * Shared by every message check with all its fields left unset.
     */
    private static final FlowFormDefaultConfig CONFIG = new FlowFormDefaultConfig();

    @BeforeAll
    static void start() {
        Running.APPLICATION.isActive();
    }

    /**
     * Fixes id 9, enterprise 2 and business key F1, the values the jump URL assertions expect;
     * only the approval status and extraInfo vary by case.
     */
    private static FlowInstance instance(int approvalStatus, String extraInfo) {
        FlowInstance instance = new FlowInstance();
        instance.setId(9);
        instance.setEnterpriseId(2);
        instance.setBussinessKey("F1");
        instance.setTitle("差旅报销");
        instance.setApplyUserName("赵敏");
        instance.setApprovalStatus(approvalStatus);
        instance.setExtraInfo(extraInfo);
        instance.setApplyTime(LocalDateTime.of(2026, 12, 1, 9, 30));
        return instance;
    }

    @Test
    void mailTextsByLocaleAndEnvironmentEscapeTheirValues() {
        // The < > in the number and the & in the title must come out as &lt; &gt; and &amp; in the
        // mail HTML.
        String chinese = MessageUtils.getMailMessage("AF<1>", "报销&餐费", Locale.SIMPLIFIED_CHINESE);
        assertTrue(chinese.contains("审批流水号：AF&lt;1&gt;") && chinese.contains("流程标题：报销&amp;餐费"), chinese);
        assertTrue(chinese.contains("http://test.storehub.example"), chinese);
        String english = MessageUtils.getMailMessage("AF1", "Trip", Locale.US);
        assertTrue(english.contains("Approval flow number: AF1") && english.contains("Process title: Trip"), english);
        assertTrue(MessageUtils.getAppointMailMessage("<赵敏>", "AF1", "Trip", Locale.UK).contains("waiting for &lt;赵敏&gt; to be processed"));
        // Saved so the finally block can put it back; otherwise formal-k8s would stay on the
        // shared bean for later tests.
        Object env = ReflectionTestUtils.getField(Running.APPLICATION.getBean(MessageUtils.class), "env");
        try {
            ReflectionTestUtils.setField(Running.APPLICATION.getBean(MessageUtils.class), "env", "formal-k8s");
            String formal = MessageUtils.getAppointMailMessage("赵敏", "AF1", "差旅", Locale.CHINA);
            // With env formal-k8s the link points to the www host, and no test. host is left in
            // the text.
            assertTrue(formal.contains("等待赵敏处理") && formal.contains("href=\"http://www.storehub.example\"") && !formal.contains("test."), formal);
        } finally {
            ReflectionTestUtils.setField(Running.APPLICATION.getBean(MessageUtils.class), "env", env);
        }
    }

    @Test
    void messagesForApplicantsApproversAndWithdrawals() {
        assertEquals("考勤申请审批", MessageUtils.getMessageTitle(Locale.CHINA, "TYPE_APPLY_SYSTEM_NOTIFY"));
        assertEquals("Certificate approval", MessageUtils.getMessageTitle(Locale.US, "CERTIFICATE_TYPE_EXAMINE"));
        // An unknown type gives an empty string, not null or the key itself.
        assertEquals("", MessageUtils.getMessageTitle(Locale.CHINA, "OTHER"));
        // Status 2 gives the approved sentence without the reason. With status 3 the reason
        // follows the colon and the msgParam from extraInfo goes on a new line.
        assertEquals("您的申请「差旅报销」已审批通过", MessageUtils.getApplyUserMessage(Locale.CHINA, CONFIG, instance(2, null), "好"));
        assertEquals("您的申请「差旅报销」已被驳回，驳回原因：超标\n门店:徐汇店",
                MessageUtils.getApplyUserMessage(Locale.CHINA, CONFIG, instance(3, "{\"msgParam\": \"门店:徐汇店\"}"), "超标"));
        // With a null reason and extraInfo of {}, there is neither a reason part nor a msgParam
        // line.
        assertEquals("Your application \"差旅报销\" has been rejected", MessageUtils.getApplyUserMessage(Locale.US, CONFIG, instance(3, "{}"), null));
        // Status 1 gives the applicant nothing, even though extraInfo carries a msgParam.
        assertEquals("", MessageUtils.getApplyUserMessage(Locale.CHINA, CONFIG, instance(1, "{\"msgParam\": \"x\"}"), null));
        // A null locale falls back to the Chinese text. Action types 3, 4 and 5 ask for approval,
        // for handling, or tell of a copy.
        assertEquals("赵敏提交的「差旅报销」需要您审批", MessageUtils.getActionUserMessage(null, CONFIG, 3, instance(1, null)));
        assertEquals("赵敏提交的「差旅报销」需要您经办", MessageUtils.getActionUserMessage(Locale.CHINA, CONFIG, 4, instance(1, null)));
        assertEquals("\"差旅报销\" submitted by 赵敏 is copied to you", MessageUtils.getActionUserMessage(Locale.US, CONFIG, 5, instance(1, null)));
        // Action type 1 has no sentence, so only a newline and the msgParam remain.
        assertEquals("\nx", MessageUtils.getActionUserMessage(Locale.CHINA, CONFIG, 1, instance(1, "{\"msgParam\": \"x\"}")));
        assertEquals("赵敏撤回了「差旅报销」\nx", MessageUtils.getRescindedMessage(Locale.CHINA, CONFIG, instance(1, "{\"msgParam\": \"x\"}")));
    }

    @Test
    void messageBodiesAndJumpUrls() {
        FlowInstance instance = instance(1, null);
        // Traced: action 1 maps to screen 4, actions 3, 4 and 2 to screen 1, and action 5 to
        // screen 3.
        assertEquals(Arrays.asList(4, 1, 1, 3, 1), Arrays.asList(MessageUtils.getScreenChoose(1), MessageUtils.getScreenChoose(3),
                MessageUtils.getScreenChoose(4), MessageUtils.getScreenChoose(5), MessageUtils.getScreenChoose(2)));
        // The format is filled with business key F1, id 9, the screen for action 5 (3) and
        // enterprise id 2.
        assertEquals("F1/9/3/2", MessageUtils.getJumpUrl("%s/%s/%s/%s", instance, 5));
        McMsgBody mc = MessageUtils.getMcMsgBody(instance, "t", "c", "%s/%s/%s/%s", 1, true, 7L, "OT", "CAT");
        // Action 1 maps to screen 4, so the URL becomes F1/9/4/2, and the same 4 is written into
        // the JSON data as screenChoose.
        assertEquals("F1/9/4/2", mc.getJumpUrl());
        assertEquals(9L, mc.getObjectId());
        JSONObject data = JSON.parseObject(mc.getJsonData());
        assertEquals("F1", data.getString("formId"));
        assertEquals(4, data.getIntValue("screenChoose"));
        // The JG body has type 176 and puts the content argument, not the title, into titleStr.
        assertEquals(176, MessageUtils.getJgMsgBody("t", "c", "{}", 9).getMessageBody().getType());
        assertEquals("c", MessageUtils.getJgMsgBody("t", "c", "{}", 9).getMessageBody().getTitleStr());
        assertEquals(Arrays.asList("web", "iOS", "Android"), MessageUtils.getWbsMsgBody("t").getClientType());
        assertEquals("10000", MessageUtils.getWbsMsgBody("t").getMessageType());
        // The mail title is taken from the third argument.
        assertEquals("message", MessageUtils.getMailMsgBody(Locale.CHINA, "content", "message").getTitle());
        WeChatMsgBody weChat = MessageUtils.getWeChatMsgBody(instance, WeChatApprovalStatusEnum.APPROVAL_PASS, 3);
        assertEquals("F1", weChat.bussinessKey);
        assertEquals(WeChatApprovalStatusEnum.APPROVAL_PASS, weChat.status);
    }
}
