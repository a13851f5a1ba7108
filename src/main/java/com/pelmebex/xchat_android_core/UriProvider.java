/*
 * Builds full web-page and API addresses by appending fixed paths to a base address held in two
 * static fields. The base starts from the parknine.base_url system property or the built-in
 * default. init, initDevUri and the private setup methods replace it at startup. Getters read the
 * fields on every call, so an address fetched before init uses the starting value. Under Test
 * settings, a stored environment flag and a saved debug address decide which base wins.
 */
package com.pelmebex.xchat_android_core;

import android.text.TextUtils;

import com.pelmebex.xchat_android_library.utils.SpUtils;

public class UriProvider {

    private static final String BASE_URL = "https://api.app.example/";

    /**
     * 接口与网页地址的设置：系统属性 parknine.base_url 有值时 init 用它代替传入的地址，
     * 测试与启动命令借此指向本机的替身服务器；未设置时沿用原来的地址
     */
    public static final String BASE_URL_PROPERTY = "parknine.base_url";

    /**
     * Starts as the setting (BASE_URL when unset) and is replaced by init or initDevUri; getters
     * called before that use the default.
     */
    public static String IM_SERVER_URL = System.getProperty(BASE_URL_PROPERTY, BASE_URL);
    /**
     * Copies the starting value once at class load; after that, initProductUri and initDevUri
     * always assign both fields together.
     */
    public static String JAVA_WEB_URL = IM_SERVER_URL;

    /**
     * Remembers the address last passed to initDevUri; while it is non-empty, a later Test init
     * reuses it instead of the passed url.
     */
    private static String DEBUG_URL = null;
    /**
     * 获取头条信息正式地址
     * @return
     */
    public static String getErbanTopMessageUrl() {
        // Each getter appends its path with String.concat to the base read at call time and adds
        // no separator, so the result follows whichever base the last init installed.
        return JAVA_WEB_URL.concat("/modules/headNews/index.html");
    }

    /**
     * 获取首页排行榜地址
     * @return
     */
    public static String getHomeRankingUrl() {
        return JAVA_WEB_URL.concat("/9park/modules/rank/index.html");
    }

    /**
     * 获取推荐说页面
     * @return
     */
    public static String getRecommendHelpUrl() {
        return JAVA_WEB_URL.concat("/9park/modules/rules/recommand-place.html");
    }

    /**
     * 获取公聊大厅帮助
     * @return
     */
    public static String getPublicChatHallHelpUrl() {
        return JAVA_WEB_URL.concat("/9park/modules/rules/public-chat.html");
    }

    /**
     * 获取人脸识别或梦晟实名认证页面
     * @return
     */
    public static String getMengshengRealNamePage() {
        return JAVA_WEB_URL.concat("9park/modules/identity/new.html");
    }

    /**
     * 生成群组url
     * @return
     */
    public static String getCreateFamilyUrl() {
        return JAVA_WEB_URL.concat("/9park/modules/family/create.html");
    }

    /**
     * 获取资源列表接口地址
     *
     * @return
     */
    public static String getGroupResourceBaseUri() {
        return JAVA_WEB_URL.concat("/app/service/resource/list");
    }

    /**
     * 获取注册协议
     *
     * @return
     */
    public static final String getRegAgreement() {
        return JAVA_WEB_URL.concat("/9park/modules/rules/userRegistrationServiceAgreement.html");
    }

    /**
     * 获取用户充值协议
     *
     * @return
     */
    public static final String getRechargeAgreement() {
        return JAVA_WEB_URL.concat("/9park/modules/rules/userRechargeProtocol.html");
    }

    /**
     * 获取隐私政策
     *
     * @return
     */
    public static final String getPricacyUrl() {
        return JAVA_WEB_URL.concat("/9park/modules/rules/privacy-wap.html");
    }

    /**
     * 获取账号注销说明&协议
     *
     * @return
     */
    public static final String getAccountCancelAgreement() {
        return JAVA_WEB_URL.concat("/9park/modules/rules/accountCancellationAgreement.html");
    }

    /**
     * 获取权限接入与使用说明
     *
     * @return
     */
    public static final String getDevicePrivacy() {
        return JAVA_WEB_URL.concat("/9park/modules/rules/permissions.html");
    }

    /**
     * 获取个人信息收集说明
     *
     * @return
     */

    public static final String getPersonalPrivacy() {
        return JAVA_WEB_URL.concat("/9park/modules/rules/personal-info.html");
    }


    /**
     * 获取第三方SDK数据获取
     * @return
     */
    public static final String getSDKPrivacy() {
        return JAVA_WEB_URL.concat("/9park/modules/rules/sdk.html");
    }


    /**
     * 获取贵族首页 页面
     *
     * @return
     */
    public static String getNobleHomePage() {
        // Noble and lottery pages build from IM_SERVER_URL rather than JAVA_WEB_URL; every setup
        // method gives both the same value, so the two bases match unless a field is assigned
        // elsewhere.
        return IM_SERVER_URL.concat("/modules/noble/homepage.html");
    }

    /**
     * 获取贵族介绍 页面
     *
     * @return
     */
    public static String getNobleIntroducePage() {
        return IM_SERVER_URL.concat("/modules/noble/intro.html");
    }


    /**
     * 获取贵族订单页面
     *
     * @return
     */
    public static String getNobleOrderPage() {
        return IM_SERVER_URL.concat("/modules/noble/order.html");
    }

    /**
     * 获取贵族包间背景页面
     * @return
     */
    public static String getRoomBg(){
        return IM_SERVER_URL.concat("/modules/noble/roomBgList.html");
    }

    /**
     * 获取抽奖暗号页面
     * @return
     */
    public static String getLotteryActivityPage(){
        return IM_SERVER_URL.concat("/9park/modules/userDraw/index.html");
    }

    /**
     * 获取家族币现金互兑帮助页
     * @return
     */
    public static String getFamilyCurrencyHelpUrl() {
        return JAVA_WEB_URL.concat("/9park/modules/family/faq.html");
    }

    /**
     * 获取家族注意事项地址
     * @return
     */
    public static String getFamilyInstructionUrl() {
        return JAVA_WEB_URL.concat("/9park/modules/family/handbook.html");
    }

    /**
     * 获取举报列表页面
     * @return
     */
    public static String getReportWallUrl() {
        return JAVA_WEB_URL.concat("/9park/modules/inform/inform-list.html");
    }

    public static void init(Env.UriSetting setting, String url) {
        // A set system property replaces the caller's url before either branch runs; for example,
        // with the property pointing at a local server, Product installs that address whatever url
        // was passed.
        url = System.getProperty(BASE_URL_PROPERTY, url);
        // Settings other than Product and Test leave both base fields unchanged.
        if (Env.UriSetting.Product == setting) {
            initProductUri(url);
        } else if (Env.UriSetting.Test == setting) {
            initTestUri(url);
        }
    }

    /**
     * 获取用户等级地址
     * @return
     */
    public static String getUserLevelUrl() {
        // Unlike the getters above, no base is prepended; only the relative path is returned.
        return "modules/level/levelExper.html";
    }

    /**
     * 获取用户魅力等级地址
     * @return
     */
    public static String getUserCUrl() {
        return "modules/level/levelCharm.html";
    }

    public static void initDevUri(String apiUrl) {
        DEBUG_URL = apiUrl;
        // The chained assignment gives IM_SERVER_URL the same value as JAVA_WEB_URL.
        IM_SERVER_URL =
        JAVA_WEB_URL = apiUrl;
    }

    private static void initProductUri(String url) {
        JAVA_WEB_URL = url;
        IM_SERVER_URL = url;
    }

    private static void initTestUri(String url) {
        // A stored environment value of 0 forces the built-in default, ignoring both url and the
        // system property; any other value takes the debug path.
        if (SpUtils.get().getInt("enviroment") == 0) {
            initProductUri(BASE_URL);
        } else {
            // A debug address saved by an earlier initDevUri takes priority over url; for example,
            // after initDevUri(a), a call to init(Test, b) with a non-zero flag keeps a.
            if (!TextUtils.isEmpty(DEBUG_URL)){
                initDevUri(DEBUG_URL);
            }else {
                initDevUri(url);
            }
        }
    }


    /** 获取贵族介绍相对地址
     * @return
     */
    public static String getNobleIntro() {
        return "modules/noble/intro.html";
    }

}
