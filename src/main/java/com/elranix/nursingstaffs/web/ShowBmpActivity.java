package com.elranix.nursingstaffs.web;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

/**
 * 图片预览：extras title（标题）、bmp（图片地址）
 */
public class ShowBmpActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.iv_bmp)
    ImageView bmp;

    @Override
    public int getLayId() {
        return R.layout.activity_show_bmp;
    }

    @Override
    public void initData() {
        title.setText(getIntent().getStringExtra("title"));
        Glide.with(mContext).load(getIntent().getStringExtra("bmp")).into(bmp);
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }
}
