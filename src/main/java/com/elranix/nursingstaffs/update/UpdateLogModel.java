/*
 * Model for the update log screen; its constructor only forwards the activity to BaseModel.
 */
package com.elranix.nursingstaffs.update;

import android.app.Activity;

import com.elranix.nursingstaffs.base.BaseModel;

public class UpdateLogModel extends BaseModel {
    private UpdateLogActivity mContext;

    public UpdateLogModel(Activity mContext) {
        super(mContext);
    }

}
