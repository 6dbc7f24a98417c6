/*
 * MyBatis-Plus entity mapped to table flow_form_default_config, holding a database-generated id
 * and the message text used for document types; the getters and setters only read and write these
 * two fields, with no checks.
 */
package com.teldatro.flow.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

/**
 * <p>
 * 流程表单默认配置
 * </p>
 */
@TableName("flow_form_default_config")
public class FlowFormDefaultConfig implements Serializable {

    /**
     * Fixed serialization version; changing it stops previously serialized instances from
     * deserializing.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * 单据类型的消息文案
     */
    private String objectTypeMsg;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getObjectTypeMsg() {
        return objectTypeMsg;
    }

    public void setObjectTypeMsg(String objectTypeMsg) {
        this.objectTypeMsg = objectTypeMsg;
    }
}
