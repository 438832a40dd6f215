package com.samsung.accessory.hearablemgr.common.soagent;

import feature.DeviceVOJson;

/**
 * The JSON body of a sell-out report.
 */
public class AccessoryObject {
    public final DeviceVOJson json;

    public AccessoryObject(AccessoryVO accessoryVO) {
        this.json = new DeviceVOJson(accessoryVO.vo);
    }
}
