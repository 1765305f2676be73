/*
 * Response holder with a numeric code and two separately typed payloads: T for data and E for
 * labelData.
 */
package com.elranix.nursingstaffs.base;

import lombok.Data;

/**
 * 接口返回：{code, message, data, labelData, simpclass}
 */
@Data
public class BaseCBean<T, E> {
    private int code;
    private String message;
    private T data;
    private E labelData;
    private String simpclass;
}
