package services;

import settings.DictStore;
import servicemodules.EmojiService;
import servicemodules.InstallReferrerService;
import servicemodules.LogService;
import servicemodules.RemoteConfigService;
import servicemodules.StateService;

/**
 * 系统模块, 封装了常用的模块接口
 */
public enum ServiceType {

    /**
     * 日志模块
     */
    SERVICE_LOG(LogService.class, 2),

    /**
     * emoji模块
     */
    SERVICE_EMOJI(EmojiService.class, 2),

    /**
     * 键盘配置文件模块
     */
    SERVICE_SETTING(DictStore.class, 2),

    /**
     * 状态管理模块
     */
    SERVICE_STATE(StateService.class, 1),

    /**
     * 远端配置模块
     */
    SERVICE_REMOTE_CONFIG(RemoteConfigService.class, 1),

    /**
     * 邀请链接模块
     */
    SERVICE_INSTALL_REFERRER(InstallReferrerService.class, 1);

    /**
     * The class must have a public no-argument constructor, since ServiceManager creates it by
     * reflection.
     */
    public Class serviceClass;

    // 1 runs on the main looper, any other value on the work thread
    public int looperType;

    ServiceType(Class serviceClass, int looperType) {
        this.serviceClass = serviceClass;
        this.looperType = looperType;
    }
}
