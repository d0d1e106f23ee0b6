/*
 * Shows the recharge screen: it reads the order and the offered platforms from the activity
 * intent, displays the amount and user name, and lists the platforms in a grid. Tapping a platform
 * submits an order through the presenter, and showOrder opens the H5 payment page for a result.
 * Returning from that page queries the payment status, which is dispatched as a success or error
 * event before the screen closes. The close button reports a user cancel. The presenter arrives
 * when PayPresenter's constructor calls onResult, so it is set as soon as the fragment is built.
 */
package com.lorvimex.tianyu.fuse.pay.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.lorvimex.tianyu.fuse.EventDispatcher;
import com.lorvimex.tianyu.fuse.SdkConfig;
import com.lorvimex.tianyu.fuse.activity.BaseFragment;
import com.lorvimex.tianyu.fuse.data.bean.OrderInfo;
import com.lorvimex.tianyu.fuse.data.bean.PaymentInfo;
import com.lorvimex.tianyu.fuse.track.TrackManager;
import com.lorvimex.tianyu.fuse.util.Logger;
import com.lorvimex.tianyu.fuse.util.ResourceUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeFragment extends BaseFragment implements View.OnClickListener, RechargeView {

    /**
     * Set through onResult during construction, before any lifecycle call.
     */
    private PayPresenterBase presenter;

    private GridView platformGrid;
    private PlatformAdapter platformAdapter;
    private TextView amountText;
    private TextView amountDetailText;
    private TextView userNameText;
    /**
     * Platform ids from the intent. shownPlatforms holds what the grid actually displays, and
     * click positions index into it.
     */
    List<String> bundlePlatforms;

    PaymentInfo paymentInfo = null;
    /**
     * Set when the H5 page returns so that the next onResume does not re-show the platform grid
     * while the status query runs.
     */
    boolean returnedFromPay = false;
    List<String> shownPlatforms;
    /**
     * Trade number of the last created order. It stays empty until showOrder, and the status query
     * is skipped while it is empty.
     */
    String orderNo;
    String payPlatform;

    public RechargeFragment() {
        new PayPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle read here is the one built by SdkConfigCallback. A missing bundle or bad JSON
        // leaves paymentInfo null, and onResume then closes the screen.
        Intent intent = getActivity().getIntent();
        // 解析数据
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("ty_game_extra");
            if (bundle != null) {
                // 支付渠道
                bundlePlatforms = bundle.getStringArrayList("platform");
                // 获取支付信息
                String payment = bundle.getString("ty_game_extra_recharge");
                if (!TextUtils.isEmpty(payment)) {
                    Logger.debug(payment);
                    try {
                        JSONObject obj = new JSONObject(payment);
                        paymentInfo = new PaymentInfo(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Request code 10001 lets onActivityResult recognise the return from the payment page.
     */
    void startH5Pay(String payUrl, String platform) {
        Bundle bundle = new Bundle();
        bundle.putString("ty_pay_platform", platform);
        bundle.putString("ty_re_url", payUrl);
        startActivityForResult(buildIntent(getActivity(), "ty_fuse_aty_default", "recharge.h5", bundle), 10001);
    }

    void showPlatforms(List<String> platforms) {
        if (platforms != null) {
            shownPlatforms = platforms;

            // The adapter and click listener are attached once, and later calls only swap the
            // list; notifyDataSetInvalidated makes the grid rebuild its cells.
            if (platformAdapter == null) {
                platformAdapter = new PlatformAdapter(getActivity());
                platformGrid.setAdapter(platformAdapter);
                platformGrid.setOnItemClickListener(new PlatformClickListener(this));
            }

            platformAdapter.setPlatforms(platforms);
            platformAdapter.notifyDataSetInvalidated();
        } else {
            showToast("");
        }
    }

    void handlePlatformClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions outside the shown list are ignored. Both known platforms send the same fields
        // apart from the platform id, with the amount truncated to a whole-number string; for
        // example, 990.5 becomes 990.
        if (i >= 0 && i < shownPlatforms.size()) {
            String item = shownPlatforms.get(i);
            showDefaultLoading();
            if (SdkConfig.PAY_PLATFORM_PRIMARY.equals(item)) {
                presenter.submitOrder(paymentInfo.getOrderNum(),
                        paymentInfo.getProductName(),
                        String.valueOf(Double.valueOf(paymentInfo.getAmount()).intValue()),
                        item, "",
                        "northgate",
                        paymentInfo.getUserName(),
                        paymentInfo.getUid(),
                        "",
                        SdkConfig.channelMark,
                        paymentInfo.getExtraInfo());
            } else if (SdkConfig.PAY_PLATFORM_SECONDARY.equals(item)) {
                presenter.submitOrder(paymentInfo.getOrderNum(),
                        paymentInfo.getProductName(),
                        String.valueOf(Double.valueOf(paymentInfo.getAmount()).intValue()),
                        item, "",
                        "northgate",
                        paymentInfo.getUserName(),
                        paymentInfo.getUid(),
                        "",
                        SdkConfig.channelMark,
                        paymentInfo.getExtraInfo());
            } else {
                // Unknown ids hide the loading indicator shown above, because no request will
                // follow to clear it.
                showToast("未知的支付方式，请联系客服");
                dismissLoading();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(ResourceUtil.getLayoutId(getActivity(),"ty_fuse_frg_recharge"), container, false);
        root.findViewById(ResourceUtil.getId(getActivity(), "img_btn_close")).setOnClickListener(this);
        platformGrid = root.findViewById(ResourceUtil.getId(getActivity(), "gv_pay"));
        amountText = root.findViewById(ResourceUtil.getId(getActivity(), "tv_amount"));
        amountDetailText = root.findViewById(ResourceUtil.getId(getActivity(), "tv_amount_detail"));
        userNameText = root.findViewById(ResourceUtil.getId(getActivity(), "tv_username"));
        return root;
    }

    void updateAmountViews() {
        // The amount is divided by 100 for display, so 990 shows as 9.9.
        double amount = Double.valueOf(paymentInfo.getAmount()) / 100;
        amountText.setText(amount + "");
        amountDetailText.setText(amount + "");
        userNameText.setText(paymentInfo.getUserName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without parsed payment info there is nothing to pay, so the screen closes.
        if (paymentInfo == null) {
            showToast("");
            close();
        } else {
            updateAmountViews();

            // The flag is consumed once on return from the H5 page, and the grid keeps its
            // previous contents.
            if (returnedFromPay) {
                returnedFromPay = false;
            } else {
                if (bundlePlatforms != null && bundlePlatforms.size() > 0) {
                    showPlatforms(bundlePlatforms);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the H5 payment request code is handled; any other result is ignored.
        switch (requestCode) {
            case 10001:
                returnedFromPay = true;
                if (!TextUtils.isEmpty(orderNo)) {
                    showDefaultLoading();
                    presenter.queryPayStatus(orderNo);
                }
                break;
        }
    }

    @Override
    public void onResult(PayPresenterBase presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showOrder(OrderInfo info) {
        dismissLoading();
        startH5Pay(info.getPayUrl(), info.getPayPlatform());
        // The order number and platform are saved here because they are needed when the payment
        // page returns.
        orderNo = info.getTradeNo();
        payPlatform = info.getPayPlatform();
    }

    @Override
    public void onPayStatus(String orderId, int status, int total) {
        Logger.debug(String.format("order:%s status:%d price:%d", orderId, status, total));
        dismissLoading();
        // Status 1 counts as paid: it reports the purchase to tracking when a platform is known
        // and sends a success event. Status 3 sends a timeout message, while 0, 2 and any other
        // value send an error event with an empty message. Every path closes the screen.
        switch (status) {
            case 0:
                EventDispatcher.getInstance().sendPayError("");
                break;
            case 1:
                if (!TextUtils.isEmpty(payPlatform)) {
                    // The tracked amount is also divided by 100, formatted as a float string.
                    TrackManager.getInstance().reportPay(getActivity(),
                            paymentInfo.getUserName(),
                            paymentInfo.getUid(),
                            paymentInfo.getServerId(),
                            paymentInfo.getRoleId(),
                            orderId,
                            String.valueOf(Float.valueOf(paymentInfo.getAmount()) / 100),
                            payPlatform,
                            "northgate");
                }
                EventDispatcher.getInstance().sendPaySuccess(orderId);
                break;
            case 2:
                EventDispatcher.getInstance().sendPayError("");
                break;
            case 3:
                EventDispatcher.getInstance().sendPayError("交易超时关闭");
                break;
            default:
                EventDispatcher.getInstance().sendPayError("");
                break;
        }
        close();
    }

    /**
     * Order errors keep the screen open so another platform can be tried; showPayError, by
     * contrast, closes it.
     */
    @Override
    public void showError(String errMessage) {
        dismissLoading();
        showToast(errMessage);
    }

    @Override
    public void showPayError(String errMessage) {
        dismissLoading();
        EventDispatcher.getInstance().sendPayError("");
        close();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the close button reports a user cancel before the screen closes.
        if (id == ResourceUtil.getId(getActivity(), "img_btn_close")) {
            EventDispatcher.getInstance().sendPayError("用户取消支付");
            close();
        }
    }
}
