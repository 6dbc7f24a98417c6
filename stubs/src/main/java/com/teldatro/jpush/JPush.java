package com.teldatro.jpush;

import java.time.LocalDateTime;

/**
 * Stand-in for the maker's JPush SDK, written from this project's calls.
 * One device registered for pushes.
 */
public class JPush {

    private Integer userId;

    private String registrationId;

    private String deviceType;

    private LocalDateTime createTime;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public LocalDateTime getCreateTime() {
        return createTime;
    }

    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }
}
