/*
 * Chapter list screen for this module. Its title comes from the extra and
 * KnowledgeShorthandPresenter does the loading. On return from another screen only the
 * last-studied marker is refreshed through getTestPre; the chapter list is not reloaded.
 */
package com.elranix.nursingstaffs.main.bank.zsmlsj;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

/**
 * 知识脉络速记：章节列表，非 VIP 只能学前 5 章；标记上次学到的章节。extra title。
 */
public class KnowledgeShorthandActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.rv_shorthand)
    RecyclerView shorthandList;

    /**
     * Created in initData; onRestart depends on it.
     */
    private KnowledgeShorthandPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_knowledge_shorthand;
    }

    @Override
    public void initData() {
        title.setText(getIntent().getStringExtra("title"));
        mPresenter = new KnowledgeShorthandPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        mPresenter.getKnowledgeShorthand();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mPresenter.getTestPre();
    }
}
