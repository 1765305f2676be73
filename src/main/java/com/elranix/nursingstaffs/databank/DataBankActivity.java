/*
 * Data bank screen: initData sets the title and search hint and creates a DataBankPresenter, which
 * sets up the adapter and listeners, and every onResume asks the presenter for the title info
 * again. The hardware back key and the back button both go through onClickBack, which for screens
 * opened with type "adv" restarts MainActivity in a new task instead of only finishing.
 */
package com.elranix.nursingstaffs.databank;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.main.MainActivity;

public class DataBankActivity extends BaseActivity implements DataBankContract.View {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.iv_clear)
    ImageView clear;
    @BindView(R.id.et_search)
    EditText search;
    @BindView(R.id.rv_data_bank)
    RecyclerView dataBankList;
    @BindView(R.id.tl_title)
    TabLayout tabTitle;
    @BindView(R.id.rv_title_small)
    RecyclerView rvTitleSmall;
    @BindView(R.id.rv_title)
    RecyclerView rvTitle;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Assigned in initData and used by onResume to reload the title info.
     */
    DataBankPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_data_bank;
    }

    @Override
    public void initData() {
        title.setText(getString(R.string.data_bank));
        search.setHint("请输入资料名称或资料分类");
        mPresenter = new DataBankPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key is consumed, so the default back handling is
        // replaced by onClickBack.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onClickBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Title info is reloaded on every resume, including the first one.
        mPresenter.getTitleInfo();
    }

    /**
     * Runs the same back action as the hardware back key.
     */
    public void backOnClick(View view){
        onClickBack();
    }

    public void onClickBack(){
        // The isEmpty check keeps a missing extra from reaching equalsIgnoreCase. Example: type
        // "ADV" also matches, so back opens MainActivity with NEW_TASK | CLEAR_TASK and clears the
        // back stack, while any other value, or none, simply finishes.
        if (!TextUtils.isEmpty(mContext.getIntent().getStringExtra("type")) && mContext.getIntent().getStringExtra("type").equalsIgnoreCase("adv")) {
            nextActivity(MainActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            finish();
        }
    }
}
