/*
 * Runs the app's modules end to end under Robolectric and prints what each step returns instead of
 * asserting. It starts the launcher activity and writes an 8×8 PNG into the widget folder. It then
 * registers a mini-program listener, opens a three-row order list, taps an avatar, a row and a
 * right button, and removes a row. Last, it has WeChat deliver a mini-program message, a sign-in
 * answer and a cancelled payment through WxEntryTest's receive, and prints the started intent's
 * extra and two broadcasts.
 */
package com.brarafen.lyjt;

import static com.brarafen.lyjt.wxapi.WxEntryTest.receive;
import static com.brarafen.lyjt.wxapi.WxEntryTest.request;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brarafen.lyjt.wxapi.WXEntryActivity;
import com.brarafen.lyjt.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.uzmap.pkg.EntranceActivity;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzmodules.uzOrderList.UzOrderList;
import com.uzmap.pkg.uzmodules.uzWx.UzWx;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (see README): does the part of the engine and of WeChat, Robolectric being Android,
 * and prints what comes back. `mvn test` doesn't pick it up by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {

	/**
	 * The Robolectric application, read for started activities and broadcasts.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void run() throws Exception {
		// the engine
		Activity activity = Robolectric.setupActivity(EntranceActivity.class);
		File image = new File(activity.getFilesDir(), "widget/order.png");
		image.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(image)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The listener is registered first, so the later mini-program message reaches it as well
		// as the launcher.
		new UzWx(activity).jsmethod_addMiniToAppListener(
				new UZModuleContext("{}", r -> System.out.println("mini-program listener: " + r)));
		UzOrderList orderList = new UzOrderList(activity);
		orderList.jsmethod_open(new UZModuleContext("{data:["
				+ "{imagePath:'widget://order.png',title:'Order 1001',subTitle:'Shipped',data:{id:1001},rightBtns:[{title:'Delete'},{title:'Star',selected:true}]},"
				+ "{title:'Order 1002',subTitle:'Paid',badge:2,headline:'Today',data:{id:1002}},"
				+ "{title:'Order 1003',isSetTop:true}]}", r -> System.out.println("order list: " + r)));
		// Runs the main-thread tasks posted so far, before the list's rows are read.
		shadowOf(Looper.getMainLooper()).idle();
		// The order list is the first child of the content frame, because the launcher activity
		// sets no content of its own.
		ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		View row = list.getChildAt(0);
		// As UzOrderListTest shows, this reports eventType avatar together with the row's data.
		row.findViewById(id("ivImage")).performClick();
		// The row is closed, so this tap reaches onClickFrontView and reports eventType item for
		// index 0.
		list.performItemClick(row, 0, 0);
		((ViewGroup) row.findViewById(id("right_back"))).getChildAt(0).performClick();
		// Takes out the second row with no callback given, so two of the three rows remain.
		orderList.jsmethod_remove(new UZModuleContext("{index:1}", null));
		System.out.println("rows left: " + list.getAdapter().getCount());

		// WeChat
		WXAppExtendObject media = new WXAppExtendObject();
		// The ext info travels as a string. WxEntryTest expects it under app_params and inside
		// EntranceActivity's wx_arguments extra.
		media.extInfo = "{\"page\":\"order\",\"id\":1001}";
		receive(app, WXEntryActivity.class, request(media));
		System.out.println("EntranceActivity's wx_arguments: "
				+ shadowOf(app).getNextStartedActivity().getStringExtra("wx_arguments"));
		SendAuth.Resp auth = new SendAuth.Resp();
		auth.code = "sign-in-code";
		receive(app, WXEntryActivity.class, toBundle(auth));
		PayResp pay = new PayResp();
		// ERR_USER_CANCEL is -2, which the last print shows.
		pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		receive(app, WXPayEntryActivity.class, toBundle(pay));
		// The print labels assume that the sign-in answer's broadcast comes first and the
		// payment's second.
		List<android.content.Intent> sent = shadowOf(app).getBroadcastIntents();
		System.out.println("weixinshare: " + sent.get(0).getExtras());
		System.out.println("weixinpay errCode: " + sent.get(1).getIntExtra("errCode", 0));
	}

	private int id(String name) {
		// Looks an id up by name in the app's resources, as UZResourcesIDFinder does.
		return app.getResources().getIdentifier(name, "id", app.getPackageName());
	}

	private static Bundle toBundle(BaseResp resp) {
		Bundle bundle = new Bundle();
		// The SDK response writes its fields into the bundle, which is the form WeChat sends.
		resp.toBundle(bundle);
		return bundle;
	}
}
