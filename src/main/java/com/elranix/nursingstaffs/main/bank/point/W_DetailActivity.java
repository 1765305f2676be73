/*
 * Screen for browsing a paged set of questions, with a catalog menu and previous and next controls
 * in the footer. initData labels the menu button and builds the presenter. onResume asks the
 * presenter to refresh its parameters each time the screen comes back to the front, and logs a
 * page view.
 */
package com.elranix.nursingstaffs.main.bank.point;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;

public class W_DetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.cl_foot)
    ConstraintLayout foot;

    @BindView(R.id.rv_menu)
    RecyclerView menuList;
    @BindView(R.id.cl_menu)
    ConstraintLayout menu;
    @BindView(R.id.tv_buy)
    TextView typeMenu;
    @BindView(R.id.rv_detail)
    RecyclerView detail;
    @BindView(R.id.tv_previous)
    TextView previous;
    @BindView(R.id.tv_next)
    TextView next;
    @BindView(R.id.tv_page)
    TextView page;
    private  W_DetailPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_w_detail;
    }

    @Override
    public void initData() {
        typeMenu.setText("目录");
        mPresenter=new W_DetailPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on the back key's down event and consumes it, so the default back handling does
        // not also run.
        if(keyCode==KeyEvent.KEYCODE_BACK && event.getAction()== KeyEvent.ACTION_DOWN){
            finish();
            return true;
        }else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.initParam();
        // Uses the first four characters of the title as the page name, so the title must hold at
        // least four characters by then or substring throws.
        SensersAnalyticsUntil.addPageViewUrl(mContext, title.getText().toString().substring(0, 4));
    }

    public void backOnClick(View v) {
        finish();
    }
}
