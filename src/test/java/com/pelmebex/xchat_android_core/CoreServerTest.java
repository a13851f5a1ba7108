/*
 * Runs the core code, auth and initial models against an in-process StubServer, whose URL is
 * handed over through a UriProvider system property. A separate check drives ParamsInterceptor
 * through OkHttp alone to verify its signing. The server, Env and the interceptor are set up only
 * on the first setUp and kept in a static field, because the API factory and Env are shared
 * singletons. The base URL is reset before every test. Rx main-thread work runs on the trampoline
 * scheduler, so blockingGet and test observers finish on the calling thread.
 */
package com.pelmebex.xchat_android_core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pelmebex.stubserver.StubServer;
import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.code.CodeModel;
import com.pelmebex.xchat_android_core.code.CodeType;
import com.pelmebex.xchat_android_core.initial.InitialModel;
import com.pelmebex.xchat_android_core.interceptor.ParamsInterceptor;
import com.pelmebex.xchat_android_core.utils.APIEncryptUtil;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;
import com.pelmebex.xchat_android_library.utils.config.BasicConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Core models against the stand-in server, reached through the base URL setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreServerTest {
    private static final Map<String, String> PARAMS = Collections.singletonMap("os", "android");
    private static StubServer server;

    @Before
    public void setUp() throws Exception {
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        BasicConfig.INSTANCE.setAppContext(RuntimeEnvironment.getApplication());
        // The static server acts as a guard, so the interceptor is added to the shared factory
        // once instead of on every test.
        if (server == null) {
            server = new StubServer();
            server.start(0);
            System.setProperty(UriProvider.BASE_URL_PROPERTY, server.url());
            Env.instance().init("https://unused.example/");
            ApiServiceFactory.getInstance().addInterceptor(new ParamsInterceptor(PARAMS));
        }
        // Runs before every test, so each one starts with the base URL at
        // UriProvider.JAVA_WEB_URL.
        ApiServiceFactory.getInstance().setBaseUrl(UriProvider.JAVA_WEB_URL);
    }

    @Test
    public void paramsInterceptorSignsEveryParameterButTheTicket() throws Exception {
        // The one-element array lets the lambda below store the request that ParamsInterceptor
        // passes down the chain.
        Request[] sent = new Request[1];
        // The second interceptor answers every call itself with an empty 200. So no network is
        // used, and sent[0] holds the request as ParamsInterceptor left it.
        new OkHttpClient.Builder().addInterceptor(new ParamsInterceptor(PARAMS)).addInterceptor(chain -> {
            sent[0] = chain.request();
            return new Response.Builder().request(sent[0]).protocol(Protocol.HTTP_1_1).code(200).message("")
                    .body(ResponseBody.create(null, "")).build();
        }).build().newCall(new Request.Builder().url("http://127.0.0.1/a?x=1&ticket=t")
                .post(new FormBody.Builder().add("y", "2").build()).build()).execute();
        // Expected signing input: query x=1, form y=2 and the timestamp header the interceptor
        // added. The ticket is left out even though the URL carries ticket=t.
        Map<String, String> signed = new HashMap<>();
        signed.put("x", "1");
        signed.put("y", "2");
        signed.put("pub_timestamp", sent[0].header("pub_timestamp"));
        assertEquals(APIEncryptUtil.paramsToSign(signed), sent[0].header("pub_sign"));
    }

    @Test
    public void signUpLoginTicketLogout() {
        // Sends a register code, registers with the code the stub server recorded for this phone,
        // then logs in. DemoCache's account must then match the new uid.
        String phone = "13800000001";
        CodeModel.get().sendCode(phone, CodeType.REGISTER).blockingGet();
        AuthModel auth = AuthModel.get();
        auth.register(phone, server.lastSmsCode(phone), "secret1", 1, null).blockingGet();
        auth.login(phone, "secret1").blockingGet();
        assertTrue(auth.getCurrentUid() > 0);
        assertTrue(auth.getTicket().length() > 0);
        assertEquals(auth.getCurrentUid(), DemoCache.readCurrentAccountInfo().getUid());

        // test() subscribes without blocking, and awaitTerminalEvent waits for the error before
        // its message is checked.
        TestObserver<String> wrong = auth.login(phone, "secret2").test();
        wrong.awaitTerminalEvent();
        wrong.assertErrorMessage("账号或密码错误");

        auth.logout().blockingGet();
        assertEquals(0, auth.getCurrentUid());
        assertEquals("", auth.getTicket());
        auth.autoLogin().test().assertErrorMessage("没有账号信息");
    }

    @Test
    public void initialModelCachesClientInit() {
        // The value placed in the stub server's init data must come back through init(true) into
        // the copy DemoCache keeps.
        server.initInfo().put("weChatPrice", 66.0);
        InitialModel.get().init(true).blockingGet();
        assertEquals(66.0, DemoCache.readInitInfo().getWeChatPrice(), 0);
        assertEquals("微信 service01", InitialModel.get().getCacheInitInfo().getCustomerService());
    }
}
