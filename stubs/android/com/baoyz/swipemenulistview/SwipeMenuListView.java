// Stand-in for com.baoyz.swipemenulistview.SwipeMenuListView (SwipeMenuListView library): the app
// only holds one in a field and sets no menu creator, so it is a plain ListView.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {
    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
