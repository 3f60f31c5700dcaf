// Stand-in for XUpdate's failure listener (by xuexiangjys, not served by any registry here).
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
