package com.teldatro.flow.vo;

import java.io.Serializable;

/**
 * One changed approver, carried by FlowInstanceActionVo.modifyUserVos.
 */
public class ModifyUserVo implements Serializable {

    private static final long serialVersionUID = 1L;
}
