/*
 * Relays WeChat SDK events into the app. onCreate and onNewIntent hand the incoming intent to an
 * IWXAPI, which calls back onReq for a message sent from WeChat or onResp for the result of a call
 * this app made. A request is wrapped as JSON under "app_params", passed to the UzWx.miniToApp
 * callback when one is set, and forwarded to EntranceActivity. A response is rebroadcast inside
 * the package. Once an event is relayed, the handlers finish the activity.
 */
package com.brarafen.lyjt.wxapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uzmap.pkg.EntranceActivity;
import com.uzmap.pkg.uzmodules.uzWx.UzWx;
import com.uzmap.pkg.uzmodules.uzWx.utils.Util;

import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";

    /**
     * Created in onCreate; onNewIntent relies on it already being set.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = Util.getAppId(getApplicationContext());
        // The third argument is the SDK's checkSignature flag, turned off here.
        api = WXAPIFactory.createWXAPI(this, appId, false);
        // Parses the intent and calls back onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the launching intent so later getIntent calls see this newer one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Only an app-extend message is handled. Any other request, or a media object of another
        // type, fails a cast and is dropped by the catch, which closes the activity.
        if (null != req) {
            try {
                ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
                if (null != showReq) {
                    WXMediaMessage wxMsg = showReq.message;
                    WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
                    String extInfo = obj.extInfo;
                    JSONObject result = new JSONObject();
                    result.put("app_params", extInfo);
                    if (UzWx.miniToApp != null) {
                        UzWx.miniToApp.success(result, false);
                    }
                    startMyActivity(result);
                    finish();
                }
            } catch (final Exception e) {
                finish();
            }
        }
    }

    private void startMyActivity(JSONObject result) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(this, EntranceActivity.class));
        // With SINGLE_TOP, an EntranceActivity already on top of its task gets this intent through
        // onNewIntent instead of being created again.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The JSON goes as a string extra; the receiver must parse it back.
        intent.putExtra("wx_arguments", result.toString());
        startActivity(intent);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Results go out as a broadcast restricted to this package, with the action
        // "<package>.weixinshare". Receivers always get errCode, type and msg. An auth response adds
        // the code and a mini program launch adds its extMsg.
        Intent intent = new Intent();
        intent.putExtra("errCode", resp.errCode);
        intent.putExtra("type", resp.getType());
        intent.putExtra("msg", resp.errStr);
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // The cast matches the type tested just above; other response types carry no extra
            // field.
            intent.putExtra("code", ((SendAuth.Resp) resp).code);
        } else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            intent.putExtra("extMsg", ((WXLaunchMiniProgram.Resp) resp).extMsg);
        }
        intent.setAction(getPackageName() + ".weixinshare");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        // The switch only writes a log line per outcome; receivers already got errCode in the
        // broadcast.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.v(TAG, "发送被拒绝");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.v(TAG, "发送取消");
                break;
            case BaseResp.ErrCode.ERR_OK:
                Log.v(TAG, "发送成功");
                break;
            default:
                Log.v(TAG, "发送返回");
                break;
        }
        finish();
    }
}
