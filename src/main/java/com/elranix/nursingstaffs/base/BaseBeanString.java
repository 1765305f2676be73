/*
 * Response holder for replies that carry only a code and a message.
 */
package com.elranix.nursingstaffs.base;

import lombok.Data;

/**
 * 接口返回：{code, message}
 */
@Data
public class BaseBeanString {
    private String code;
    private String message;
}
