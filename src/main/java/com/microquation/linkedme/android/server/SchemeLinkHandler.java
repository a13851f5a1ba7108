/*
 * Serves one request on an accepted socket. It reads the request line, takes an android_scheme
 * deep link and an lm_timestamp from a /lkme? query, and answers HTTP 204 on every rejection or
 * HTTP 200 on success. A request passes only if these all hold: the timestamp is close to the
 * device clock; the decoded link parses as an intent URI with no component or selector and
 * resolves to an activity; and checks against ConfigStore device lists and the LinkedME hs_from
 * value succeed. On success the link is not started here but sent as a broadcast through
 * IntentDispatcher.
 */
package com.microquation.linkedme.android.server;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import com.microquation.linkedme.android.LinkedME;
import com.microquation.linkedme.android.config.ConfigStore;
import com.microquation.linkedme.android.log.LinkLogger;
import com.microquation.linkedme.android.support.broadcast.IntentDispatcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * run() handles only the socket given to the constructor and ends by writing a status line and
 * closing that socket.
 */
public class SchemeLinkHandler implements Runnable {

   private Socket socket;
   /**
    * Used for the package manager, this app's own package name, ConfigStore and IntentDispatcher.
    */
   private Context context;
   private static final boolean assertionsOff;

   static {
      assertionsOff = true;
   }

   public SchemeLinkHandler(Context context, Socket socket) {
      this.context = context;
      this.socket = socket;
   }

   /**
    * 发送 HTTP 204 空响应并关闭连接
    *
    * @param socket Socket
    */
   private void sendNoContent(Socket socket) {
      try {
         PrintWriter writer = new PrintWriter(socket.getOutputStream(), true);
         // Only a status line and an empty header block are written, with no body.
         writer.print("HTTP/1.0 204\r\n");
         writer.print("Content type: application/json\r\n");
         writer.print("\r\n");
         writer.flush();
         // Closing here ends the exchange, so nothing may be written to the socket after this
         // call.
         socket.close();
      } catch (IOException e) {
         LinkLogger.logException(e);
      }

   }

   /**
    * 发送 HTTP 200 空响应并关闭连接
    *
    * @param socket Socket
    */
   private void sendOk(Socket socket) {
      try {
         PrintWriter writer = new PrintWriter(socket.getOutputStream(), true);
         writer.print("HTTP/1.0 200\r\n");
         writer.print("Content type: application/json\r\n");
         writer.print("\r\n");
         writer.flush();
         socket.close();
      } catch (IOException e) {
         LinkLogger.logException(e);
      }

   }

   @Override
   public void run() {
      try {
         BufferedReader reader = null;
         reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
         // Only the first line, the HTTP request line, is read; any headers that follow are
         // ignored.
         String linkedmeLink = reader.readLine();
         if (linkedmeLink == null) {
            sendNoContent(socket);
         } else {
            // For "GET /lkme?android_scheme=x&lm_timestamp=5 HTTP/1.1", group 1 is
            // "android_scheme=x&lm_timestamp=5", because \S* stops at the space. android_scheme
            // must come directly after the "?".
            Pattern pattern = Pattern.compile("\\/lkme\\?(android_scheme=\\S*)");
            Matcher match = null;
            match = pattern.matcher(linkedmeLink);
            if (!match.find()) {
               sendNoContent(socket);
            } else if(match.groupCount() != 1){
                sendNoContent(socket);
            } else {
               String[] params = null;
               String params1 = match.group(1);
               params = TextUtils.split(params1, "&");
               // At least two pieces are needed, since both android_scheme and lm_timestamp must
               // be present.
               if (params.length < 2) {
                  sendNoContent(socket);
               } else {
                  String[] kv = null;
                  HashMap<String, String> paramMap = new HashMap<>();
                  for (int i = 0; i < params.length; ++i) {
                     // A piece whose value holds another "=" splits into more than two parts and
                     // is dropped. A repeated key keeps its last value.
                     kv = TextUtils.split(params[i], "=");
                     if (kv.length == 2) {
                        paramMap.put(kv[0], kv[1]);
                     }
                  }

                  if (!paramMap.containsKey("android_scheme") || !paramMap.containsKey("lm_timestamp")) {
                     sendNoContent(socket);
                     return;
                  }

                  String schemeCallback = paramMap.get("android_scheme");
                  if (!TextUtils.isEmpty(schemeCallback)) {
                     String timestamp = paramMap.get("lm_timestamp");
                     if (!TextUtils.isEmpty(timestamp)) {
                        if (!assertionsOff && timestamp == null) {
                           throw new AssertionError();
                        }

                        // The timestamp must fall between 500 ms before and 1000 ms after now.
                        // With now = 10000, values from 9500 to 11000 pass. A non-numeric value
                        // throws NumberFormatException, which the outer catch turns into a 204.
                        if (Long.valueOf(timestamp) < (new Date()).getTime() - 500L || Long.valueOf(timestamp) > (new Date()).getTime() + 1000L) {
                           sendNoContent(socket);
                           return;
                        }

                        // The link arrives URL-encoded. It is decoded first, then the timestamp is
                        // appended so the receiver sees it.
                        schemeCallback = URLDecoder.decode(schemeCallback, "UTF-8");
                        schemeCallback = schemeCallback + "&lm_timestamp=" + timestamp;
                        Intent intent = Intent.parseUri(schemeCallback, Intent.URI_INTENT_SCHEME);
                        // as from a web page: a browsable activity only, named by no component or selector
                        if (intent != null && intent.getComponent() == null && intent.getSelector() == null) {
                           intent.addCategory(Intent.CATEGORY_BROWSABLE);
                           PackageManager activityInfo = this.context.getPackageManager();
                           // A null result means no activity matches the browsable intent, so the
                           // request is refused.
                           ResolveInfo resolveInfo = activityInfo.resolveActivity(intent, 65536);
                           if (resolveInfo == null) {
                              sendNoContent(socket);
                           } else {
                              String packageName = resolveInfo.activityInfo.packageName;
                              if (packageName == null) {
                                 sendNoContent(socket);
                              } else {
                                 // The lists are lowercased and later compared with lowercased
                                 // Build.BRAND and Build.MODEL, so matching ignores case.
                                 String is_old_deeplink_p_str = ConfigStore.getInstance(this.context).getOldDeeplinkBrands().toLowerCase();
                                 String is_old_deeplink_m_str = ConfigStore.getInstance(this.context).getOldDeeplinkModels().toLowerCase();
                                 String key_list_str = ConfigStore.getInstance(this.context).getKeyList().toLowerCase();
                                 boolean is_old_deeplink = false;
                                 String is_old_deeplink_p[] = TextUtils.split(is_old_deeplink_p_str, ",");
                                 String is_old_deeplink_m[] = TextUtils.split(is_old_deeplink_m_str, ",");
                                 String key_list[] = TextUtils.split(key_list_str, ",");
                                 String bp = "0";

                                 int i_m;
                                 // The brand list and key list are read by index. For brands "a,b"
                                 // and keys "0,1", brand b gives bp "1". A brand with no key at
                                 // its index keeps bp at "0".
                                 for(i_m = 0; i_m < is_old_deeplink_p.length; ++i_m) {
                                    if(TextUtils.equals(is_old_deeplink_p[i_m], Build.BRAND.toLowerCase())) {
                                       if(i_m < key_list.length) {
                                          bp = key_list[i_m];
                                       }

                                       is_old_deeplink = true;
                                       break;
                                    }
                                 }

                                 // A model match marks the device but never changes bp.
                                 for(i_m = 0; i_m < is_old_deeplink_m.length; ++i_m) {
                                    if(TextUtils.equals(is_old_deeplink_m[i_m], Build.MODEL.toLowerCase())) {
                                       is_old_deeplink = true;
                                       break;
                                    }
                                 }

                                 // On a listed brand or model, only links that resolve to this
                                 // app's own package are allowed.
                                 if(is_old_deeplink && !TextUtils.equals(packageName, this.context.getPackageName())) {
                                    sendNoContent(socket);
                                 } else {
                                    String hs_from = "";
                                    // Links that resolve to another package need an hs_from of
                                    // exactly 32 characters. For this app's own package, hs_from
                                    // stays empty and "&hs_from=" is appended with no value.
                                    if(!TextUtils.equals(packageName, this.context.getPackageName())) {
                                       if(LinkedME.getInstance() != null) {
                                          hs_from = LinkedME.getInstance().getHsFrom();
                                       }

                                       if(TextUtils.isEmpty(hs_from) || hs_from.length() != 32) {
                                          sendNoContent(socket);
                                          return;
                                       }
                                    }

                                    schemeCallback = schemeCallback + "&hs_from=" + hs_from;
                                    // The final string is parsed again, so a 200 is sent only if
                                    // the link with both appended parameters still parses.
                                    intent = Intent.parseUri(schemeCallback, Intent.URI_INTENT_SCHEME);
                                    // Only bp "1" stores the callback in ConfigStore.
                                    if(ConfigStore.getInstance(this.context) != null && bp.equals("1")) {
                                       ConfigStore.getInstance(this.context).setSchemeCallback(schemeCallback);
                                    }

                                    if(intent == null) {
                                       sendNoContent(socket);
                                    } else {
                                       // The receiver gets the decision value bp and the full
                                       // callback string as extras, not the parsed intent.
                                       Intent mIntent = new Intent();
                                       mIntent.setAction("cc.linkedme.linkpage.MAIN_ACTION");
                                       mIntent.putExtra("code", 40201);
                                       mIntent.putExtra("broad_arg1", bp);
                                       mIntent.putExtra("broad_arg2", schemeCallback);
                                       IntentDispatcher.getInstance(this.context).sendBroadcast(mIntent);
                                       sendOk(socket);
                                    }
                                 }
                              }
                           }
                        } else {
                           sendNoContent(socket);
                        }
                     } else {
                        sendNoContent(socket);
                     }
                  } else {
                     sendNoContent(socket);
                  }
               }
            }
         }
      } catch (Exception e) {
         // Any exception leads here and gets a 204. This includes a bad timestamp number, a
         // decoding error or a malformed intent URI.
         sendNoContent(socket);
         LinkLogger.logException(e);
      }

   }
}
