/*
 * Screen showing one data bank entry's details, with its views injected by Butter Knife from
 * activity_bank_detail. initData sets the title, shows the share icon and hands the work to a
 * BankDetailPresenter, calling its setup and loading steps in a fixed order: adapter, listeners,
 * collection state, detail update, then data fetch. The presenter also receives back presses and
 * owns a handler whose pending work is cleared when the activity is destroyed.
 */
package com.elranix.nursingstaffs.databank.bankdetail;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

/**
 * <pre>
 *      desc   :  db详情
 * </pre>
 */
public class BankDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.iv_share)
    ImageView share;
    @BindView(R.id.tv_bank_pro)
    TextView tv_bank_pro;
    @BindView(R.id.iv_collected)
    TextView tv_bank_sc;
    @BindView(R.id.iv_dz)
    TextView tv_bank_dz;
    @BindView(R.id.iv_detail)
    ImageView detailIcon;
    @BindView(R.id.tv_detail_title)
    TextView detailTitle;
    @BindView(R.id.tv_time)
    TextView time;
    @BindView(R.id.tv_data_bank_see)
    TextView seeCount;
    @BindView(R.id.tv_down_count)
    TextView downCount;
    @BindView(R.id.tv_sx_jf)
    TextView getJF;
    @BindView(R.id.tv_my_jf)
    TextView myJF;
    @BindView(R.id.tv_zxll)
    TextView tv_zxll;
    @BindView(R.id.tv_nrjj)
    TextView nrjj;
    @BindView(R.id.tv_bqsm)
    TextView bqsm;
    @BindView(R.id.tv_down)
    TextView down;
    @BindView(R.id.tv_file_size)
    TextView size;
    @BindView(R.id.cb_bank_check)
    CheckBox cb;

    /**
     * Created in initData; onDestroy and onKeyDown dereference it, so both rely on initData having
     * run first.
     */
    private BankDetailPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_bank_detail;
    }


    @Override
    public void initData() {
        title.setText(getString(R.string.bank_detail));
        share.setVisibility(View.VISIBLE);
        mPresenter = new BankDetailPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        mPresenter.isCollection();
        mPresenter.updateDataBankDetail();
        mPresenter.getDataDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every queued message and callback on the presenter's handler so none of them
        // runs after the screen is destroyed.
        mPresenter.handler.removeCallbacksAndMessages(null);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back presses are consumed here and routed to the presenter, so the default back
            // handling is skipped; any other key falls through to the superclass.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                mPresenter.onClickBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
