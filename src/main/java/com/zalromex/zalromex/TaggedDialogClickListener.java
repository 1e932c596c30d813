/*
 * Click handler on Tagged that opens a RemoveTagDialog, passing the Tagged activity as both owner
 * and context.
 */
package com.zalromex.zalromex;

import android.view.View;

class TaggedDialogClickListener implements View.OnClickListener {
    final Tagged tagged;

    TaggedDialogClickListener(Tagged activityInstance) {
        tagged = activityInstance;
    }

    public void onClick(View view) {
        new RemoveTagDialog(tagged, tagged).show();
    }
}
