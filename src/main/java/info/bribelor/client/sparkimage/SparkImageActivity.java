/*
 * Displays one image gallery item whose ContentEntity arrives under the intent extra
 * "intent_entity". initView builds a SparkImagePresenterImpl for that content id and calls
 * initData. The loaded SparkInfoEntity comes back through showView, which fills picInfoView with
 * the title, photos and related articles, adds a comments widget when review_status is 1, and
 * picks icons for the theme. picInfoView then calls back here to save an image, open a related
 * article, share or close. Sharing, broadcast types 5 and 6, and results 9 and 10103 read
 * sparkInfo, so showView must run first.
 */
package info.bribelor.client.sparkimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.CacheDirUtils;
import com.ixlara.corelibrary.utils.StatusBarColorUtils;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.bean.SparkInfoEntity;
import info.bribelor.client.sparkimage.presenter.SparkImagePresenter;
import info.bribelor.client.sparkimage.presenter.impl.SparkImagePresenterImpl;
import info.bribelor.client.sparkimage.view.SparkImageView;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.util.MediaScanner;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.ShareHelper;
import info.bribelor.client.util.TaskRewardHelper;
import info.bribelor.client.widget.CommentsWidget;
import com.ixlara.corelibrary.utils.EncryptUtil;
import info.bribelor.libraryinformation.entity.ArticleEntity;
import info.bribelor.libraryinformation.image.PicInfoActionListener;
import info.bribelor.libraryinformation.image.PicInfoView;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;

public class SparkImageActivity extends IMreadActivity implements LoadingViewCallBack,
		SparkImageView, PicInfoActionListener {
	@Bind(R.id.pic_info_view)
	PicInfoView picInfoView;

	@Bind(R.id.bgView)
	View bgView;

	@Bind(R.id.lt_parent)
    FrameLayout ltParent;

	/**
	 * Null when the activity started without extras; onErrorCallBack checks this before retrying.
	 */
	private SparkImagePresenter presenter;
	/**
	 * Only created in showView when review_status is 1, so it stays null otherwise;
	 * actionEventBroadCast and onResume check for that.
	 */
	private CommentsWidget commentsWidget;
	/**
	 * Null until showView stores the loaded entity.
	 */
	private SparkInfoEntity sparkInfo;

	@Override
	public void OnDownload(String url, Bitmap bitmap) {
		// The saved name is the MD5 of the whole URL, then "_", then the URL's last path segment.
		// Two URLs ending in the same file name therefore never collide. Saving the same URL again
		// finds the existing file and only shows a toast. Any exception, including a URL that URI
		// rejects, is printed and reported to the user with a toast.
		File file;
		String path = CacheDirUtils.getOwnCacheDirectory(
				getContext(), "info.bribelor.client/image").getAbsolutePath();
		File filePath = null;
		try {
			URI uri = new URI(url);
			// The URI is used only to take the last path segment, so query and fragment are
			// dropped: for .../a/b.jpg?x=1, getPath gives /a/b.jpg and getName gives b.jpg.
			file = new File(uri.getPath());
			filePath = new File(path + "/" + EncryptUtil.md5(url) + "_" + file.getName());
			if (filePath.exists()) {
				ToastUtils.showToast("图片已保存,请勿重复保存");
			} else {
				HttpFactory.getInstance().saveFile(bitmap, path + "/" + EncryptUtil.md5(url) + "_" + file.getName());
				ToastUtils.showToast("图片已保存到" + path);
				MediaScanner mMediaScanner = new MediaScanner(this);
				// Registers the new file with the media scanner as image/jpeg once the save call
				// returns.
				mMediaScanner.scanFile(filePath, "image/jpeg");
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showToast("图片保存失败");
		}
	}

	@Override
	public void OnItemClick(ArticleEntity entity) {
		// Converts the related ArticleEntity to a ContentEntity and opens it through Navigator.
		Navigator
				.navigatorForContentView(this, 0, 0, 0,ClientUtils.getContentEntity(entity), null);
	}

	@Override
	public void actionEventBroadCast(int type, String result) {
		super.actionEventBroadCast(type, result);
		// Every type first goes to the base class; only 5 and 6 get extra handling here. The
		// result string is parsed with Integer.parseInt, so a non-numeric value throws
		// NumberFormatException.
		switch (type) {
		case 5:
		case 6:
			if (commentsWidget != null) {
				commentsWidget.refresh();
				TaskRewardHelper.IsNeedGrade(this,
						Integer.parseInt(result), sparkInfo.getType()+"", sparkInfo.getContent_id());
			}
			break;
		}
	}

	@Override
	public void doBack() {
		// doBack and doFinish close the activity the same way.
		finshActivity();
	}

	@Override
	public void doFinish() {
		finshActivity();
	}

	@Override
	public void doShare() {
		ShareHelper shareHelper = new ShareHelper(this, "5",sparkInfo.getContent_id());
		shareHelper.shareMethods(sparkInfo.getName(), sparkInfo.getBrief(),
				sparkInfo.getImage_url(), sparkInfo.getShare_url(), 17);
	}

	@Override
	protected View getLoadingTargetView() {
		// Loading, empty and error pages are laid over ltParent, and their callbacks come back to
		// this activity.
		return ltParent;
	}

	@Override
	protected LoadingViewCallBack getLoadingViewCallBack() {
		return this;
	}

	@Override
	protected void initView() {
		StatusBarColorUtils.setColor(this,
				Color.BLACK);
		Bundle bundle = getIntent().getExtras();
		// Without extras no presenter is made and only the empty page is shown.
		if (bundle != null) {
			ContentEntity content = (ContentEntity) bundle
					.getParcelable("intent_entity");
			presenter = new SparkImagePresenterImpl(this, this,
					content.getContent_id());
			// Shows loading and starts the request; the result arrives later in showView or as an
			// empty or error page.
			presenter.initData();
			
		} else {
			showEmpty("数据为空",null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with request code 9 or 10103 calls getGrad, with 17 and the loaded
		// entity's type and id.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 9:
			case 10103:
				TaskRewardHelper.getGrad(this,
						17,sparkInfo.getType()+"", sparkInfo.getContent_id());
				break;
			}
		}
	}

	@Override
	public void onEmptyCallBack() {
		finshActivity();
	}

	@Override
	public void onErrorCallBack() {
		// Retrying from the error page reruns initData, which shows loading again and repeats the
		// request.
		if (presenter != null)
			presenter.initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (commentsWidget != null) {
			// Refreshes the comments widget's login state on every resume, when the widget exists.
			commentsWidget.refreshIsLogin();
		}
	}

	@Override
	protected int setLayoutResId() {
		return R.layout.activity_info_image;
	}

	@Override
	public void showView(SparkInfoEntity entity) {
		// The browse record and getGrad with 15 run before sparkInfo is stored.
		ClientUtils.addNearBrowseData(this,entity);
		TaskRewardHelper.getGrad(this,
				15,	entity.getType()+"", entity.getContent_id());
		this.sparkInfo = entity;
		ArrayList<ArticleEntity> xiangguan = new ArrayList<>();
		// Each related entry is cast to ContentEntity and converted to an ArticleEntity, keeping
		// its order in the list.
		for (int i = 0; i < entity.getInterfixs().size(); i++) {
			xiangguan.add(ClientUtils.getArticleRecommendEntity((ContentEntity) entity
					.getInterfixs().get(i)));
		}
		picInfoView.initData(sparkInfo.getName(),
				sparkInfo.getPhotoInfos(), xiangguan);
		picInfoView.setOnActionListener(this);
		picInfoView.attachBGView(bgView);
		if(sparkInfo.getReview_status()==1){
			commentsWidget = new CommentsWidget(
					this);
			commentsWidget.setTrans();
			commentsWidget.setCommentsInfo(sparkInfo.getReview_num()+"", sparkInfo.getContent_id(),
					sparkInfo.getType(), sparkInfo.getSource_id());
			picInfoView.attachCommendView(commentsWidget);
		}

		VectorDrawableCompat back_vc = VectorDrawableCompat.create(getResources(), R.drawable.icon_toolbar_back_light, null);
		VectorDrawableCompat share_vc = VectorDrawableCompat.create(getResources(), R.drawable.icon_menu_share, null);
		VectorDrawableCompat download_vc = VectorDrawableCompat.create(getResources(), R.drawable.ic_single_spark_download, null);
		// All three icons are first created in their light form and replaced together when the
		// app-wide darkTheme flag is set.
		if (IMReadApplication.darkTheme) {
			back_vc = VectorDrawableCompat.create(getResources(),R.drawable.icon_toolbar_back_dark,null);
			share_vc = VectorDrawableCompat.create(getResources(),R.drawable.icon_menu_share_dark,null);
			download_vc = VectorDrawableCompat.create(getResources(), R.drawable.ic_single_spark_download_dark, null);
		}

		picInfoView.setBackIcon(back_vc);
		picInfoView.setShareIcon(share_vc);
		picInfoView.setDownloadIcon(download_vc);
	}
}
