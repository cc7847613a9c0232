/*
 * Drives the teacher detail screen. On creation it looks up every widget in the window, wires the
 * click handlers, shows the empty-comments state and then asks the listener for initial data.
 * Results come back through the public methods (teacher info, comments, location, collect and
 * favor results), which fill the views from the cached TeacherBean. Most user actions are passed
 * on to TeacherDetailViewListener, and favor, collect and booking call listener.login() instead
 * when AppConfig reports no login. The isPTeacher flag, fixed at construction, picks the price
 * shown and hides the subscribe button.
 */
package flt.student.home_page.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.BaseActivity;
import flt.student.base.model_view.BaseActivityViewContainer;
import flt.student.config.AppConfig;
import flt.student.home_page.view.sku.SelectClassTypeSkuView;
import flt.student.model.common.TeacherBean;
import flt.student.model.enums.CountryEnum;
import flt.student.model.enums.GenderEnum;
import flt.student.model.enums.OrderAddressType;
import flt.student.model.teacher.Comments;
import flt.student.model.teacher.TeacherComments;
import flt.student.share.SharePlatform;
import flt.student.share.sku.ShareSkuView;
import flt.student.util.DensityUtil;
import flt.student.util.DistanceUtil;
import flt.student.util.ImageLoadUtil;
import flt.student.util.NumberUtil;
import flt.student.util.TimeShowUtil;
import flt.student.util.ToastUtil;
import flt.student.weight.view.IconTitleRightTextArrowView;

/**
 * Holds every widget reference and the last loaded teacher, so later callbacks can update the
 * views without looking them up again.
 */
public class TeacherDetailViewContainer extends BaseActivityViewContainer<TeacherDetailViewContainer.TeacherDetailViewListener> {

	private ImageView mAvaterIv;
	private TextView mNameTv;
	private TextView mDistanceTv;
	private ImageView mGenderIv;
	private ImageView mCountyIv;
	private TextView mClassTimesTv;
	private TextView mFavorTimesTv;
	private ImageView mCollectIv;

	private ShareSkuView mShareSku;
	private SelectClassTypeSkuView mPSkuView;
	private SelectClassTypeSkuView mSubSkuView;
	/**
	 * Last teacher passed to successGetTeacherInfo; it stays null until then, so click handlers
	 * either check it or pass it on as it is.
	 */
	private TeacherBean mTeacherInfo;

	private TextView mIntroductionTv;
	private TextView mIsEduCertify;
	private TextView mIsPassportCertify;
	private IconTitleRightTextArrowView mPriceView;
	private IconTitleRightTextArrowView mServerTargetView;
	private IconTitleRightTextArrowView mClassAddrView;
	private TextView mEvaluateEmptyView;
	private IconTitleRightTextArrowView mEvaluateTitleView;
	private ImageView mEvaluateAvaterIv;
	private TextView mEvaluateNameTv;
	private TextView mEvaluateTimeTv;
	private TextView mEvaluateContentTv;
	private LinearLayout mEvaluateContentLayout;
	private CheckBox mFavorBt;

	/**
	 * Device longitude and latitude from successLocation; 0.0 in either one is read as "no
	 * location yet" by updateHeader and setDistanceTv.
	 */
	private double lng;
	private double lat;
	/**
	 * Chosen at construction: true shows the group price and hides the subscribe button.
	 */
	private boolean isPTeacher;

	public TeacherDetailViewContainer(Context mContext,boolean isPTeacher) {
		super(mContext);
		this.isPTeacher=isPTeacher;
	}

	/**
	 * Views are initialised before getData so they already exist if the listener answers at once
	 * with successGetTeacherInfo.
	 */
	@Override
	public void onCreate(@Nullable Bundle state, Window view) {
		super.onCreate(state, view);
		initView(view);
		getData();
	}

	private void getData() {
		if (null != listener) {
			listener.getInitialData();
		}
	}

	private void initView(Window view) {
		initHeader(view);
	}

	/**
	 * The popups are created first, so the handlers wired below find mPSkuView, mSubSkuView and
	 * mShareSku already set when they fire.
	 */
	private void initHeader(Window view) {
		initSku();
		initScrollview(view);
		initTitle(view);
		initTeacherHeader(view);
		initIntroduction(view);
		initPrice(view);
		initServerTarget(view);
		initClassAddr(view);
		initEvaluateView(view);
		initBottomView(view);
	}

	/**
	 * Makes the content at least as tall as the screen minus 65dp. For example, on a 1920px screen
	 * where 65dp comes to 195px, the minimum is 1725px. The cast requires the context to be a
	 * BaseActivity.
	 */
	private void initScrollview(Window view) {
		LinearLayout content = (LinearLayout) view.findViewById(R.id.content);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((BaseActivity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		int height = displaymetrics.heightPixels;
		int actionBarHeight = DensityUtil.dip2px(mContext, 65);
		content.setMinimumHeight(height - actionBarHeight);
	}

	/**
	 * Both class-type popups share one class and differ only in title and callback. mTeacherInfo
	 * is read when the user confirms, not when the popup is built.
	 */
	private void initSku() {
		mPSkuView = new SelectClassTypeSkuView(mContext,
				mContext.getString(R.string.p_class));
		mPSkuView
				.setOnClassTypeSkuViewListener(new SelectClassTypeSkuView.IClassTypeSkuViewListener() {

					@Override
					public void confirm(String age, OrderAddressType addressType) {
						if (null != listener) {
							listener.onPClass(addressType, mTeacherInfo, age);
						}
					}
				});
		mSubSkuView = new SelectClassTypeSkuView(mContext,
				mContext.getString(R.string.subscribe_class));
		mSubSkuView.setOnClassTypeSkuViewListener(new SelectClassTypeSkuView.IClassTypeSkuViewListener() {

			@Override
			public void confirm(String age, OrderAddressType addressType) {
				if (null != listener) {
					listener.onSubcribeClass(addressType, mTeacherInfo, age);
				}
			}
		});
		// Forwards the platform picked in the share popup. Sharing has no login check.
		mShareSku = new ShareSkuView(mContext);
		mShareSku
				.setOnShareSkuViewListener(new ShareSkuView.IShareSkuViewListener() {
					@Override
					public void onClick(SharePlatform platform) {
						if (null != listener) {
							listener.onShare(platform);
						}
					}
				});
	}

	private void initBottomView(Window view) {
		mFavorBt = (CheckBox) view.findViewById(R.id.favor_button);
		// Not guarded by a null mTeacherInfo, so onFavorTeacher can receive null if tapped before
		// the teacher data arrives.
		mFavorBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!AppConfig.getInstance(mContext).isLogin()) {
					if (null != listener) {
						listener.login();
					}
				} else {
					if (null != listener) {
						listener.onFavorTeacher(mTeacherInfo);
					}
				}
			}
		});

		TextView pCalssBt = (TextView) view.findViewById(R.id.p_class_button);
		pCalssBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Before data loads the tap does nothing. The support check comes before the login
				// check, so a logged-out user still sees the "not supported" toast for a teacher
				// without group classes.
				if (null == mTeacherInfo) {
					return;
				}
				if(!mTeacherInfo.isCanTogetherClass())
				{
					ToastUtil.showShort(
							mContext,
							mContext.getString(R.string.teacher_not_support_p_class),mClassTimesTv);
				}
				else{
					if (!AppConfig.getInstance(mContext).isLogin()) {
						if (null != listener) {
							listener.login();
						}
					} else {
						mPSkuView.showPop(v);
					}	
				}
			}
		});

		TextView subClassBt = (TextView) view
				.findViewById(R.id.subscribe_class_button);
		// Unlike the group button, this one does not wait for mTeacherInfo, so the popup can open
		// before the teacher data arrives.
		subClassBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!AppConfig.getInstance(mContext).isLogin()) {
					if (null != listener) {
						listener.login();
					}
				} else {
					mSubSkuView.showPop(v);
				}
			}
		});
		
		// Group-class teachers only offer the group booking, so the subscribe button is removed
		// from the layout.
		if(isPTeacher)
		{
			subClassBt.setVisibility(View.GONE);
		}
	}

	private void initEvaluateView(Window view) {
		mEvaluateContentLayout = (LinearLayout) view
				.findViewById(R.id.evaluate_content_layout);
		mEvaluateEmptyView = (TextView) view.findViewById(R.id.evaluate_empty);
		mEvaluateTitleView = (IconTitleRightTextArrowView) view
				.findViewById(R.id.evaluate_title);
		mEvaluateTitleView.setTitleColor(mContext.getResources().getColor(R.color.black_half));
		mEvaluateTitleView.setTitleSize(DensityUtil.getValueFromXml(mContext,
				R.dimen.font_little_small));
		mEvaluateAvaterIv = (ImageView) view.findViewById(R.id.evaluate_avater);
		mEvaluateNameTv = (TextView) view.findViewById(R.id.evaluate_name);
		mEvaluateTimeTv = (TextView) view.findViewById(R.id.evaluate_time);
		mEvaluateContentTv = (TextView) view.findViewById(R.id.evaluate_content);

		// Starts in the empty state until updateComments reports a count.
		showEmptyComments();

		RelativeLayout allEvaluateRl = (RelativeLayout) view
				.findViewById(R.id.all_evaluate);
		allEvaluateRl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null != listener) {
					listener.onShowAllEvaluate();
				}
			}
		});

	}

	/**
	 * Uses INVISIBLE so the comment block keeps its space, while showComments hides the empty text
	 * with GONE.
	 */
	private void showEmptyComments() {
		mEvaluateContentLayout.setVisibility(View.INVISIBLE);
		mEvaluateEmptyView.setVisibility(View.VISIBLE);
	}

	private void initClassAddr(Window view) {
		mClassAddrView = (IconTitleRightTextArrowView) view
				.findViewById(R.id.class_addr);
		mClassAddrView
				.setOnItemClickListener(new IconTitleRightTextArrowView.OnIconTitleViewListener() {

					@Override
					public void onClick() {
						// Needs both the listener and a loaded teacher, since the address comes
						// from mTeacherInfo.
						if (null != listener && null != mTeacherInfo) {
							listener.onShowAddr(mTeacherInfo.getDefaultAddress());
						}
					}
				});
		// Same styling as the other info rows: grey title and black content at the small font.
		mClassAddrView.setTitleColor(mContext.getResources().getColor(R.color.black_half));
		mClassAddrView.setTitleSize(DensityUtil.getValueFromXml(mContext,
				R.dimen.font_little_small));
		mClassAddrView.setContentColor(mContext.getResources().getColor(R.color.black));
		mClassAddrView.setContentSize(DensityUtil.getValueFromXml(mContext,
				R.dimen.font_little_small));
	}

	/**
	 * Styling only; the content is filled in by updateServerTarget once data arrives.
	 */
	private void initServerTarget(Window view) {
		mServerTargetView = (IconTitleRightTextArrowView) view
				.findViewById(R.id.server_target);
		mServerTargetView.setTitleColor(mContext.getResources().getColor(R.color.black_half));
		mServerTargetView.setTitleSize(DensityUtil.getValueFromXml(mContext,
				R.dimen.font_little_small));
		mServerTargetView.setContentColor(mContext.getResources().getColor(R.color.black));
		mServerTargetView.setContentSize(DensityUtil.getValueFromXml(mContext,
				R.dimen.font_little_small));
	}

	private void initPrice(Window view) {
		mPriceView = (IconTitleRightTextArrowView) view
				.findViewById(R.id.price);
		mPriceView.setTitleColor(mContext.getResources().getColor(R.color.black_half));
		mPriceView.setTitleSize(DensityUtil.getValueFromXml(mContext,
				R.dimen.font_little_small));
		// The price content is red, unlike the black content of the other rows.
		mPriceView.setContentColor(mContext.getResources().getColor(R.color.red));
		mPriceView
				.setContentSize(DensityUtil.getValueFromXml(mContext, R.dimen.font_little_small));
	}

	private void initIntroduction(Window view) {
		mIntroductionTv = (TextView) view.findViewById(R.id.introduction);
		mIsEduCertify = (TextView) view.findViewById(R.id.edu_certify);
		mIsPassportCertify = (TextView) view.findViewById(R.id.passport_certify);
	}

	private void initTeacherHeader(Window view) {
		mAvaterIv = (ImageView) view.findViewById(R.id.avater);
		mNameTv = (TextView) view.findViewById(R.id.teacher_name);
		mDistanceTv = (TextView) view.findViewById(R.id.location_distance);
		mGenderIv = (ImageView) view.findViewById(R.id.gender);
		mCountyIv = (ImageView) view.findViewById(R.id.country);
		mClassTimesTv = (TextView) view.findViewById(R.id.class_nums);
		mFavorTimesTv = (TextView) view.findViewById(R.id.favor_nums);
	}

	private void initTitle(Window view) {
		ImageView backBt = (ImageView) view.findViewById(R.id.back_arraw);
		backBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null != listener) {
					listener.onBack();
				}
			}
		});
		mCollectIv = (ImageView) view.findViewById(R.id.collect);
		mCollectIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!AppConfig.getInstance(mContext).isLogin()) {
					if (null != listener) {
						listener.login();
					}
				} else {
					if (null != mTeacherInfo && null != listener) {
						// Optimistic toggle: the flag is flipped before the request.
						// ToggleCollectResult then either refreshes the icon or flips it back.
						mTeacherInfo.setIsCollected(!mTeacherInfo.isCollected());
						listener.toggleCollect(mTeacherInfo);
					}
				}
			}
		});
		// The share popup opens regardless of login or loaded data.
		ImageView shareBt = (ImageView) view.findViewById(R.id.share);
		shareBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mShareSku.showPop(v);
			}
		});
	}

	/**
	 * Stores the teacher and then refreshes each section. Every update method dereferences
	 * mTeacherInfo, so teacher must not be null. Comments are not part of this and come through
	 * updateComments.
	 */
	public void successGetTeacherInfo(TeacherBean teacher) {
		mTeacherInfo = teacher;
		updateTitle();
		updateHeader();
		updateIntroduce();
		updatePrice();
		updateServerTarget();
		updateAddress();
	}

	/**
	 * The flag was already flipped on click, so isCollected() true here means the teacher was just
	 * collected. The icon was not changed on click, so a failure only has to restore the flag.
	 */
	public void ToggleCollectResult(boolean isSuccess, String msg) {
		if (isSuccess) {

			int i = 0;
			if (mTeacherInfo.isCollected()) {
				i = R.string.success_collect;
			} else {
				i = R.string.success_cancel_collect;
			}
			Snackbar.make(mCollectIv, mContext.getString(i),
					Snackbar.LENGTH_SHORT).show();
			updateTitle();
		} else {
			// revert the optimistic toggle made on click
			mTeacherInfo.setIsCollected(!mTeacherInfo.isCollected());
		}
	}

	public void successFavor() {
		ToastUtil.showShort( mContext,
				mContext.getString(R.string.success_favor),mFavorBt);
	}

	public void failFavor(String msg) {
		ToastUtil.showShort( mContext,msg,
				mFavorBt);
	}

	/**
	 * The title always shows the count. A non-zero count shows only the first list entry, so the
	 * list must hold at least one comment whenever the count is above zero.
	 */
	public void updateComments(TeacherComments commentBean) {
		mEvaluateTitleView.setTitle(mContext.getString(
				R.string.course_evaluation_num,
				commentBean.getCommentsNum()));
		if (commentBean.getCommentsNum() == 0) {
			showEmptyComments();
		}else{
			showComments(commentBean.getCommentsList().get(0));
		}
	}

	private void showComments(Comments comments) {
		mEvaluateContentLayout.setVisibility(View.VISIBLE);
		mEvaluateEmptyView.setVisibility(View.GONE);
		ImageLoadUtil.loadCircle(mContext, comments.getAvater(),
				mEvaluateAvaterIv, R.drawable.icon_def_avater_small,
				R.drawable.icon_def_avater_small);

		mEvaluateNameTv.setText(comments.getNickname());
		mEvaluateContentTv.setText(comments.getCommentsContent());
		mEvaluateTimeTv.setText(TimeShowUtil.formatCommentsTime(comments
				.getTime()));

	}

	private void updateAddress() {
		mClassAddrView.setContent(mTeacherInfo.getDefaultAddress());
	}

	private void updateServerTarget() {
		// The server target enum supplies a string resource id, which is resolved here into
		// display text.
		int objectRes=mTeacherInfo.getServerTarget().getObjectRes();
		mServerTargetView.setContent(mContext.getString(objectRes));
	}

	/**
	 * Both branches use the same per-hour format string and differ only in title and price field.
	 * A one-to-one price of 200, for example, fills the format's placeholder with 200.
	 */
	private void updatePrice() {
		if(!isPTeacher)
		{
			mPriceView.setTitle(mContext.getString(R.string.one_by_one_price));
			mPriceView.setContent(mContext.getString(R.string.Y_tag_RMB_per_hour,
					mTeacherInfo.getOneToOnePrice()));			
		}else{
			mPriceView.setTitle(mContext.getString(R.string.P_class_price));
			mPriceView.setContent(mContext.getString(R.string.Y_tag_RMB_per_hour,
					mTeacherInfo.getOneToMorePrice()));
		}
	}

	/**
	 * Chooses the filled or outline collect icon from the current flag.
	 */
	private void updateTitle() {
		int i = 0;
		if (mTeacherInfo.isCollected()) {
			i = R.drawable.icon_collected;
		} else {
			i = R.drawable.icon_uncollected;
		}
		mCollectIv.setImageResource(i);
	}

	private void updateHeader() {
		ImageLoadUtil.loadCircle(mContext, mTeacherInfo.getTeacherAvater(),
				mAvaterIv, R.drawable.icon_def_avater_small,
				R.drawable.icon_def_avater_small);
		mNameTv.setText(mTeacherInfo.getTeacherNickname());
		// GenderEnum.valueOf throws for a name it does not know or for null. The catch then hides
		// the gender icon.
		try {
			GenderEnum gender = GenderEnum.valueOf(mTeacherInfo.getGender());
			mGenderIv.setVisibility(View.VISIBLE);
			mGenderIv.setImageResource(gender.getImgRes());
		} catch (Exception e) {
			mGenderIv.setVisibility(View.GONE);
		}
		// Compares the accent text with each country's localised name and shows the flag of the
		// match. With no match the icon keeps its current visibility; only an exception hides it.
		try {
			CountryEnum[] ces = CountryEnum.values();
			for (CountryEnum ce : ces) {
				String c = mContext.getString(ce.getNameRes());
				if (c.equals(mTeacherInfo.getAccent())) {
					mCountyIv.setVisibility(View.VISIBLE);
					mCountyIv.setImageResource(ce.getFlagRes());
				}
			}
		} catch (Exception e) {
			mCountyIv.setVisibility(View.GONE);
		}

		// Without a device location the distance is left for successLocation to fill in once the
		// location arrives.
		if (0.0 != lat && 0.0 != lng) {
			setDistanceTv();
		}
		// Concatenating with an empty string turns the count into text.
		mClassTimesTv.setText(mTeacherInfo.getClassNum() + "");
		mFavorTimesTv.setText(mTeacherInfo.getFavorNum() + "");
	}

	private void updateIntroduce() {
		mIntroductionTv.setText(mTeacherInfo.getDescription());
		// Each certification badge appears only when its flag is set.
		int i = mTeacherInfo.isPassportCertification()?View.VISIBLE:View.GONE;
		mIsPassportCertify.setVisibility(i);
		i = mTeacherInfo.isEduCertification()?View.VISIBLE:View.GONE;
		mIsEduCertify.setVisibility(i);
	}

	/**
	 * Arguments come as longitude then latitude. If the teacher is not loaded yet, the distance
	 * waits for updateHeader, so either arrival order ends with a distance.
	 */
	public void successLocation(double lng, double lat) {
		this.lat = lat;
		this.lng = lng;
		if (null != mTeacherInfo) {
			setDistanceTv();
		}
	}

	/**
	 * A zero coordinate on either side hides the label instead of showing a distance computed from
	 * 0,0.
	 */
	private void setDistanceTv() {
		if (0.0 == lat || 0.0 == lng || 0.0 == mTeacherInfo.getLatitude()
				|| 0.0 == mTeacherInfo.getLongitude()) {
			mDistanceTv.setVisibility(View.GONE);
		} else {
			try {
				mDistanceTv.setVisibility(View.VISIBLE);
				// Passes latitude before longitude, device first and teacher second. If computing
				// or formatting throws IllegalArgumentException, the label falls back to 0 km.
				double distance = DistanceUtil.GetDistance(lat, lng,
						mTeacherInfo.getLatitude(), mTeacherInfo.getLongitude());
				mDistanceTv.setText(mContext.getString(R.string.X_km,
						NumberUtil.formatAfterPointOneWithout(distance)));
			} catch (IllegalArgumentException e) {
				mDistanceTv.setText(mContext.getString(R.string.X_km, 0));
			}
		}
	}

	/**
	 * Callbacks from the view to whoever owns the screen: navigation, data loading, login,
	 * booking, favor, collect and share.
	 */
	public interface TeacherDetailViewListener {

		public void onBack();

		public void toggleCollect(TeacherBean teacher);

		public void onShowAllEvaluate();

		public void onShowAddr(String address);

		public void getInitialData();

		public void onPClass(OrderAddressType addressType, TeacherBean teacher, String age);

		public void onSubcribeClass(OrderAddressType addressType, TeacherBean teacher,String age);

		public void onFavorTeacher(TeacherBean teacher);

		public void login();

		public void onShare(SharePlatform platform);

	}
}
