package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;

/**
 * Stand-in for XUpdate 1.x's IUpdateParser: reads the version answer into an UpdateEntity (null
 * when there is nothing to read).
 */
public interface IUpdateParser {
    UpdateEntity parseJson(String json) throws Exception;
}
