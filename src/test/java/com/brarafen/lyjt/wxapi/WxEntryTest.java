/*
 * Tests the two entry activities by delivering bundles as WeChat would. Each request or response
 * is serialised by the SDK's own classes, sent with MMessageActV2 to the named activity, and the
 * resulting start intent is replayed with Robolectric. The tests check that a mini-program launch
 * reaches both the UzWx listener and a new EntranceActivity, and that other requests start
 * nothing. They also check that sign-in, mini-program and payment answers are broadcast within the
 * app's package with the expected action and extras.
 */
package com.brarafen.lyjt.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.uzmap.pkg.EntranceActivity;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzmodules.uzWx.UzWx;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plays WeChat's part with the SDK's own classes and starts the entry activities as Android does. */
@RunWith(RobolectricTestRunner.class)
public class WxEntryTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** WeChat sends the message's bundle to an entry activity, which Android starts. */
	public static Activity receive(Application app, Class<? extends Activity> activity, Bundle bundle) {
		// Adds the message token that bundles sent by WeChat carry.
		bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = app.getPackageName();
		args.targetClassName = activity.getName();
		args.bundle = bundle;
		// Under Robolectric, send's startActivity is only recorded. The intent is taken back, and
		// the activity is built from it with setup, which runs it through onCreate to onResume as
		// Android would.
		MMessageActV2.send(app, args);
		Intent intent = shadowOf(app).getNextStartedActivity();
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	/**
	 * Wraps a media object in a ShowMessageFromWX request, the message WeChat sends when it opens
	 * the app. Passing null gives a message with no media object.
	 */
	public static Bundle request(WXMediaMessage.IMediaObject media) {
		ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
		req.message = new WXMediaMessage(media);
		Bundle bundle = new Bundle();
		req.toBundle(bundle);
		return bundle;
	}

	private Intent lastBroadcast() {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// The shadow keeps every broadcast of the run, so the latest one belongs to the step under
		// test.
		Intent intent = sent.get(sent.size() - 1);
		// The broadcast must be limited to the app's own package.
		assertEquals(app.getPackageName(), intent.getPackage());
		return intent;
	}

	@Test
	public void miniProgramExtInfoReachesListenerAndLauncher() throws Exception {
		List<JSONObject> got = new ArrayList<>();
		// The listener is registered first, so it receives a JSON object with the ext info under
		// app_params.
		new UzWx(Robolectric.setupActivity(EntranceActivity.class))
				.jsmethod_addMiniToAppListener(new UZModuleContext("{}", got::add));
		WXAppExtendObject media = new WXAppExtendObject();
		media.extInfo = "{\"page\":\"order\"}";
		// The entry activity finishes itself once it has handled the message.
		assertTrue(receive(app, WXEntryActivity.class, request(media)).isFinishing());
		assertEquals(media.extInfo, got.get(0).getString("app_params"));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(EntranceActivity.class.getName(), started.getComponent().getClassName());
		// The launcher gets the same JSON text as the listener, in its wx_arguments extra.
		assertEquals(got.get(0).toString(), started.getStringExtra("wx_arguments"));
	}

	@Test
	public void otherRequestStartsNothingAndCloses() {
		assertTrue(receive(app, WXEntryActivity.class, request(new WXTextObject("hi"))).isFinishing());
		// A request with no media object is also handled without starting anything.
		assertTrue(receive(app, WXEntryActivity.class, request(null)).isFinishing());
		assertTrue(receive(app, WXPayEntryActivity.class, request(new WXTextObject("hi"))).isFinishing());
		// receive takes back the intent that send starts, so an empty queue here shows that none
		// of the three requests started a further activity.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void signInAndMiniProgramAnswersAreBroadcast() {
		SendAuth.Resp auth = new SendAuth.Resp();
		auth.code = "c0de";
		Bundle bundle = new Bundle();
		auth.toBundle(bundle);
		receive(app, WXEntryActivity.class, bundle);
		Intent intent = lastBroadcast();
		assertEquals(app.getPackageName() + ".weixinshare", intent.getAction());
		assertEquals("c0de", intent.getStringExtra("code"));
		assertEquals(1, intent.getIntExtra("type", 0));

		WXLaunchMiniProgram.Resp mini = new WXLaunchMiniProgram.Resp();
		mini.extMsg = "back";
		bundle = new Bundle();
		mini.toBundle(bundle);
		receive(app, WXEntryActivity.class, bundle);
		// A mini-program answer is broadcast with its extMsg.
		assertEquals("back", lastBroadcast().getStringExtra("extMsg"));
	}

	@Test
	public void payResultIsBroadcast() {
		PayResp pay = new PayResp();
		pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		Bundle bundle = new Bundle();
		pay.toBundle(bundle);
		assertTrue(receive(app, WXPayEntryActivity.class, bundle).isFinishing());
		Intent intent = lastBroadcast();
		assertEquals(app.getPackageName() + ".weixinpay", intent.getAction());
		// The cancel code ERR_USER_CANCEL, which is -2, reaches the broadcast unchanged.
		assertEquals(-2, intent.getIntExtra("errCode", 0));
	}
}
