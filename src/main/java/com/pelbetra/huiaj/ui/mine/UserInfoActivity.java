/*
 * Shows and edits the signed-in user's profile. onCreate binds the views, wires the click handlers
 * and fetches the profile, and the answer fills the text views. After the first successful load,
 * text watchers on the nickname, sex, birthday, occupation and family-size views send the whole
 * form to the server on every change, so choosing a value in any dialog saves it. A portrait
 * change goes from camera or album to a square crop and then a multipart upload, and the returned
 * path is saved with the same update request. Request codes 1, 0 and 2 tie onActivityResult to the
 * camera, crop and album steps, while photoUri, photoPath and photoFile carry state between those
 * steps.
 */
package com.pelbetra.huiaj.ui.mine;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.constants.AppState;
import com.pelbetra.huiaj.event.ShoppingCartEvent;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.dao.GoodsDao;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.entity.ToatalCate.CommunityStatus;
import com.pelbetra.huiaj.entity.UserInfoBean;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.community.CompleteAddressActivity;
import com.pelbetra.huiaj.ui.dialog.ArrayChoiceDialog;
import com.pelbetra.huiaj.ui.dialog.InputDialog;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.shoppingcart.ShoppingCartHelper;
import com.pelbetra.huiaj.ui.view.DateTimeDialog;
import com.pelbetra.huiaj.utils.FileUtil;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.pelbetra.huiaj.utils.ImageUtil;
import com.pelbetra.huiaj.utils.Md5Util;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.ClickUtils;
import com.pelbetra.huiaj.utils.SharedPrefsHelper;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import dravalin.com.commonlibrary.log.LogUtil;
import dravalin.com.commonlibrary.images.loader.ImageLoader2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These two fields are filled by the generated binder during ButterKnife.bind, so they must
     * not be private, and they are null until onCreate has bound them.
     */
    @BindView(R.id.srcollview_userinfo)
    ScrollView scrollView;
    @BindView(R.id.user_nickname_layout)
    RelativeLayout userNicknameLayout;

    /**
     * 裁剪后头像路径
     */
    private String photoPath;
    /**
     * 拍照照片的uri
     */
    private Uri photoUri;

    private Uri imageUri;
    private Bitmap photoBitmap;
    /**
     * Full path of the file the camera is asked to write, built in takePhoto from the same
     * directory and file name as photoUri.
     */
    private String photoFullPath;
    /**
     * Set by getCropOutputUri while the crop intent is built; uploadHeadImage checks that it
     * exists and sends it.
     */
    private File photoFile;
    private static String sTempPath;
    /**
     * Resolved once when the class loads, from the application context's external cache directory;
     * every crop output file is written here.
     */
    private static final String PORTRAIT_DIR = AppHelper.getAppContext()
            .getExternalCacheDir() + "/OSChina/Portrait/";
    /**
     * Edge length in pixels, used both for the crop output size and as the decode target in
     * uploadHeadImage.
     */
    private static final int CROP_SIZE = 200;
    private Uri fileUri;
    private String name;
    /**
     * Guards watchTextChanges so that a second successful profile load does not add a second set
     * of watchers.
     */
    private boolean profileLoaded;
    private ViewGroup sexLayout;
    private TextView sexText;
    private View toolbarLeft;
    private TextView toolbarTitle;
    private TextView nicknameText;
    private final String[] sexOptions = {"男", "女"};
    private final String[] cameraOptions = {"拍照", "相册"};
    private final String[] photoOptions = {"拍照", "从相册选择"};
    /**
     * The last entry stands for the value 7 on the server side; loadUserInfo and saveUserInfo
     * convert between the two.
     */
    private final String[] familyNumOptions = {"2", "3", "4", "5", "6", "6人以上"};
    private final String[] occupationOptions = {"家庭主妇", "长者",
            "公司高管", "企业主",
            "公务员", "自由从业者", "保姆", "待业"}; //职业
    private ViewGroup occupationLayout;
    private TextView occupationText;
    private TextView quitAccountText;
    private TextView addressText1;

    /**
     * Result codes: 1 is the camera, 0 is the crop, and the album uses a literal 2. They must stay
     * distinct because onActivityResult switches on them.
     */
    private final int cameraRequest = 1;
    private final int defaultRequest = 0;
    private String communityInfo;
    private String mobilePhone;
    private boolean hasEdited = false;
    private ViewGroup quitMemberLayout;
    private ViewGroup birthdayLayout;
    private ViewGroup headPortraitLayout;
    private TextView birthdayText;
    private ViewGroup familyNumLayout;
    private TextView familyNumText;
    private ViewGroup addressLayout;
    private ViewGroup completeAddressLayout;
    private TextView addressDetailText;
    /**
     * Portrait path relative to the server's images directory. It is set by the profile load and
     * by a successful upload, and every save sends it.
     */
    private String userHeadUrl = null;
    Handler handler = new Handler();
    private ImageView headImage;
    private UserInfoBean.HajFrontUserBean userBean;

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        //进入页面时隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Binding has to come before initListeners, which sets a listener on the bound
        // userNicknameLayout.
        ButterKnife.bind(this);
        initViews();
        initListeners();
        // The profile is fetched last because its callback writes into the views found in
        // initViews.
        loadUserInfo();
    }

    private void initViews() {
        mobilePhone = SharedPrefsHelper.getStringDefault(AppHelper.getAppContext(), "mobilePhone");
        sexLayout = (ViewGroup) findViewById(R.id.user_sex_layout);
        sexText = (TextView) findViewById(R.id.user_sex_text);
        toolbarLeft = findViewById(R.id.ll_toolbar_left);
        toolbarTitle = (TextView) findViewById(R.id.tv_toolbar_middle);
        occupationLayout = (ViewGroup) findViewById(R.id.user_occupation_layout);
        occupationText = (TextView) findViewById(R.id.user_occup_text);
        nicknameText = (TextView) findViewById(R.id.user_nickname);
        headImage = (ImageView) findViewById(R.id.user_info_head_img);
        birthdayText = (TextView) findViewById(R.id.select_user_birthday);
        familyNumText = (TextView) findViewById(R.id.select_familnum);
        birthdayLayout = (ViewGroup) findViewById(R.id.select_user_birthday_layout);
        headPortraitLayout = (ViewGroup) findViewById(R.id.user_head_portrait_layout);
        familyNumLayout = (ViewGroup) findViewById(R.id.user_familynum_layout);
        quitAccountText = (TextView) findViewById(R.id.user_quit_account);
        addressLayout = (ViewGroup) findViewById(R.id.user_address_layout);
        completeAddressLayout = (ViewGroup) findViewById(R.id.ll_complet_address);
        addressText1 = (TextView) findViewById(R.id.address_text1);
        quitMemberLayout = (ViewGroup) findViewById(R.id.but_quit_member);
        addressDetailText = (TextView) findViewById(R.id.tv_address_detail);
    }

    private void initListeners() {
        toolbarTitle.setText("个人资料");
        sexLayout.setOnClickListener(this);
        toolbarLeft.setOnClickListener(this);
        occupationLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        familyNumLayout.setOnClickListener(this);
        headPortraitLayout.setOnClickListener(this);
        userNicknameLayout.setOnClickListener(this);
        // The address row is not wired here; it only gets its click listener after a successful
        // profile load.
        quitAccountText.setOnClickListener(this);
    }

    //进入页面时，将是否跳入填写地址页面设置为不跳转
    @Override
    protected void onResume() {
        super.onResume();
        AppSettings.setCompleteAddress(false);
        // The page name given to onPageStart here must match the one given to onPageEnd in onPause
        // for the analytics pair to close.
        MobclickAgent.onPageStart("个人信息");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人信息");
        MobclickAgent.onPause(this);
    }

    private void loadUserInfo() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // When no user id is stored, the default 0 is sent as "0".
        int id = SharedPrefsHelper.getInt(AppHelper.getAppContext(), "userid", 0);
        arrayMap.put("userId", id + "");
        HttpManager.getInstance().getAsync(UserInfoActivity.this, "https://api.shop.example/hajFrontUser/getHajFrontUser.action", arrayMap, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                String res = (String) response;
                handleResponse(res);
            }

            // A failed load leaves the views as the layout defines them and attaches no watchers,
            // so nothing is saved automatically.
            @Override
            public void onFailure(String reason) {

            }

            public void handleResponse(String res) {
                ResultBean resultBean = ResultParser.parse(res);
                // Only error "0" with msg "成功" fills the form. "为空" shows a toast, any other msg
                // under "0" does nothing, and any other error shows the server's msg.
                switch (resultBean.getError()) {
                    case "0":
                        switch (resultBean.getMsg()) {
                            case "成功":
                                try {
                                    UserInfoBean userInfoBean = GsonUtils.fromJson(res, UserInfoBean.class);
                                    userBean = userInfoBean.getHajFrontUser();
                                    UserSession.saveUserInfo(userBean);
                                    SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "islogin", true);
                                    UserInfoBean.HajFrontUserBean hajFrontUser = userInfoBean.getHajFrontUser();
                                    nicknameText.setText(hajFrontUser.getUsername());
                                    userHeadUrl = hajFrontUser.getUserHead();
                                    ImageLoader2.with(UserInfoActivity.this).newRequest().placeholder(R.drawable.zhan_head2).error(R
                                            .drawable.zhan_head2).load("https://www.shop.example/images/" + hajFrontUser.getUserHead
                                            ()).into(headImage);
                                    // Sex code "1" shows 男 and "0" shows 女; any other code, or
                                    // null, leaves the text unchanged. saveUserInfo maps the text
                                    // back to these codes.
                                    if (hajFrontUser.getSex() != null) {
                                        if (hajFrontUser.getSex().equals("0")) {
                                            sexText.setText("女");
                                        } else if (hajFrontUser.getSex().equals("1")) {
                                            sexText.setText("男");
                                        }
                                    }
                                    birthdayText.setText(hajFrontUser.getBirthday());
                                    occupationText.setText(hajFrontUser.getOccupation());
                                    // Family size 0 shows blank and 7 shows "6人以上"; other counts
                                    // show as digits, so 4 becomes "4".
                                    if (hajFrontUser.getFamilymembers() == 0) {
                                        familyNumText.setText("");
                                    } else if (hajFrontUser.getFamilymembers() == 7) {
                                        familyNumText.setText("6人以上");
                                    } else {
                                        familyNumText.setText("" + hajFrontUser.getFamilymembers());
                                    }
                                    if (!"".equals(hajFrontUser.getAddress()) && !"".equals(hajFrontUser.getReceiver())) {
                                        addressLayout.setOnClickListener(UserInfoActivity.this);
                                    } else {
                                        addressLayout.setOnClickListener(UserInfoActivity.this);
                                    }
                                    // Watchers are attached only after the setText calls above, so
                                    // filling the form does not itself send saves. If the try
                                    // block threw earlier, no watchers are attached at all.
                                    if (!profileLoaded) {
                                        watchTextChanges();
                                        profileLoaded = true;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "为空":
                                ToastUtils.getInstance().show(AppHelper.getAppContext(), "数据为空");
                                break;
                        }
                        break;
                    default:
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), resultBean.getMsg());
                        break;
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Realm reached through GoodsDao is closed when this activity is destroyed.
        GoodsDao.closeRealm();
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtils reports as too fast are dropped, so a double tap opens at most
        // one dialog.
        if (ClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.ll_toolbar_left://返回按钮
                finish();
                break;
            case R.id.user_nickname_layout://修改昵称

                showNicknameDialog();
                break;
            case R.id.user_head_portrait_layout://修改头像
                // The item "拍照" goes to takePhoto; any other item goes to the album picker.
                ArrayChoiceDialog arrayChoiceDialog = new ArrayChoiceDialog(this, cameraOptions, new ArrayChoiceDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(String content, int index) {
                        if (content.equals("拍照")) {
                            takePhoto();
                        } else {
                            pickImageFromAlbum();
                        }
                    }
                });
                arrayChoiceDialog.show();
                break;
            case R.id.user_sex_layout:
                // Choosing an option only sets the text; the sex watcher, once attached, turns
                // that change into a save. The occupation and family-size dialogs below work the
                // same way.
                ArrayChoiceDialog sexChoiceDialog = new ArrayChoiceDialog(this, sexOptions, new ArrayChoiceDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(String content, int index) {
                        sexText.setText(content);
                    }
                });
                sexChoiceDialog.show();
                break;
            case R.id.select_user_birthday_layout:
                // The dialog gets the current birthday text as its starting value and the birthday
                // view to show the result in.
                DateTimeDialog dialog = new DateTimeDialog(this, birthdayText.getText() + "");
                dialog.showDialog(birthdayText);
                break;
            case R.id.user_occupation_layout:
                ArrayChoiceDialog occupationChoiceDialog = new ArrayChoiceDialog(this, occupationOptions, new ArrayChoiceDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(String content, int index) {
                        occupationText.setText(content);
                    }
                });
                occupationChoiceDialog.show();
                break;
            case R.id.user_familynum_layout:
                ArrayChoiceDialog familyNumChoiceDialog = new ArrayChoiceDialog(this, familyNumOptions, new ArrayChoiceDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(String content, int index) {
                        familyNumText.setText(content);
                    }
                });
                familyNumChoiceDialog.show();
                break;
            case R.id.user_address_layout://小区地址
                // When offline, the click shows a toast and returns before the analytics event and
                // the login check.
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    return;
                }
                MobclickAgent.onEvent(this, "usernfo_change_community_btn");
                // The address screen opens only when checkLogin returns true.
                if (AppHelper.checkLogin(this)) {
                    startActivity(new Intent(this, CompleteAddressActivity.class));
                }
                break;
        }
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // The update sends the stored user id under the key "id", whereas the load sends it as
        // "userId".
        int id = SharedPrefsHelper.getInt(AppHelper.getAppContext(), "userid", 0);
        arrayMap.put("id", id + "");
        arrayMap.put("username", nicknameText.getText() + "");
        // 男 is sent as "1" and 女 as "0"; any other text, such as an empty one, sends null.
        String femaleSex = sexText.getText().toString().equals("女") ? "0" : null;
        arrayMap.put("sex", sexText.getText().toString().equals("男") ? "1" : femaleSex);
        arrayMap.put("birthday", birthdayText.getText() + "");
        arrayMap.put("occupation", occupationText.getText() + "");
        // "6人以上" is sent as "7"; any other text goes as is, so an unset field sends an empty
        // string.
        arrayMap.put("familymembers", familyNumText.getText().toString().equals("6人以上") ? "7" : (familyNumText.getText().toString() + ""));
        arrayMap.put("userHead", userHeadUrl);
        // The community comes from preferences, not from the form.
        arrayMap.put("residential", SharedPrefsHelper.getStringDefault(AppHelper.getAppContext(), "residential"));
        HttpManager.getInstance().getAsync(UserInfoActivity.this, "https://api.shop.example/hajFrontUser/hajUserUpdate.action", arrayMap, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                String res = (String) response;
                handleResponse(res);
            }

            @Override
            public void onFailure(String reason) {
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "保存失败,请重试");
                getViewDelegate().hideLoading();
                LogUtil.logInfo("onHttpFailure", reason);
            }

            public void handleResponse(String res) {
                getViewDelegate().hideLoading();
                LogUtil.logInfo("保存用户信息", res);
                ResultBean resultBean = ResultParser.parse(res);
                switch (resultBean.getError()) {
                    case "0":
                        switch (resultBean.getMsg()) {
                            case "成功":
                                try {
                                    UserInfoBean userInfoBean = GsonUtils.fromJson(res, UserInfoBean.class);
                                    UserInfoBean.HajFrontUserBean hajFrontUser = userInfoBean.getHajFrontUser();
                                    // On success, the user the server returns overwrites these
                                    // cached preference keys, so other screens that read them see
                                    // the saved values.
                                    SharedPrefsHelper.putInt(AppHelper.getAppContext(), "userid", hajFrontUser.getId()); //重新写入用户ID以及用户名
                                    SharedPrefsHelper.putString(AppHelper.getAppContext(), "username", hajFrontUser.getUsername());
                                    SharedPrefsHelper.putString(AppHelper.getAppContext(), "mobilePhone", hajFrontUser.getMobilePhone());
                                    SharedPrefsHelper.putString(AppHelper.getAppContext(), "residential", hajFrontUser.getResidential());
                                    SharedPrefsHelper.putString(AppHelper.getAppContext(), "shippingAddress", hajFrontUser.getShippingAddress());
                                    SharedPrefsHelper.putString(AppHelper.getAppContext(), "address", hajFrontUser.getAddress());
                                    SharedPrefsHelper.putString(AppHelper.getAppContext(), "balance", hajFrontUser.getBalance() + "");
                                    SharedPrefsHelper.putString(AppHelper.getAppContext(), "headimg", hajFrontUser.getUserHead());
                                    // Integer.parseInt throws on a non-numeric ismember; the catch
                                    // below swallows it, and the islogin write after it is then
                                    // skipped.
                                    SharedPrefsHelper.putInt(AppHelper.getAppContext(), "ismember", Integer.parseInt(hajFrontUser.getIsmember()));
                                    SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "islogin", true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Under error "0", only "失败" shows a toast; any other msg is silent.
                            case "失败":
                                ToastUtils.getInstance().show(AppHelper.getAppContext(), "保存失败,请重试！");
                                break;
                        }
                        break;
                    default:
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "保存失败,请重试！");
                        getViewDelegate().hideLoading();
                        break;
                }
            }
        });
    }


    private void checkCommunity() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // The community is looked up by the stored community name and area code.
        arrayMap.put("communityName", SharedPrefsHelper.getStringDefault(AppHelper.getAppContext(), "residential"));
        arrayMap.put("areaCode", SharedPrefsHelper.getStringDefault(AppHelper.getAppContext(), "areaCode"));
        HttpManager.getInstance().getAsync(UserInfoActivity.this, "https://api.shop.example/hajCommunityPersion/getHajCommunityByName.action", arrayMap, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                String res = (String) response;
                handleResponse(res);
            }

            @Override
            public void onFailure(String reason) {
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "网络请求失败，请重试");
            }

            public void handleResponse(String res) {
                // The raw response is kept in communityInfo before parsing, including error
                // answers.
                communityInfo = res;
                LogUtil.logInfo("小区详细信息", res);
                ResultBean resultBean = ResultParser.parse(res);
                switch (resultBean.getError()) {
                    case "0":
                        try {
                            CommunityStatus communityStatus = GsonUtils.fromJson(res, CommunityStatus.class);
                            int status = communityStatus.getHajCommunityPersion().getStatus();
                            // Status 0 shows a toast and 1 opens the address screen; any other
                            // status does nothing.
                            if (status == 0) {
                                ToastUtils.getInstance().show(AppHelper.getAppContext(), "小区尚未开通，暂不能进行此操作");
                            } else if (status == 1) {
                                startActivity(new Intent(UserInfoActivity.this, CompleteAddressActivity.class));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), resultBean.getMsg());
                        break;
                }
            }
        });

    }

    private void showSaveDialog() {
        NormalDialog.Builder builder = new NormalDialog.Builder(this);
        builder.setMessage("是否保存个人信息");
        builder.setLeftButton("不保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        // saveUserInfo only starts the request, so finish runs before its answer arrives and the
        // callbacks fire on a finishing activity.
        builder.setRightButton("保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                saveUserInfo();
                finish();
            }
        });
        builder.create().show();
    }

    private void showNicknameDialog() {
        // The dialog is pre-filled with the current nickname. Confirming sets the text, and the
        // nickname watcher turns that into a save once watchers are attached.
        InputDialog nickDialog = new InputDialog(this, "修改昵称", nicknameText.getText().toString(), new InputDialog.ConfirmListener() {
            @Override
            public void onConfirm(String newNick) {
                nicknameText.setText(newNick);
            }
        });
        nickDialog.show();
    }

    /**
     * Each watcher marks hasEdited and sends the full form from afterTextChanged. Every text
     * change on these five views therefore produces one update request carrying all fields, not
     * just the changed one.
     */
    private void watchTextChanges() {
        nicknameText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hasEdited = true;
                saveUserInfo();
            }
        });
        sexText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hasEdited = true;
                saveUserInfo();
            }
        });
        birthdayText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hasEdited = true;
                saveUserInfo();
            }
        });
        occupationText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hasEdited = true;
                saveUserInfo();
            }
        });
        familyNumText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hasEdited = true;
                saveUserInfo();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly without showing the save dialog. It returns false,
        // so the event is reported as not consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return false;
    }

    private void pickImageFromAlbum() {
        // Before KitKat the picker uses ACTION_GET_CONTENT; from KitKat on it uses ACTION_PICK on
        // external images. Both paths use result code 2, which onActivityResult handles as an
        // album pick.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        }
    }

    private void takePhoto() {
        String savePath = "";
        // savePath stays empty when external storage is not mounted, and the check below turns
        // that into a toast and an early return.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = AppHelper.getAppContext().getExternalCacheDir() + "/oschina/Camera/";
            File savedir = new File(savePath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        }
        if (StringUtils.isNullOrEmpty(savePath)) {
            ToastUtils.getInstance().show(AppHelper.getAppContext(), "无法保存照片，请检查SD卡是否挂载");
            return;
        }
        // The timestamp is precise to the second (pattern yyyyMMddHHmmss), so two shots in the
        // same second get the same file name.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String fileName = "osc_" + timeStamp + ".jpg";
        Uri uri;
        File out = new File(savePath, fileName);
        // From API 24, handing a file URI to another app throws FileUriExposedException. Inserting
        // a MediaStore row that points at the file gives a content URI instead; older versions
        // pass the file URI directly.
        if (Build.VERSION.SDK_INT >= 24) {
            //Android 7.0 以上通过 MediaStore 获取 Uri
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, out.getAbsolutePath());
            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            uri = Uri.fromFile(out);
        }
        // Kept so that the crop step can read the photo and so that onActivityResult can delete
        // the MediaStore row when the capture is cancelled.
        photoUri = uri;
        photoFullPath = savePath + fileName;//获取照片路径
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Without the CAMERA permission, the row inserted above is deleted so it does not remain
        // empty. Then either a toast is shown when a rationale is due, or the permission is
        // requested with code 100. In neither case is the camera started, so the user has to tap
        // again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= 24 && uri != null) {
                getContentResolver().delete(uri, null, null);
            }
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ToastUtils.getInstance().show("已禁止启动摄像头");
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
            }
        } else {
            startActivityForResult(intent, cameraRequest);
        }
    }

    /**
     * Besides returning the output URI, this sets photoPath, photoFile and fileUri, which
     * uploadHeadImage reads after the crop. The extension follows the source, so a.png gives
     * "<timestamp>.png" and a source without an extension gives ".jpg". It returns null and shows
     * a toast when storage is not mounted.
     */
    private Uri getCropOutputUri(Uri source) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File out = new File(PORTRAIT_DIR);
            if (!out.exists()) {
                out.mkdirs();
            }
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            String path = ImageUtil.getPathFromUri(source);
            //路径为空时换一种方式获取
            if (StringUtils.isNullOrEmpty(path)) {
                path = ImageUtil.queryPathFromUri(this, source);
            }
            String suffix = FileUtil.getFileExtension(path);
            String fileName = timeStamp + "." + (StringUtils.isNullOrEmpty(suffix) ? "jpg" : suffix);
            photoPath = PORTRAIT_DIR + fileName;
            photoFile = new File(photoPath);
            fileUri = Uri.fromFile(photoFile);
            return fileUri;
        } else {
            ToastUtils.getInstance().show(AppHelper.getAppContext(), "无法保存照片，请检查SD卡是否挂载");
            return null;
        }
    }

    private void cropImage(Uri uri) {
        // Asks the system crop activity for a 1:1 area scaled to 200×200 and written to the file
        // from getCropOutputUri. The result comes back under code 0, which leads to the upload.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getCropOutputUri(uri));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(intent, defaultRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result is ignored for every request code, apart from removing the
        // unused camera entry, so a cancelled crop leaves the old portrait.
        if (resultCode != UserInfoActivity.this.RESULT_OK) {
            if (requestCode == cameraRequest && Build.VERSION.SDK_INT >= 24 && photoUri != null) {
                getContentResolver().delete(photoUri, null, null);
            }
            return;
        }
        // Only reached with RESULT_OK. A camera shot is cropped from photoUri, an album pick is
        // cropped from the returned data URI, and a finished crop is uploaded.
        switch (requestCode) {
            case cameraRequest: //拍照
                cropImage(photoUri);
                break;
            case defaultRequest: //裁剪后回调
                uploadHeadImage();
                break;
            case 2: // 相册选取
                Uri uri = data.getData();
                cropImage(uri);
                break;
        }
    }

    private void uploadHeadImage() {
        // The upload needs photoPath to be set and the cropped file to exist on disk; otherwise it
        // shows a toast and stops. The && stops before photoFile is touched when photoPath is
        // empty.
        if (!StringUtils.isNullOrEmpty(photoPath) && photoFile.exists()) {
            photoBitmap = ImageUtil.decodeSampledBitmap(photoPath, CROP_SIZE, CROP_SIZE);
        } else {
            ToastUtils.getInstance().show(AppHelper.getAppContext(), "图像不存在，上传失败");
            return;
        }
        try {
            if (photoBitmap != null) {
                // The rounded preview is shown before the upload starts, so it stays on screen
                // even if the upload fails.
                headImage.setImageBitmap(ImageUtil.toRoundBitmap(photoBitmap));
                // The multipart POST carries an MD5 "sign" parameter and the cropped file as
                // "file".
                PostRequest postRequest = HttpManager.getInstance().
                        postRequest("https://www.shop.example:8443/hajFrontUser/uploadFile.action").isMultipart(true).
                        params("sign", Md5Util.encrypt("SIGN_KEY_PLACEHOLDER")).
                        params("file", photoFile);
                postRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.logInfo("上传头像成功", s);
                        ResultBean resultBean = ResultParser.parse(s);
                        switch (resultBean.getMsg()) {
                            case "成功":
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // "result" holds the full image address. Skipping past
                                    // "images/" (indexOf plus seven, six letters and the slash)
                                    // keeps the relative part, so a result ending in
                                    // images/head/a.jpg gives head/a.jpg. That matches the prefix
                                    // loadUserInfo puts in front of it.
                                    userHeadUrl = jsonObject.getString("result");
                                    userHeadUrl = userHeadUrl.substring(userHeadUrl.indexOf("images") + 7, userHeadUrl.length());
                                    LogUtil.logInfo("图片上传返回的路径", userHeadUrl);
                                    hasEdited = true;
                                    // The portrait view has no text watcher, so the new path is
                                    // saved here explicitly.
                                    saveUserInfo();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                ToastUtils.getInstance().show(AppHelper.getAppContext(), resultBean.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtil.logInfo("上传头像失败");
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "头像上传失败");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a cart-clear event, calls GoodsDao.getRealm() before clearing every shopping-cart
     * record, resets the cart helper's state and stores 0 under the order count key.
     */
    private void clearUserData() {
        EventBusUtils.postEvent(new ShoppingCartEvent("clear_shopping_cart"));
        GoodsDao.getRealm();
        GoodsDao.getShopCartDao().clearAll(); // 清空购物车
        ShoppingCartHelper.resetCartState();
        SharedPrefsHelper.putInt(AppHelper.getAppContext(), AppState.orderNumbKey, 0);
    }
}
