/*
 * Reuses UpdateParserTool's parsing and then marks the result as forced, so the update dialog
 * cannot be dismissed.
 */
package com.dalverix.common.tools;

import com.xuexiang.xupdate.entity.UpdateEntity;

/**
 * 强制版本更新的xupdate解析类：解析同 {@link UpdateParserTool}，更新不可取消
 */
public class ForceUpdateParserTool extends UpdateParserTool {
    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        UpdateEntity updateEntity = super.parseJson(json);
        // A null parse result passes through unchanged. Otherwise the result of the chained
        // setForce(true) is returned.
        return updateEntity == null ? null : updateEntity.setForce(true);
    }
}
