/*
 * Binds each view field of CourseDetailPlayActivity to its view by id, and clears the fields again
 * on unbind. The one-argument constructor looks the views up under the activity window's decor
 * view. unbind nulls the target and every field, and may run only once.
 */
package com.elranix.nursingstaffs.main.home.yun.alivideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.video.ExoVideoView;
import com.shehuan.niv.NiceImageView;

public class CourseDetailPlayActivity_ViewBinding implements Unbinder {
  private CourseDetailPlayActivity target;

  public CourseDetailPlayActivity_ViewBinding(CourseDetailPlayActivity target) {
    // With the decor view as the root, the lookups can reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailPlayActivity_ViewBinding(CourseDetailPlayActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type, so a layout change breaks binding at once rather than later.
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.playView = Utils.findRequiredViewAsType(source, R.id.ev_play, "field 'playView'", ExoVideoView.class);
    target.videoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'videoName'", TextView.class);
    target.contents = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contents'", TextView.class);
    target.more_content = Utils.findRequiredViewAsType(source, R.id.show_content, "field 'more_content'", TextView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.iv_collected, "field 'collect'", NiceImageView.class);
    target.c_layout_bottom = Utils.findRequiredViewAsType(source, R.id.c_layout_bottom, "field 'c_layout_bottom'", ConstraintLayout.class);
    target.tv_title_bottom = Utils.findRequiredViewAsType(source, R.id.tv_title_bottom, "field 'tv_title_bottom'", TextView.class);
    target.tv_count_bottom = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count_bottom'", TextView.class);
    target.rv_bottom = Utils.findRequiredViewAsType(source, R.id.rv_class_bottom, "field 'rv_bottom'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseDetailPlayActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once they are no longer
    // needed.
    target.back = null;
    target.title = null;
    target.playView = null;
    target.videoName = null;
    target.contents = null;
    target.more_content = null;
    target.collect = null;
    target.c_layout_bottom = null;
    target.tv_title_bottom = null;
    target.tv_count_bottom = null;
    target.rv_bottom = null;
  }
}
