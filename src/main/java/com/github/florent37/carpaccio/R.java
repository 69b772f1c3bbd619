package com.github.florent37.carpaccio;

public final class R {
    public static final class styleable {
        public static final int Carpaccio_onlyForPreview = 2;
        public static final int Carpaccio_packages = 1;
        public static final int Carpaccio_register = 0;

        public static final int[] Carpaccio = new int[]{
                attr.register,
                attr.packages,
                attr.onlyForPreview
        };
        public static final int CircleImageView_border_color = 1;
        public static final int CircleImageView_border_overlay = 2;
        public static final int CircleImageView_border_width = 0;
        public static final int RecyclerView_android_orientation = 0;

        public static final int[] CircleImageView = new int[]{
                attr.border_width,
                attr.border_color,
                attr.border_overlay
        };
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;

        public static final int[] RecyclerView = new int[]{
                android.R.attr.orientation,
                android.R.attr.descendantFocusability,
                attr.layoutManager,
                attr.spanCount,
                attr.reverseLayout,
                attr.stackFromEnd
        };
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131755013;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131361930;
    }

    public static final class attr {
        public static final int border_color = 2130772152;
        public static final int border_overlay = 2130772153;
        public static final int border_width = 2130772151;
        public static final int layoutManager = 2130772261;
        public static final int onlyForPreview = 2130772150;
        public static final int packages = 2130772149;
        public static final int register = 2130772148;
        public static final int reverseLayout = 2130772263;
        public static final int spanCount = 2130772262;
        public static final int stackFromEnd = 2130772264;
    }
}
