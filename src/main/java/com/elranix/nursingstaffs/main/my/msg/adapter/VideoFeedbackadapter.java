/*
 * Lists a user's video feedback entries, each with a replied or not-replied badge image, the
 * user's feedback, an optional expert reply and a collapsible hint area. onCreateViewHolder stores
 * the parent's context, and onBindViewHolder then uses it to load the badge with Glide. Tapping
 * the video-source line expands that row's hint area alone, using a visible flag on each bean.
 * Tapping the reply button passes the row position to an ItemClickListener set through
 * setListener.
 */
package com.elranix.nursingstaffs.main.my.msg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.VideoFeedbackInfoBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class VideoFeedbackadapter extends RecyclerView.Adapter<VideoFeedbackadapter.ViewHolder> {

    /**
     * The list is held by reference, so flag changes made in the click handlers change the
     * caller's beans too.
     */
    private List<VideoFeedbackInfoBean.RowsBean>    data;
    private ItemClickListener   listener;
    /**
     * Set in onCreateViewHolder and read while binding; RecyclerView creates a holder before
     * binding it, so this is filled by then.
     */
    private Context context;

    public VideoFeedbackadapter(List<VideoFeedbackInfoBean.RowsBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_video_feedback,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        VideoFeedbackInfoBean.RowsBean bean = data.get(position);
        // Only the first reply is shown; a null or empty reply list takes the unreplied branch.
        if (bean.getReplyList() != null && bean.getReplyList().size() != 0){
            VideoFeedbackInfoBean.RowsBean.ReplyListBean replyListBean = bean.getReplyList().get(0);
            Glide.with(context).load("http://img.app.example/hl/img/yihuifu.e862b3b4.png").into(holder.isReply);
            String replyHint = "专家回复：";
            // Label and reply go in one string so two spans can color them separately; e.g. with
            // the five-character label and a reply "ok", the label span covers 0 to 5 and the
            // reply span 5 to 7.
            SpannableString spannableString = new SpannableString(replyHint + replyListBean.getReplyContent());
            ForegroundColorSpan colorSpan_hint = new ForegroundColorSpan(Color.parseColor("#2C3E50"));
            ForegroundColorSpan colorSpan_content = new ForegroundColorSpan(Color.parseColor("#999999"));
            spannableString.setSpan(colorSpan_hint,0,replyHint.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(colorSpan_content,replyHint.length(),spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.feedbackReply.setText(spannableString);
        }else{
            Glide.with(context).load("http://img.app.example/hl/img/weihuifu.63b66c6f.png").into(holder.isReply);
            // Cleared here because a recycled holder may still show an earlier row's reply.
            holder.feedbackReply.setText("");
        }
        holder.name.setText(bean.getVideoUrl());

        // Only feedback type 1 gets a source line, built as section label / chapter / book /
        // video; other types clear it, again because holders are recycled.
        if (bean.getFeedbackType() == 1){
            holder.videoSrc.setText("视频来源：" + "考点精讲" +"/" + bean.getChapterName() + "/" + bean.getBookName() + "/" + bean.getVideoUrl());
        }else{
            holder.videoSrc.setText("");
        }
        // Same two-span coloring as the reply, with the feedback label in front of the user's
        // text; this label is also five characters, so the split falls at index 5.
        String feedbackStr = "我的反馈：";
        SpannableString spannableStringFeedback = new SpannableString(feedbackStr + bean.getFeedbackContent());
        ForegroundColorSpan colorSpan_hint = new ForegroundColorSpan(Color.parseColor("#2C3E50"));
        ForegroundColorSpan colorSpan_content = new ForegroundColorSpan(Color.parseColor("#999999"));
        spannableStringFeedback.setSpan(colorSpan_hint,0,feedbackStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringFeedback.setSpan(colorSpan_content,feedbackStr.length(),spannableStringFeedback.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.userFeedback.setText(spannableStringFeedback);
        // The hint area follows the bean's visible flag, which only the video-source click below
        // changes.
        if (bean.isVisible()){
            holder.hint.setVisibility(View.VISIBLE);
        }else {
            holder.hint.setVisibility(View.GONE);
        }
        holder.videoSrc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same single-expansion rule: every flag is reset, the tapped one is set, and the
                // full redraw collapses all the others.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setVisible(false);
                }
                data.get(position).setVisible(true);
                notifyDataSetChanged();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one the tap is only tracked.
                if (listener != null){
                    listener.clickListener(position);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置新的数据
     * @param newData 新的数据
     */
    public void setNewData(List<VideoFeedbackInfoBean.RowsBean> newData) {
        // A null list becomes an empty list, and only the non-null branch notifies the view.
        if(newData != null) {
            this.data = newData;
            notifyDataSetChanged();
        } else {
            this.data = new ArrayList<>();
        }
    }

    /**
     * Finds the seven row views once per inflated row so binding only sets their content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView isReply;  //是否已回复或已解决
        private TextView name;  //反馈视频名
        private TextView videoSrc;  //反馈视频来源
        private LinearLayout hint;  //隐藏布局
        private TextView userFeedback;  //用户反馈
        private TextView feedbackReply; //专家回复
        private Button reply;   //立即回复按钮

        public ViewHolder(View itemView) {
            super(itemView);
            isReply = itemView.findViewById(R.id.iv_is_reply);
            name = itemView.findViewById(R.id.tv_video_name);
            videoSrc = itemView.findViewById(R.id.tv_video_src);
            hint = itemView.findViewById(R.id.ll_hint);
            userFeedback = itemView.findViewById(R.id.tv_user_feedback);
            feedbackReply = itemView.findViewById(R.id.tv_reply);
            reply = itemView.findViewById(R.id.btn_reply);
        }
    }
}
