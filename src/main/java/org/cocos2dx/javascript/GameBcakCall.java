/*
 * Links the Android side to the Cocos2d-x JavaScript side for login and ad events. login stores
 * the user's uid in the static id once the callback reports success, and getId returns that uid,
 * or the fallback "id" before then. Each ad-event method posts a Runnable to the GL thread, where
 * Cocos2dxJavascriptJavaBridge.evalString calls one function on the JS object Android233Ad; any
 * exception there is printed, not rethrown. Both sendMes overloads only log their arguments.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.google.gson.Gson;
import com.meta.android.mpg.account.callback.LoginResultCallback;
import com.meta.android.mpg.account.model.UserInfo;
import com.meta.android.mpg.common.MetaApi;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class GameBcakCall {
    /**
     * Null until loginSuccess runs; a failed login leaves it as it was, and a later success
     * overwrites it.
     */
    public static String id;
    public static final String TAG = "MetaAdApi";

    public static void login(AppActivity activity) {
        MetaApi.login(activity, new LoginResultCallback() {
            @Override
            public void loginSuccess(UserInfo msg) {
                Log.d(TAG, String.format("登陆成功:   msg: %1s", msg));
                id =msg.uid;
            }

            @Override
            public void loginFail(int code, String msg) {
                Log.d(TAG, String.format("登陆失败：%1d  , %2s", code, msg));
            }
        });
    }

    public static String getId() {
        Log.d(TAG, String.format("获取id：%1s", id));
        // Callers never get null: before any successful login they receive the literal string
        // "id".
        return id != null ? id : "id";
    }

    public static void videoAdClose() {

        // JS evaluation has to happen on the GL thread where the script engine runs, so the call
        // is posted there rather than made on whatever thread reports the ad event.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {

                    Cocos2dxJavascriptJavaBridge.evalString("Android233Ad.adEnd()");

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * 广告失败
     */
    public static void faild(Map<String, String> msg) {

    }

    public static void faldForJs() {

        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {

                    Cocos2dxJavascriptJavaBridge.evalString("Android233Ad.fail()");

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    public static void bannerClose() {

        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Cocos2dxJavascriptJavaBridge.evalString("Android233Ad.closeBanner()");

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

      /**
       * Evaluates the same JS call as insertAdClose, so either entry point gives the same result
       * in JS.
       */
      public static void  closeInsertAD(){

          Cocos2dxHelper.runOnGLThread(new Runnable() {
              @Override
              public void run() {
                  try {
                      Cocos2dxJavascriptJavaBridge.evalString("Android233Ad.closeInsert()");
                  } catch (Exception e) {
                      e.printStackTrace();
                  }

              }
          });
      }

    public static void insertAdClose() {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {

                    Cocos2dxJavascriptJavaBridge.evalString("Android233Ad.closeInsert()");

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    public static void sendMes(String mes, String paramsJson) {
        // paramsJson must be a JSON object; a null or empty string gives a null map and values()
        // then throws.
        Map<String, String> msg = new Gson().fromJson(paramsJson, new HashMap<String, String>().getClass());
        Collection<String> values = msg.values();
        // Logs only the map's values; the next line logs the point name together with the whole
        // map.
        Log.d(TAG, values.toString());
        Log.d(TAG, String.format("传参点位参数2%1s,所带参数%2s", mes, msg.toString()));
    }

    public static void sendMes(String mes) {
        Log.d(TAG, String.format("传参点位参数%1s", mes));
    }
}
