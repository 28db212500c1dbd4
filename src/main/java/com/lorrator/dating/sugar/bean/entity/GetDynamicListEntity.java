/*
 * Carries three request values, an app type id, a show type and a target user id, all set together
 * by the constructor and each replaceable afterwards through its setter.
 */
package com.lorrator.dating.sugar.bean.entity;

public class GetDynamicListEntity {

    private String appTypeId;
    private String showType;
    private int targetUserId;

    /**
     * There is no default constructor, so every instance starts with all three values from the
     * caller; targetUserId is a primitive int and cannot be null.
     */
    public GetDynamicListEntity(String appTypeId, String showType, int targetUserId) {
        this.appTypeId = appTypeId;
        this.showType = showType;
        this.targetUserId = targetUserId;
    }

    public String getAppTypeId() {
        return appTypeId;
    }

    public void setAppTypeId(String appTypeId) {
        this.appTypeId = appTypeId;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public int getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }
}
