/*
 * Sends approval-progress push notifications to a list of users. init stores the bean in a static
 * field so the static push method can reach the injected MessagesApi and JpushMessageApi. push
 * builds a message body of type 81 from the title and JSON data. It looks up the users' JPush
 * records through MessagesApi, then sends one notification per record through JpushMessageApi. A
 * single parameter object is reused, and only its jpush record changes between sends. Lookup and
 * send failures are logged and not rethrown.
 */
package com.teldatro.flow.utils;

import com.alibaba.fastjson.JSONObject;
import com.teldatro.api.JpushMessageApi;
import com.teldatro.flow.api.MessagesApi;
import com.teldatro.flow.common.BaseResult;
import com.teldatro.jpush.JPush;
import com.teldatro.jpush.MessageBody;
import com.teldatro.jpush.PushNotificationParameter;

import java.util.List;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class JpushUtils {

    private static final Logger logger = LoggerFactory.getLogger(JpushUtils.class);

    @Autowired
    private JpushMessageApi jpushMessageApi;

    @Autowired
    private MessagesApi messagesApi;

    private static JpushUtils utils;

    @PostConstruct
    public void init() {
        utils = this;
        utils.jpushMessageApi = jpushMessageApi;
        utils.messagesApi = messagesApi;
    }

    public static void push(List<Integer> userIds, String title,String data) {
        MessageBody messageBody = new MessageBody();
        // 审批进度消息类型
        messageBody.setType(81);
        messageBody.setTitleStr(title);
        messageBody.setJsonStr(data);
        // Stays null if the lookup throws, and the null check below then skips sending altogether.
        BaseResult<List<JPush>> jPushsByUserIdList = null;
        try {
            jPushsByUserIdList = utils.messagesApi.getJPushsByUserIdList(userIds);
        } catch (Exception e) {
            logger.error("获取用户JPush信息失败！！", e);
        }
        if (null != jPushsByUserIdList && !jPushsByUserIdList.getIsError()) {
            List<JPush> jPushData = jPushsByUserIdList.getData();
            PushNotificationParameter pushParam = new PushNotificationParameter();
            pushParam.setBody(messageBody);
            pushParam.setMessage(title);
            pushParam.setTitle("审批提醒");
            pushParam.setMessageType(1);
            // Each record is sent inside its own try block, so a failure for one user is logged
            // and the loop goes on with the remaining users.
            for (JPush push : jPushData) {
                push.setCreateTime(null);
                pushParam.setJpush(push);
                try {
                    // The result uses a different BaseResult type from the lookup's. A null result
                    // and one flagged as an error are both logged as failures.
                    com.teldatro.pojo.BaseResult<Integer> jpush = utils.jpushMessageApi.jpush(pushParam);
                    if (null != jpush && !jpush.getIsError()) {
                        logger.info("极光推送成功, message :{} , 返回结果：{}", data,JSONObject.toJSONString(jpush));
                    } else {
                        logger.error("极光推送失败, message :{} , 错误信息：{}", data,JSONObject.toJSONString(jpush));
                    }
                }catch (Exception e){
                    logger.error("极光推送异常, message :{} ",data);
                    logger.error("极光推送异常错误信息：",e);
                }


            }
        }
    }

}
