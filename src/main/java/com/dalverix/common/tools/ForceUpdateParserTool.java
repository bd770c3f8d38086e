package com.dalverix.common.tools;

import com.dalverix.common.model.bean.VersionBean;
import com.blankj.utilcode.util.GsonUtils;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

/**
 * 强制版本更新的xupdate解析类：更新不可忽略
 */
public class ForceUpdateParserTool implements IUpdateParser {
    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        VersionBean version = GsonUtils.fromJson(json, VersionBean.class);
        if (version == null) {
            return null;
        }
        return new UpdateEntity()
                .setHasUpdate(true)
                .setIsIgnorable(false)
                .setVersionCode(version.getVersion_num())
                .setVersionName(version.getVersion_code())
                .setUpdateContent(version.getUpdate_content())
                .setDownloadUrl(version.getDownload_url());
    }
}
