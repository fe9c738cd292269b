package com.ld.game.service;

import com.ld.common.appcenter.bean.YunGameInfo;

/**
 * What the current cloud game session holds: the game, its websocket address and the device the
 * socket assigned.
 */
public interface IGameSession {
    YunGameInfo getYunGameInfo();

    String getWebsocketUrl();

    WSDeviceInfo getWebSocketDeviceInfo();

    void setWebSocketDeviceInfo(WSDeviceInfo wsDeviceInfo);
}
