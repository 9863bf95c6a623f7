/*
 * Holds fixed app-wide settings: the shared-preferences and database names, feature switches, and
 * the addresses of service, privacy, agreement and support pages, some bundled as local asset
 * files and others remote.
 */
package app.pridalia;

public class AppConstants {

    public static final String SHARED_PREFS_NAME = "QuizGameSP";
    public static final String DATABASE_NAME = "QuizGameDB";
    
    /**
     * These switches are static final booleans, so they are compile-time constants: code branching
     * on them can be dropped by the compiler, and changing one needs a rebuild.
     */
    public static final boolean ENABLE_ADS = false;
    public static final boolean ENABLE_TEST_SERVER = false;
    public static final boolean ENABLE_ANALYTICS = false;
    public static final boolean ENABLE_LOGGING = false;
    public static final boolean ENABLE_UPDATE_CHECK = true;
    /**
     * Unlike its neighbours this is neither final nor initialised, so it starts false and any code
     * can change it at run time.
     */
    public static boolean sharedFlag;
    public static final String MUSIC_BASE_URL = "http://cdn.example/audio/music/";
    public static final String PSERVICE_URL = "file:///android_asset/pservice.html";
    public static final String PPRIVACY_URL = "file:///android_asset/pprivacy.html";
    public static final String SHOUFU_USER_AGREEMENT_URL = "https://site.example/about/shoufu/userAgreement.html";
    public static final String NO_MARKET_SERVICE_URL = "file:///android_asset/service_nomarket.html";
    public static final String PRIVACY_API_URL = "http://api-test.example/agreement/privacy?sysname=quhuanle&os=Android&vc=200&channel=baidu";
    public static final String PRIVACY_URL = "file:///android_asset/privacy.html";
    public static final String SHOUFU_PRIVACY_URL = "https://site.example/about/shoufu/privacy.html";
    public static final String SERVICE_PRIVACY_URL = "file:///android_asset/service_privacy.html";
    public static final String USER_AGREEMENT_API_URL = "http://api-test.example/agreement/userAgreement?sysname=quhuanle&os=Android&vc=200&channel=baidu";
    public static final String SERVICE_URL = "file:///android_asset/service.html";
    public static final String SUPPORT_URL = "https://support.qq.com/products/YOUR_PRODUCT_ID";
}
