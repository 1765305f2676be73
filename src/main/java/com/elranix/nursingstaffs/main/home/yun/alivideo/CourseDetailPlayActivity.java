/*
 * Video play screen: it binds the player, the texts, a collect icon and a bottom list, and hands
 * setup to CourseDetailPlayPresenter. While the screen lives, a handler calls the presenter's
 * UpWatchLog every five minutes. The back key goes to the presenter instead of closing the screen
 * directly.
 */
package com.elranix.nursingstaffs.main.home.yun.alivideo;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.video.ExoVideoView;
import com.shehuan.niv.NiceImageView;

public class CourseDetailPlayActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ev_play)
    ExoVideoView playView;
    @BindView(R.id.tv_video_name)
    TextView videoName;
    @BindView(R.id.tv_content)
    TextView contents;
    @BindView(R.id.show_content)
    TextView more_content;
    @BindView(R.id.iv_collected)
    NiceImageView collect;

    @BindView(R.id.c_layout_bottom)
    ConstraintLayout c_layout_bottom;
    @BindView(R.id.tv_title_bottom)
    TextView tv_title_bottom;
    @BindView(R.id.tv_count)
    TextView tv_count_bottom;
    @BindView(R.id.rv_class_bottom)
    RecyclerView rv_bottom;

    CourseDetailPlayPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_yun_coursedetail_play;
    }

    @Override
    public void initData() {
        mPresenter=new CourseDetailPlayPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();

        // 延时计时
        handler.sendMessageDelayed(handler.obtainMessage(-1), 5 * 60 * 1000);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each handled message posts the next one, so reports repeat every five minutes until
            // onDestroy removes the pending message.
            mPresenter.UpWatchLog();
            // 5 * 60 * 1000 毫秒延时
            handler.sendMessageDelayed(handler.obtainMessage(-1), 5 * 60 * 1000);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Returning true consumes the key press, so the default back handling does not run;
            // closing is left to the presenter.
            mPresenter.onClickBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending message stops the loop, so no report runs after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
