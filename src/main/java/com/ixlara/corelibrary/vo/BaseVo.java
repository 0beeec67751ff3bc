package com.ixlara.corelibrary.vo;

/**
 * Common base of the value objects (beans) that the server's JSON is parsed into.
 */
public class BaseVo {
}
