/*
 * Describes one message for a delayed queue: a business name, a routing key, an expiry in
 * milliseconds, the message body and an identifier.
 */
package com.teldatro.flow.vo;

import java.io.Serializable;
import java.util.UUID;

public class DelayQueueVo implements Serializable {


    /**
     * 业务名称, 单词首字母大写
     */
    private String businessName;

    /**
     * 生产者key
     */
    private String routingKey;

    /**
     * 队列过期时长 单位毫秒
     */
    private Long expiration;

    private String msg;

    private String dataId;

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getRoutingKey() {
        return routingKey;
    }

    public void setRoutingKey(String routingKey) {
        this.routingKey = routingKey;
    }

    public Long getExpiration() {
        return expiration;
    }

    public void setExpiration(Long expiration) {
        this.expiration = expiration;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * An unset dataId is never stored. Each call then returns a new random UUID, so two calls on
     * the same object give different ids unless setDataId was called first.
     */
    public String getDataId() {
        return dataId == null ? UUID.randomUUID().toString() : dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }
}
