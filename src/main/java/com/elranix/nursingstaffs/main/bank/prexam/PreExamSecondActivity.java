/*
 * Screen bound through ButterKnife to a title and a RecyclerView from activity_pre_exam_second,
 * which during initData reads the "data" parcelable list extra from its launching intent.
 */
package com.elranix.nursingstaffs.main.bank.prexam;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.main.bank.adapters.ChapterAdapter;

public class PreExamSecondActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private ChapterAdapter adapter;

    @Override
    public int getLayId() {
        return R.layout.activity_pre_exam_second;
    }

    @Override
    public void initData() {
        getIntent().getParcelableArrayListExtra("data");
    }
}
