package com.teldatro.flow.vo;

import java.io.Serializable;

/**
 * One logged change of an instance's actions, carried by FlowInstanceVo.modifyData.
 */
public class ModifyInstanceActionLogVo implements Serializable {

    private static final long serialVersionUID = 1L;
}
