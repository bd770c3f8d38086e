package com.dalverix.common.model.bean;

/**
 * 只关心状态的提交接口的 data
 */
public class WeiHuPostBean {
}
