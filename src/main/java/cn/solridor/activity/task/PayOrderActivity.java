/*
 * Shows a payment screen. initLayout binds text views for the order number, price, payment
 * deadline and reminder, plus two checkboxes. initData registers click handling on the back button
 * and a pay button. Only the back button has an action, closing the screen; clicks on pay_btn1
 * reach onClick but fall through to default, and none of the bound views is filled here.
 */
package cn.solridor.activity.task;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.base.BaseActivity;

public class PayOrderActivity extends BaseActivity {
    private TextView orderNoText;

    private TextView priceText;
    //支付截止日期
    private TextView timeText;
    //支付提醒
    private TextView warnText;
    private CheckBox warnBox;
    private CheckBox aliCheckBox;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_paymnet);
        context = this;
        orderNoText = (TextView) findViewById(R.id.order_text);
        priceText = (TextView) findViewById(R.id.pay_price_text);
        timeText = (TextView) findViewById(R.id.order_end_time_text);
        warnText = (TextView) findViewById(R.id.pay_warn_text);
        warnBox = (CheckBox) findViewById(R.id.pay_profit_text);
        aliCheckBox = (CheckBox) findViewById(R.id.pay_text);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        findViewById(R.id.imgBack).setOnClickListener(this);
        // Registering the activity itself routes both clicks through onClick below.
        findViewById(R.id.pay_btn1).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            default:
                break;
        }
    }


}
