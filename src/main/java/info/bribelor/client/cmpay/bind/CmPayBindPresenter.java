/*
 * Runs the flow that binds a phone number to an account. initBund fetches a CMBindPayEntity on a
 * worker thread; getVeriFy checks the number, requests a code and starts a countdown; toBundPhone
 * and the image-code dialog fill that entity and submit it on worker threads. Every reply goes to
 * doresultcode, which reads it as empty, an HTML page or JSON and posts small Runnables to the
 * handler to update the screen. Those Runnables read this class's package-private fields directly,
 * so getVeriFy must have set the input views and initBund must have finished before a submit.
 */
package info.bribelor.client.cmpay.bind;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.skin.widget.ImageView;
import com.ixlara.corelibrary.utils.ImageUtils;
import com.ixlara.corelibrary.utils.StringUtils;
import com.ixlara.corelibrary.utils.PhoneNumberUtil;
import com.ixlara.corelibrary.utils.ToastUtils;

import info.bribelor.client.R;
import info.bribelor.client.bean.cm.CMBindPayEntity;
import info.bribelor.client.cmpay.callback.BindPhoneCallback;
import info.bribelor.client.cmpay.content.ContentCallback;
import info.bribelor.client.cmpay.content.ContentRequest;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.BitmapUtils;
import info.bribelor.client.util.PreferenceUtils;
import info.bribelor.client.widget.MaterialEditText;
import info.bribelor.client.widget.dialog.CustomDialog;

import org.json.JSONException;
import org.json.JSONObject;

public final class CmPayBindPresenter implements BindPhoneCallback,ContentCallback {
	Context context;
	ContentRequest contentRequest;
	String accountId;
	CMBindPayEntity bindPayEntity;
	VCodeCountDownTimer countDownTimer;
	String currentPhone;
	/**
	 * When set, toBundPhone refuses any other number.
	 */
	String boundPhone;
	MaterialEditText phoneInput;
	TextView getCodeButton;

	String vcodeImageUrl;// 验证码图片的Base64数据
	boolean pending;
	/**
	 * Built with no Looper argument, so it uses the Looper of the thread that creates the
	 * presenter; worker threads post their UI work here.
	 */
	Handler handler = new Handler() ;

	public CmPayBindPresenter(Context context, String accountId, String currentPhone) {
		super();
		this.context = context;
		this.accountId = accountId;
		// The presenter is its own callback, so request results come back through
		// onContentRequestFinished.
		contentRequest = new ContentRequest(context, this);
		this.currentPhone = currentPhone;
	}
	/**
	 * Keeps the views for the Runnables that reset them later, locks the button and sends the code
	 * request on SendVCodeThread.
	 */
	@Override
	public void getVeriFy(MaterialEditText phoneInput, TextView getCodeButton, String telNum) {
		// Only a non-empty 11-digit number whose PhoneNumberUtil type is 1 gets a code. Anything
		// else shows the input prompt.
		if (!TextUtils.isEmpty(telNum) && telNum.length() == 11 && PhoneNumberUtil.getSPTypeByNumber(telNum)==1) {
			// Re-binding the number the account already has is refused with a toast.
			if (telNum.equals(currentPhone)) {
				ToastUtils.showToast(R.string.tel_is_exsit);
			} else {
				this.phoneInput=phoneInput;
				this.getCodeButton=getCodeButton;
				this.getCodeButton.setClickable(false);
				new SendVCodeThread(this).start();

				// Any running countdown is cancelled and replaced, so a new request restarts from
				// 60000L instead of two timers running at once.
				if (countDownTimer != null) {
					countDownTimer.cancel();
					countDownTimer = null;
				}

				if (countDownTimer == null) {
					countDownTimer = new VCodeCountDownTimer(this, 60000L, 1000L);
				}
				countDownTimer.start();
			}
		} else {
			ToastUtils.showToast(R.string.input_bunding_tel);
		}
	}

	/**
	 * Checks run in order: a number other than boundPhone, then an empty phone, then an empty
	 * code; e.g. boundPhone "A" with a null phone gives tel_not_correct, since "A".equals(null) is
	 * false. Passing all three, the submit runs on a new thread.
	 */
	@Override
	public void toBundPhone(final String phone, final String vcode) {
		Logger.e("toBundPhone"+boundPhone+" "+phone);
		if (boundPhone!=null&&!boundPhone.equals(phone)) {
			ToastUtils.showToast(R.string.tel_not_correct);
		} else if (TextUtils.isEmpty(phone)) {
			ToastUtils.showToast(R.string.phone_cannot_null);
		} else if (TextUtils.isEmpty(vcode)) {
			ToastUtils.showToast(R.string.verificat_cannot_null);
		} else {
			new Thread(new SubmitBindRunnable(this,vcode,phone)).start();
		}
	}

	/**
	 * Only result type 55 is handled, by posting ShowErrorRunnable; every other type is ignored.
	 */
	@Override
	public void onContentRequestFinished(int type, Object result) {
		switch (type) {
			case 55:
				handler.post(new ShowErrorRunnable(this,result));
				break;
			default:
				break;
		}

	}

	/**
	 * Called on a worker thread with the raw reply text, so screen updates go through
	 * handler.post.
	 */
	public void doresultcode(String result) {
		if (TextUtils.isEmpty(result)) {
			handler.post(new ShowBindFailedRunnable(this));
		} else if (result.contains("html")) {
			String error = StringUtils.regexGetStr(result, "class=\"errorbox\">(.+?)</div>", true);
			if (!TextUtils.isEmpty(error)) {
				handler.post(new ShowMessageRunnable(this, error));
			}
			// The image regex and base URL are per-account settings; e.g. a match img/a1?t=5 is
			// saved as <book dir>/a1.jpg, since getLastPathSegment drops the query.
			String vcodeUrl = StringUtils.regexGetStr(result, PreferenceUtils.getInstence().getProperty(accountId, PreferenceUtils.VCODE_IMG_REGEX), true);
			if (!TextUtils.isEmpty(vcodeUrl)) {
				vcodeUrl = PreferenceUtils.getInstence().getProperty(accountId, PreferenceUtils.VCODE_IMG_BASE_URL) + vcodeUrl;
				String vcodeImgPath=BitmapUtils.getCMBookPath(context)
						+"/" + Uri.parse(vcodeUrl).getLastPathSegment() + ".jpg";
				// Downloads synchronously to that path; the dialog opens only if a bitmap came
				// back.
				Bitmap vcodeImg= HttpFactory.getInstance().getBitmapSync(vcodeUrl,
						ApiUrls.getMapHeaders(null),vcodeImgPath);
				if(vcodeImg!=null){
					handler.post(new ShowVcodeImageRunnable(this,vcodeImgPath));
				}
			}
			if (result.contains("成功")) {
				handler.post(new BindSuccessFinishRunnable(this));
			}
		} else {
			try {
				JSONObject json = new JSONObject(result);
				// A missing code reads as 0 through optInt, so it also counts as a failure.
				if (json.optInt("code") != 200) {
					handler.post(new BindFailedResetRunnable(this));
				} else {
					if (json.optString("success").contains("成功")) {
						handler.post(new BindSuccessRunnable(this));
					} else if (json.optString("success").contains("img_url")) {
						JSONObject messageJSON = json.optJSONObject("success");
						handler.post(new ShowVcodeJsonRunnable(this,messageJSON));
					} else {
						JSONObject messageJSON = json.optJSONObject("success");
						if (messageJSON != null && !messageJSON.isNull("content")) {
							ToastUtils.showToast(messageJSON.optString("content"));
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				handler.post(new BindFailedResetRunnable(this));
			}
		}
	}
	
	@Override
	public void initBund() {
		new Thread(new InitBindRunnable(this)).start();
	}

	/**
	 * Must run on the main thread because it inflates and shows a dialog. An empty imgUrl means
	 * the picture is Base64 in messageJSON's img_url; otherwise it is read from the file at
	 * imgUrl.
	 */
	public final void toVcode(final JSONObject messageJSON, final String imgUrl) {
		View editView = ((Activity) context).getLayoutInflater()
				.inflate(R.layout.dialog_cmtelbund_code, null);
		final ImageView vcodeImageView = (ImageView) editView.findViewById(R.id.get_verification);
		final EditText verificationNum = (EditText) editView.findViewById(R.id.verification);
		Bitmap img;
		if (TextUtils.isEmpty(imgUrl)) {
			vcodeImageUrl = messageJSON.optString("img_url");
			img = ImageUtils.Bytes2Bimap(Base64.decode(vcodeImageUrl, Base64.DEFAULT));
		}else{
			img=BitmapFactory.decodeFile(imgUrl);
		}

		if (img != null) {
			vcodeImageView.setImageBitmap(img);
		}
		if (img != null && img.isRecycled()) {
			img.recycle();
		}
		CustomDialog.Builder builder = new CustomDialog.Builder(
				context);
		// OK hands the typed text to VcodeConfirmListener, which resubmits the entity.
		builder.setTitle("验证码")
				.setView(editView)
				.setPositiveButton("确定",
						new VcodeConfirmListener(this,verificationNum))
				.setNegativeButton("取消",null)
				.setCancelable(false).create().show();
	}

}
