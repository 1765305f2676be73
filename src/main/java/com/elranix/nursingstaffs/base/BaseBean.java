package com.elranix.nursingstaffs.base;

import lombok.Data;

/**
 * 接口返回：{status, msg, data}，部分接口为 {code, message, data}
 */
@Data
public class BaseBean<T> {
    private int status;
    private String msg;
    private String code;
    private String message;
    private T data;
}
