package com.teldatro.flow.vo;

import java.io.Serializable;

/**
 * Common parent of the request and view objects.
 */
public class BaseVo implements Serializable {

    private static final long serialVersionUID = 1L;
}
