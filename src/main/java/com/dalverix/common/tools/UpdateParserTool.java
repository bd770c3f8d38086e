/*
 * Parses an update-check JSON body into a VersionBean with Gson and maps its fields onto an
 * XUpdate UpdateEntity. A parsed result is always reported as an available update that cannot be
 * ignored; a null parse yields null.
 */
package com.dalverix.common.tools;

import com.dalverix.common.model.bean.VersionBean;
import com.blankj.utilcode.util.GsonUtils;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

/**
 * 自定义解析版本更新json的xupdate解析类
 */
public class UpdateParserTool implements IUpdateParser {
    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        UpdateEntity updateEntity = null;
        VersionBean version = GsonUtils.fromJson(json, VersionBean.class);
        if (version != null) {
            // The version code comes from version_num and the version name from version_code.
            updateEntity = new UpdateEntity()
                    .setHasUpdate(true)
                    .setIsIgnorable(false)
                    .setVersionCode(version.getVersion_num())
                    .setVersionName(version.getVersion_code())
                    .setUpdateContent(version.getUpdate_content())
                    .setDownloadUrl(version.getDownload_url());

        }
        return updateEntity;
    }
}
