/*
 * Builds a table that links interface or callback classes to wrappers, and each wrapper yields one
 * shared implementation object. A registry asks this factory for that table. The constructor fills
 * the map through init. Every entry pairs a Class key with a Darts holding an anonymous
 * InnerClass, whose getImplInstance forwards to one of the static getters further down. Each
 * getter reads a static field of its own nested holder class, so the implementation is built the
 * first time that getter runs. Afterwards the same object is returned, shared by every instance of
 * this factory.
 */
package com.yy.android.sniper.apt.darts;

import com.obmevel.baseapi.callbacks.AppExitListener;
import com.obmevel.baseapi.callbacks.AppStartListener;
import com.obmevel.baseapi.callbacks.ActivityLifecycleProvider;
import com.obmevel.baseapi.callbacks.CoreCallback;
import com.obmevel.baseapi.callbacks.CoreEvents;
import com.obmevel.baseapi.callbacks.DeprecatedCallback;
import com.obmevel.baseapi.uriprovider.EnvUriListener;
import com.obmevel.baseapi.user.ExtendedUserEvents;
import com.obmevel.camera.artist.ArtistCallback;
import com.obmevel.camera.artist.ArtistModule;
import com.obmevel.camera.business.coreimpl.uriprovider.UriProviderCoreImpl;
import com.obmevel.camera.business.coreimpl.logupload.LogUploadCoreImpl;
import com.obmevel.camera.business.coreimpl.user.SuggestImpl;
import com.obmevel.camera.business.coreimpl.user.UserProfileImpl;
import com.obmevel.camera.core.SmallVideoCore;
import com.obmevel.camera.core.SmallVideoCoreImpl;
import com.obmevel.camera.data.core.FavoriteVideoCoreImpl;
import com.obmevel.camera.data.core.IFavoriteVideoCore;
import com.obmevel.camera.data.core.ILikeCore;
import com.obmevel.camera.data.core.LikeCoreImpl;
import com.obmevel.camera.main.expression.ExpressionCore;
import com.obmevel.camera.main.expression.ExpressionCoreImpl;
import com.obmevel.camera.profile.AnchorWorksImpl;
import com.obmevel.camera.profile.WorksCallback;
import com.obmevel.camera.service.CameraStubService;
import com.obmevel.camera.service.ConfigSubscriber;
import com.obmevel.camera.service.ForeBackgroundMonitor;
import com.obmevel.camera.service.MediaRecorderSettingsManager;
import com.obmevel.camera.service.StubFeatureService;
import com.obmevel.camera.service.TinyVideoConfigImpl;
import com.obmevel.camera.setting.SuggestClassifyProvider;
import com.obmevel.camera.upload.log.UploadErrorListener;
import com.obmevel.camera.userinfo.UserInfoEventRegistrar;
import com.obmevel.camera.userinfo.UserInfoListener;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class main$$$DartsFactory$$$e328eb6de2ed634d3122f6dbe9e797a1 implements DartsFactory {

    /**
     * Keyed by the class a caller looks up and valued by the wrapper that supplies the
     * implementation; it stays null until init runs, which the constructor does before anything
     * else can reach it.
     */
    private Map<Class, Darts> mDartsMap;
    private List<Darts> mDartsList;

    /**
     * Calling init here means getDartsMap never returns an unfilled map; each new factory gets its
     * own HashMap, though the implementations behind it are the same static singletons.
     */
    public main$$$DartsFactory$$$e328eb6de2ed634d3122f6dbe9e797a1() {
        init();
    }

    private void init() {
        // A fresh HashMap per call; a second put with an existing key would replace the earlier
        // entry, and the seventeen keys registered below are all distinct, so none is overwritten.
        this.mDartsMap = new HashMap<>();
        // The anonymous InnerClass holds no object itself and calls the static getter only when
        // getImplInstance is invoked, so building this entry does not construct ArtistModule.
        // Every entry in this factory passes true to Darts.
        Darts dartsArtistImpl = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return main$$$DartsFactory$$$e328eb6de2ed634d3122f6dbe9e797a1.getArtistImplInstance();
            }
        });
        // Lookups by ArtistCallback.class reach the ArtistModule from getArtistImplInstance; the
        // key is the only link between a caller and its implementation, so changing it changes
        // where that object is found.
        this.mDartsMap.put(ArtistCallback.class, dartsArtistImpl);

        Darts dartsUserCoreImpl = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return main$$$DartsFactory$$$e328eb6de2ed634d3122f6dbe9e797a1.getUserCoreImplInstance();
            }
        });
        // UserInfoListener.class resolves to the UserInfoEventRegistrar returned by
        // getUserCoreImplInstance.
        this.mDartsMap.put(UserInfoListener.class, dartsUserCoreImpl);

        Darts dartsSmallVideoCoreImpl = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return main$$$DartsFactory$$$e328eb6de2ed634d3122f6dbe9e797a1.getSmallVideoCoreImplInstance();
            }
        });
        this.mDartsMap.put(SmallVideoCore.class, dartsSmallVideoCoreImpl);

        Darts dartsAnchorWorksImpl = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return main$$$DartsFactory$$$e328eb6de2ed634d3122f6dbe9e797a1.getAnchorWorksImplInstance();
            }
        });
        this.mDartsMap.put(WorksCallback.class, dartsAnchorWorksImpl);

        Darts dartsFavoriteVideoCoreImpl = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return main$$$DartsFactory$$$e328eb6de2ed634d3122f6dbe9e797a1.getFavoriteVideoCoreImplInstance();
            }
        });
        // IFavoriteVideoCore.class resolves to the FavoriteVideoCoreImpl object, and the next
        // entry pairs ILikeCore.class with LikeCoreImpl.
        this.mDartsMap.put(IFavoriteVideoCore.class, dartsFavoriteVideoCoreImpl);

        Darts dartsLikeCoreImpl = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return main$$$DartsFactory$$$e328eb6de2ed634d3122f6dbe9e797a1.getLikeCoreImplInstance();
            }
        });
        this.mDartsMap.put(ILikeCore.class, dartsLikeCoreImpl);

        Darts dartsTinyVideoConfigImpl = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return main$$$DartsFactory$$$e328eb6de2ed634d3122f6dbe9e797a1.getTinyVideoConfigImplInstance();
            }
        });
        // CoreEvents.class maps to the TinyVideoConfigImpl object; here the variable and getter
        // names follow the implementation, not the key.
        this.mDartsMap.put(CoreEvents.class, dartsTinyVideoConfigImpl);

        Darts dartsAbTestConfigImpl = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return main$$$DartsFactory$$$e328eb6de2ed634d3122f6dbe9e797a1.getAbTestConfigImplInstance();
            }
        });
        this.mDartsMap.put(DeprecatedCallback.class, dartsAbTestConfigImpl);

        Darts dartsPreLoadConfigImpl = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return main$$$DartsFactory$$$e328eb6de2ed634d3122f6dbe9e797a1.getPreLoadConfigImplInstance();
            }
        });
        this.mDartsMap.put(CoreCallback.class, dartsPreLoadConfigImpl);

        Darts dartsForeBackgroundCoreImpl = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return main$$$DartsFactory$$$e328eb6de2ed634d3122f6dbe9e797a1.getForeBackgroundCoreImplInstance();
            }
        });
        this.mDartsMap.put(ActivityLifecycleProvider.class, dartsForeBackgroundCoreImpl);

        Darts dartsMediaRecorderSettingsConfigCoreImpl = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return main$$$DartsFactory$$$e328eb6de2ed634d3122f6dbe9e797a1.getMediaRecorderSettingsConfigCoreImplInstance();
            }
        });
        // AppStartListener.class resolves to MediaRecorderSettingsManager, while the following
        // entry ties AppExitListener.class to ConfigSubscriber.
        this.mDartsMap.put(AppStartListener.class, dartsMediaRecorderSettingsConfigCoreImpl);

        Darts dartsPictureResolutionConfigImpl = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return main$$$DartsFactory$$$e328eb6de2ed634d3122f6dbe9e797a1.getPictureResolutionConfigImplInstance();
            }
        });
        this.mDartsMap.put(AppExitListener.class, dartsPictureResolutionConfigImpl);

        Darts dartsExpressionCoreImpl = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return main$$$DartsFactory$$$e328eb6de2ed634d3122f6dbe9e797a1.getExpressionCoreImplInstance();
            }
        });
        this.mDartsMap.put(ExpressionCore.class, dartsExpressionCoreImpl);

        Darts dartsLogUploadCoreImpl = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return main$$$DartsFactory$$$e328eb6de2ed634d3122f6dbe9e797a1.getLogUploadCoreImplInstance();
            }
        });
        this.mDartsMap.put(UploadErrorListener.class, dartsLogUploadCoreImpl);

        Darts dartsUriProviderCoreImp = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return main$$$DartsFactory$$$e328eb6de2ed634d3122f6dbe9e797a1.getUriProviderCoreImpInstance();
            }
        });
        // EnvUriListener.class resolves to UriProviderCoreImpl through
        // getUriProviderCoreImpInstance.
        this.mDartsMap.put(EnvUriListener.class, dartsUriProviderCoreImp);

        Darts dartsSuggestImpl = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return main$$$DartsFactory$$$e328eb6de2ed634d3122f6dbe9e797a1.getSuggestImplInstance();
            }
        });
        this.mDartsMap.put(SuggestClassifyProvider.class, dartsSuggestImpl);

        Darts dartsProfileImpl = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return main$$$DartsFactory$$$e328eb6de2ed634d3122f6dbe9e797a1.getProfileImplInstance();
            }
        });
        // Last registration; adding an implementation takes both an entry here and a holder with
        // its getter below, since an InnerClass can only return what a static getter supplies.
        this.mDartsMap.put(ExtendedUserEvents.class, dartsProfileImpl);

    }

    @Override
    public Map<Class, Darts> getDartsMap() {
        // Returns the same map object that init filled, not a copy, so a caller that adds or
        // removes entries changes what this factory reports from then on.
        return mDartsMap;
    }

    /**
     * The JVM initializes this nested class only on the first access to instance, which is when
     * new ArtistModule() runs. Class initialization happens once even if several threads call at
     * the same moment. Every holder below follows the same pattern.
     */
    private static class ArtistImplDartsInnerInstance {
        private static final ArtistModule instance = new ArtistModule();
    }

    /**
     * Public and static, so code can reach the same ArtistModule directly without the map. The
     * first call, here or through the map, triggers construction. An exception from the
     * constructor surfaces as ExceptionInInitializerError on that call, and later calls fail with
     * NoClassDefFoundError.
     */
    public static ArtistModule getArtistImplInstance() {
        return ArtistImplDartsInnerInstance.instance;
    }

    private static class UserCoreImplDartsInnerInstance {
        private static final UserInfoEventRegistrar instance = new UserInfoEventRegistrar();
    }

    public static UserInfoEventRegistrar getUserCoreImplInstance() {
        return UserCoreImplDartsInnerInstance.instance;
    }

    private static class SmallVideoCoreImplDartsInnerInstance {
        private static final SmallVideoCoreImpl instance = new SmallVideoCoreImpl();
    }

    public static SmallVideoCoreImpl getSmallVideoCoreImplInstance() {
        return SmallVideoCoreImplDartsInnerInstance.instance;
    }

    private static class AnchorWorksImplDartsInnerInstance {
        private static final AnchorWorksImpl instance = new AnchorWorksImpl();
    }

    public static AnchorWorksImpl getAnchorWorksImplInstance() {
        return AnchorWorksImplDartsInnerInstance.instance;
    }

    private static class FavoriteVideoCoreImplDartsInnerInstance {
        private static final FavoriteVideoCoreImpl instance = new FavoriteVideoCoreImpl();
    }

    public static FavoriteVideoCoreImpl getFavoriteVideoCoreImplInstance() {
        return FavoriteVideoCoreImplDartsInnerInstance.instance;
    }

    private static class LikeCoreImplDartsInnerInstance {
        private static final LikeCoreImpl instance = new LikeCoreImpl();
    }

    public static LikeCoreImpl getLikeCoreImplInstance() {
        return LikeCoreImplDartsInnerInstance.instance;
    }

    private static class TinyVideoConfigImplDartsInnerInstance {
        private static final TinyVideoConfigImpl instance = new TinyVideoConfigImpl();
    }

    public static TinyVideoConfigImpl getTinyVideoConfigImplInstance() {
        return TinyVideoConfigImplDartsInnerInstance.instance;
    }

    /**
     * The holder and getter are named for AbTestConfigImpl, but the object built is a
     * CameraStubService, which init registers under DeprecatedCallback.class.
     */
    private static class AbTestConfigImplDartsInnerInstance {
        private static final CameraStubService instance = new CameraStubService();
    }

    public static CameraStubService getAbTestConfigImplInstance() {
        return AbTestConfigImplDartsInnerInstance.instance;
    }

    /**
     * Builds a StubFeatureService, which init registers under CoreCallback.class.
     */
    private static class PreLoadConfigImplDartsInnerInstance {
        private static final StubFeatureService instance = new StubFeatureService();
    }

    public static StubFeatureService getPreLoadConfigImplInstance() {
        return PreLoadConfigImplDartsInnerInstance.instance;
    }

    /**
     * Builds the ForeBackgroundMonitor that lookups by ActivityLifecycleProvider.class receive.
     */
    private static class ForeBackgroundCoreImplDartsInnerInstance {
        private static final ForeBackgroundMonitor instance = new ForeBackgroundMonitor();
    }

    public static ForeBackgroundMonitor getForeBackgroundCoreImplInstance() {
        return ForeBackgroundCoreImplDartsInnerInstance.instance;
    }

    private static class MediaRecorderSettingsConfigCoreImplDartsInnerInstance {
        private static final MediaRecorderSettingsManager instance = new MediaRecorderSettingsManager();
    }

    public static MediaRecorderSettingsManager getMediaRecorderSettingsConfigCoreImplInstance() {
        return MediaRecorderSettingsConfigCoreImplDartsInnerInstance.instance;
    }

    /**
     * Builds the ConfigSubscriber returned for AppExitListener.class.
     */
    private static class PictureResolutionConfigImplDartsInnerInstance {
        private static final ConfigSubscriber instance = new ConfigSubscriber();
    }

    public static ConfigSubscriber getPictureResolutionConfigImplInstance() {
        return PictureResolutionConfigImplDartsInnerInstance.instance;
    }

    private static class ExpressionCoreImplDartsInnerInstance {
        private static final ExpressionCoreImpl instance = new ExpressionCoreImpl();
    }

    public static ExpressionCoreImpl getExpressionCoreImplInstance() {
        return ExpressionCoreImplDartsInnerInstance.instance;
    }

    private static class LogUploadCoreImplDartsInnerInstance {
        private static final LogUploadCoreImpl instance = new LogUploadCoreImpl();
    }

    public static LogUploadCoreImpl getLogUploadCoreImplInstance() {
        return LogUploadCoreImplDartsInnerInstance.instance;
    }

    private static class UriProviderCoreImpDartsInnerInstance {
        private static final UriProviderCoreImpl instance = new UriProviderCoreImpl();
    }

    public static UriProviderCoreImpl getUriProviderCoreImpInstance() {
        return UriProviderCoreImpDartsInnerInstance.instance;
    }

    private static class SuggestImplDartsInnerInstance {
        private static final SuggestImpl instance = new SuggestImpl();
    }

    public static SuggestImpl getSuggestImplInstance() {
        return SuggestImplDartsInnerInstance.instance;
    }

    private static class ProfileImplDartsInnerInstance {
        private static final UserProfileImpl instance = new UserProfileImpl();
    }

    public static UserProfileImpl getProfileImplInstance() {
        return ProfileImplDartsInnerInstance.instance;
    }

    @Override
    public String getDartsFactoryName() {
        // The literal repeats this class's simple name rather than deriving it, so renaming the
        // class leaves the returned string unchanged.
        return "main$$$DartsFactory$$$e328eb6de2ed634d3122f6dbe9e797a1";
    }
}
