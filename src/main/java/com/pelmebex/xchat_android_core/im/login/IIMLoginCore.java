/*
 * The contract for IM login. It covers logging in and out, toggling the auth-status and
 * other-client observers through a boolean flag, checking login state, and kicking another online
 * client.
 */
package com.pelmebex.xchat_android_core.im.login;

import com.pelmebex.xchat_android_core.base.IModel;
import com.netease.nimlib.sdk.auth.OnlineClient;

public interface IIMLoginCore extends IModel {

    void login(String account, String token);

    void logout();

    void registAuthServiceObserver(boolean register);

    void registerOtherClientsObserver(boolean register);

    boolean isImLogin();

    void kickOtherClient(OnlineClient client);
}
